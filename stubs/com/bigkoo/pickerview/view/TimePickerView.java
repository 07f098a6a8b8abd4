// Replacement for the Android-PickerView library, written from the app's calls: the date/time picker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Six wheels (year, month, day, hour, minute, second), of which the builder's type flags show
 * some. Each wheel offers only the values that keep the date inside the range set with
 * {@code setRangDate}; days follow the chosen month's length.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The year-to-second labels are fixed here. The library's builder lets setLabel change them,
     * and this stub reads no label option.
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final int[] values = new int[6];
    private final int[] startValues = new int[6];
    private final int[] endValues = new int[6];
    /** Lowest value of each wheel as last filled; wheel index 0 stands for this value. */
    private final int[] minValues = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = options.endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (end.before(start)) {
            end = start;
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(start)) {
            date = start;
        } else if (date.after(end)) {
            date = end;
        }
        for (int i = 0; i < 6; i++) {
            startValues[i] = start.get(FIELDS[i]);
            endValues[i] = end.get(FIELDS[i]);
            values[i] = date.get(FIELDS[i]);
            final int index = i;
            wheels[i] = addWheel(LABELS[i]);
            wheels[i].setVisibility(options.type != null && options.type.length > i && options.type[i]
                    ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = minValues[index] + newVal;
                    refresh(index + 1);
                    if (TimePickerView.this.options.timeSelectChangeListener != null) {
                        TimePickerView.this.options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                    }
                }
            });
        }
        refresh(0);
    }

    /** Sets the wheels from {@code from} on to the values allowed by the wheels before them. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == startValues[j];
                atEnd &= values[j] == endValues[j];
            }
            int min = atStart ? startValues[i] : naturalMin(i);
            int max = atEnd ? endValues[i] : naturalMax(i);
            values[i] = Math.max(min, Math.min(values[i], max));
            minValues[i] = min;
            String[] items = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                int shown = FIELDS[i] == Calendar.MONTH ? v + 1 : v;
                String text = i >= 3 && shown < 10 ? "0" + shown : String.valueOf(shown);
                items[v - min] = itemText(text, LABELS[i]);
            }
            fill(wheels[i], items, values[i] - min);
        }
    }

    private int naturalMin(int i) {
        return FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int naturalMax(int i) {
        switch (FIELDS[i]) {
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    /** The date the wheels show now. */
    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getDate(), submitButton);
        }
    }
}
