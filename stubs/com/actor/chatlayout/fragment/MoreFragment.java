/*
 * Replacement for the actor ChatLayout library: the grid of the "more" panel, written from the
 * app's calls.
 */
package com.actor.chatlayout.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.actor.chatlayout.bean.ItemMore;

import java.util.ArrayList;

/**
 * Shows {@link ItemMore} entries as icons with labels in a grid; a click reports the position and
 * the item. {@link com.actor.chatlayout.ChatLayout} adds it without a container and places its
 * view into its own bottom panel through {@link #setHost(ViewGroup)}.
 */
public class MoreFragment extends Fragment {

    /** Told which item was clicked. */
    public interface OnItemClickListener {
        void onItemClick(int position, ItemMore itemMore);
    }

    private static final String ARG_COLUMNS = "columns";
    private static final String ARG_ICON_DP = "iconDp";
    private static final String ARG_ITEMS = "items";

    private OnItemClickListener onItemClickListener;
    private ViewGroup host;

    /**
     * @param numColumns items per row
     * @param iconSizeDp icon width and height in dp
     * @param items      the items, in the order their positions are reported
     */
    public static MoreFragment newInstance(int numColumns, int iconSizeDp, ArrayList<ItemMore> items) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMNS, numColumns);
        args.putInt(ARG_ICON_DP, iconSizeDp);
        args.putSerializable(ARG_ITEMS, new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The panel this fragment's view is shown in (its previous content is replaced). */
    public void setHost(ViewGroup host) {
        this.host = host;
        View view = getView();
        if (host != null && view != null && view.getParent() != host) {
            attach(view);
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final ArrayList<ItemMore> items = args.getSerializable(ARG_ITEMS) instanceof ArrayList
                ? (ArrayList<ItemMore>) args.getSerializable(ARG_ITEMS) : new ArrayList<ItemMore>();
        final int iconPx = dp(args.getInt(ARG_ICON_DP, 50));
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(Math.max(1, args.getInt(ARG_COLUMNS, 4)));
        grid.setVerticalSpacing(dp(12));
        grid.setPadding(dp(8), dp(12), dp(8), dp(12));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public ItemMore getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView icon = new ImageView(parent.getContext());
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (getItem(position).drawableResId != 0) {
                    icon.setImageResource(getItem(position).drawableResId);
                }
                cell.addView(icon, new LinearLayout.LayoutParams(iconPx, iconPx));
                TextView label = new TextView(parent.getContext());
                label.setText(getItem(position).itemName);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                label.setGravity(Gravity.CENTER);
                cell.addView(label);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
        return grid;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (host != null && view.getParent() == null) {
            attach(view);
        }
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    private void attach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        host.removeAllViews();
        host.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                requireContext().getResources().getDisplayMetrics()));
    }
}
