/*
 * Shows a list of entries for one category passed in through the Intent extras, with a category
 * dropdown and two toggle sort filters above it. initView reads the type_name and type_id extras,
 * sets up the RecyclerView, adapter and pull-to-refresh, and calls getData; initData loads the
 * category tree into parents and childs for the dropdown. typeId, praise and distance_sort are the
 * shared filter state: each tap on a header writes one of them and calls getData again, which
 * sends all three to the server and replaces the adapter contents. Tapping a row opens
 * BiSaiInfoActivity with that row's bs_id, and the call button opens the dialer.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.BiSaiAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.BiSaiBean;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.utils.StringUtils;
import com.velriria.baishixue.widget.SelectPopupWindow;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 比赛列表
 */
public class BiSaiListActivity extends ToolBarActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    BiSaiAdapter biSaiAdapter;
    /**
     * Starts empty; later loads replace the adapter's data through setNewData instead of filling
     * this list.
     */
    List<BiSaiBean> biSaiBeans = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_bisai_list;
    }

    @Override
    public void initPresenter() {

    }
    @Bind(R.id.tvFirst)
    TextView tvFirst;//分类
    @Bind(R.id.tvSecond)
    TextView tvSecond;//人气最高
    @Bind(R.id.tvThird)
    TextView tvThird;//距离最近


    /**
     * Category id sent as type_id; it comes from the extra and is replaced when a sub-category is
     * picked in the dropdown.
     */
    String typeId;
    @Override
    public void initView() {
        tvFirst.setText(getIntent().getStringExtra("type_name"));
        typeId=getIntent().getStringExtra("type_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is off, so the list is only ever reloaded in full by pull-to-refresh or a
        // filter change.
        refreshLayout.setEnableLoadmore(false);
        biSaiAdapter=new BiSaiAdapter(this,biSaiBeans);
        recyclerView.setAdapter(biSaiAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        getData();
        biSaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(BiSaiListActivity.this,BiSaiInfoActivity.class);
                intent.putExtra("bs_id",biSaiAdapter.getItem(position).getBs_id());
                startActivity(intent);
            }
        });

        biSaiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BiSaiBean biSaiBean=biSaiAdapter.getItem(position);
                // Only the ibCall child is handled; ACTION_DIAL opens the dialer with the number
                // filled in rather than placing the call.
                if(view.getId()==R.id.ibCall){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + biSaiBean.getBs_phone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    public void initData() {
        initClassType();
    }

    /**
     * Parallel lists: childs.get(i) holds the sub-categories of parents.get(i), and the dropdown
     * reports selections as indexes into both.
     */
    List<HomeInfoTypeBean> parents = new ArrayList<>();
    List<List<HomeInfoTypeBean>> childs = new ArrayList<>();
    private void initClassType() {
        NetUtils
                .post(this)
                .url("http://www.contest-app.example/index.php/Api/classify_query2")
                .addParams("c_type", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResponse(String response, int id) {
                        // Walks list to find the entry whose c_id equals the current typeId and
                        // takes its children string, e.g. typeId "3" picks the entry with c_id
                        // "3"; this relies on typeId already holding the extra.
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject res = new JSONObject(baseBean.res);
                                JSONArray jsonArray=new JSONArray(res.getString("list"));
                                String reslut=null;
                                for(int i=0;i<jsonArray.length();i++){
                                    if(typeId.equals(jsonArray.getJSONObject(i).getString("c_id"))){
                                        reslut=jsonArray.getJSONObject(i).getString("children");
                                        break;
                                    }
                                }
                                // No matching entry or empty children means both lists stay empty,
                                // so the dropdown opens with nothing to pick.
                                if(TextUtils.isEmpty(reslut)){
                                    return;
                                }
                                // A synthetic first entry carries the current typeId and stands
                                // for the whole category; it is always index 0 of parents.
                                HomeInfoTypeBean homeInfoTypeBean=new HomeInfoTypeBean();
                                homeInfoTypeBean.setC_id(typeId);
                                homeInfoTypeBean.setC_name("全部");
                                parents.add(homeInfoTypeBean);
                                parents.addAll(JSON.parseArray(reslut, HomeInfoTypeBean.class));
                                // Any entry named 全部 gets an empty child list; every other entry
                                // parses its own children string, keeping childs index-aligned
                                // with parents.
                                for (HomeInfoTypeBean parent : parents) {
                                    if(parent.getC_name().equals("全部")){
                                        childs.add(new ArrayList<HomeInfoTypeBean>());
                                        continue;
                                    }
                                    List<HomeInfoTypeBean> temp = JSON.parseArray(parent.getChildren(), HomeInfoTypeBean.class);
                                    childs.add(temp);
                                }
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("分类失败");
                        }
                    }
                });
    }

    @OnClick(R.id.tvFirst)
    public void tvFirst(){
        // The popup is built on the first tap and reused on later taps.
        if (mPopupWindow == null) {
            mPopupWindow = new SelectPopupWindow(parents, childs, BiSaiListActivity.this, selectCategory);
        }
        mPopupWindow.showAsDropDown(tvFirst, -5, 10);
    }
    SelectPopupWindow mPopupWindow;
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int parentSelectposition, int childrenSelectposition) {

            // -1 means no sub-category was chosen, so the filter falls back to the category from
            // the extras. Otherwise, for parent 1 and child 2, typeId becomes
            // childs.get(1).get(2).getC_id() and the label shows that entry's name.
            if(childrenSelectposition==-1){
                tvFirst.setText(getIntent().getStringExtra("type_name"));
                typeId=getIntent().getStringExtra("type_id");
            }else {
                typeId=childs.get(parentSelectposition).get(childrenSelectposition).getC_id();
                tvFirst.setText(childs.get(parentSelectposition).get(childrenSelectposition).getC_name());
            }
            getData();
        }
    };

    /**
     * Each flag is empty when off and "1" when on; they toggle independently, so both can be sent
     * in one request.
     */
    String praise="";
    String distance_sort="";
    @OnClick(R.id.tvSecond)
    public void tvSecond(){
        // Each tap flips the flag, colours the label to show the new state and reloads the list.
        if(TextUtils.isEmpty(praise)){
            praise="1";
            tvSecond.setTextColor(getResources().getColor(R.color.main_color));
        }else {
            praise="";
            tvSecond.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        getData();
    }
    @OnClick(R.id.tvThird)
    public void tvThird(){
        if(TextUtils.isEmpty(distance_sort)){
            distance_sort="1";
            tvThird.setTextColor(getResources().getColor(R.color.main_color));
        }else {
            distance_sort="";
            tvThird.setTextColor(getResources().getColor(R.color.textview_black_info));
        }
        getData();
    }

    /**
     * Builds the request from the current filter state. location joins the stored lon and lat
     * values with a comma, e.g. "116.3,39.9", and the sort flags are added only when set.
     */
    private void getData(){
        PostFormBuilder postFormBuilder=  NetUtils
                .post(this)
                .url("https://www.contest-app.example/index.php/Api/bisai_list")
                .addParams("type_id",typeId)
                .addParams("location",SPHelper.getString(this,"lon")+","+SPHelper.getString(this,"lat"));
        if(!TextUtils.isEmpty(praise)){
            postFormBuilder.addParams("praise","1");
        }
        if(!TextUtils.isEmpty(distance_sort)){
            postFormBuilder.addParams("distance_sort","1");
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        ToastHelper.toast("获取失败");
                        showEmptyView(biSaiAdapter);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh indicator is stopped and showEmptyView is called on every
                        // outcome, success or failure, before the body is parsed.
                        StringUtils.finishRefresh(refreshLayout);
                        showEmptyView(biSaiAdapter);
                        try{
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if(baseBean.isSuccess()){
                                JSONObject res = new JSONObject(baseBean.res);
                                List<BiSaiBean> temp = JSON.parseArray(res.getString("data"), BiSaiBean.class);
                                // A non-empty list replaces the adapter data; an empty one clears it.
                                if(temp!=null&&temp.size()!=0){
                                    biSaiAdapter.setNewData(temp);
                                }else {
                                    biSaiAdapter.setNewData(null);
                                    showEmptyView(biSaiAdapter);
                                }
                            }else {
                                // A failed result keeps the previous rows and shows the server's
                                // msg.
                                showEmptyView(biSaiAdapter);
                                ToastHelper.toast(baseBean.msg);
                            }
                        }catch (Exception e){
                            showEmptyView(biSaiAdapter);
                        }

                    }
                });
    }



    @Override
    public void onRightClick() {

    }
}
