// Small replacement for the pickerview library's OptionsPickerView, which the registry doesn't serve: a dialog with three linked wheels (each level's options follow the choice above it) that hands back the three chosen indexes.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int dividerColor;
        private int textColorCenter;
        private boolean textColorSet;
        private int contentTextSize;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        /**
         * Below Android 10 this stub drops the centre text colour, and the content text size as
         * well, whereas the library's own wheels show both on any version.
         */
        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            textColorSet = true;
            return this;
        }

        // In sp.
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final AlertDialog dialog;
    private List<?> options2;
    private List<?> options3;

    private OptionsPickerView(final Builder builder) {
        Context context = builder.context;
        final LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(builder.dividerColor);
        divider.setSize(1, 1);
        content.setDividerDrawable(divider);
        content.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            // NumberPicker takes a text colour and size only from Android 10 on.
            if (Build.VERSION.SDK_INT >= 29) {
                if (builder.textColorSet) {
                    wheels[i].setTextColor(builder.textColorCenter);
                }
                if (builder.contentTextSize > 0) {
                    wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            builder.contentTextSize, context.getResources().getDisplayMetrics()));
                }
            }
            content.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(1, at(options2, newVal));
                fill(2, at(at(options3, newVal), 0));
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(2, at(at(options3, wheels[0].getValue()), newVal));
            }
        });
        dialog = new AlertDialog.Builder(context).setTitle(builder.title).setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(),
                                wheels[2].getValue(), content);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
    }

    // options2.get(i) holds the second-level options under first-level option i; options3.get(i).get(j) the third-level ones.
    public void setPicker(List<?> options1, List<?> options2, List<?> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(0, options1);
        fill(1, at(options2, 0));
        fill(2, at(at(options3, 0), 0));
    }

    public void show() {
        dialog.show();
    }

    private static List<?> at(List<?> lists, int index) {
        return lists != null && index < lists.size() ? (List<?>) lists.get(index) : null;
    }

    private void fill(int column, List<?> items) {
        int count = items == null || items.isEmpty() ? 1 : items.size();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            Object item = items == null || items.isEmpty() ? "" : items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        NumberPicker wheel = wheels[column];
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(count - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }
}
