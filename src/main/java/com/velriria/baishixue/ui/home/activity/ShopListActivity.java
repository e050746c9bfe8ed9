/*
 * Shows a paged list of shops for one category passed in the launching intent, with a category
 * picker and two exclusive sort toggles. Every filter change resets page to 1 and calls getData,
 * which posts typeId, page, the stored location and any active sort flag, then replaces the list
 * on page 1 or appends on later pages. The category tree is fetched into parents and childs,
 * either quietly at start or on demand when tvFirst is clicked with no data. The popup built from
 * them reports picks to selectCategory, which rebuilds typeId from the base id kept in typeids.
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
import com.velriria.baishixue.adapter.ShopAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.utils.StringUtils;
import com.velriria.baishixue.widget.SelectPopupWindow;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopListActivity extends ToolBarActivity {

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
    ShopAdapter shopAdapter;

    /**
     * Holds the rows shown; on page 1 it is replaced by the parsed list object, and on later pages
     * new rows are appended to it before it is handed to the adapter again.
     */
    List<HomeShopBean> homeShopBeans = new ArrayList<>();
    /**
     * parents and childs are parallel: childs.get(i) is the sub-category list of parents.get(i),
     * and index 0 of both is the synthetic 全部 entry with an empty child list. Both are cleared and
     * refilled in place, never reassigned, because the popup is built once with these same list
     * objects.
     */
    List<HomeInfoTypeBean> parents = new ArrayList<>();
    List<List<HomeInfoTypeBean>> childs = new ArrayList<>();
    ProgressDialog progressDialog;

    /**
     * Used as on/off flags: empty means off, and any non-empty value makes getData send the
     * parameter as "1". The two toggles keep at most one of them on.
     */
    String praise = "";
    String distance_sort = "";
    /**
     * 1-based page of the most recent request; refreshes and filter changes set it to 1 before
     * calling getData.
     */
    int page = 1;
    /**
     * typeids keeps the category id from the intent unchanged, while typeId is the filter actually
     * sent and is rebuilt from typeids on each popup pick.
     */
    String typeId,typeids;

    SelectPopupWindow mPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Not cancelable, so the back key cannot close it; initClassTypeAndShow has to dismiss it on
     * each of its exit paths.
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
        // typeId must be set before the first getData below, since it is sent as type_id.
        typeId = getIntent().getStringExtra("type_id");
        typeids=getIntent().getStringExtra("type_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setEnableLoadmore(true);
        shopAdapter = new ShopAdapter(this, homeShopBeans);
        recyclerView.setAdapter(shopAdapter);
        // A pull-to-refresh goes back to page 1 and clears the refresh indicator right after
        // sending, without waiting for the answer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                getData();
                StringUtils.finishRefresh(refreshLayout);
            }


        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {


                // The page is raised before the request. An answer for a later page than the
                // field holds (a refresh or sort change came in between) is dropped.
                page++;
                getData();

                // Ends the load-more indicator 500 ms later, whether or not the page has arrived.
                refreshLayout.finishLoadmore(500);
            }
        });

        // First load: page 1, no sort flags.
        getData();

        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopListActivity.this, ShopInfoActivity.class);

                intent.putExtra("shop_id", shopAdapter.getItem(position).getShop_id());
                startActivity(intent);
            }
        });
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeShopBean shopBean = shopAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ibCall:
                        // ACTION_DIAL only opens the dialer with the shop's number filled in; the
                        // user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopBean.getShop_phone()));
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
     * 弹出框列表
     */
    private void initClassType() {
        // Fills parents and childs without any UI. If the request fails, the parse throws, or the
        // category has no children, the lists stay as they were, and tvFirst then falls back to
        // initClassTypeAndShow.
        NetUtils.post(this)
                .url("http://www.campus-shop.example/index.php/Api/classify_query2")
                .addParams("c_type", "2")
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
                                JSONArray jsonArray = new JSONArray(res.getString("list"));

                                String reslut = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Takes the children JSON of the top-level entry whose c_id
                                    // equals typeId; when typeId is null, equals throws and the
                                    // catch ends the callback with both lists unchanged.
                                    if (typeId.equals(jsonArray.getJSONObject(i).getString("c_id"))) {
                                        reslut = jsonArray.getJSONObject(i).getString("children");
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(reslut)) {
                                    return;
                                }

                                childs.clear();
                                parents.clear();

                                // The synthetic first entry carries the base category id and
                                // stands for the whole category, which is why selectCategory
                                // treats parent position 0 as no sub-filter.
                                HomeInfoTypeBean homeInfoTypeBean = new HomeInfoTypeBean();
                                homeInfoTypeBean.setC_id(typeId);
                                homeInfoTypeBean.setC_name("全部");
                                parents.add(homeInfoTypeBean);

                                parents.addAll(JSON.parseArray(reslut, HomeInfoTypeBean.class));
                                // Builds childs in the same order as parents: entries named 全部 get
                                // an empty list and every other entry has its own children JSON
                                // parsed, so a parent's index also indexes its child list.
                                for (HomeInfoTypeBean parent : parents) {
                                    if (parent.getC_name().equals("全部")) {
                                        childs.add(new ArrayList<HomeInfoTypeBean>());
                                    } else {
                                        List<HomeInfoTypeBean> temp = JSON.parseArray(parent.getChildren(), HomeInfoTypeBean.class);
                                        childs.add(temp);
                                    }

                                }

                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * Same fetch and parsing as initClassType, but behind the progress dialog, and on success it
     * opens the popup under tvFirst. The dialog is dismissed on request error, missing children,
     * unsuccessful reply, parse failure and success alike.
     */
    private void initClassTypeAndShow() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        NetUtils.post(this)
                .url("http://www.campus-shop.example/index.php/Api/classify_query2")
                .addParams("c_type", "2")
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
                                JSONArray jsonArray = new JSONArray(res.getString("list"));

                                String reslut = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (typeId.equals(jsonArray.getJSONObject(i).getString("c_id"))) {
                                        reslut = jsonArray.getJSONObject(i).getString("children");
                                        break;
                                    }
                                }
                                if (TextUtils.isEmpty(reslut)) {
                                    progressDialog.dismiss();
                                    return;
                                }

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

                                // Built at most once; later refills change the list objects it was
                                // given rather than replacing them.
                                if (mPopupWindow == null) {
                                    mPopupWindow = new SelectPopupWindow(parents, childs, ShopListActivity.this, selectCategory);
                                }

                                progressDialog.dismiss();


                                // The isShowing check keeps a second answer from reopening a popup
                                // that is already open.
                                if (parents.size() != 0 && !mPopupWindow.isShowing()) {
                                    mPopupWindow.showAsDropDown(tvFirst, -5, 10);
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
     * Every pick first resets typeId to the base id, so filters never pile up across picks, then
     * appends parent and child ids. Example: typeids "5", parent c_id "12", child c_id "30" gives
     * "5,12,30" and the child's name as label; choosing the child named 全部 gives "5,12" with the
     * parent's name.
     */
    private SelectPopupWindow.SelectCategory selectCategory = new SelectPopupWindow.SelectCategory() {
        @Override
        public void selectCategory(int parentSelectposition, int childrenSelectposition) {
              typeId = typeids;

              // Position 0 is the synthetic whole-category entry, so only the base id is sent and
              // the label returns to the name from the intent.
              if(parentSelectposition==0){
                  tvFirst.setText(getIntent().getStringExtra("type_name"));
                  page = 1;
                  getData();
              }else {
                  tvFirst.setText(getIntent().getStringExtra("type_name"));
                  try {
                      // A child position of -1 appends the parent id; the childs lookup below with
                      // index -1 then throws, the catch skips the rest, and typeId stays base plus
                      // parent, e.g. "5,12".
                      if (childrenSelectposition == -1) {
                          tvFirst.setText(parents.get(parentSelectposition).getC_name());
                          typeId+="," + parents.get(parentSelectposition).getC_id();
                      }
                      if ("全部".equals(childs.get(parentSelectposition).get(childrenSelectposition).getC_name())) {
                          tvFirst.setText( parents.get(parentSelectposition).getC_name());
                          typeId+="," + parents.get(parentSelectposition).getC_id();
                      } else {
                          typeId+="," + parents.get(parentSelectposition).getC_id();
                          typeId+="," + childs.get(parentSelectposition).get(childrenSelectposition).getC_id();

                          tvFirst.setText(childs.get(parentSelectposition).get(childrenSelectposition).getC_name());
                      }
                  } catch (Exception e) {
                  }
                  // Any pick restarts at page 1, so the new filter's results replace the old list.
                  page = 1;
                  getData();
              }


        }
    };

    /**
     * Builds the shop_list request from current state; location is longitude then latitude as
     * stored in SPHelper, and each sort parameter is added only while its flag is non-empty.
     */
    private void getData() {
        Log.e("####", SPHelper.getString(this, "CITY_ID") + "  " + typeId + "  " + SPHelper.getString(this, "lon") + "," + SPHelper.getString(this, "lat"));
        PostFormBuilder postFormBuilder = NetUtils.post(this)
                .url("https://www.campus-shop.example/index.php/Api/shop_list")
                .addParams("type_id", typeId)
                .addParams("page", "" + page)
                .addParams("location", SPHelper.getString(this, "lon") + "," + SPHelper.getString(this, "lat"));
        if (!TextUtils.isEmpty(praise)) {
            postFormBuilder.addParams("praise", "1");
        }
        if (!TextUtils.isEmpty(distance_sort)) {
            postFormBuilder.addParams("distance_sort", "1");
        }
        // Captures the page this request was for, because page can change before the answer
        // arrives.
        final int sentPage = page;
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors stop the refresh indicator and show the empty view whatever page
                        // was asked.
                        StringUtils.finishRefresh(refreshLayout);
                        ToastHelper.toast("获取失败");
                        // A failed load-more is asked again by the next one.
                        if (sentPage > 1 && sentPage == page) {
                            page--;
                        }
                        showEmptyView(shopAdapter);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("@@@@@", response);
                        // Answers for a page at or below the current one are still applied, and
                        // the branches below go by the current page, not sentPage: if page 2
                        // answers after a second load-more raised page to 3, its rows are
                        // appended.
                        if (sentPage > page) {
                            return;
                        }
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject res = new JSONObject(baseBean.res);
                                List<HomeShopBean> temp = JSON.parseArray(res.getString("list"), HomeShopBean.class);
                                // The show-km switch follows distance_sort for later pages and for
                                // a non-empty first page; an empty first page shows the empty view
                                // and leaves the switch as it was.
                                if (page > 1) {
                                    if ("1".equals(distance_sort)) {
                                        shopAdapter.setShowKm(true);
                                    } else {
                                        shopAdapter.setShowKm(false);
                                    }
                                } else if (temp == null || temp.size() == 0) {
                                    if (page == 1) {
                                        showEmptyView(shopAdapter);
                                    }
                                } else {
                                    if ("1".equals(distance_sort)) {
                                        shopAdapter.setShowKm(true);
                                    } else {
                                        shopAdapter.setShowKm(false);
                                    }
                                }
                                // Page 1 swaps in the parsed list object, so later appends go into
                                // that new list; other pages add each new row and pass the same
                                // list to the adapter again.
                                if (page == 1) {
                                    homeShopBeans = temp;
                                    shopAdapter.setNewData(homeShopBeans);
                                } else {
                                    for (int i = 0; i < temp.size(); i++) {
                                        homeShopBeans.add(temp.get(i));
                                    }
                                    shopAdapter.setNewData(homeShopBeans);
                                }

                            } else {
                                // An unsuccessful reply shows the empty view and the server's msg
                                // text as a toast.
                                showEmptyView(shopAdapter);
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 父类的，parents，childs
     */
    @OnClick(R.id.tvFirst)
    public void tvFirst() {
        // The popup is created on the first click even while parents is empty; with data it opens
        // at once, otherwise initClassTypeAndShow fetches the tree and opens it.
        if (mPopupWindow == null) {
            mPopupWindow = new SelectPopupWindow(parents, childs, this, selectCategory);
        }


        if (parents.size() != 0) {
            mPopupWindow.showAsDropDown(tvFirst, -5, 10);
        } else {
            initClassTypeAndShow();
        }
    }

    @OnClick(R.id.tvSecond)
    public void tvSecond() {
        // Toggles distance sorting and always turns the praise sort off, so at most one sort is
        // sent; the text colors mark which is on, and a second press leaves both off.
        if (TextUtils.isEmpty(distance_sort)) {
            distance_sort = "1";
            tvSecond.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            distance_sort = "";
            tvSecond.setTextColor(getResources().getColor(R.color.textview_black_info));
        }

        tvThird.setTextColor(getResources().getColor(R.color.textview_black_info));
        praise = "";

        page = 1;
        getData();

    }

    @OnClick(R.id.tvThird)
    public void tvThird() {
        // Mirror of tvSecond for praise: toggles it, clears distance_sort and its color, and
        // reloads from page 1.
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

    @Override
    public void onRightClick() {

    }
}
