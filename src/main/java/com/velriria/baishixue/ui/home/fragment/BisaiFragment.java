/*
 * Shows a pull-to-refresh list of matches under a header that holds a five-column category grid
 * and up to five advert slots, all filled from one POST request. initView inflates the header and
 * wires the refresh listener, initHeaderView looks up the header widgets and attaches click
 * handlers, and initData triggers the first getData. Each response is split into advert, match and
 * category parts, handled by initAdvert, initBisai and initType in that order. Advert slots pass
 * their jump target to their click handlers through view tags, and the category grid shares one
 * list with its adapter.
 */
package com.velriria.baishixue.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.BiSaiAdapter;
import com.velriria.baishixue.adapter.HomeInfoHeaderAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.AdvertBean;
import com.velriria.baishixue.bean.BiSaiBean;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bridge.AdvertBirdge;
import com.velriria.baishixue.ui.home.activity.BiSaiInfoActivity;
import com.velriria.baishixue.ui.home.activity.BiSaiListActivity;
import com.velriria.baishixue.utils.ImageLoader;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 首页-精选-比赛
 */

public class BisaiFragment extends BaseFragment {

    /**
     * Filled by the generated view binder during bind and set back to null on unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Inflated in initView without a parent. It joins the list only when initBisai first creates
     * the list adapter, so the header is not shown before the first successful match load.
     */
    View headerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Null until the first match list arrives; it is created once and then reused through
     * setNewData.
     */
    BiSaiAdapter biSaiAdapter;
    /**
     * The whole advert block, hidden when the response carries no advert data. In slots 01 to 05
     * the title view's tag holds the jump type and the description view's tag holds the jump id;
     * the click handlers read them back.
     */
    LinearLayout llAdvert;
    TextView tvAdvert01;
    TextView tvAdvertDes01;
    ImageView ivAdvert01;
    TextView tvAdvert02;
    TextView tvAdvertDes02;
    ImageView ivAdvert02;
    TextView tvAdvert03;
    TextView tvAdvertDes03;
    ImageView ivAdvert03;
    TextView tvAdvert04;
    TextView tvAdvertDes04;
    ImageView ivAdvert04;
    TextView tvAdvert05;
    TextView tvAdvertDes05;
    ImageView ivAdvert05;


    /**
     * No presenter is used; the request is made directly in getData.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bisai;
    }

    /**
     * Category grid adapter, built over the same homeInfoTypeBeans list that initType refills.
     */
    HomeInfoHeaderAdapter homeInfoHeaderAdapter;
    RecyclerView recyclerViewHeader;

    @Override
    protected void initView() {
        // Must run before initHeaderView, which looks up every header widget inside this view.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_info, null);
        initHeaderView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only pull-to-refresh is offered; every refresh reloads all three sections rather than
        // paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Kept as a single instance: initType clears and refills it in place, so the adapter created
     * over it keeps the same list.
     */
    List<HomeInfoTypeBean> homeInfoTypeBeans = new ArrayList<>();

    /**
     * Caches the header widgets and installs click handlers once; the content they show arrives
     * later from initType and initAdvert.
     */
    private void initHeaderView() {
        llAdvert=(LinearLayout)headerView.findViewById(R.id.llAdvert);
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

        llAdvert01=(LinearLayout)headerView.findViewById(R.id.llAdvert01);
        llAdvert02=(LinearLayout)headerView.findViewById(R.id.llAdvert02);
        llAdvert03=(LinearLayout)headerView.findViewById(R.id.llAdvert03);
        llAdvert04=(LinearLayout)headerView.findViewById(R.id.llAdvert04);
        llAdvert05=(LinearLayout)headerView.findViewById(R.id.llAdvert05);

        TextView tvHeader = (TextView) headerView.findViewById(R.id.tvHeader);
        tvHeader.setText("精选比赛");
        recyclerViewHeader = (RecyclerView) headerView.findViewById(R.id.recyclerViewHeader);

        // Five columns, so for example seven categories lay out as a row of five and a row of two.
        recyclerViewHeader.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        homeInfoHeaderAdapter = new HomeInfoHeaderAdapter(getActivity(), homeInfoTypeBeans);
        recyclerViewHeader.setAdapter(homeInfoHeaderAdapter);
        homeInfoHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category's id and name go to the list screen as the extras type_id
                // and type_name.
                HomeInfoTypeBean homeInfoTypeBean=homeInfoHeaderAdapter.getItem(position);
                Intent intent=new Intent(getActivity(), BiSaiListActivity.class);
                intent.putExtra("type_id",homeInfoTypeBean.getC_id());
                intent.putExtra("type_name",homeInfoTypeBean.getC_name());
                startActivity(intent);
            }
        });

        // Tags are read at click time, so the handler follows whatever initAdvert last stored; an
        // untagged slot passes empty strings for both type and id. Slots 02 to 05 below work the
        // same way with their own views.
        llAdvert01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="";
                if(tvAdvert01.getTag()!=null){
                    type=tvAdvert01.getTag().toString();
                }
                String id="";
                if(tvAdvertDes01.getTag()!=null){
                    id=tvAdvertDes01.getTag().toString();
                }
                AdvertBirdge.jump(getActivity(),  type, id);
            }
        });

        llAdvert02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="";
                if(tvAdvert02.getTag()!=null){
                    type=tvAdvert02.getTag().toString();
                }
                String id="";
                if(tvAdvertDes02.getTag()!=null){
                    id=tvAdvertDes02.getTag().toString();
                }
                AdvertBirdge.jump(getActivity(),  type, id);
            }
        });

        llAdvert03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="";
                if(tvAdvert03.getTag()!=null){
                    type=tvAdvert03.getTag().toString();
                }
                String id="";
                if(tvAdvertDes03.getTag()!=null){
                    id=tvAdvertDes03.getTag().toString();
                }
                AdvertBirdge.jump(getActivity(),  type, id);
            }
        });

        llAdvert04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="";
                if(tvAdvert04.getTag()!=null){
                    type=tvAdvert04.getTag().toString();
                }
                String id="";
                if(tvAdvertDes04.getTag()!=null){
                    id=tvAdvertDes04.getTag().toString();
                }
                AdvertBirdge.jump(getActivity(),  type, id);
            }
        });

        llAdvert05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="";
                if(tvAdvert05.getTag()!=null){
                    type=tvAdvert05.getTag().toString();
                }
                String id="";
                if(tvAdvertDes05.getTag()!=null){
                    id=tvAdvertDes05.getTag().toString();
                }
                AdvertBirdge.jump(getActivity(),  type, id);
            }
        });

    }

    @Override
    protected void initData() {
        // First load; later refreshes reach getData through the refresh listener instead.
        getData();
    }

    /**
     * 功能：精选-比赛接口
     */
    private void getData() {
        // Both callbacks stop the refresh animation first, so it ends whether the request fails,
        // the server reports an error or the data is bad.
        NetUtils.post(getActivity())
                .url("http://www.app-host.example/index.php/Api/bisai")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        ToastHelper.toast("获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StringUtils.finishRefresh(refreshLayout);
                        try {
                            // The envelope's res field holds a JSON text with advert, data and
                            // classify keys. getString throws if a key is missing, and the catch
                            // below then skips that part and every part after it. For example, a
                            // missing advert key leaves adverts, matches and categories all
                            // unchanged.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                initAdvert(jsonObject.getString("advert"));
                                initBisai(jsonObject.getString("data"));
                                initType(jsonObject.getString("classify"));
                            } else {
                                // Server-side failure: the server's own message is shown and the
                                // current content stays.
                                ToastHelper.toast(baseBean.msg);
                            }
                        } catch (Exception e) {
                            // Parse or display errors are only printed; no message reaches the
                            // user.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * An empty value, or one that parses to null, leaves the current categories in place.
     * Otherwise the shared list is replaced wholesale and handed back to the adapter.
     */
    private void initType(String classify) {
        if (!TextUtils.isEmpty(classify)) {
            List<HomeInfoTypeBean> temp = JSON.parseArray(classify, HomeInfoTypeBean.class);
            if (temp != null) {
                homeInfoTypeBeans.clear();
                homeInfoTypeBeans.addAll(temp);
                homeInfoHeaderAdapter.setNewData(homeInfoTypeBeans);
            }
        }
    }

    private void initBisai(String bisai) {
        Log.e("XXX", bisai);
        List<BiSaiBean> temp;
        // An empty value becomes an empty list, which clears the shown matches. A null parse
        // result skips the block below and leaves them untouched.
        if (TextUtils.isEmpty(bisai)) {
            temp = new ArrayList<>();
        } else {
            temp = JSON.parseArray(bisai, BiSaiBean.class);
        }
        if (temp != null) {

            // The header is added only here, when the adapter is created, so it is attached once.
            if (biSaiAdapter == null) {
                biSaiAdapter = new BiSaiAdapter(getActivity(), temp);
                recyclerView.setAdapter(biSaiAdapter);
                biSaiAdapter.addHeaderView(headerView);
            } else {
                biSaiAdapter.setNewData(temp);
            }

            // Both listeners are set again after every load, and each call replaces the previous
            // one.
            biSaiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), BiSaiInfoActivity.class);
                    // The tapped match's bs_id goes to the detail screen.
                    intent.putExtra("bs_id", biSaiAdapter.getItem(position).getBs_id());
                    startActivity(intent);
                }
            });

            biSaiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    BiSaiBean biSaiBean = biSaiAdapter.getItem(position);
                    // Among the child views only the call button acts: it opens the dialer
                    // prefilled with the match's bs_phone, without placing the call.
                    if (view.getId() == R.id.ibCall) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + biSaiBean.getBs_phone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * Clickable containers for the five advert slots, found in initHeaderView.
     */
    LinearLayout llAdvert01;
    LinearLayout llAdvert02;
    LinearLayout llAdvert03;
    LinearLayout llAdvert04;
    LinearLayout llAdvert05;


    /**
     * An empty value hides the whole block; otherwise the list is parsed and spread over the five
     * slots as below.
     */
    private void initAdvert(String advert) {
        if (TextUtils.isEmpty(advert)) {
            llAdvert.setVisibility(View.GONE);
        } else {
            advertBeans = JSON.parseArray(advert, AdvertBean.class);
            if (advertBeans != null) {
                llAdvert.setVisibility(View.VISIBLE);
                // Slots that this answer does not fill stay hidden.
                for (View slot : new View[]{llAdvert01, llAdvert02, llAdvert03, llAdvert04, llAdvert05}) {
                    slot.setVisibility(View.GONE);
                }
                // the first advert marked as long takes slot 01, the rest fill slots 02-05
                AdvertBean longAdvertBean = null;
                // The loop stops at the first match, so any later long adverts count as ordinary
                // ones. Removing the match keeps it from also appearing in slots 02 to 05.
                // Example: with [A, B long, C, D, E, F], B goes to slot 01 and A, C, D, E fill 02
                // to 05, leaving F unshown.
                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    if ("1".equals(advertBean.getAdv_long())) {
                        longAdvertBean = advertBean;
                        advertBeans.remove(advertBean);
                        break;
                    }
                }
                // Without a long advert, slot 01 stays hidden while the other slots still fill
                // from the start of the list.
                if (longAdvertBean != null) {
                    llAdvert01.setVisibility(View.VISIBLE);
                    tvAdvert01.setText(longAdvertBean.getAdv_name());
                    tvAdvertDes01.setText(longAdvertBean.getAdv_detailed());
                    // The advert's picture path is appended to the site's base address before
                    // loading.
                    ImageLoader.loadImage(getActivity(), "http://www.app-host.example/" + longAdvertBean.getAdv_pic(), ivAdvert01);
                    // Jump type and id are stored as tags for the slot 01 click handler to read.
                    tvAdvert01.setTag(longAdvertBean.getJump_type());
                    tvAdvertDes01.setTag(longAdvertBean.getJump_id());
                }

                // Only indexes 0 to 3 have a slot. Slots past the list's size stay hidden.
                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    if (i == 0) {
                        llAdvert02.setVisibility(View.VISIBLE);
                        tvAdvert02.setText(advertBean.getAdv_name());
                        tvAdvertDes02.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.app-host.example/" + advertBean.getAdv_pic(), ivAdvert02);
                        tvAdvert02.setTag(advertBean.getJump_type());
                        tvAdvertDes02.setTag(advertBean.getJump_id());
                    }

                    if (i == 1) {
                        llAdvert03.setVisibility(View.VISIBLE);
                        tvAdvert03.setText(advertBean.getAdv_name());
                        tvAdvertDes03.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.app-host.example/" + advertBean.getAdv_pic(), ivAdvert03);
                        tvAdvert03.setTag(advertBean.getJump_type());
                        tvAdvertDes03.setTag(advertBean.getJump_id());
                    }

                    if (i == 2) {
                        llAdvert04.setVisibility(View.VISIBLE);
                        tvAdvert04.setText(advertBean.getAdv_name());
                        tvAdvertDes04.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.app-host.example/" + advertBean.getAdv_pic(), ivAdvert04);
                        tvAdvert04.setTag(advertBean.getJump_type());
                        tvAdvertDes04.setTag(advertBean.getJump_id());
                    }

                    if (i == 3) {
                        llAdvert05.setVisibility(View.VISIBLE);
                        tvAdvert05.setText(advertBean.getAdv_name());
                        tvAdvertDes05.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.app-host.example/" + advertBean.getAdv_pic(), ivAdvert05);
                        tvAdvert05.setTag(advertBean.getJump_type());
                        tvAdvertDes05.setTag(advertBean.getJump_id());
                    }
                }

            } else {
                // A null parse result hides the whole block, the same as an empty value.
                llAdvert.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the latest parsed advert list, minus the long advert removed above; only initAdvert
     * uses it.
     */
    private List<AdvertBean> advertBeans;
}
