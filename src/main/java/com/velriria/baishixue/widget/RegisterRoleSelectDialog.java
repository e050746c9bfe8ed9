/*
 * Shows a dialog for choosing a registration role and reports the choice to a listener as an
 * integer. It also offers a link that opens the registration guide page in WebViewActivity.
 */
package com.velriria.baishixue.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velriria.baishixue.R;
import com.velriria.baishixue.ui.main.activity.WebViewActivity;

public class RegisterRoleSelectDialog extends DialogFragment {

    OnSelectListener onSelectListener;

    /**
     * Must be set before any role is tapped, since the handlers call the listener without a null
     * check.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_register_role_select, null);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Role codes: tvUser 0, tvShop 1, tvPersonal 2, tvCompany 3. No handler dismisses the dialog,
     * so closing it is left to the listener.
     */
    @OnClick(R.id.tvShop)
    public void tvShop() {
        onSelectListener.onSelect(1);
    }

    @OnClick(R.id.tvCompany)
    public void tvCompany() {
        onSelectListener.onSelect(3);
    }

    @OnClick(R.id.tvPersonal)
    public void tvPersonal() {
        onSelectListener.onSelect(2);
    }

    @OnClick(R.id.tvUser)
    public void tvUser() {
        onSelectListener.onSelect(0);
    }

    @OnClick(R.id.tvZhiNan)
    public void tvZhiNan() {
        WebViewActivity.skip(getActivity(), "http://www.eduapp.example/index.php/api/loginzczn", "新手注册指南");
    }

    public interface OnSelectListener {
        void onSelect(int role);
    }
}
