/*
 * Offers a popup of filter choices that edits a caller-supplied FilterBean in place and hands it
 * back when the user confirms. The choices are a price band, a distance band and several check
 * boxes. initContentView inflates and binds the views. initView restores some controls from the
 * bean and attaches listeners that write each change straight into it. reset clears controls and
 * values, and tvEnsure passes the bean to the listener and closes the window. Because the bean is
 * written as the user taps, the caller's object shows the changes even if the window closes
 * without confirmation.
 */
package com.velriria.baishixue.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jarhead.common.commonutils.DensityUtil;
import com.velriria.baishixue.R;

import java.util.LinkedList;

public class FilterPopupWindow extends BasePopupWindowWithMask {

    @Bind(R.id.mrgPrice)
    MultiRadioGroup mrgPrice;
    @Bind(R.id.mrgDistance)
    MultiRadioGroup mrgDistance;

    @Bind(R.id.rbPrice01)
    RadioButton rbPrice01;
    @Bind(R.id.rbPrice02)
    RadioButton rbPrice02;
    @Bind(R.id.rbPrice03)
    RadioButton rbPrice03;
    @Bind(R.id.rbPrice04)
    RadioButton rbPrice04;
    @Bind(R.id.rbPrice05)
    RadioButton rbPrice05;
    @Bind(R.id.rbDistance01)
    RadioButton rbDistance01;
    @Bind(R.id.rbDistance02)
    RadioButton rbDistance02;
    @Bind(R.id.rbDistance03)
    RadioButton rbDistance03;
    @Bind(R.id.rbDistance04)
    RadioButton rbDistance04;
    @Bind(R.id.rbDistance05)
    RadioButton rbDistance05;
    @Bind(R.id.cbJiaJiao)
    CheckBox cbJiaJiao;
    @Bind(R.id.cbYikao)
    CheckBox cbYikao;
    @Bind(R.id.cbGongxiao)
    CheckBox cbGongxiao;
    @Bind(R.id.cbYiDuiYi)
    CheckBox cbYiDuiYi;

    private View contentView;
    OnEnsureListener onEnsureListener;
    /**
     * Price values for the first four price buttons, kept in button order so that an index in
     * prices matches the same index in priceRb.
     */
    LinkedList<String> prices = new LinkedList<String>();
    /**
     * The five price buttons in order; the fifth has no entry in prices.
     */
    LinkedList<RadioButton> priceRb = new LinkedList<RadioButton>();
    /**
     * Shared with the caller, not copied; every listener below edits it directly.
     */
    FilterBean filterBean;

    public FilterPopupWindow(Context context, OnEnsureListener onEnsureListener, FilterBean filterBean) {
        super(context);
        this.onEnsureListener = onEnsureListener;
        this.filterBean = filterBean;
        // initView reads the bound view fields, so they must already have been bound through
        // initContentView by the time it runs.
        initView();
    }

    private void initView() {

        priceRb.add(rbPrice01);
        priceRb.add(rbPrice02);
        priceRb.add(rbPrice03);
        priceRb.add(rbPrice04);
        priceRb.add(rbPrice05);

        prices.add("0,100");
        prices.add("100,300");
        prices.add("300,500");
        prices.add(">,500");

        // Controls are restored from the bean before any listener is attached, so these setChecked
        // calls do not write back into the bean.
        if(TextUtils.isEmpty(filterBean.tutor)){
            cbJiaJiao.setChecked(false);
        }else{
            cbJiaJiao.setChecked(true);
        }

        if(TextUtils.isEmpty(filterBean.yikao)){
            cbYikao.setChecked(false);
        }else{
            cbYikao.setChecked(true);
        }

        // The stored price is mapped back to its button by position: "300,500" is index 2 in
        // prices, so rbPrice03 is checked.
        if(!TextUtils.isEmpty(filterBean.price)){
            priceRb.get(prices.indexOf(filterBean.price)).setChecked(true);
        }


        mrgPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbPrice05 stores an empty price, the same value that reset writes and that
                // initView treats as nothing to restore.
                switch (checkedId) {
                    case R.id.rbPrice01:
                        filterBean.price = prices.get(0);
                        break;
                    case R.id.rbPrice02:
                        filterBean.price = prices.get(1);
                        break;
                    case R.id.rbPrice03:
                        filterBean.price = prices.get(2);
                        break;
                    case R.id.rbPrice04:
                        filterBean.price = prices.get(3);
                        break;
                    case R.id.rbPrice05:
                        filterBean.price = "";
                        break;
                }
            }
        });

        // 不限 clears the distance.
        mrgDistance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Distances are written as literal strings, and initView does not restore a
                // distance button from the bean.
                switch (checkedId) {
                    case R.id.rbDistance01:
                        filterBean.distance = "<1000";
                        break;
                    case R.id.rbDistance02:
                        filterBean.distance = "1000-3000";
                        break;
                    case R.id.rbDistance03:
                        filterBean.distance = "3000-5000";
                        break;
                    case R.id.rbDistance04:
                        filterBean.distance = ">5000";
                        break;
                    case R.id.rbDistance05:
                        filterBean.distance = "";
                        break;
                }
            }
        });

        cbYikao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores "1" and unchecked stores an empty string, which matches the
                // emptiness test initView uses to set the box's starting state.
                if (isChecked) {
                    filterBean.yikao = "1";
                } else {
                    filterBean.yikao = "";
                }
            }
        });

        cbJiaJiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    filterBean.tutor = "1";
                } else {
                    filterBean.tutor = "";
                }
            }
        });

        cbYiDuiYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other boxes, unchecking stores "2" rather than an empty string, and
                // initView does not restore this box from the bean.
                if (isChecked) {
                    filterBean.peopleOn = "1";
                } else {
                    filterBean.peopleOn = "2";
                }
            }
        });


    }

    public static class FilterBean {
        public String price;
        public String distance;
        public String tutor;
        public String yikao;
        public String peopleOn;

    }

    @Override
    protected View initContentView() {
        // Inflated without a parent, so the root's layout attributes in the XML are not turned
        // into layout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter, null, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWidth() {
        return DensityUtil.width(context);
    }

    /**
     * Unchecking the boxes fires their listeners, which clear tutor and yikao, and turns peopleOn
     * to "2" if cbYiDuiYi was checked. Price and distance are cleared explicitly because unchecking
     * a radio button sets no value.
     */
    @OnClick(R.id.tvReset)
    public void reset() {
        rbPrice01.setChecked(false);
        rbPrice02.setChecked(false);
        rbPrice03.setChecked(false);
        rbPrice04.setChecked(false);
        rbPrice05.setChecked(false);

        rbDistance01.setChecked(false);
        rbDistance02.setChecked(false);
        rbDistance03.setChecked(false);
        rbDistance04.setChecked(false);
        rbDistance05.setChecked(false);

        cbJiaJiao.setChecked(false);
        cbYikao.setChecked(false);
        // cbGongxiao has no listener, so unchecking it changes nothing in the bean.
        cbGongxiao.setChecked(false);
        cbYiDuiYi.setChecked(false);

        filterBean.distance = "";
        filterBean.price = "";
        filterBean.tutor = "";
        filterBean.yikao = "";
    }


    @OnClick(R.id.tvEnsure)
    public void tvEnsure() {
        // The same bean instance the constructor received is passed back, then the window closes.
        onEnsureListener.onEnsure(filterBean);
        dismiss();

    }

    public interface OnEnsureListener {
        void onEnsure(FilterBean filterBean);
    }
}
