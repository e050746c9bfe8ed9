/*
 * Message thread screen. It loads the user's messages from the server into a RecyclerView list and
 * posts new messages typed into the text field. Both requests identify the user by the login_id
 * value read through SPHelper. The list and its adapter are shared by initView and both response
 * callbacks. Each callback mutates the same list instance and then calls notifyDataSetChanged, so
 * the display stays in step with the data.
 */
package com.velriria.baishixue.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.LiuYanAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.LiuYanBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class KeFuFragment
        extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.etContent)
    EditText etContent;

    /**
     * Created once and never reassigned. The adapter receives this instance, and the callbacks
     * only append to it.
     */
    List<LiuYanBean> liuYanBeans = new ArrayList<>();
    LiuYanAdapter liuYanAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_kefu;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // The adapter built here is the one both response callbacks notify after appending.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        liuYanAdapter = new LiuYanAdapter(getActivity(), liuYanBeans);
        recyclerView.setAdapter(liuYanAdapter);
    }

    @Override
    protected void initData() {
        NetUtils.post(getActivity())
                .url("http://api.example/index.php/Api/informationList")
                .addParams("uid", SPHelper.getString(getActivity(), "login_id"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is an envelope whose res string holds a JSON object. Its list
                        // key is a JSON array of messages. An unsuccessful flag, a missing key or
                        // any parse error leaves the list unchanged, because the exception is
                        // swallowed.
                        try {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (baseBean.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(baseBean.res);
                                String list = jsonObject.getString("list");
                                // Appends after whatever is already in the list rather than
                                // replacing it.
                                liuYanBeans.addAll(JSON.parseArray(list, LiuYanBean.class));
                                liuYanAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @OnClick(R.id.tvSend)
    public void send() {
        // Only truly empty text is skipped. Whitespace-only text counts as non-empty and is sent.
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            // id of the latest message, empty when there is none
            String pid = "";
            // Captured before the request, so the callback records exactly the text that was sent,
            // even if the field is edited meanwhile.
            final String content = etContent.getText().toString();
            if (liuYanBeans != null && liuYanBeans.size() != 0) {
                // The last entry counts as the latest because loaded and sent messages are both
                // appended at the end. For example, with three messages loaded, pid is the third
                // one's inf_id.
                pid = liuYanBeans.get(liuYanBeans.size() - 1).getInf_id();
            }
            NetUtils.post(getActivity())
                    .url("http://api.example/index.php/Api/informationAdd")
                    .addParams("uid", SPHelper.getString(getActivity(), "login_id"))
                    .addParams("content", content)
                    .addParams("pid", pid)
                    .build()
                    .execute(new StringCallback() {

                        // Send failures are silent and leave the typed text in the field for
                        // another try.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                if (baseBean.isSuccess()) {
                                    JSONObject jsonObject = new JSONObject(baseBean.res);
                                    // Builds the new entry locally instead of reloading the list.
                                    // Its id and headpic come from the reply, inf_type is set to
                                    // "1", and the time is taken in whole seconds, e.g. 12345678
                                    // ms becomes 12345.
                                    LiuYanBean liuYanBean = new LiuYanBean();
                                    liuYanBean.setInf_type("1");
                                    liuYanBean.setInf_id(jsonObject.getString("id"));
                                    liuYanBean.setInf_addtime(System.currentTimeMillis() / 1000);
                                    liuYanBean.setUse_headpic(jsonObject.getString("use_headpic"));
                                    liuYanBean.setInf_content(content);
                                    liuYanBeans.add(liuYanBean);
                                    liuYanAdapter.notifyDataSetChanged();
                                    // Clears the field only if it still holds the sent text, so
                                    // anything typed while the request was in flight is kept.
                                    if (content.equals(etContent.getText().toString())) etContent.setText("");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }
}
