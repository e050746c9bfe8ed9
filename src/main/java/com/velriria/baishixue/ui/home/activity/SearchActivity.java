/*
 * Lets the user search by keyword and open a result. initView wires a list adapter to searchBeans,
 * which the activity owns and refills in place, so the adapter only needs a change notice and
 * never a new list. tvSearch posts the typed text and, on a successful reply, swaps the list
 * contents for the parsed results. A tap on a row opens a shop page or a training page, chosen by
 * the row's type.
 */
package com.velriria.baishixue.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.SearchAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.SearchBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchActivity extends ToolBarActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.etSearch)
    EditText etSearch;
    SearchAdapter searchAdapter;
    /**
     * Shared with searchAdapter from initView onward. Replace its contents with clear and addAll
     * rather than assigning a new list, or the adapter keeps showing the old one.
     */
    List<SearchBean> searchBeans = new ArrayList<>();
    /**
     * Inflated once without a parent and handed to the adapter only when a search returns no rows.
     */
    View empyView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        empyView = LayoutInflater.from(this).inflate(R.layout.emptyview, null);
        searchAdapter = new SearchAdapter(this, searchBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean searchBean = searchAdapter.getItem(position);
                // Only type "1" leads to the shop page; any other value, null included, opens the
                // training page, so a row of type "2" has its id sent as "px_id".
                if ("1".equals(searchBean.getType())) {
                    Intent intent = new Intent(SearchActivity.this, ShopInfoActivity.class);
                    // The id travels under "shop_id", the key ShopInfoActivity reads back from its
                    // intent.
                    intent.putExtra("shop_id", searchBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SearchActivity.this, TrainInfoActivity.class);
                    intent.putExtra("px_id", searchBean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvSearch)
    public void tvSearch() {
        // There is no check for empty text, so an empty box still sends a request with an empty
        // keyword; the keyboard call below toggles the keyboard rather than forcing it closed.
        String key = etSearch.getText().toString();
        ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        NetUtils.post(this).url("http://www.edu-portal.example/index.php/Api/search")
                .addParams("keywords",key)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastHelper.toast("搜索异常");
                             }

                             @Override
                             public void onResponse(String response, int id) {

                                 try {
                                     BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                     if (baseBean.isSuccess()){
                                         // The res field holds the payload as JSON text, so it is
                                         // parsed a second time to reach its "list" array.
                                         JSONObject jsonObject = new JSONObject(baseBean.res);
                                         // Clearing before adding replaces old results instead of
                                         // appending to them. If parsing the list then throws, the
                                         // list is left empty and the catch below refreshes the
                                         // adapter so it matches.
                                         searchBeans.clear();
                                         searchBeans.addAll(JSON.parseArray(jsonObject.getString("list"),SearchBean.class));
                                         if (searchBeans.size()== 0){
                                             // On a reply with zero rows the adapter is given the
                                             // placeholder view to show in place of rows.
                                             searchAdapter.setEmptyView(empyView);
                                             searchAdapter.notifyDataSetChanged();
                                         }else {
                                             searchAdapter.notifyDataSetChanged();
                                         }

                                     }else {
                                         // On a failure reply the previous results stay on screen
                                         // and only the server's message is shown.
                                         ToastHelper.toast(baseBean.msg);
                                     }

                                 }catch (Exception e){
                                     searchAdapter.notifyDataSetChanged();
                                     ToastHelper.toast("搜索异常");
                                 }


                             }
                         }

                );
    }
}
