// Replacement for the Android-PickerView library, written from the app's calls: callback of the date picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the date chosen when the user confirms a {@code TimePickerView}. */
public interface OnTimeSelectListener {
    /** @param date the chosen date; {@code v} is the confirm button. */
    void onTimeSelect(Date date, View v);
}
