// Stand-in for the keyboard-hiding library: only the members this app calls, written from its callers.
package com.yinglan.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class HideUtil {

    /** Puts the screen's views in a layer that hides the soft keyboard on a touch outside the focused EditText. */
    public static void init(final Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                View focus = activity.getCurrentFocus();
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
                    int[] at = new int[2];
                    focus.getLocationOnScreen(at);
                    Rect rect = new Rect(at[0], at[1], at[0] + focus.getWidth(), at[1] + focus.getHeight());
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            layer.addView(child);
        }
        content.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
