// Stand-in for the dialog builder library: only the members this app calls, written from its callers.
package cn.yhq.dialog.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/** A dialog with one text field; OK hands the text to the listener, then runs the positive listener. */
public class EditTextDialogBuilder {

    private final Context context;
    private String title;
    private DialogInterface.OnClickListener positiveListener;
    private OnEditTextDialogListener editTextDialogListener;

    public EditTextDialogBuilder(Context context) {
        this.context = context;
    }

    public EditTextDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditTextDialogBuilder setOnPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public EditTextDialogBuilder setOnEditTextDialogListener(OnEditTextDialogListener listener) {
        editTextDialogListener = listener;
        return this;
    }

    public Dialog show() {
        final EditText editText = new EditText(context);
        editText.setSingleLine();
        if (editTextDialogListener != null) {
            editTextDialogListener.onEditTextCreated(editText);
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (editTextDialogListener != null) {
                            editTextDialogListener.onEditTextSelected(editText, editText.getText().toString());
                        }
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnEditTextDialogListener {
        void onEditTextCreated(EditText editText);

        boolean onEditTextSelected(EditText editText, String inputText);
    }
}
