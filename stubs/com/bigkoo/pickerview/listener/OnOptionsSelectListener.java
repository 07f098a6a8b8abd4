// Replacement for the Android-PickerView library, written from the app's calls: callback of the options picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the chosen indexes (one per wheel, 0 for unused wheels) when the user confirms. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
