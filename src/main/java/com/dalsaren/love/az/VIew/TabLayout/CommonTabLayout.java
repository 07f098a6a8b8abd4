/*
 * Keeps a list of tab entities and one child view per entity, in the same order, so a child's
 * index equals its tab position. currentTab indexes both and controls each tab's colour, weight
 * and icon, as well as the indicator bar drawn after the children. setTabData throws away and
 * rebuilds every child, while setCurrentTab and taps only restyle the existing children through
 * updateTabs.
 */
package com.dalsaren.love.az.VIew.TabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width tabs built from CustomTabEntity items: title (and icon when the entity has
 * one), the selected tab in the accent colour and bold with a short bar under it. A tap selects a
 * tab and tells the OnTabSelectListener; setCurrentTab selects without telling it.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#FF599B");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    /**
     * Parallel to the child views: tabs.get(i) describes getChildAt(i), which updateTabs relies on
     * when picking icons.
     */
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private OnTabSelectListener listener;
    /**
     * Starts at 0 and can stay 0 with no tabs, in which case there is no child to highlight.
     */
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Clears the will-not-draw flag that LinearLayout sets by default, so the layout is
        // treated as drawing its own content, the indicator bar.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Replaces the tabs; the current tab stays selected if it still exists, else the first. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.clear();
        if (tabEntities != null) {
            tabs.addAll(tabEntities);
        }
        // Every child is rebuilt, so each click handler captures the position it now has in the
        // new list.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // A width of 0 with weight 1 splits the row into equal shares; four tabs in 360 px get
            // 90 px each.
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // An empty list also resets to 0; a list that shrinks from five tabs to two while tab 3 is
        // selected falls back to 0.
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the tab at position without calling the listener. */
    public void setCurrentTab(int position) {
        // With no tabs, any non-negative position is accepted and stored; setCurrentTab(5) on an
        // empty layout stores 5, and a later setTabData with three tabs resets it to 0.
        if (position < 0 || (!tabs.isEmpty() && position >= tabs.size())) {
            return;
        }
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** The title view of the tab at position. */
    public TextView getTitleView(int position) {
        View tab = getChildAt(position);
        // Returns null for a position with no child; the cast holds because createTab tags only a
        // TextView as "title".
        return tab == null ? null : (TextView) tab.findViewWithTag("title");
    }

    private View createTab(final int position) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        CustomTabEntity entity = tabs.get(position);
        // An icon view is created only when at least one of the two icons is set, so updateTabs
        // finds no "icon" tag on text-only tabs.
        if (entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0) {
            ImageView icon = new ImageView(context);
            icon.setTag("icon");
            tab.addView(icon, new LayoutParams(dp(22), dp(22)));
        }
        TextView title = new TextView(context);
        // These tags are how updateTabs and getTitleView find the parts of a tab again after it
        // has been built.
        title.setTag("title");
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected tab does not restyle anything; it only reports the
                // reselect.
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    // The tab is selected before the listener runs, so getCurrentTab inside
                    // onTabSelect already returns the new position.
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            TextView title = (TextView) tab.findViewWithTag("title");
            if (title != null) {
                title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
                title.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
            ImageView icon = (ImageView) tab.findViewWithTag("icon");
            if (icon != null) {
                CustomTabEntity entity = tabs.get(i);
                // When only one icon is set, the other state shows no image, because a resource of
                // 0 clears the drawable.
                int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                if (res != 0) {
                    icon.setImageResource(res);
                } else {
                    icon.setImageDrawable(null);
                }
            }
        }
        // Needed so dispatchDraw runs again and moves the indicator under the newly selected tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null when currentTab has no child, for example when there are no
        // tabs, so nothing is drawn.
        View tab = getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // The bar is 16 by 3 dp, centred under the tab and 2dp above the bottom edge; at density
        // 2, a tab spanning 0 to 360 px gets a bar from 164 to 196 px.
        float barWidth = dp(16);
        float barHeight = dp(3);
        float centerX = (tab.getLeft() + tab.getRight()) / 2f;
        float bottom = getHeight() - dp(2);
        indicatorRect.set(centerX - barWidth / 2, bottom - barHeight, centerX + barWidth / 2, bottom);
        canvas.drawRoundRect(indicatorRect, barHeight / 2, barHeight / 2, indicatorPaint);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
