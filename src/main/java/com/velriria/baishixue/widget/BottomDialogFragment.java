/*
 * Shows a full-width sheet of share targets pinned to the bottom of the screen and reports which
 * one was tapped to a listener set by the host, as an integer code. onCreateDialog inflates the
 * share layout, wires its clicks through initView and builds the dialog. onStart then stretches
 * the window to the screen width. A tap on a share target or on cancel closes the sheet, after the
 * listener has run for a share target.
 */
package com.velriria.baishixue.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.velriria.baishixue.R;

/**
 * 底部弹窗
 */
public class BottomDialogFragment extends DialogFragment implements View.OnClickListener {

    LinearLayout llWx;
    LinearLayout llquan;
    LinearLayout llqq;
    LinearLayout llqqquan;
    LinearLayout llwb;
    LinearLayout llCopy;
    LinearLayout llSendMsg;

    public OnShareLister onShareLister;
    private Animation animation;
    private Dialog dialog;

    public static BottomDialogFragment newInstance(Bundle bundle) {
        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Must be called before a share target can be tapped, because onClick calls the listener
     * without a null check.
     */
    public void setOnShareLister(OnShareLister onShareLister) {
        this.onShareLister = onShareLister;
    }

    /**
     * 实例化dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyCustomDialog);
        View itemsView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_share, null);

        initView(itemsView);
        initData();

        builder.setView(itemsView);
        dialog = builder.create();
        // Width and bottom gravity are set on the window attributes before the dialog is shown;
        // onStart sets the size again once the window is visible.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        return dialog;


    }

    private void initData() {


    }


    private void initView(View itemsView) {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bill_num);

        llWx = (LinearLayout) itemsView.findViewById(R.id.llWx);
        llWx.setOnClickListener(this);

        llquan = (LinearLayout) itemsView.findViewById(R.id.llquan);
        llquan.setOnClickListener(this);
        llqq = (LinearLayout) itemsView.findViewById(R.id.llqq);
        llqq.setOnClickListener(this);
        llqqquan = (LinearLayout) itemsView.findViewById(R.id.llqqquan);
        llqqquan.setOnClickListener(this);
        llwb = (LinearLayout) itemsView.findViewById(R.id.llwb);
        llwb.setOnClickListener(this);

        // Cancel goes through onClick too, where it only dismisses.
        itemsView.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs after super.onStart(), which shows the dialog, so this size applies to the visible
        // window: the full display width in pixels and the content's own height.
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Codes sent to the listener: llqq 0, llqqquan 1, llWx 2, llquan 3, llwb 4; the host must
        // map them the same way.
        switch (v.getId()) {
            case R.id.llqq:
                onShareLister.onShare(0);
                break;
            case R.id.llqqquan:
                onShareLister.onShare(1);
                break;
            case R.id.llWx:
                onShareLister.onShare(2);
                break;
            case R.id.llquan:
                onShareLister.onShare(3);
                break;
            case R.id.llwb:
                onShareLister.onShare(4);
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
        // Reached after every branch, so each share tap closes the sheet once the listener
        // returns.
        dismiss();
    }


    /**
     * 分享控制器
     */
    public interface OnShareLister {
        /**
         * Receives the code of the tapped target, from 0 to 4.
         */
        void onShare(int type);
    }

}
