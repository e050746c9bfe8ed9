/*
 * Shows a refreshable list of Kaoji entries below a header that holds up to five advert slots and
 * a five-column category grid. initView inflates the header, binds its views and click handlers,
 * then sets up pull-to-refresh. initData and every refresh call getData, which posts to the kaoji
 * endpoint and splits the returned data object into advert, kaoji and classify parts. Each part
 * feeds one init method that rebinds its section. Advert clicks read back the jump type and id
 * that initAdvert stores as view tags; category and list clicks open KaojiListActivity or
 * KaojiInfoActivity with the tapped item's id.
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
import com.velriria.baishixue.adapter.HomeInfoHeaderAdapter;
import com.velriria.baishixue.adapter.KaojiAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.AdvertBean;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.KaojiBean;
import com.velriria.baishixue.bridge.AdvertBirdge;
import com.velriria.baishixue.ui.home.activity.KaojiInfoActivity;
import com.velriria.baishixue.ui.home.activity.KaojiListActivity;
import com.velriria.baishixue.utils.ImageLoader;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class KaojiFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Inflated once in initView and attached to kaojiAdapter only when that adapter is first
     * created in initKaoji; it carries the advert block and category grid.
     */
    View headerView;

    LinearLayout llAdvert;
    ImageView ivAdvert01, ivAdvert02, ivAdvert03, ivAdvert04, ivAdvert05;
    LinearLayout llAdvert01, llAdvert02, llAdvert03, llAdvert04, llAdvert05;
    /**
     * Title views of the five slots; besides the name text, each holds its advert's jump type as a
     * tag that the slot's click handler reads.
     */
    TextView tvAdvert01, tvAdvert02, tvAdvert03, tvAdvert04, tvAdvert05;
    /**
     * Description views of the five slots; each also holds its advert's jump id as a tag.
     */
    TextView tvAdvertDes01, tvAdvertDes02, tvAdvertDes03, tvAdvertDes04, tvAdvertDes05;
    RecyclerView recyclerViewHeader;

    /**
     * Created on the first successful response so the header is added only once; later responses
     * swap its data with setNewData.
     */
    KaojiAdapter kaojiAdapter;
    /**
     * Parsed adverts from the last response; initAdvert removes the long advert from this list
     * before filling slots 02 to 05.
     */
    private List<AdvertBean> advertBeans;
    /**
     * Backing list handed to homeInfoHeaderAdapter; initType clears and refills it in place rather
     * than replacing it.
     */
    List<HomeInfoTypeBean> homeInfoTypeBeans = new ArrayList<>();
    HomeInfoHeaderAdapter homeInfoHeaderAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bisai;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Inflated with no parent, so nothing is attached here; the view is held until initKaoji
        // adds it to the list adapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_info, null);
        // Header views must be bound before any response arrives, because the response callbacks
        // write into them.
        initHeaderView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only pull-to-refresh is used; getData sends no paging parameters, so each refresh
        // reloads everything.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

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

        TextView tvHeader = (TextView) headerView.findViewById(R.id.tvHeader);
        tvHeader.setText("权威机构");
        recyclerViewHeader = (RecyclerView) headerView.findViewById(R.id.recyclerViewHeader);
        // Five columns, so categories wrap every five items; for example 7 categories give rows of
        // 5 and 2.
        recyclerViewHeader.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        homeInfoHeaderAdapter = new HomeInfoHeaderAdapter(getActivity(), homeInfoTypeBeans);
        recyclerViewHeader.setAdapter(homeInfoHeaderAdapter);
        // Opens KaojiListActivity for the tapped category, passing its c_id and c_name as type_id
        // and type_name.
        homeInfoHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeInfoTypeBean homeInfoTypeBean = homeInfoHeaderAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), KaojiListActivity.class);
                intent.putExtra("type_id", homeInfoTypeBean.getC_id());
                intent.putExtra("type_name", homeInfoTypeBean.getC_name());
                startActivity(intent);
            }
        });

        // Slot handlers read the tags that initAdvert wrote; a slot that was never filled yields
        // empty strings for both type and id, which are still passed to AdvertBirdge.jump.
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
                AdvertBirdge.jump(getActivity(), type, id);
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
                AdvertBirdge.jump(getActivity(), type, id);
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
                AdvertBirdge.jump(getActivity(), type, id);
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
                AdvertBirdge.jump(getActivity(), type, id);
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
                AdvertBirdge.jump(getActivity(), type, id);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Posts with no parameters; both callbacks first call StringUtils.finishRefresh on the refresh
     * layout, so it runs on success and failure alike.
     */
    private void getData() {
        NetUtils.post(getActivity()).url("http://www.school.example/index.php/Api/kaoji").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                StringUtils.finishRefresh(refreshLayout);
                ToastHelper.toast("获取失败");
            }

            @Override
            public void onResponse(String response, int id) {
                StringUtils.finishRefresh(refreshLayout);
                try {
                    // The reply is wrapped in BaseBean; its res string holds the payload, which is
                    // parsed again with org.json to reach the data object.
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        JSONObject jsonObject = new JSONObject(baseBean.res).getJSONObject("data");
                        // getString throws if a key is missing; the catch below then swallows it,
                        // and the sections after the failing key are not updated.
                        initAdvert(jsonObject.getString("advert"));
                        initKaoji(jsonObject.getString("kaoji"));
                        initType(jsonObject.getString("classify"));
                    } else {
                        // A non-success answer shows the server's msg and leaves the list, adverts
                        // and categories as they were.
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, so the screen keeps its previous content.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty string yields an empty list rather than an early return, so on the first response
     * the adapter is still created and the header still shows.
     */
    private void initKaoji(String kaoji) {
        Log.e("XXX", kaoji);
        List<KaojiBean> temp;
        if (TextUtils.isEmpty(kaoji)) {
            temp = new ArrayList<>();
        } else {
            temp = JSON.parseArray(kaoji, KaojiBean.class);
        }
        // A null parse result leaves the list and its handlers as they were.
        if (temp != null) {
            if (kaojiAdapter == null) {
                kaojiAdapter = new KaojiAdapter(getActivity(), temp);
                recyclerView.setAdapter(kaojiAdapter);
                kaojiAdapter.addHeaderView(headerView);
            } else {
                kaojiAdapter.setNewData(temp);
            }

            // Set again after each response; opens KaojiInfoActivity with the tapped entry's
            // kj_id.
            kaojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), KaojiInfoActivity.class);
                    intent.putExtra("kj_id", kaojiAdapter.getItem(position).getKj_id());
                    startActivity(intent);
                }
            });
            kaojiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    KaojiBean kaojiBean = kaojiAdapter.getItem(position);
                    // Only the ibCall child is handled; clicks from other child ids do nothing.
                    switch (view.getId()) {
                        case R.id.ibCall:
                            // ACTION_DIAL only fills the dialer with the kj_phone number; the user
                            // still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + kaojiBean.getKj_phone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
    }

    /**
     * An empty classify string, or a null parse result, keeps the previous categories.
     */
    private void initType(String classify) {
        if (!TextUtils.isEmpty(classify)) {
            List<HomeInfoTypeBean> temp = JSON.parseArray(classify, HomeInfoTypeBean.class);
            if (temp != null) {
                // Cleared and refilled in place because homeInfoHeaderAdapter was built on this
                // same list.
                homeInfoTypeBeans.clear();
                homeInfoTypeBeans.addAll(temp);
                homeInfoHeaderAdapter.setNewData(homeInfoTypeBeans);
            }
        }
    }

    /**
     * An empty advert string hides the whole advert block.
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
                // the first advert marked as long takes slot 01, the rest fill slots 02 to 05
                AdvertBean longAdvertBean = null;
                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    // Adv_long is compared as the string "1"; any other value, including null,
                    // counts as a normal advert.
                    if ("1".equals(advertBean.getAdv_long())) {
                        longAdvertBean = advertBean;
                        // Removed so the next loop sees only normal adverts; the break right after
                        // stops iteration before the shifted indexes matter.
                        advertBeans.remove(advertBean);
                        break;
                    }
                }
                // With no long advert, slot 01 stays hidden.
                if (longAdvertBean != null) {
                    llAdvert01.setVisibility(View.VISIBLE);
                    tvAdvert01.setText(longAdvertBean.getAdv_name());
                    tvAdvert01.setTag(longAdvertBean.getJump_type());
                    tvAdvertDes01.setTag(longAdvertBean.getJump_id());
                    tvAdvertDes01.setText(longAdvertBean.getAdv_detailed());
                    // getAdv_pic is appended to the site root to form the image URL.
                    ImageLoader.loadImage(getActivity(), "http://www.school.example/" + longAdvertBean.getAdv_pic(), ivAdvert01);
                }
                // Normal adverts map by position, index 0 to slot 02 through index 3 to slot 05,
                // and any beyond the fourth are not shown. For example, 6 adverts with one long
                // fill slot 01 plus slots 02 to 05, and the fifth remaining one is dropped.
                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    if (i == 0) {
                        llAdvert02.setVisibility(View.VISIBLE);
                        tvAdvert02.setText(advertBean.getAdv_name());
                        tvAdvertDes02.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.school.example/" + advertBean.getAdv_pic(), ivAdvert02);
                        tvAdvert02.setTag(advertBean.getJump_type());
                        tvAdvertDes02.setTag(advertBean.getJump_id());
                    }
                    if (i == 1) {
                        llAdvert03.setVisibility(View.VISIBLE);
                        tvAdvert03.setText(advertBean.getAdv_name());
                        tvAdvertDes03.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.school.example/" + advertBean.getAdv_pic(), ivAdvert03);
                        tvAdvert03.setTag(advertBean.getJump_type());
                        tvAdvertDes03.setTag(advertBean.getJump_id());
                    }
                    if (i == 2) {
                        llAdvert04.setVisibility(View.VISIBLE);
                        tvAdvert04.setText(advertBean.getAdv_name());
                        tvAdvertDes04.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.school.example/" + advertBean.getAdv_pic(), ivAdvert04);
                        tvAdvert04.setTag(advertBean.getJump_type());
                        tvAdvertDes04.setTag(advertBean.getJump_id());
                    }
                    if (i == 3) {
                        llAdvert05.setVisibility(View.VISIBLE);
                        tvAdvert05.setText(advertBean.getAdv_name());
                        tvAdvertDes05.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(getActivity(), "http://www.school.example/" + advertBean.getAdv_pic(), ivAdvert05);
                        tvAdvert05.setTag(advertBean.getJump_type());
                        tvAdvertDes05.setTag(advertBean.getJump_id());
                    }
                }
            } else {
                // A null parse result also hides the block.
                llAdvert.setVisibility(View.GONE);
            }
        }
    }
}
