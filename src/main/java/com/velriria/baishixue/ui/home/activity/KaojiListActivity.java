/*
 * Shows a paged, pull-to-refresh list of items for one category passed in the launching Intent,
 * with a category dropdown and two sort toggles above it. initView reads the category, wires the
 * adapter and refresh listeners, and loads page 1. initClassType fills parents and childs from a
 * category request, and these feed the dropdown. getData posts the current page and filters, then
 * replaces or extends kaojiBeans. Each filter change resets page to 1 and refetches.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.velriria.baishixue.adapter.KaojiAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.KaojiBean;
import com.velriria.baishixue.utils.StringUtils;
import com.velriria.baishixue.widget.SelectPopupWindow;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class KaojiListActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    KaojiAdapter kaojiAdapter;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The list the adapter shows: replaced by the response on page 1 and appended to on later
     * pages.
     */
    List<KaojiBean> kaojiBeans = new ArrayList<>();
    @Bind(R.id.tvFirst)
    TextView tvFirst;
    SelectPopupWindow mPopupWindow;
    /**
     * parents and childs are parallel: childs.get(i) holds the children of parents.get(i), so the
     * popup's two positions index both lists.
     */
    List<HomeInfoTypeBean> parents = new ArrayList<>();
    List<List<HomeInfoTypeBean>> childs = new ArrayList<>();
    /**
     * praise and distance_sort act as on/off flags: empty means off, and any other value makes
     * getData send "1".
     */
    String praise = "";
    String distance_sort = "";
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.tvThird)
    TextView tvThird;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kaoji_list;
    }

    /**
     * Filter sent as type_id; rebuilt from typeids on each dropdown choice.
     */
    String typeId;
    /**
     * 1-based page number of the next request.
     */
    int page = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvFirst.setText(getIntent().getStringExtra("type_name"));
        typeId = getIntent().getStringExtra("type_id");
        // Keeps the Intent's id unchanged so dropdown choices can rebuild typeId from it.
        typeids = getIntent().getStringExtra("type_id");
        tvTitle.setText(getIntent().getStringExtra("type_name"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableLoadmore(true);
        kaojiAdapter = new KaojiAdapter(this, kaojiBeans);
        recyclerView.setAdapter(kaojiAdapter);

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
                // The footer is told to close after 500 ms before the request is sent, so it
                // closes whether or not the request succeeds.
                refreshlayout.finishLoadmore(500);
                page++;
                getData();
            }
        });
        page = 1;
        getData();
        kaojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(KaojiListActivity.this, KaojiInfoActivity.class);
                // The detail screen gets only the id of the tapped item.
                intent.putExtra("kj_id", kaojiAdapter.getItem(position).getKj_id());
                startActivity(intent);
            }
        });
        kaojiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                KaojiBean kaojiBean = kaojiAdapter.getItem(position);
                if (view.getId() == R.id.ibCall) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kaojiBean.getKj_phone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    String typeids;

    @Override
    public void initData() {
        initClassType();
    }

    private void initClassType() {
        // The category tree arrives as one list; only the entry matching typeId is used below.
        NetUtils.post(this).url("http://www.school-api.example/index.php/Api/classify_query2").addParams("c_type", "3").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        JSONObject resJsonObject = new JSONObject(baseBean.res);
                        JSONArray jsonArray = new JSONArray(resJsonObject.getString("list"));
                        String reslut = null;
                        // Scans for the entry whose c_id equals typeId and keeps its children JSON
                        // string; the first match wins.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (typeId.equals(jsonArray.getJSONObject(i).getString("c_id"))) {
                                reslut = jsonArray.getJSONObject(i).getString("children");
                                break;
                            }
                        }
                        // No match or no children leaves parents and childs empty, so the dropdown
                        // has nothing to offer.
                        if (TextUtils.isEmpty(reslut)) {
                            return;
                        }
                        // A synthetic first parent named 全部 carries the original typeId, giving
                        // the dropdown a choice for the whole category.
                        HomeInfoTypeBean homeInfoTypeBean = new HomeInfoTypeBean();
                        homeInfoTypeBean.setC_id(typeId);
                        homeInfoTypeBean.setC_name("全部");
                        parents.add(homeInfoTypeBean);
                        parents.addAll(JSON.parseArray(reslut, HomeInfoTypeBean.class));
                        for (HomeInfoTypeBean parent : parents) {
                            // Any parent named 全部 gets an empty child list instead of parsed
                            // children, which keeps childs the same length and order as parents.
                            if (parent.getC_name().equals("全部")) {
                                childs.add(new ArrayList<HomeInfoTypeBean>());
                                continue;
                            }
                            List<HomeInfoTypeBean> temp = JSON.parseArray(parent.getChildren(), HomeInfoTypeBean.class);
                            childs.add(temp);
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void getData() {
        // typeId may be a comma list such as "5,12,30".
        PostFormBuilder postFormBuilder = NetUtils.post(this).url("https://www.school-api.example/index.php/Api/kaoji_list").addParams("page", page + "").addParams("type_id", typeId);
        // Sends the stored longitude and latitude joined by a comma, for example "116.3,39.9".
        postFormBuilder.addParams("location", SPHelper.getString(this, "lon") + "," + SPHelper.getString(this, "lat"));
        if (!TextUtils.isEmpty(praise)) {
            postFormBuilder.addParams("praise", "1");
        }
        if (!TextUtils.isEmpty(distance_sort)) {
            postFormBuilder.addParams("distance_sort", "1");
        }
        // Records which page this request asked for, because page may change before the response
        // arrives.
        final int sentPage = page;
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                StringUtils.finishRefresh(refreshLayout);
                ToastHelper.toast("获取失败");
                showEmptyView(kaojiAdapter);
            }

            @Override
            public void onResponse(String response, int id) {
                // A later page that answers after a refresh or filter change reset page is stale.
                if (sentPage > page) {
                    return;
                }
                // Stops the refresh spinner only for responses that are not dropped as stale.
                StringUtils.finishRefresh(refreshLayout);
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        JSONObject resJsonObject = new JSONObject(baseBean.res);

                        List<KaojiBean> temp = JSON.parseArray(resJsonObject.getString("list"), KaojiBean.class);
                        // An empty later page changes nothing on screen, and page keeps its
                        // incremented value; an empty page 1 clears the list.
                        if (temp == null || temp.size() == 0) {
                            if (sentPage == 1) {
                                kaojiBeans = new ArrayList<>();
                                kaojiAdapter.setNewData(kaojiBeans);
                                showEmptyView(kaojiAdapter);
                            }
                        } else {
                            if (sentPage == 1) {
                                kaojiBeans = temp;
                                kaojiAdapter.setNewData(kaojiBeans);
                            } else {
                                // Later pages are added to the end of the existing list, and
                                // setNewData then gets the same list back.
                                for (int i = 0; i < temp.size(); i++) {
                                    kaojiBeans.add(temp.get(i));
                                }
                                kaojiAdapter.setNewData(kaojiBeans);
                            }
                        }
                    } else {
                        // A response the server marks unsuccessful shows the empty view and the
                        // server's message but leaves existing items in the list.
                        showEmptyView(kaojiAdapter);
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvFirst)
    public void tvFirst() {
        // The popup is built once on the first tap and reused after that, so it keeps the parents
        // and childs lists it was given.
        if (mPopupWindow == null) {
            mPopupWindow = new SelectPopupWindow(parents, childs, KaojiListActivity.this, selectCategory);
        }
        // Opens below tvFirst, shifted 5 px left and 10 px down.
        mPopupWindow.showAsDropDown(tvFirst, -5, 10);
    }


    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int parentSelectposition, int childrenSelectposition) {
            // Starting from the Intent id each time keeps repeated choices from piling up ids.
            typeId = typeids;
            // -1 means only a parent category was picked
            if (childrenSelectposition == -1) {
                tvFirst.setText(getIntent().getStringExtra("type_name"));
                // With typeids "5" and parent c_id "12", typeId becomes "5,12". Picking the 全部
                // entry gives "5,5", because that entry's c_id is typeId.
                typeId += ("," + parents.get(parentSelectposition).getC_id());
            } else {
                typeId += ("," + parents.get(parentSelectposition).getC_id());
                // Adding child c_id "30" to the example gives "5,12,30", and the label shows the
                // child's name.
                typeId += ("," + childs.get(parentSelectposition).get(childrenSelectposition).getC_id());
                tvFirst.setText(childs.get(parentSelectposition).get(childrenSelectposition).getC_name());
            }
            // A new filter starts again from page 1, so the first response replaces the list.
            page = 1;
            getData();
        }
    };

    @OnClick(R.id.tvSecond)
    public void tvSecond() {
        // Each tap flips the flag and recolours the label to match its state, then reloads from
        // page 1.
        if (TextUtils.isEmpty(praise)) {
            praise = "1";
            tvSecond.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            praise = "";
            tvSecond.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        page = 1;
        getData();
    }

    @OnClick(R.id.tvThird)
    public void tvThird() {
        // Same toggle as tvSecond, for distance sorting.
        if (TextUtils.isEmpty(distance_sort)) {
            distance_sort = "1";
            tvThird.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            distance_sort = "";
            tvThird.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        page = 1;
        getData();
    }
}
