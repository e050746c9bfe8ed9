/*
 * Base activity that wires the title bar views when initToobar runs and gives subclasses a helper
 * for empty lists. Each subclass must implement onRightClick, which runs only if its layout has
 * tv_right.
 */
package com.velriria.baishixue.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.base.BaseActivity;
import com.velriria.baishixue.R;

/**
 * Screens with the title bar of title_bar.xml: title from the manifest label, back, right button.
 */
public abstract class ToolBarActivity extends BaseActivity {

    @Override
    protected void initToobar() {
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        // Each view is checked for null, so layouts lacking part of the title bar still work.
        if (tvTitle != null) {
            // getTitle gives the activity title, which is the manifest label unless code set
            // another.
            tvTitle.setText(getTitle());
        }
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (tvRight != null) {
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }
    }

    /**
     * Called from the tv_right click listener; subclasses without a right button can leave it
     * empty.
     */
    public abstract void onRightClick();

    public void showEmptyView(BaseQuickAdapter adapter) {
        // Passes a fixed default message.
        showEmptyView(adapter, "暂无数据");
    }

    public void showEmptyView(BaseQuickAdapter adapter, String msg) {
        // Inflated without a parent; the adapter takes the view and shows it while it has no data.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText(msg);
        adapter.setEmptyView(view);
    }
}
