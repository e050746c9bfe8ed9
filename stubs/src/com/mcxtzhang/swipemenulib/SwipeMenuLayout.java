// Stand-in for the swipe menu library: only the members this app calls, written from its callers.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/** A row: the first child is the content, the others a menu that a left swipe shows and a right swipe hides. */
public class SwipeMenuLayout extends LinearLayout {

    private final int touchSlop;
    private float downX;
    private float downY;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
        params.width = 0;
        params.weight = 1;
        smoothClose();
    }

    public void smoothExpand() {
        setMenuVisibility(View.VISIBLE);
    }

    public void smoothClose() {
        setMenuVisibility(View.GONE);
    }

    /**
     * In this stub opening and closing the menu only make the menu children visible or gone, at
     * once. The library's SwipeMenuLayout instead scrolls the row with an animation, uncovering
     * menu items laid out past its right edge.
     */
    private void setMenuVisibility(int visibility) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (dx < -touchSlop) {
                smoothExpand();
            } else if (dx > touchSlop) {
                smoothClose();
            }
        }
        super.onTouchEvent(ev);
        return true;
    }
}
