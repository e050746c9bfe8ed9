/*
 * Builds a listing screen for one of two titles, "实体店面" or "培训机构", which comes in the intent extra
 * "title". By that title it posts to the shop index or the training index endpoint, then fills a
 * list and a header that holds up to five advert slots and a five-column category grid. initView
 * reads the title and builds the header, initData triggers the first getData, and pull-to-refresh
 * calls getData again. Each response is parsed into BaseBean, whose res object is split into
 * "advert", list and "classify" strings for initAdvert, initShop or initTrain, and initType. Row
 * taps and category taps open other activities; advert slot taps go to AdvertBirdge.jump.
 */
package com.velriria.baishixue.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.HomeInfoHeaderAdapter;
import com.velriria.baishixue.adapter.ShopAdapter;
import com.velriria.baishixue.adapter.TrainAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.AdvertBean;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.HomeShopBean;
import com.velriria.baishixue.bean.TrainBean;
import com.velriria.baishixue.bridge.AdvertBirdge;
import com.velriria.baishixue.utils.ImageLoader;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeInfoActivity extends ToolBarActivity {


    /**
     * These three are filled from the activity layout by the generated view binder and set back to
     * null by its unbind.
     */
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /////////////the part of header////////////
    LinearLayout llAdvert;
    /**
     * Slot 01 shows the long advert, and slots 02 to 05 take the remaining adverts in order. Each
     * tvAdvertNN tag holds a jump type and each tvAdvertDesNN tag a jump id, which the slot click
     * listeners read back.
     */
    ImageView ivAdvert01;
    TextView tvAdvert01;
    TextView tvAdvertDes01;
    ImageView ivAdvert02;
    TextView tvAdvert02;
    TextView tvAdvertDes02;
    ImageView ivAdvert03;
    TextView tvAdvert03;
    TextView tvAdvertDes03;
    ImageView ivAdvert04;
    TextView tvAdvert04;
    TextView tvAdvertDes04;
    /**
     * These containers are the clickable slots. Their visibility alone decides whether a slot
     * appears.
     */
    LinearLayout llAdvert01;
    LinearLayout llAdvert02;
    LinearLayout llAdvert03;
    LinearLayout llAdvert04;
    LinearLayout llAdvert05;
    ImageView ivAdvert05;
    TextView tvAdvert05;
    TextView tvAdvertDes05;
    /**
     * The category grid inside the header. Its items come from the "classify" string of each
     * response.
     */
    RecyclerView recyclerViewHeader;
    /////////////the part of header////////////
    List<HomeInfoTypeBean> homeInfoTypeBeans = new ArrayList<>();
    /**
     * Built over the homeInfoTypeBeans list itself. initType refills that same list and hands it
     * back through setNewData, so the list and the adapter stay the same instance.
     */
    HomeInfoHeaderAdapter homeInfoHeaderAdapter;

    /**
     * Inflated once and reused across refreshes. It is attached to the screen only by
     * addHeaderView, when initShop or initTrain first creates its adapter.
     */
    View headerView;
    /**
     * Both adapters are created lazily on the first response. Since title is set only in initView,
     * getData always takes the same branch, and only one of the two is ever created.
     */
    ShopAdapter shopAdapter;
    TrainAdapter trainAdapter;

    /**
     * Holds the last parsed advert list, with the long advert already removed by initAdvert.
     */
    private List<AdvertBean> advertBeans;

    /**
     * Starts as "", so no branch matches before initView reads the extra. A title that matches
     * neither literal loads nothing, and category taps then do nothing.
     */
    String title = "";

    /**
     * 启动Activity
     */
    public static void startThis(Activity context, String title) {
        // The title passed here decides everything the screen loads. It must be one of the two
        // literals that getData compares against.
        Intent intent = new Intent(context, HomeInfoActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info;
    }

    /**
     * No presenter is used; the network calls are made directly in this activity.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Must be read before any getData call, because both getData and the category click
        // handler branch on this value.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        // Inflated without a parent. It stays detached until a list adapter exists, so after a
        // failed first load neither the header nor the list is shown.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_home_info, null);
        initHeaderView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is enabled. Every refresh reloads the whole screen through getData,
        // and there is no paging.
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    @Override
    public void initData() {
        // First load. Later reloads come from the refresh listener set in initView.
        getData();
    }

    /**
     * Looks up every header view inside headerView rather than the activity layout, so headerView
     * must be inflated before this runs.
     */
    private void initHeaderView() {
        llAdvert = (LinearLayout) headerView.findViewById(R.id.llAdvert);
        tvAdvert01 = (TextView) headerView.findViewById(R.id.tvAdvert01);
        tvAdvert02 = (TextView) headerView.findViewById(R.id.tvAdvert02);
        tvAdvert03 = (TextView) headerView.findViewById(R.id.tvAdvert03);
        tvAdvert04 = (TextView) headerView.findViewById(R.id.tvAdvert04);
        tvAdvert05 = (TextView) headerView.findViewById(R.id.tvAdvert05);
        tvAdvertDes01 = (TextView) headerView.findViewById(R.id.tvAdvertDes01);
        tvAdvertDes02 = (TextView) headerView.findViewById(R.id.tvAdvertDes02);
        tvAdvertDes03 = (TextView) headerView.findViewById(R.id.tvAdvertDes03);
        tvAdvertDes04 = (TextView) headerView.findViewById(R.id.tvAdvertDes04);
        tvAdvertDes05 = (TextView) headerView.findViewById(R.id.tvAdvertDes05);
        ivAdvert01 = (ImageView) headerView.findViewById(R.id.ivAdvert01);
        ivAdvert02 = (ImageView) headerView.findViewById(R.id.ivAdvert02);
        ivAdvert03 = (ImageView) headerView.findViewById(R.id.ivAdvert03);
        ivAdvert04 = (ImageView) headerView.findViewById(R.id.ivAdvert04);
        ivAdvert05 = (ImageView) headerView.findViewById(R.id.ivAdvert05);
        llAdvert01 = (LinearLayout) headerView.findViewById(R.id.llAdvert01);
        llAdvert02 = (LinearLayout) headerView.findViewById(R.id.llAdvert02);
        llAdvert03 = (LinearLayout) headerView.findViewById(R.id.llAdvert03);
        llAdvert04 = (LinearLayout) headerView.findViewById(R.id.llAdvert04);
        llAdvert05 = (LinearLayout) headerView.findViewById(R.id.llAdvert05);
        recyclerViewHeader = (RecyclerView) headerView.findViewById(R.id.recyclerViewHeader);

        // Five columns, so the categories wrap into rows of five.
        recyclerViewHeader.setLayoutManager(new GridLayoutManager(this, 5));
        homeInfoHeaderAdapter = new HomeInfoHeaderAdapter(HomeInfoActivity.this, homeInfoTypeBeans);
        recyclerViewHeader.setAdapter(homeInfoHeaderAdapter);

        // The target activity depends on title. The tapped category's c_id and c_name are passed
        // as "type_id" and "type_name".
        homeInfoHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeInfoTypeBean homeInfoTypeBean = homeInfoHeaderAdapter.getItem(position);
                if ("实体店面".equals(title)) {
                    Intent intent = new Intent(HomeInfoActivity.this, ShopListActivity.class);
                    intent.putExtra("type_id", homeInfoTypeBean.getC_id());
                    intent.putExtra("type_name", homeInfoTypeBean.getC_name());
                    HomeInfoActivity.this.startActivity(intent);

                } else if ("培训机构".equals(title)) {
                    Intent intent = new Intent(HomeInfoActivity.this, PeiXunListActivity.class);
                    intent.putExtra("type_id", homeInfoTypeBean.getC_id());
                    intent.putExtra("type_name", homeInfoTypeBean.getC_name());
                    HomeInfoActivity.this.startActivity(intent);

                }
            }
        });

        // All five slot listeners follow the same pattern. A tag that was never set yields "", so
        // a slot that was never filled passes an empty type and id to AdvertBirdge.jump.
        llAdvert01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "";
                if (tvAdvert01.getTag() != null) {
                    type = tvAdvert01.getTag().toString();
                }
                String id = "";
                if (tvAdvertDes01.getTag() != null) {
                    id = tvAdvertDes01.getTag().toString();
                }
                AdvertBirdge.jump(HomeInfoActivity.this, type, id);
            }
        });

        llAdvert02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "";
                if (tvAdvert02.getTag() != null) {
                    type = tvAdvert02.getTag().toString();
                }
                String id = "";
                if (tvAdvertDes02.getTag() != null) {
                    id = tvAdvertDes02.getTag().toString();
                }
                AdvertBirdge.jump(HomeInfoActivity.this, type, id);
            }
        });

        llAdvert03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "";
                if (tvAdvert03.getTag() != null) {
                    type = tvAdvert03.getTag().toString();
                }
                String id = "";
                if (tvAdvertDes03.getTag() != null) {
                    id = tvAdvertDes03.getTag().toString();
                }
                AdvertBirdge.jump(HomeInfoActivity.this, type, id);
            }
        });

        llAdvert04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "";
                if (tvAdvert04.getTag() != null) {
                    type = tvAdvert04.getTag().toString();
                }
                String id = "";
                if (tvAdvertDes04.getTag() != null) {
                    id = tvAdvertDes04.getTag().toString();
                }
                AdvertBirdge.jump(HomeInfoActivity.this, type, id);
            }
        });

        llAdvert05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = "";
                if (tvAdvert05.getTag() != null) {
                    type = tvAdvert05.getTag().toString();
                }
                String id = "";
                if (tvAdvertDes05.getTag() != null) {
                    id = tvAdvertDes05.getTag().toString();
                }
                AdvertBirdge.jump(HomeInfoActivity.this, type, id);
            }
        });
    }


    @Override
    public void onRightClick() {
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Dispatches on title. Any other value makes no request at all.
        if ("实体店面".equals(title)) {
            getDianmian();
        } else if ("培训机构".equals(title)) {
            getPeixun();
        }
    }

    private void getDianmian() {
        // Posts to the shop index endpoint. The JSON res carries "advert", "shop" and "classify".
        NetUtils.post(this)
                .url("http://www.learning-portal.example/index.php/Api/shop_index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the current contents stay, and the refresh
                        // indicator is closed.
                        ToastHelper.toast("获取失败");
                        StringUtils.finishRefresh(refreshLayout);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Closed before parsing, so the indicator stops even when the body turns
                        // out malformed.
                        StringUtils.finishRefresh(refreshLayout);
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // When isSuccess is false, only the server message is shown and the
                            // screen keeps its previous data.
                            if (baseBean.isSuccess()) {

                                // getString throws when a key is missing, and the catch below
                                // absorbs it. The steps are applied in order, so a missing "shop"
                                // key also skips initType while the adverts are already updated.
                                JSONObject jsonObject = new JSONObject(baseBean.res);

                                initAdvert(jsonObject.getString("advert"));

                                initShop(jsonObject.getString("shop"));

                                initType(jsonObject.getString("classify"));

                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            // Any parse or JSON failure is only printed. Whatever was applied
                            // before the failure stays on screen.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same flow as getDianmian against the training index endpoint, reading "training" instead of
     * "shop".
     */
    private void getPeixun() {
        NetUtils.post(this)
                .url("http://www.learning-portal.example/index.php/Api/training_index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取失败");
                        StringUtils.finishRefresh(refreshLayout);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {

                                JSONObject jsonObject = new JSONObject(baseBean.res);

                                initAdvert(jsonObject.getString("advert"));

                                // Applied before initType, so a missing "training" key leaves the
                                // category grid unchanged.
                                initTrain(jsonObject.getString("training"));

                                initType(jsonObject.getString("classify"));

                            } else {
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化分类
     */
    private void initType(String classify) {
        // An empty string or an unparseable list leaves the grid as it was. An empty JSON array
        // clears it.
        if (!TextUtils.isEmpty(classify)) {
            List<HomeInfoTypeBean> temp = JSON.parseArray(classify, HomeInfoTypeBean.class);
            if (temp != null) {
                homeInfoTypeBeans.clear();
                homeInfoTypeBeans.addAll(temp);
                homeInfoHeaderAdapter.setNewData(homeInfoTypeBeans);
            }
        }
    }


    /**
     * 店面列表
     */
    private void initShop(String shop) {
        // An empty "shop" string still creates the adapter, so the header appears with an empty
        // list. In that branch no row listeners are set until a non-empty response arrives.
        if (TextUtils.isEmpty(shop)) {
            if (shopAdapter == null) {
                shopAdapter = new ShopAdapter(HomeInfoActivity.this, new ArrayList<HomeShopBean>());
                recyclerView.setAdapter(shopAdapter);
                shopAdapter.addHeaderView(headerView);
            } else {
                shopAdapter.setNewData(new ArrayList<HomeShopBean>());
            }
        } else {
            List<HomeShopBean> temp = JSON.parseArray(shop, HomeShopBean.class);
            // A null parse result changes nothing, neither the list nor the listeners.
            if (temp != null) {

                if (shopAdapter == null) {
                    shopAdapter = new ShopAdapter(HomeInfoActivity.this, temp);
                    recyclerView.setAdapter(shopAdapter);
                    shopAdapter.addHeaderView(headerView);
                } else {
                    shopAdapter.setNewData(temp);
                }

                // The listeners are set again on every non-empty response. They read shopAdapter
                // at tap time, so they always see the current data.
                shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(HomeInfoActivity.this, ShopInfoActivity.class);
                        // The tapped shop's shop_id is passed to ShopInfoActivity as "shop_id".
                        intent.putExtra("shop_id", shopAdapter.getItem(position).getShop_id());
                        startActivity(intent);
                    }
                });

                shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeShopBean shopBean = shopAdapter.getItem(position);
                        // Only the ibCall child is handled. It opens the dialer with the shop's
                        // phone number prefilled as a "tel:" URI.
                        if (view.getId() == R.id.ibCall) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + shopBean.getShop_phone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

    }

    /**
     * 培训机构
     */
    private void initTrain(String training) {
        // Mirrors initShop for training items. A row tap opens TrainInfoActivity with "px_id", and
        // ibCall dials px_phone.
        if (TextUtils.isEmpty(training)) {
            if (trainAdapter == null) {
                trainAdapter = new TrainAdapter(HomeInfoActivity.this, new ArrayList<TrainBean>());
                recyclerView.setAdapter(trainAdapter);
                trainAdapter.addHeaderView(headerView);
            } else {
                trainAdapter.setNewData(new ArrayList<TrainBean>());
            }
        } else {
            List<TrainBean> temp = JSON.parseArray(training, TrainBean.class);
            if (temp != null) {

                if (trainAdapter == null) {
                    trainAdapter = new TrainAdapter(HomeInfoActivity.this, temp);
                    recyclerView.setAdapter(trainAdapter);
                    trainAdapter.addHeaderView(headerView);
                } else {
                    trainAdapter.setNewData(temp);
                }


                trainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(HomeInfoActivity.this, TrainInfoActivity.class);
                        // The item is read from trainAdapter at tap time, so a later refresh's
                        // data is used.
                        intent.putExtra("px_id", trainAdapter.getItem(position).getPx_id());
                        startActivity(intent);
                    }
                });

                trainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        TrainBean trainBean = trainAdapter.getItem(position);
                        if (view.getId() == R.id.ibCall) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + trainBean.getPx_phone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

    }


    private void initAdvert(String advert) {
        // An empty advert string hides the whole advert block. A null parse result below does the
        // same.
        if (TextUtils.isEmpty(advert)) {
            llAdvert.setVisibility(View.GONE);
        } else {
            advertBeans = JSON.parseArray(advert, AdvertBean.class);
            if (advertBeans != null) {
                // A refresh may bring fewer adverts: every slot is hidden until filled again.
                llAdvert.setVisibility(View.VISIBLE);
                llAdvert01.setVisibility(View.GONE);
                llAdvert02.setVisibility(View.GONE);
                llAdvert03.setVisibility(View.GONE);
                llAdvert04.setVisibility(View.GONE);
                llAdvert05.setVisibility(View.GONE);

                // Only the first advert with adv_long "1" becomes the long one. The break right
                // after remove stops the indexed loop before it runs over the shifted list, and
                // any later flagged adverts are treated as ordinary ones.
                AdvertBean longAdvertBean = null;

                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    if ("1".equals(advertBean.getAdv_long())) {
                        longAdvertBean = advertBean;
                        advertBeans.remove(advertBean);
                        break;
                    }
                }

                // Without a long advert, slot 01 stays hidden. With an empty array, the block is
                // visible while all five slots stay hidden.
                if (longAdvertBean != null) {
                    llAdvert01.setVisibility(View.VISIBLE);
                    tvAdvert01.setText(longAdvertBean.getAdv_name());

                    // These tags are what the slot 01 click listener reads. They are replaced only
                    // when this slot is filled again.
                    tvAdvert01.setTag(longAdvertBean.getJump_type());
                    tvAdvertDes01.setTag(longAdvertBean.getJump_id());

                    tvAdvertDes01.setText(longAdvertBean.getAdv_detailed());
                    // adv_pic is appended to the fixed site root to form the image address. The
                    // same is done for slots 02 to 05.
                    ImageLoader.loadImage(HomeInfoActivity.this, "http://www.learning-portal.example/" + longAdvertBean.getAdv_pic(), ivAdvert01);
                }

                // Example: 6 adverts with the long one at index 2. It goes to slot 01, the other
                // five shift to indices 0 to 4, indices 0 to 3 fill slots 02 to 05, and the fifth
                // is not shown. With no long advert, the first four fill slots 02 to 05 and slot
                // 01 stays hidden.
                for (int i = 0; i < advertBeans.size(); i++) {

                    AdvertBean advertBean = advertBeans.get(i);

                    // Each index maps to exactly one slot. Slots left hidden keep their old text
                    // and tags, and hiding them is what keeps those stale values from being
                    // clicked.
                    if (i == 0) {
                        llAdvert02.setVisibility(View.VISIBLE);
                        tvAdvert02.setText(advertBean.getAdv_name());
                        tvAdvertDes02.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(HomeInfoActivity.this, "http://www.learning-portal.example/" + advertBean.getAdv_pic(), ivAdvert02);

                        tvAdvert02.setTag(advertBean.getJump_type());
                        tvAdvertDes02.setTag(advertBean.getJump_id());
                    }

                    if (i == 1) {
                        llAdvert03.setVisibility(View.VISIBLE);
                        tvAdvert03.setText(advertBean.getAdv_name());
                        tvAdvertDes03.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(HomeInfoActivity.this, "http://www.learning-portal.example/" + advertBean.getAdv_pic(), ivAdvert03);

                        tvAdvert03.setTag(advertBean.getJump_type());
                        tvAdvertDes03.setTag(advertBean.getJump_id());
                    }

                    if (i == 2) {
                        llAdvert04.setVisibility(View.VISIBLE);
                        tvAdvert04.setText(advertBean.getAdv_name());
                        tvAdvertDes04.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(HomeInfoActivity.this, "http://www.learning-portal.example/" + advertBean.getAdv_pic(), ivAdvert04);

                        tvAdvert04.setTag(advertBean.getJump_type());
                        tvAdvertDes04.setTag(advertBean.getJump_id());
                    }

                    if (i == 3) {
                        llAdvert05.setVisibility(View.VISIBLE);
                        tvAdvert05.setText(advertBean.getAdv_name());
                        tvAdvertDes05.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(HomeInfoActivity.this, "http://www.learning-portal.example/" + advertBean.getAdv_pic(), ivAdvert05);

                        tvAdvert05.setTag(advertBean.getJump_type());
                        tvAdvertDes05.setTag(advertBean.getJump_id());
                    }
                }


            } else {
                // A non-empty string that fastjson parses to null hides the block, just as an
                // empty string does.
                llAdvert.setVisibility(View.GONE);
            }
        }
    }

}
