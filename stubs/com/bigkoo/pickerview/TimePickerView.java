// Small replacement for the pickerview library's TimePickerView, which the registry doesn't serve: a dialog with year and month wheels that hands the first day of the chosen month back as a Date.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The type is ignored here, so this stub always shows year and month wheels, while the
         * library's type chooses which wheels appear.
         */
        public Builder setType(Type type) {
            // Year and month are the only wheels offered, the one type that callers ask for.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener);
        }
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final AlertDialog dialog;

    private TimePickerView(Context context, final OnTimeSelectListener listener) {
        year = new NumberPicker(context);
        year.setMinValue(1900);
        year.setMaxValue(2100);
        month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        final LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.addView(year);
        content.addView(month);
        setDate(Calendar.getInstance());
        dialog = new AlertDialog.Builder(context).setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(year.getValue(), month.getValue() - 1, 1);
                        listener.onTimeSelect(chosen.getTime(), content);
                    }
                }).create();
    }

    public void setDate(Calendar date) {
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
    }

    public void show() {
        dialog.show();
    }
}
