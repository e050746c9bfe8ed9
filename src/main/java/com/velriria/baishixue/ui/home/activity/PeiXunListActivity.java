/*
 * Shows a paged list of training entries for the category named by the intent extras "type_name"
 * and "type_id", and lets the user narrow that list. initView sets up the list and
 * pull-to-refresh, then loads page 1 through getData, which posts the category, location, city,
 * user type, page and any active sort or filter values, and then replaces or extends trainBeans.
 * The category tree lives in parents and childs; initClassType fills them quietly, and
 * initClassTypeAndShow fills them and opens the selection popup when the first tab is tapped
 * before they have arrived. Picking a category, toggling one of the two sort tabs or confirming
 * the filter popup each reset page to 1 and reload.
 */
package com.velriria.baishixue.ui.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.TrainAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.utils.StringUtils;
import com.velriria.baishixue.widget.FilterPopupWindow;
import com.velriria.baishixue.widget.SelectPopupWindow;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeiXunListActivity extends ToolBarActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvFirst)
    TextView tvFirst;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.tvThird)
    TextView tvThird;


    /**
     * This is the list the adapter shows: getData swaps in the response list on page 1 and appends
     * to it on later pages, each time handing it back through setNewData.
     */
    List<TrainBean> trainBeans = new ArrayList<>();
    TrainAdapter trainAdapter;

    /**
     * parents and childs are index-aligned, so childs.get(i) holds the sub-categories of
     * parents.get(i); index 0 is a "全部" entry made on the client, and its id is whatever typeId
     * held when the tree was loaded.
     */
    List<HomeInfoTypeBean> parents = new ArrayList<>();
    List<List<HomeInfoTypeBean>> childs = new ArrayList<>();
    ProgressDialog progressDialog;

    /**
     * getData reads yikao, tutor, price, peopleOn and distance from this object; the filter popup
     * is opened with it and replaces it on confirm.
     */
    FilterPopupWindow.FilterBean filterBean = new FilterPopupWindow.FilterBean();

    String praise = "";//	好评排序（1为好评排序 为空为默认排序）
    String distance_sort = "";//	距离排序（1为距离排序 为空为默认排序）
    String cou_money = "";//	价格区间
    String yikao = "";
    String tutor = "";
    /**
     * Pages start at 1. Every new query resets page to 1, load-more increases it, and a failed
     * load-more sets it back.
     */
    int page = 1;

    /**
     * typeId is the id that requests send; typeids keeps the intent's id so that each selection
     * rebuilds typeId from scratch. For example, with intent id "5", choosing parent "12" and then
     * child "30" sends "5,12,30".
     */
    String typeId;
    String typeids;
    SelectPopupWindow mPopupWindow;
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {

        @Override
        public void selectCategory(int parentSelectposition, int childrenSelectposition) {
            // Starting again from typeids means ids from earlier picks never pile up in typeId.
            typeId = typeids;
            // Position 0 is the client-made entry, so the list goes back to the intent's own name
            // and id.
            if (parentSelectposition == 0) {
                tvFirst.setText(getIntent().getStringExtra("type_name"));
                page = 1;
                getData();
            } else {
                tvFirst.setText(getIntent().getStringExtra("type_name"));
                try {
                    // With -1 only the parent name and id are applied. The child lookup on the
                    // next line then fails with an index error, the catch absorbs it, and the
                    // reload after the try still sends typeids plus the parent id.
                    if (childrenSelectposition == -1) {
                        tvFirst.setText(parents.get(parentSelectposition).getC_name());
                        typeId = typeId + "," + parents.get(parentSelectposition).getC_id();
                    }
                    // Picking a "全部" child narrows the list to the parent only. Any other child
                    // appends both the parent id and the child id, and shows the child's name.
                    if ("全部".equals(childs.get(parentSelectposition).get(childrenSelectposition).getC_name())) {
                        tvFirst.setText(parents.get(parentSelectposition).getC_name());
                        typeId = typeId + "," + parents.get(parentSelectposition).getC_id();

                    } else {
                        typeId = typeId + "," + parents.get(parentSelectposition).getC_id();
                        typeId = typeId + "," + childs.get(parentSelectposition).get(childrenSelectposition).getC_id();
                        tvFirst.setText(childs.get(parentSelectposition).get(childrenSelectposition).getC_name());
                    }
                    page = 1;
                    getData();

                } catch (Exception e) {

                }
                // This runs whether or not the lookups above threw, so each selection past
                // position 0 always ends in a reload.
                page = 1;
                getData();

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_peixun_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The dialog can't be dismissed by the user; initClassTypeAndShow closes it on error, on a
     * failed response, on a parse exception, or after the popup data is ready.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void initView() {
        initProgressDialog();
        tvFirst.setText(getIntent().getStringExtra("type_name"));
        // typeId and typeids begin equal; only selectCategory makes typeId longer.
        typeId = getIntent().getStringExtra("type_id");
        typeids = getIntent().getStringExtra("type_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableLoadmore(true);
        trainAdapter = new TrainAdapter(this, trainBeans);
        recyclerView.setAdapter(trainAdapter);
        // Pull-to-refresh restarts at page 1, and getData's callbacks stop the spinner through
        // finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer is closed after 500 ms whatever the request's outcome, so a slow
                // response doesn't keep it spinning.
                refreshlayout.finishLoadmore(500);
                page++;
                getData();
            }
        });
        page = 1;
        // initClassType runs after the first list request and uses the same typeId, the intent's
        // id, as the parent of the tree.
        getData();
        initClassType();
        trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PeiXunListActivity.this, TrainInfoActivity.class);
                // The detail screen finds its entry from px_id alone.
                intent.putExtra("px_id", trainAdapter.getItem(position).getPx_id());
                startActivity(intent);
            }
        });

        trainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TrainBean trainBean = trainAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ibCall:
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call themselves.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trainBean.getPx_phone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        initClassType();
    }


    /**
     * Errors here are silent: a failed request, a failed flag or a parse exception leaves parents
     * and childs as they were.
     */
    private void initClassType() {
        NetUtils.post(this)
                .url("http://www.app-server.example/index.php/Api/classify_query2")
                .addParams("c_type", "1")
                .addParams("c_pid", "" + typeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject res = new JSONObject(baseBean.res);
                                // Passing "list" through JSONArray makes a value that is not an
                                // array throw into the catch before either list is cleared.
                                String reslut = new JSONArray(res.getString("list")).toString();
                                if (!TextUtils.isEmpty(reslut)) {
                                    childs.clear();
                                    parents.clear();

                                    HomeInfoTypeBean homeInfoTypeBean = new HomeInfoTypeBean();
                                    homeInfoTypeBean.setC_id(typeId);
                                    homeInfoTypeBean.setC_name("全部");
                                    parents.add(homeInfoTypeBean);

                                    parents.addAll(JSON.parseArray(reslut, HomeInfoTypeBean.class));
                                    for (HomeInfoTypeBean parent : parents) {
                                        // A "全部" entry gets an empty child list instead of a
                                        // parse, which keeps childs the same length as parents. A
                                        // server entry with that exact name is treated the same
                                        // way.
                                        if (parent.getC_name().equals("全部")) {
                                            childs.add(new ArrayList<HomeInfoTypeBean>());
                                        } else {
                                            List<HomeInfoTypeBean> temp = JSON.parseArray(parent.getChildren(), HomeInfoTypeBean.class);
                                            childs.add(temp);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * This does the same load as initClassType but shows the progress dialog and opens the popup
     * once the data has arrived. tvFirst calls it only while parents is empty.
     */
    private void initClassTypeAndShow() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        NetUtils.post(this)
                .url("http://www.app-server.example/index.php/Api/classify_query2")
                .addParams("c_type", "1")
                .addParams("c_pid", "" + typeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject res = new JSONObject(baseBean.res);
                                String reslut = new JSONArray(res.getString("list")).toString();
                                if (!TextUtils.isEmpty(reslut)) {
                                    // The lists are cleared and refilled in place rather than
                                    // replaced, so a popup already built from them in tvFirst
                                    // holds the same list objects.
                                    childs.clear();
                                    parents.clear();

                                    HomeInfoTypeBean homeInfoTypeBean = new HomeInfoTypeBean();
                                    homeInfoTypeBean.setC_id(typeId);
                                    homeInfoTypeBean.setC_name("全部");
                                    parents.add(homeInfoTypeBean);

                                    parents.addAll(JSON.parseArray(reslut, HomeInfoTypeBean.class));
                                    for (HomeInfoTypeBean parent : parents) {
                                        if (parent.getC_name().equals("全部")) {
                                            childs.add(new ArrayList<HomeInfoTypeBean>());
                                        } else {
                                            List<HomeInfoTypeBean> temp = JSON.parseArray(parent.getChildren(), HomeInfoTypeBean.class);
                                            childs.add(temp);
                                        }
                                    }
                                    if (mPopupWindow == null) {
                                        mPopupWindow = new SelectPopupWindow(parents, childs, PeiXunListActivity.this, selectCategory);
                                    }
                                    progressDialog.dismiss();
                                    // parents always holds at least the client-made entry by this
                                    // point, so the popup opens unless it is already showing.
                                    if (parents.size() == 0 || mPopupWindow.isShowing()) {
                                    } else {
                                        mPopupWindow.showAsDropDown(tvFirst, -5, 10);
                                    }
                                }
                            } else {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sort and filter values are optional: praise, distance_sort, yikao and tutor are sent as "1"
     * whenever set, and price, peopleOn and distance are sent as they are. For example, with the
     * distance tab on and price "100-200", the request adds distance_sort=1 and cou_money=100-200.
     */
    private void getData() {
        Log.e("@@@@@@@@@@", typeId + "");
        PostFormBuilder postFormBuilder = NetUtils.post(this)
                .url("https://www.app-server.example/index.php/Api/training_list")
                .addParams("type_id", typeId)
                .addParams("location", SPHelper.getString(this, "lon") + "," + SPHelper.getString(this, "lat"))
                .addParams("city_location_id", SPHelper.getString(this, "CITY_ID"))
                .addParams("px_type", BaiShiXueApplication.getInstance().getUserBean().getUse_type())
                .addParams("page", "" + page)
                .addParams("location", SPHelper.getString(this, "lon") + "," + SPHelper.getString(this, "lat"));
        if (!TextUtils.isEmpty(praise)) {
            postFormBuilder.addParams("praise", "1");
        }
        if (!TextUtils.isEmpty(distance_sort)) {
            postFormBuilder.addParams("distance_sort", "1");
        }
        if (!TextUtils.isEmpty(filterBean.yikao)) {
            postFormBuilder.addParams("yikao", "1");
        }
        if (!TextUtils.isEmpty(filterBean.tutor)) {
            postFormBuilder.addParams("tutor", "1");
        }
        if (!TextUtils.isEmpty(filterBean.price)) {
            postFormBuilder.addParams("cou_money", filterBean.price);
        }
        if (!TextUtils.isEmpty(filterBean.peopleOn)) {
            postFormBuilder.addParams("peopleOn", filterBean.peopleOn);
        }
        if (!TextUtils.isEmpty(filterBean.distance)) {
            postFormBuilder.addParams("km", filterBean.distance);
        }
        // The page sent: a later page answered after a reset to page 1 is dropped.
        final int sentPage = page;
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                StringUtils.finishRefresh(refreshLayout);
                ToastHelper.toast("获取失败");
                // A failed load-more is asked again by the next one.
                if (sentPage > 1 && sentPage == page) {
                    page--;
                }
                showEmptyView(trainAdapter);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("@@@@@", response);
                StringUtils.finishRefresh(refreshLayout);
                // For example, if load-more sent page 3 and a refresh then set page to 1, the
                // page-3 reply is dropped. The spinner is still stopped first.
                if (sentPage > page) {
                    return;
                }
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        List<TrainBean> temp = JSON.parseArray(new JSONObject(baseBean.res).getString("training"), TrainBean.class);
                        if (temp != null && temp.size() != 0) {
                            // Distances are shown only while sorting by distance, and this is set
                            // from the current flag when the reply arrives.
                            if ("1".equals(distance_sort)) {
                                trainAdapter.setShowKm(true);
                            } else {
                                trainAdapter.setShowKm(false);
                            }
                            // This tests the current page rather than sentPage, so a late reply
                            // for an earlier page, which the check above lets through, is
                            // appended.
                            if (page == 1) {
                                trainBeans = temp;
                                trainAdapter.setNewData(trainBeans);
                            } else {
                                for (int i = 0; i < temp.size(); i++) {
                                    trainBeans.add(temp.get(i));
                                }
                                trainAdapter.setNewData(trainBeans);
                            }
                        } else {
                            // An empty later page leaves the list as it is, so running out of data
                            // shows only as the list no longer growing.
                            if (page == 1) {
                                trainBeans.clear();
                                trainAdapter.setNewData(trainBeans);
                                showEmptyView(trainAdapter);
                            }
                        }
                    } else {
                        // The server's message is shown, and the rows already in the adapter stay
                        // in place.
                        showEmptyView(trainAdapter);
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick(R.id.tvFirst)
    public void tvFirst() {
        // A tap before the tree has loaded builds the popup from the still-empty lists, and
        // initClassTypeAndShow then fills those same lists and opens it.
        if (mPopupWindow == null) {
            mPopupWindow = new SelectPopupWindow(parents, childs, PeiXunListActivity.this, selectCategory);
        }
        if (parents.size() != 0) {
            mPopupWindow.showAsDropDown(tvFirst, -5, 10);
        } else {
            initClassTypeAndShow();
        }
    }

    @OnClick(R.id.tvSecond)
    public void tvSecond() {
        // The distance tab toggles on and off, and it always clears praise and greys the praise
        // tab, so the two sort flags are never sent together.
        if (TextUtils.isEmpty(distance_sort)) {
            distance_sort = "1";
            tvSecond.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            distance_sort = "";
            tvSecond.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        praise = "";
        tvThird.setTextColor(getResources().getColor(R.color.textview_black_info));
        page = 1;
        getData();
    }

    @OnClick(R.id.tvThird)
    public void tvThird() {
        // This mirrors tvSecond: turning praise on or off always clears distance_sort, and the
        // list restarts at page 1.
        if (TextUtils.isEmpty(praise)) {
            praise = "1";
            tvThird.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            praise = "";
            tvThird.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        tvSecond.setTextColor(getResources().getColor(R.color.textview_black_info));
        distance_sort = "";
        page = 1;
        getData();
    }

    @OnClick(R.id.tvFilter)
    public void tvFilter() {
        // A new popup is made on each tap and seeded with the current filterBean; confirming
        // replaces the whole object and reloads from page 1.
        FilterPopupWindow filterPopupWindow = new FilterPopupWindow(this, new FilterPopupWindow.OnEnsureListener() {
            @Override
            public void onEnsure(FilterPopupWindow.FilterBean filterBean) {
                PeiXunListActivity.this.filterBean = filterBean;
                page = 1;
                getData();
            }
        }, filterBean);
        filterPopupWindow.showAsDropDown(tvFirst);
    }

    @Override
    public void onRightClick() {
    }
}
