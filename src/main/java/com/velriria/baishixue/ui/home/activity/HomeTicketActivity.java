/*
 * Shows a ticketing screen: a pull-to-refresh ticket list whose header holds up to five advert
 * slots and a five-column category grid. initView inflates the header and wires its click
 * handlers; then initData and each pull-to-refresh call getData, which posts to the server and
 * splits the successful reply's res object into advert, data and classify strings. Those feed
 * initAdvert, initTicket and initType in that order, filling the header slots, the ticket adapter
 * and the category grid. Advert clicks pass the jump type and id stored as view tags to
 * AdvertBirdge, while grid and ticket clicks open the list and detail screens.
 */
package com.velriria.baishixue.ui.home.activity;

import android.content.Intent;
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
import com.velriria.baishixue.adapter.TicketAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.AdvertBean;
import com.velriria.baishixue.bean.HomeInfoTypeBean;
import com.velriria.baishixue.bean.TicketBean;
import com.velriria.baishixue.bridge.AdvertBirdge;
import com.velriria.baishixue.utils.ImageLoader;
import com.velriria.baishixue.utils.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 票务
 */
public class HomeTicketActivity extends ToolBarActivity {
    /**
     * Advert list from the latest reply, with the first long advert removed once it has been
     * placed in the first slot.
     */
    private List<AdvertBean> advertBeans;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Inflated once in initView and attached to the ticket adapter the first time ticket data
     * arrives, so it must exist before any reply is handled.
     */
    View headerView;
    LinearLayout llAdvert;
    LinearLayout llAdvert01;
    LinearLayout llAdvert02;
    LinearLayout llAdvert03;
    LinearLayout llAdvert04;
    LinearLayout llAdvert05;
    RecyclerView recyclerViewHeader;
    TextView tvAdvert01;
    TextView tvAdvert02;
    TextView tvAdvert03;
    TextView tvAdvert04;
    TextView tvAdvert05;
    TextView tvAdvertDes01;
    TextView tvAdvertDes02;
    TextView tvAdvertDes03;
    TextView tvAdvertDes04;
    TextView tvAdvertDes05;
    ImageView ivAdvert01;
    ImageView ivAdvert02;
    ImageView ivAdvert03;
    ImageView ivAdvert04;
    ImageView ivAdvert05;

    HomeInfoHeaderAdapter homeInfoHeaderAdapter;
    /**
     * Same list instance handed to the header adapter, so initType refills it in place rather than
     * replacing it.
     */
    List<HomeInfoTypeBean> homeInfoTypeBeans = new ArrayList<>();
    /**
     * Stays null until the first reply with ticket data; initTicket then creates it and attaches
     * the header.
     */
    TicketAdapter ticketAdapter;

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText("票务");

        // Inflated without a parent; it only reaches the screen when initTicket adds it as the
        // adapter header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_home_info, null);
        initHeaderView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is enabled, and every refresh reloads the whole page through
        // getData.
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
        getData();
    }

    /**
     * Looks up every header widget by id once, so initAdvert and the click listeners can reuse the
     * fields.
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

        TextView tvHeader = (TextView) headerView.findViewById(R.id.tvHeader);
        tvHeader.setText("精选演出");

        recyclerViewHeader = (RecyclerView) headerView.findViewById(R.id.recyclerViewHeader);
        // Categories are laid out five per row.
        recyclerViewHeader.setLayoutManager(new GridLayoutManager(this, 5));
        homeInfoHeaderAdapter = new HomeInfoHeaderAdapter(this, homeInfoTypeBeans);
        recyclerViewHeader.setAdapter(homeInfoHeaderAdapter);
        homeInfoHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category's c_id and c_name go to the ticket list screen as type_id
                // and type_name.
                HomeInfoTypeBean homeInfoTypeBean = homeInfoHeaderAdapter.getItem(position);
                Intent intent = new Intent(HomeTicketActivity.this, TicketListActivity.class);
                intent.putExtra("type_id", homeInfoTypeBean.getC_id());
                intent.putExtra("type_name", homeInfoTypeBean.getC_name());
                startActivity(intent);
            }
        });
        // Each slot reads the jump type from its title view tag and the jump id from its
        // description tag, both set in initAdvert; a slot never filled has no tags and sends empty
        // strings.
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
                AdvertBirdge.jump(HomeTicketActivity.this, type, id);
            }
        });

        // Second slot, whose tags come from the first advert left after the long one is removed.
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
                AdvertBirdge.jump(HomeTicketActivity.this, type, id);
            }
        });

        // Third slot, whose tags come from the second remaining advert.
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

                AdvertBirdge.jump(HomeTicketActivity.this, type, id);
            }
        });

        // Fourth slot, whose tags come from the third remaining advert.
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
                AdvertBirdge.jump(HomeTicketActivity.this, type, id);
            }
        });

        // Fifth slot, whose tags come from the fourth remaining advert.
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
                AdvertBirdge.jump(HomeTicketActivity.this, type, id);
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData() {
        // The first load and every pull-to-refresh use this request; whichever callback runs stops
        // the refresh animation.
        NetUtils.post(this)
                .url("http://www.appserver.example/index.php/Api/ticket")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and the list keeps its earlier
                        // content.
                        ToastHelper.toast("获取失败");

                        StringUtils.finishRefresh(refreshLayout);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh is finished before parsing, so a malformed reply still ends
                        // the animation.
                        StringUtils.finishRefresh(refreshLayout);
                        try {
                            // BaseBean carries the success flag, the message and res, a JSON
                            // object string holding the page's three parts.
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            // On failure the server message is shown and the screen keeps its
                            // previous content.
                            if (baseBean.isSuccess()) {
                                // getString throws when a key is missing, so a reply without
                                // advert also skips the ticket and category updates; the exception
                                // is only printed.
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                initAdvert(jsonObject.getString("advert"));
                                initTicket(jsonObject.getString("data"));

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
     * 初始化类型
     *
     * @param classify
     */
    private void initType(String classify) {
        // An empty string or a null parse result leaves the current categories unchanged.
        if (!TextUtils.isEmpty(classify)) {
            List<HomeInfoTypeBean> temp = JSON.parseArray(classify, HomeInfoTypeBean.class);
            if (temp != null) {
                // Replacing the contents in one go means the grid shows exactly the categories
                // from the latest reply.
                homeInfoTypeBeans.clear();
                homeInfoTypeBeans.addAll(temp);
                // Hands the refilled list back to the adapter that already holds it.
                homeInfoHeaderAdapter.setNewData(homeInfoTypeBeans);
            }
        }
    }

    private void initTicket(String ticket) {
        List<TicketBean> temp;
        // An empty data string becomes an empty list, so the tickets are cleared while the header
        // stays.
        if (TextUtils.isEmpty(ticket)) {
            temp = new ArrayList<>();
        } else {
            temp = JSON.parseArray(ticket, TicketBean.class);
        }
        if (temp != null) {
            // The first call creates the adapter and adds the header once; later calls only swap
            // the data, so the header is not added twice.
            if (ticketAdapter == null) {
                ticketAdapter = new TicketAdapter(this, temp);
                recyclerView.setAdapter(ticketAdapter);
                ticketAdapter.addHeaderView(headerView);
            } else {
                ticketAdapter.setNewData(temp);
            }

            // The listener is set again on every call; it opens the detail screen with the tapped
            // ticket's pw_id.
            ticketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(HomeTicketActivity.this, TicketInfoActivity.class);
                    intent.putExtra("pw_id", ticketAdapter.getItem(position).getPw_id());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 初始化广告
     *
     * @param advert
     */
    private void initAdvert(String advert) {
        // No advert string hides the whole advert block.
        if (TextUtils.isEmpty(advert)) {
            llAdvert.setVisibility(View.GONE);
        } else {
            // advertBeans is reassigned from each reply, so the long-advert removal below works on
            // a fresh list.
            advertBeans = JSON.parseArray(advert, AdvertBean.class);
            if (advertBeans != null) {
                llAdvert.setVisibility(View.VISIBLE);
                AdvertBean longAdvertBean = null;
                // Finds the first advert whose adv_long is "1" and pulls it out of the list; the
                // break stops the index loop right after the removal.
                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    if ("1".equals(advertBean.getAdv_long())) {
                        longAdvertBean = advertBean;
                        advertBeans.remove(advertBean);
                        break;
                    }
                }

                // The long advert, if any, fills the first slot, and its jump type and id go into
                // the tags the click listeners read.
                if (longAdvertBean != null) {
                    llAdvert01.setVisibility(View.VISIBLE);
                    tvAdvert01.setText(longAdvertBean.getAdv_name());
                    tvAdvert01.setTag(longAdvertBean.getJump_type());
                    tvAdvertDes01.setTag(longAdvertBean.getJump_id());
                    tvAdvertDes01.setText(longAdvertBean.getAdv_detailed());
                    // adv_pic is appended to the server base address to form the image address.
                    ImageLoader.loadImage(this, "http://www.appserver.example/" + longAdvertBean.getAdv_pic(), ivAdvert01);
                }

                // The remaining adverts fill slots two to five by position, and any beyond the
                // fourth are not shown. For example, six adverts with the long one at index 2
                // leave five: indices 0 to 3 fill slots two to five and the fifth is dropped.
                for (int i = 0; i < advertBeans.size(); i++) {
                    AdvertBean advertBean = advertBeans.get(i);
                    // Slots are only switched to visible here; a slot that gets no advert on a
                    // refresh keeps its earlier visibility and content.
                    if (i == 0) {
                        llAdvert02.setVisibility(View.VISIBLE);
                        tvAdvert02.setText(advertBean.getAdv_name());
                        tvAdvertDes02.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(this, "http://www.appserver.example/" + advertBean.getAdv_pic(), ivAdvert02);
                        tvAdvert02.setTag(advertBean.getJump_type());
                        tvAdvertDes02.setTag(advertBean.getJump_id());
                    }

                    if (i == 1) {
                        llAdvert03.setVisibility(View.VISIBLE);
                        tvAdvert03.setText(advertBean.getAdv_name());
                        tvAdvertDes03.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(this, "http://www.appserver.example/" + advertBean.getAdv_pic(), ivAdvert03);
                        tvAdvert03.setTag(advertBean.getJump_type());
                        tvAdvertDes03.setTag(advertBean.getJump_id());
                    }

                    if (i == 2) {
                        llAdvert04.setVisibility(View.VISIBLE);
                        tvAdvert04.setText(advertBean.getAdv_name());
                        tvAdvertDes04.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(this, "http://www.appserver.example/" + advertBean.getAdv_pic(), ivAdvert04);
                        tvAdvert04.setTag(advertBean.getJump_type());
                        tvAdvertDes04.setTag(advertBean.getJump_id());
                    }

                    if (i == 3) {
                        llAdvert05.setVisibility(View.VISIBLE);
                        tvAdvert05.setText(advertBean.getAdv_name());
                        tvAdvertDes05.setText(advertBean.getAdv_detailed());
                        ImageLoader.loadImage(this, "http://www.appserver.example/" + advertBean.getAdv_pic(), ivAdvert05);
                        tvAdvert05.setTag(advertBean.getJump_type());
                        tvAdvertDes05.setTag(advertBean.getJump_id());
                    }
                }
            } else {
                // A null parse result also hides the whole advert block.
                llAdvert.setVisibility(View.GONE);
            }
        }

    }
}
