/*
 * Lets the user pick a three-level area, one level per label, plus a free-text detail line, then
 * publishes the result and remembers it. initView seeds the id and name arrays from the intent
 * extras or, failing that, from values stored under the sheng, shi and qu keys, and it marks the
 * screen as editing when names came in. Each label click posts a pid to the city endpoint and
 * shows the returned list in a picker. A pick writes the chosen entry into the arrays and clears
 * every lower level. tvSave posts an AreaEvent on EventBus with joined ids, the detail text and
 * joined names, saves the labels and ids, and closes the screen.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.AreaBean;
import com.velriria.baishixue.event.AreaEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择地址
 */

public class EditShopAreaActivity extends ToolBarActivity {
    /**
     * Labels that show the chosen name for each level; clicking one opens the picker for that
     * level.
     */
    @Bind(R.id.tvArea01)
    TextView tvArea01;
    @Bind(R.id.tvArea02)
    TextView tvArea02;
    @Bind(R.id.tvArea03)
    TextView tvArea03;
    @Bind(R.id.etArea)
    EditText etArea;
    /**
     * Entries picked in this session, one per level; null means the level was not picked here or
     * was reset by a pick above it.
     */
    AreaBean areaBean01, areaBean02, areaBean03;
    /**
     * Comma-separated ids and names of the current three levels, taken from the intent or rebuilt
     * from stored values in initView. tvArea02 and tvArea03 read ids for a parent id when no entry
     * was picked.
     */
    String ids, city;
    /**
     * Per-level ids and names, with index 0 to 2 for the first to third level; pickers overwrite
     * single slots, and tvSave in edit mode joins them back with commas.
     */
    String[] allid = new String[3];
    String[] allcity = new String[3];
    /**
     * Set only in initView, when the citys extra is non-empty, and it selects which branch of
     * tvSave runs.
     */
    boolean isEdit = false;//是否修改保存

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shop_area;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // citys keeps the raw extra for the labels, while city may be replaced below by the stored
        // fallback.
        String citys = getIntent().getStringExtra("citys");
        city = getIntent().getStringExtra("citys");
        ids = getIntent().getStringExtra("ids");
        // If either extra is missing or empty, both strings are rebuilt together from stored
        // values, so ids and names stay aligned.
        if (ids == null || city == null || ids.isEmpty() || city.isEmpty()) {
            String sheng = SPHelper.getString(this, "sheng");
            String shi = SPHelper.getString(this, "shi");
            String qu = SPHelper.getString(this, "qu");
            String shengid = SPHelper.getString(this, "shengid");
            String shiid = SPHelper.getString(this, "shiid");
            String quid = SPHelper.getString(this, "quid");
            // An empty stored part becomes a single space because String.split drops trailing
            // empty strings. With "" the text "a,," would split to one element, while "a, , "
            // splits to three, so allid[2] stays in range. Example: sheng "X" with shi and qu
            // empty gives "X, , ".
            city = (sheng.isEmpty() ? " " : sheng) + "," + (shi.isEmpty() ? " " : shi) + "," + (qu.isEmpty() ? " " : qu);
            ids = (shengid.isEmpty() ? " " : shengid) + "," + (shiid.isEmpty() ? " " : shiid) + "," + (quid.isEmpty() ? " " : quid);
            allid = ids.split(",");
            allcity = city.split(",");
        } else {
            allid = ids.split(",");
            allcity = city.split(",");
        }
        // The area extra prefills the free-text detail field.
        String area = getIntent().getStringExtra("area");
        if (!TextUtils.isEmpty(area)) {
            etArea.setText(area);
        }
        // Labels are filled in order from the citys extra, so it may hold at most three names;
        // fewer names leave the later labels at their layout text.
        if (!TextUtils.isEmpty(citys)) {
            String[] cs = citys.split(",");
            List<TextView> textViews = new ArrayList<>();
            textViews.add(tvArea01);
            textViews.add(tvArea02);
            textViews.add(tvArea03);
            for (int i = 0; i < cs.length; i++) {
                textViews.get(i).setText(cs[i]);
            }
            isEdit = true;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Publishes the chosen area and stores it for the next opening; the two branches differ only
     * in where the ids and names come from.
     */
    @OnClick(R.id.tvSave)
    public void tvSave() {
        if (isEdit) {
            // In edit mode a third level is required. Picking a new first or second level resets this label
            // to "请选择", so that change cannot be saved until a third level is picked.
            if (tvArea03.getText().toString().trim().equals("请选择")) {
                return;
            }
            // Appends each slot with a trailing comma and then cuts the last character. For
            // example, allid {"11","1101","110101"} gives "11,1101,110101," and then
            // "11,1101,110101".
            String joinedIds = "";
            int i;
            for (i = 0; i < allid.length; i++) {
                joinedIds = joinedIds + allid[i] + ",";
            }
            String joinedCitys = "";
            for (i = 0; i < allcity.length; i++) {
                joinedCitys = joinedCitys + allcity[i] + ",";
            }
            joinedIds = joinedIds.substring(0, joinedIds.length() - 1);
            joinedCitys = joinedCitys.substring(0, joinedCitys.length() - 1);
            EventBus.getDefault().post(new AreaEvent(joinedIds, etArea.getText().toString(), joinedCitys));
            // The saved labels and ids are what initView reads back when no ids or citys extras
            // arrive.
            SPHelper.putString(this, "sheng", tvArea01.getText().toString().trim());
            SPHelper.putString(this, "shi", tvArea02.getText().toString().trim());
            SPHelper.putString(this, "qu", tvArea03.getText().toString().trim());
            // A null slot is stored as an empty string.
            SPHelper.putString(this, "shengid", allid[0] == null ? "" : allid[0]);
            SPHelper.putString(this, "shiid", allid[1] == null ? "" : allid[1]);
            SPHelper.putString(this, "quid", allid[2] == null ? "" : allid[2]);
            finish();
        } else {
            // In pick mode nothing is saved until a first level has been picked in this session.
            if (areaBean01 == null)
                return;
            // Only levels picked here are joined. For example, picks 11 and 1101 with no third
            // level give "11,1101" and two names.
            String id = areaBean01.getId();
            String citys = areaBean01.getName();
            if (areaBean02 != null) {
                id += "," + areaBean02.getId();
                citys += "," + areaBean02.getName();
            }
            if (areaBean03 != null) {
                id += "," + areaBean03.getId();
                citys += "," + areaBean03.getName();
            }
            EventBus.getDefault().post(new AreaEvent(id, etArea.getText().toString(), citys));
            SPHelper.putString(this, "sheng", tvArea01.getText().toString().trim());
            SPHelper.putString(this, "shi", tvArea02.getText().toString().trim());
            SPHelper.putString(this, "qu", tvArea03.getText().toString().trim());
            // The stored ids still come from allid, which the picker callbacks keep in step with
            // the picked entries.
            SPHelper.putString(this, "shengid", allid[0] == null ? "" : allid[0]);
            SPHelper.putString(this, "shiid", allid[1] == null ? "" : allid[1]);
            SPHelper.putString(this, "quid", allid[2] == null ? "" : allid[2]);
            finish();
        }
    }

    /**
     * Top-level fetch: pid 0 asks for the list with no parent.
     */
    @OnClick(R.id.tvArea01)
    public void tvArea01() {
        NetUtils.post(this)
                .url("http://www.campus-site.example/index.php/Api/city")
                .addParams("pid", "0")
                .build()
                .execute(new StringCallback() {
                    // A failed request only shows a toast and changes no state.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取地区异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The response carries a success flag, a message and res, a JSON
                            // string whose list field holds the entries. Any exception in this
                            // parsing is caught and dropped, so the picker simply does not appear.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                final List<AreaBean> areaBeans = JSON.parseArray(jsonObject.getString("list"), AreaBean.class);
                                if (areaBeans != null) {
                                    List<String> datas = new ArrayList<>();
                                    for (AreaBean areaBean : areaBeans) {
                                        datas.add(areaBean.getName());
                                    }
                                    // The picker shows names in the list's order, so options1
                                    // indexes straight into areaBeans.
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditShopAreaActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            // A new first level invalidates the lower two, as in tvArea02.
                                            areaBean01 = areaBeans.get(options1);
                                            tvArea01.setText(areaBean01.getName());
                                            allid[0] = areaBean01.getId();
                                            allcity[0] = areaBean01.getName();
                                            areaBean02 = areaBean03 = null;
                                            allid[1] = allid[2] = allcity[1] = allcity[2] = "";
                                            tvArea02.setText("请选择");
                                            tvArea03.setText("请选择");
                                        }
                                    })
                                            .build();

                                    pvOptions.setPicker(datas);
                                    pvOptions.show();
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                        }
                    }
                });

    }

    @OnClick(R.id.tvArea02)
    public void tvArea02() {
        // Returns only when both this label and the first one still read "请选择"; otherwise the
        // request goes out.
        if (tvArea02.getText().toString().equals("请选择") && tvArea01.getText().toString().equals("请选择"))
            return;
        // The parent id is the first level picked here, or else the first part of ids from the
        // intent or stored values.
        String[] idParts = ids.split(",");
        NetUtils.post(this)
                .url("http://www.campus-site.example/index.php/Api/city")
                .addParams("pid", ((areaBean01 == null) ? ("" + idParts[0]) : areaBean01.getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取地区异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                final List<AreaBean> areaBeans = JSON.parseArray(jsonObject.getString("list"), AreaBean.class);
                                if (areaBeans != null) {
                                    List<String> datas = new ArrayList<>();
                                    for (AreaBean areaBean : areaBeans) {
                                        datas.add(areaBean.getName());
                                    }
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditShopAreaActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            areaBean02 = areaBeans.get(options1);
                                            tvArea02.setText(areaBean02.getName());
                                            allid[1] = areaBean02.getId();
                                            allcity[1] = areaBean02.getName();
                                            // A new second level resets the third to an empty id
                                            // and name and to the "请选择" label, which tvSave checks
                                            // in edit mode.
                                            areaBean03 = null;
                                            allid[2] = "";
                                            allcity[2] = "";
                                            tvArea03.setText("请选择");
                                        }
                                    })
                                            .build();

                                    pvOptions.setPicker(datas);
                                    pvOptions.show();
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Works like tvArea02 one level down.
     */
    @OnClick(R.id.tvArea03)
    public void tvArea03() {
        if (tvArea03.getText().toString().equals("请选择") && tvArea02.getText().toString().equals("请选择"))
            return;
        // The parent id is the second level picked here, or else the second part of ids.
        String[] idParts = ids.split(",");
        NetUtils.post(this)
                .url("http://www.campus-site.example/index.php/Api/city")
                .addParams("pid", ((areaBean02 == null) ? ("" + idParts[1]) : areaBean02.getId()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取地区异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                final List<AreaBean> areaBeans = JSON.parseArray(jsonObject.getString("list"), AreaBean.class);
                                if (areaBeans != null) {
                                    List<String> datas = new ArrayList<>();
                                    for (AreaBean areaBean : areaBeans) {
                                        datas.add(areaBean.getName());
                                    }
                                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditShopAreaActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            // The deepest level has nothing below it to clear.
                                            areaBean03 = areaBeans.get(options1);
                                            tvArea03.setText(areaBean03.getName());
                                            allid[2] = areaBean03.getId();
                                            allcity[2] = areaBean03.getName();
                                        }
                                    })
                                            .build();

                                    pvOptions.setPicker(datas);
                                    pvOptions.show();
                                }
                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * The right toolbar action does nothing on this screen.
     */
    @Override
    public void onRightClick() {

    }
}
