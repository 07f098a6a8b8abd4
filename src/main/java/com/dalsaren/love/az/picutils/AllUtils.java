/*
 * Builds a full-screen dialog from a list of picture paths on every call and keeps no state
 * between calls. Paths are resolved first, then each pager page loads its picture with Glide,
 * showing the matching tapped view's current drawable until the load finishes. The counter follows
 * page changes through a listener, and a tap on any picture dismisses the dialog.
 */
package com.dalsaren.love.az.picutils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen picture viewer: a black page with the pictures side by side (swipe between them),
 * a counter "n/total" and a tap anywhere to close. Paths without a scheme get the "osspath"
 * prefix, as everywhere else in the app.
 */
public class AllUtils {

    /** Shows one picture; the tapped view's picture stands in while the full one loads. */
    public static void startImagePage(Activity activity, String url, ImageView from) {
        // Wraps the single path and view in one-element lists; a null view becomes a null list, so
        // no placeholder is used.
        startImagePage(activity, Collections.singletonList(url),
                from == null ? null : Collections.singletonList(from), 0);
    }

    /** Shows the pictures, starting at index; the tapped views' pictures stand in while loading. */
    public static void startImagePage(Activity activity, List<String> urls, List<ImageView> from, int index) {
        // Nothing is shown for a finishing activity or when there are no paths.
        if (activity == null || activity.isFinishing() || urls == null || urls.isEmpty()) {
            return;
        }
        // Paths are resolved once, up front, so the adapter and the counter can index them by
        // position.
        final List<String> full = new ArrayList<>();
        String osspath = SharedPreUtil.getString(activity, "osspath");
        for (String url : urls) {
            full.add(fullUrl(osspath, url));
        }
        // The placeholder list always has the same size as the path list; with three paths and two
        // views, the third entry is null and that page shows nothing until its picture loads.
        final List<Drawable> placeholders = new ArrayList<>();
        for (int i = 0; i < full.size(); i++) {
            ImageView v = from != null && i < from.size() ? from.get(i) : null;
            placeholders.add(v == null ? null : v.getDrawable());
        }

        // This platform theme gives a black window with no title bar and hides the status bar.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(activity);
        final TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Each page is a fresh ImageView that is removed when it leaves the pager; instantiateItem
        // returns the view itself, which is why isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return full.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The container's context is the activity's, so the load is tied to it.
                Glide.with(container.getContext()).load(full.get(position))
                        .placeholder(placeholders.get(position))
                        .into(image);
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected does not fire for the first item set below, so the counter is also set by
        // hand after setCurrentItem.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + full.size());
            }
        });
        // Clamps the start index into range: index 7 with three pictures starts at 2, and -1
        // starts at 0.
        int start = Math.max(0, Math.min(index, full.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + full.size());
        // A single picture hides the counter.
        counter.setVisibility(full.size() > 1 ? View.VISIBLE : View.GONE);

        // The pager is added before the counter, so the counter is drawn on top of it.
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(32 * activity.getResources().getDisplayMetrics().density);
        root.addView(counter, lp);

        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Paths with "://", absolute file paths, and content: or file: URIs are returned as they are;
     * any other path gets osspath in front, so "img/a.jpg" becomes osspath + "img/a.jpg". A null
     * path becomes empty text, and a null osspath leaves the path unchanged.
     */
    private static String fullUrl(String osspath, String url) {
        if (url == null) {
            return "";
        }
        if (url.contains("://") || url.startsWith("/") || url.startsWith("content:") || url.startsWith("file:")) {
            return url;
        }
        return (osspath == null ? "" : osspath) + url;
    }
}
