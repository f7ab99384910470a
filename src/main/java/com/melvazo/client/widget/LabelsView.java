/*
 * Builds one RadioButton per label inside a FlowRadioGroups and reports checks through its own
 * listener. setLabels rebuilds the buttons and setSelectType enables or disables them. The group's
 * checked callback maps the checked id back to the button, its text and its index. In NONE mode,
 * the default, buttons are disabled, so touch selects nothing.
 */
package com.melvazo.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvazo.client.ui.widget.FlowRadioGroups;

import java.util.List;

/**
 * 标签组：每个标签一个按钮，自动换行；SINGLE时最多选中一个
 */
public class LabelsView extends FlowRadioGroups {

    public enum SelectType {
        NONE, SINGLE
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean isSelect, int position);
    }

    /**
     * Both setLabels and setSelectType apply this, so it may be set before or after the labels.
     */
    private SelectType selectType = SelectType.NONE;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck fires this with id -1, which finds no view, so only a real selection
                // reaches the listener and isSelect is always passed as true.
                View label = findViewById(checkedId);
                if (label != null && listener != null)
                    listener.onLabelSelectChange(label, ((RadioButton) label).getText().toString(), true, indexOfChild(label));
            }
        });
    }

    public void setLabels(List<String> labels) {
        // The check is cleared before the children go, so the group keeps no id of a removed
        // button.
        clearCheck();
        removeAllViews();
        for (String text : labels) {
            RadioButton label = new RadioButton(getContext());
            // RadioGroup tracks the checked button by id, so each button gets a unique one.
            label.setId(View.generateViewId());
            label.setText(text);
            label.setEnabled(selectType != SelectType.NONE);
            addView(label);
        }
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        clearCheck();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(selectType != SelectType.NONE);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }
}
