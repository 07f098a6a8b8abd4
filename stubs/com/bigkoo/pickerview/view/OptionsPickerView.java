// Replacement for the Android-PickerView library, written from the app's calls: the options picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three linked wheels: the second shows the list that belongs to the first wheel's item,
 * the third the list that belongs to the first two. Items show as {@code String.valueOf(item)}.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        option1 = options.option1;
        option2 = options.option2;
        option3 = options.option3;
        wheel1 = addWheel(options.label1);
        wheel2 = addWheel(options.label2);
        wheel3 = addWheel(options.label3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                if (OptionsPickerView.this.options.restoreItem) {
                    option2 = 0;
                    option3 = 0;
                }
                changedByUser();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
                if (OptionsPickerView.this.options.restoreItem) {
                    option3 = 0;
                }
                changedByUser();
            }
        });
        wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option3 = newVal;
                changedByUser();
            }
        });
        setPicker(null, null, null);
    }

    /** One wheel. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Two or three linked wheels; pass null for the lists not used. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                         List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel2.setVisibility(items2 != null ? View.VISIBLE : View.GONE);
        wheel3.setVisibility(items3 != null ? View.VISIBLE : View.GONE);
        refresh();
    }

    /** Fills the wheels from the current indexes, clamping each to its list. */
    private void refresh() {
        option1 = fillWheel(wheel1, items1, option1, options.label1);
        List<T> second = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        option2 = items2 != null ? fillWheel(wheel2, second, option2, options.label2) : 0;
        List<List<T>> thirdGroup = items3 != null && option1 < items3.size() ? items3.get(option1) : null;
        List<T> third = thirdGroup != null && option2 < thirdGroup.size() ? thirdGroup.get(option2) : null;
        option3 = items3 != null ? fillWheel(wheel3, third, option3, options.label3) : 0;
    }

    private void changedByUser() {
        refresh();
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(option1, option2, option3);
        }
    }

    private int fillWheel(NumberPicker wheel, List<T> items, int selected, String label) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            texts[i] = itemText(items.get(i), label);
        }
        fill(wheel, texts, selected);
        // An empty wheel keeps the wanted index for when its list arrives.
        return size == 0 ? selected : wheel.getValue();
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (options.optionsSelectListener != null && items1 != null && !items1.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(option1, option2, option3, submitButton);
        }
    }
}
