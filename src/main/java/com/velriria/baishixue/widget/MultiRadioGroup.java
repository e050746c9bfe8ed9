/*
 * After inflation it walks the whole child tree and records each RadioButton at any depth. Each
 * button gets a listener that, when the button becomes checked, unchecks the others and reports
 * the button's id to the stored listener. Only buttons present when inflation finishes are
 * tracked.
 */
package com.velriria.baishixue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RadioGroup whose RadioButtons may sit in nested rows; one button is checked across all rows.
 */
public class MultiRadioGroup extends RadioGroup {

    private List<RadioButton> buttons = new ArrayList<>();
    /**
     * Kept here instead of being passed to RadioGroup, so it fires only from the per-button
     * listeners, with this group and the newly checked id.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findButtons(this);
    }

    private void findButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                final RadioButton button = (RadioButton) child;
                buttons.add(button);
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking the other buttons calls their listeners with false; returning
                        // here keeps that from recursing or reporting a second time.
                        if (!isChecked) {
                            return;
                        }
                        for (RadioButton other : buttons) {
                            if (other != button && other.isChecked()) {
                                other.setChecked(false);
                            }
                        }
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onCheckedChanged(MultiRadioGroup.this, button.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                // Recurses into rows and other containers; views that are neither buttons nor
                // groups are skipped.
                findButtons((ViewGroup) child);
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
