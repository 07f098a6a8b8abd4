/*
 * Click listener that forwards a click to onNoDoubleClick only if more than 1000 ms have passed
 * since the last forwarded one.
 */
package com.dalsaren.loveaz.Util;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: a click at t is forwarded, one at t+600 is ignored and one at t+1200 is
        // forwarded, because ignored clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
