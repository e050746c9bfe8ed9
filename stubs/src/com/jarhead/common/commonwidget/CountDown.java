// Stand-in for the jarhead common library's count-down button helper: only the members this app calls, written from its callers.
package com.jarhead.common.commonwidget;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** Disables the view and shows String.format(format, remaining seconds) each second, then restores it. */
public class CountDown {

    private final TextView view;
    private final String format;
    private final int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private int remaining;

    public CountDown(TextView view, String format, int seconds) {
        this.view = view;
        this.format = format;
        this.seconds = seconds;
    }

    public void start() {
        originalText = view.getText();
        remaining = seconds;
        view.setEnabled(false);
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                view.setText(originalText);
                view.setEnabled(true);
                return;
            }
            view.setText(String.format(format, remaining));
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };
}
