// Stand-in for the dialog builder library: only the members this app calls, written from its callers.
package cn.yhq.dialog.core;

import android.content.Context;

import cn.yhq.dialog.builder.EditTextDialogBuilder;

public class DialogBuilder {

    public static EditTextDialogBuilder editTextDialog(Context context) {
        return new EditTextDialogBuilder(context);
    }
}
