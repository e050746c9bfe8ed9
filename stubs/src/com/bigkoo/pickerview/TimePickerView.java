// Stand-in for the picker view library: only the members this app calls, written from its callers.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** A dialog with a date picker; OK reports the chosen day. */
public class TimePickerView {

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        final DatePicker datePicker = new DatePicker(builder.context);
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = (Calendar) date.clone();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        builder.listener.onTimeSelect(chosen.getTime(), datePicker);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String title;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** Every caller asks for year, month and day only, which is what this picker shows. */
        public Builder setType(boolean[] type) {
            // The type array is ignored here and the dialog always shows a day picker, whereas in
            // the picker library each of its six flags turns on the year, month, day, hour, minute
            // or second wheel.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
