// Stand-in for the iOS-style dialog library: only the members this app calls, written from its callers.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title and up to two buttons; a button runs its listener and closes the dialog. */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(260 * dp);
        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(17);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setPadding(16 * dp, 20 * dp, 16 * dp, 20 * dp);
        txtTitle.setVisibility(View.GONE);
        root.addView(txtTitle);
        LinearLayout buttons = new LinearLayout(context);
        btnNeg = button(buttons, dp);
        btnPos = button(buttons, dp);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    private TextView button(LinearLayout parent, int dp) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#007AFF"));
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(0, 44 * dp, 1));
        return button;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    private AlertDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // This stub shows the dialog exactly as built: with no title set the title stays hidden,
        // and with no button set it has no buttons. The library instead fills in a default title
        // and a default OK button that closes the dialog.
        dialog.show();
    }
}
