/*
 * Adds a translucent full-window view through the WindowManager just before the popup shows, and
 * removes it in dismiss. Each showAtLocation call and each four-argument showAsDropDown call adds
 * at most one mask, and each dismissal clears it. Tapping the mask dismisses the popup. maskView
 * records whether a mask is currently attached.
 */
package com.velriria.baishixue.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup that dims the window behind it with a mask view while it shows.
 * Subclasses give the content view and its size.
 */
public abstract class BasePopupWindowWithMask extends PopupWindow {

    protected Context context;
    private WindowManager windowManager;
    private View maskView;

    public BasePopupWindowWithMask(Context context) {
        // The abstract init methods run inside this constructor, before any subclass field
        // initialiser or constructor body. They can rely only on context, which is assigned before
        // they are called.
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setContentView(initContentView());
        setWidth(initWidth());
        setHeight(initHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    protected abstract View initContentView();

    protected abstract int initHeight();

    protected abstract int initWidth();

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The mask is added before the popup, so the popup's window, added later on the same
        // token, sits above it and stays tappable.
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        addMask(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        removeMask();
        super.dismiss();
    }

    private void addMask(IBinder token) {
        // A repeat show call while a mask exists or the popup is showing adds nothing, so one
        // dismiss always removes the only mask.
        if (maskView != null || isShowing()) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        // Not focusable, so key input and focus stay with the focusable popup while the mask still
        // takes taps.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.token = token;
        maskView = new View(context);
        maskView.setBackgroundColor(0x7f000000);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        windowManager.addView(maskView, params);
    }

    /**
     * Removes the mask at once, before the popup itself closes. Clearing the field lets the next
     * show add a fresh mask.
     */
    private void removeMask() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }
}
