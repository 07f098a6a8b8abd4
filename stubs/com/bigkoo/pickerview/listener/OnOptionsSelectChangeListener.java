// Replacement for the Android-PickerView library, written from the app's calls: wheel-change callback.
package com.bigkoo.pickerview.listener;

/** Told each time a wheel of an {@code OptionsPickerView} moves, with the indexes now shown. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
