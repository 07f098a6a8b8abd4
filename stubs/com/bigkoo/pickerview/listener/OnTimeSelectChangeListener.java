// Replacement for the Android-PickerView library, written from the app's calls: wheel-change callback.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told each time a wheel of a {@code TimePickerView} moves, with the date now shown. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
