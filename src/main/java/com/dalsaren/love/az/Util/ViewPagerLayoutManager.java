/*
 * Manages a vertical pager whose events are driven by RecyclerView callbacks. Attaching to a
 * window wires the snap helper and a child-detach listener to that RecyclerView, and detaching
 * unwires both. Each scroll stores its dy in drift, which the detach listener reads to say which
 * way the released page left. The first layout pass with a listener and at least one child fires
 * onInitComplete. Each return to idle reports the snapped page.
 */
package com.dalsaren.love.az.Util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaren.loveaz.Util.OnViewPagerListener;

/**
 * Vertical full-page LinearLayoutManager for the short-video pager: a PagerSnapHelper snaps one
 * page per swipe, and the OnViewPagerListener hears when the first layout is done, when a page
 * leaves the screen and when a page settles.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * Never reset, so onInitComplete fires at most once per instance, even after a detach and
     * reattach.
     */
    private boolean initNotified;
    /** Last scroll distance: positive when moving to the next page. */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (listener != null) {
                        // A dy of 0 also counts as moving forward. For example, a swipe up with dy
                        // = 40 reports true.
                        listener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The helper is moved to this view here and cleared on detach, so it does not keep
        // snapping a RecyclerView that has left the window.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // If the listener is still null at the first layout, the flag stays false, so a later
        // layout after setOnViewPagerListener still reports.
        if (!initNotified && listener != null && getChildCount() > 0) {
            initNotified = true;
            // Posted so that the listener may change the page's views outside the layout pass.
            View first = getChildAt(0);
            first.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitComplete();
                    }
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // Returns null when there are no children, and then nothing is reported.
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The flag is true only for the last adapter item. With 10 items, position 9 gives
                // true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before super, because super recycles off-screen children during the scroll and
        // the detach listener reads drift then.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
