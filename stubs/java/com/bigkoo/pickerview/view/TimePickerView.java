/*
 * show builds the DatePicker through fillDialog, which onSubmit then reads; for a range starting
 * tomorrow, now is raised to that start, so the picker opens on tomorrow.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: a DatePicker limited to the builder's range,
 * starting at today (kept inside the range); submit reports the chosen day at 00:00.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener, int titleColor, int submitColor, int cancelColor,
                          Calendar startDate, Calendar endDate) {
        super(context, titleColor, submitColor, cancelColor);
        this.listener = listener;
        // The range is taken as it is at build time.
        this.startDate = startDate == null ? null : (Calendar) startDate.clone();
        this.endDate = endDate == null ? null : (Calendar) endDate.clone();
    }

    @Override
    protected void fillDialog(AlertDialog.Builder builder) {
        datePicker = new DatePicker(context);
        long now = System.currentTimeMillis();
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
            now = Math.max(now, startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
            now = Math.min(now, endDate.getTimeInMillis());
        }
        Calendar initial = Calendar.getInstance();
        initial.setTimeInMillis(now);
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        builder.setView(datePicker);
    }

    @Override
    protected void onSubmit(Button v) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (listener != null) listener.onTimeSelect(chosen.getTime(), v);
    }
}
