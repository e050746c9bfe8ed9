/*
 * Lets the user pick a category chain of up to three levels. Each level is fetched from the
 * classify_query endpoint using the parent's c_id, shown in a wheel picker, and kept in typeBean01
 * to typeBean03. Picking a level clears every level below it, so a lower choice always belongs to
 * the current upper one. The "type" extra is sent as c_type with every request; when it is "1",
 * only the first level is offered and saved. tvSave joins the chosen ids and names with commas,
 * posts them as a TypeEvent on the default EventBus, and closes the screen.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.event.TypeEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditFenLeiActivity extends ToolBarActivity {


    @Bind(R.id.tv01)
    TextView tv01;
    @Bind(R.id.tv02)
    TextView tv02;
    @Bind(R.id.tv03)
    TextView tv03;
    @Bind(R.id.ll02)
    LinearLayout ll02;
    @Bind(R.id.ll03)
    LinearLayout ll03;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_fen_lei;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // type is read before anything else because it decides which rows are visible and is sent
        // as c_type in every query.
        type = getIntent().getStringExtra("type");
        // With type "1", the rows for levels two and three are hidden, so only ll01 can be tapped.
        if ("1".equals(type)) {
            ll02.setVisibility(View.GONE);
            ll03.setVisibility(View.GONE);
        }

        // typename is a comma-separated list of names to show, e.g. "Math,Algebra" sets tv01 and
        // tv02 and leaves tv03 as laid out. Only the labels change; the typeBean fields stay null,
        // so tvSave does nothing until level one is picked again.
        String typename = getIntent().getStringExtra("typename");
        if (!TextUtils.isEmpty(typename)) {
            String[] cs = typename.split(",");
            List<TextView> textViews = new ArrayList<>();
            textViews.add(tv01);
            textViews.add(tv02);
            textViews.add(tv03);

            // Part i of the split goes to the i-th label in tv01, tv02, tv03 order.
            for (int i = 0; i < cs.length; i++) {
                textViews.get(i).setText(cs[i]);
            }
        }


    }

    /**
     * Request category type taken from the launching intent; compared with "1" in initView and
     * tvSave.
     */
    String type;

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }

    /**
     * The current choice at each level. typeBean02 is only set while typeBean01 is set, and
     * typeBean03 only while typeBean02 is set, because each upper pick resets the lower ones.
     */
    HomeInfoTypeBean typeBean01;
    HomeInfoTypeBean typeBean02;
    HomeInfoTypeBean typeBean03;

    @OnClick(R.id.ll01)
    public void ll01() {

        // An empty c_pid asks for top-level categories; levels two and three pass the parent's
        // c_id instead.
        NetUtils.post(this).url("http://www.edu-portal.example/index.php/Api/classify_query")
                .addParams("c_pid", "")
                .addParams("c_type", type)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取分类异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // On success, res is a JSON string whose "list" field holds the category
                    // array. Any parse exception falls into the catch below, and no picker is
                    // shown.
                    if (baseBean.isSuccess()) {
                        final List<HomeInfoTypeBean> homeInfoTypeBeans = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), HomeInfoTypeBean.class);

                        if (homeInfoTypeBeans != null) {
                            // datas is built in the same order as homeInfoTypeBeans, so a picker
                            // index selects the matching bean.
                            List<String> datas = new ArrayList<>();
                            for (HomeInfoTypeBean homeInfoTypeBean : homeInfoTypeBeans) {
                                datas.add(homeInfoTypeBean.getC_name());
                            }

                            OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditFenLeiActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                    // options1 is the chosen row; the other two indexes are unused
                                    // because the picker is given a single list.
                                    typeBean01 = homeInfoTypeBeans.get(options1);
                                    tv01.setText(typeBean01.getC_name());
                                    // A new level-one choice invalidates both lower levels, so
                                    // their beans are dropped and their labels reset to the prompt
                                    // text.
                                    typeBean02 = null;
                                    typeBean03 = null;
                                    tv02.setText("请选择");
                                    tv03.setText("请选择");

                                }
                            }).build();
                            pvOptions.setPicker(datas);
                            pvOptions.show();

                        }


                    } else {
                        // Server-side failure: the response's own msg is shown instead of a
                        // picker.
                        ToastHelper.toast(baseBean.msg);

                    }
                } catch (Exception e) {

                }


            }
        });

    }

    @OnClick(R.id.ll02)
    public void ll02() {

        // Level two is only reachable after level one is chosen; otherwise the tap does nothing.
        if (typeBean01 != null) {
            // Queries the children of the selected level-one category.
            NetUtils.post(this).url("http://www.edu-portal.example/index.php/Api/classify_query")
                    .addParams("c_pid", typeBean01.getC_id())
                    .addParams("c_type", type)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastHelper.toast("获取分类异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            final List<HomeInfoTypeBean> homeInfoTypeBeans = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), HomeInfoTypeBean.class);

                            if (homeInfoTypeBeans != null) {
                                List<String> datas = new ArrayList<>();
                                for (HomeInfoTypeBean homeInfoTypeBean : homeInfoTypeBeans) {
                                    datas.add(homeInfoTypeBean.getC_name());
                                }

                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditFenLeiActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                        typeBean02 = homeInfoTypeBeans.get(options1);
                                        tv02.setText(typeBean02.getC_name());
                                        // Only level three depends on level two, so only it is
                                        // reset.
                                        typeBean03 = null;
                                        tv03.setText("请选择");

                                    }
                                }).build();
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

    }

    @OnClick(R.id.ll03)
    public void ll03() {

        // Level three requires a level-two choice; otherwise the tap is ignored.
        if (typeBean02 != null) {
            NetUtils.post(this).url("http://www.edu-portal.example/index.php/Api/classify_query")
                    .addParams("c_pid", typeBean02.getC_id())
                    .addParams("c_type", type)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastHelper.toast("获取分类异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            final List<HomeInfoTypeBean> homeInfoTypeBeans = JSON.parseArray(new JSONObject(baseBean.res).getString("list"), HomeInfoTypeBean.class);

                            if (homeInfoTypeBeans != null) {
                                List<String> datas = new ArrayList<>();
                                for (HomeInfoTypeBean homeInfoTypeBean : homeInfoTypeBeans) {
                                    datas.add(homeInfoTypeBean.getC_name());
                                }

                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(EditFenLeiActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                        // Last level, so nothing below needs resetting.
                                        typeBean03 = homeInfoTypeBeans.get(options1);
                                        tv03.setText(typeBean03.getC_name());

                                    }
                                }).build();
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
    }

    @OnClick(R.id.tvSave)
    public void tvSave() {

        // For type "1", only the level-one id and name are sent; nothing is posted and the screen
        // stays open if level one was never picked.
        if ("1".equals(type)) {

            if (typeBean01 != null) {
                String ids = typeBean01.getC_id();
                String types = typeBean01.getC_name();


                EventBus.getDefault().post(new TypeEvent(ids, types));
                finish();

            }
        } else {
            if (typeBean01 != null) {
                String ids = typeBean01.getC_id();
                String types = typeBean01.getC_name();

                // A missing level two still adds a comma. With ids 5, 12, 30 the result is
                // "5,12,30"; with 5 and 12 it is "5,12"; with only 5 it is "5,". Names are joined
                // the same way.
                if (typeBean02 != null) {
                    ids = ids + "," + typeBean02.getC_id();
                    types = types + "," + typeBean02.getC_name();
                } else {
                    ids = ids + ",";
                    types = types + ",";
                }
                if (typeBean03 != null) {
                    ids = ids + "," + typeBean03.getC_id();
                    types = types + "," + typeBean03.getC_name();
                }
                // The receiver gets the joined strings through TypeEvent; finish follows, so the
                // screen closes only when level one was chosen.
                EventBus.getDefault().post(new TypeEvent(ids, types));
                finish();
            }
        }


    }
}
