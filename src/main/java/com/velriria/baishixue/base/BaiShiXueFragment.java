/*
 * Fragment base that adds one helper: showEmptyView inflates layout_empty and sets it as a
 * BaseQuickAdapter's empty view.
 */
package com.velriria.baishixue.base;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.base.BaseFragment;
import com.velriria.baishixue.R;

public abstract class BaiShiXueFragment extends BaseFragment {

    public void showEmptyView(BaseQuickAdapter adapter) {
        // The fragment must be attached, because getActivity supplies the inflater's context.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(view);
    }
}
