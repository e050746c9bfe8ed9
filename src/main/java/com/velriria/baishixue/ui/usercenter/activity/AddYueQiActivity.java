/*
 * Loads the yueqi entries of the shop named by the launching intent's "id" extra, shows them in a
 * RecyclerView, and lets the user delete or add entries. Adding is a chain of steps. The first
 * tvAdd tap attaches an input footer. Tapping the footer image opens a single-image picker, whose
 * result arrives in onActivityResult as imageUrl. A later tap uploads that file, and add(bean,
 * isFinish) posts the returned picture path with the typed name. yueqiBeans and yueQiListAdapter
 * exist only after the load response arrives, so tvAdd does nothing before then; tvSave runs the
 * same chain and then closes the screen.
 */
package com.velriria.baishixue.ui.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.adapter.AddYueQiListAdapter;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.ShopYueqiBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class AddYueQiActivity extends ToolBarActivity {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Changed in place by del and add, each followed by notifyDataSetChanged on the adapter built
     * from it.
     */
    List<ShopYueqiBean> yueqiBeans;

    AddYueQiListAdapter yueQiListAdapter;
    /**
     * editText, imageView and footerView refer to the current input footer and are replaced
     * whenever add(bean, isFinish) rebuilds it.
     */
    EditText editText;
    ImageView imageView;
    View footerView;

    /**
     * Stays true until the first tvAdd tap. That tap only shows the footer, and later taps submit.
     */
    boolean isFirstClick = true;

    /**
     * Local path of the image picked for the current footer. When it is empty, tvSave just closes
     * the screen and add() refuses to submit.
     */
    String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_yue_qi;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void initData() {
        // Sends the shop id from the intent and the logged-in user id from preferences. The
        // reply's res must be a JSON object whose "yueqi" field holds a JSON array string.
        NetUtils.post(this).url("http://www.sample-host.example/index.php/Api/shop_show")
                .addParams("shop_id", getIntent().getStringExtra("id"))
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("加载失败");
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                // Any failure here, such as a res without "yueqi", is only logged. The adapter
                // then stays null, so tvAdd taps do nothing.
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        String yueqi = new JSONObject(baseBean.res).getString("yueqi");
                        initYueqi(yueqi);
                    } else {
                        ToastHelper.toast(baseBean.msg);
                    }
                } catch (Exception e) {
                    Log.e("XXX", e.getMessage());
                }
            }
        });
    }

    private void initYueqi(String yueqi) {
        yueqiBeans = JSON.parseArray(yueqi, ShopYueqiBean.class);
        // Replacing a null parse result with an empty list lets add and del later work on a real
        // list.
        if (yueqiBeans == null)
            yueqiBeans = new ArrayList<>();
        yueQiListAdapter = new AddYueQiListAdapter(this, yueqiBeans);
        recyclerView.setAdapter(yueQiListAdapter);

        // The row leaves the list only after the server reports success in del.
        yueQiListAdapter.setOnOptionListener(new AddYueQiListAdapter.OnOptionListener() {
            @Override
            public void onDel(int position) {
                del(yueQiListAdapter.getItem(position));
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvAdd)
    public void add() {
        if (yueQiListAdapter == null)
            return;
        // The first tap only builds and attaches the footer. Each later tap checks the input and
        // uploads.
        if (isFirstClick) {
            isFirstClick = false;
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_add_yueqi, null);
            editText = (EditText) footerView.findViewById(R.id.etYueqiName);
            imageView = (ImageView) footerView.findViewById(R.id.ivYueqi);
            yueQiListAdapter.addFooterView(footerView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });

            return;
        }
        // The image is checked before the name, so when both are missing only the image prompt
        // appears.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastHelper.toast("请选择图片");
            return;
        }
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastHelper.toast("请填写名称");
            return;
        }
        // false keeps the screen open so more entries can be added.
        uploadPic(imageUrl, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one select() passes to the picker. Cancelled picks and other
        // requests are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList == null || pathList.size() == 0)
                return;
            // Only the first path is used. select() limits the picker to one image.
            imageUrl = pathList.get(0);
            Glide.with(this).load(new File(imageUrl)).into(imageView);
        }
    }

    /**
     * Uploads the file as multipart field "pic". On success it builds a new bean from the returned
     * picture path and the current footer's name, then passes it to add(bean, isFinish).
     */
    private void uploadPic(String filePath, final boolean isFinish) {
        showLoadingDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(this).url("http://www.sample-host.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("上传文件失败");
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // res is parsed before the success check. A res that is not a JSON object, or
                    // a success without "pic", goes to the catch block, and no entry is added.
                    JSONObject jsonObject = new JSONObject(baseBean.res);
                    if (baseBean.isSuccess()) {
                        String pic = jsonObject.getString("pic");
                        ShopYueqiBean shopYueqiBean = new ShopYueqiBean();
                        shopYueqiBean.setYue_pic(pic);
                        // The name is read when the upload returns, so edits made during the
                        // upload are included.
                        shopYueqiBean.setYue_name(editText.getText().toString());
                        add(shopYueqiBean, isFinish);
                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    public void select() {
        // Configures the picker for one uncropped image with a camera tile. The result comes back
        // through onActivityResult with request code 1.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#3BBDAB"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3BBDAB"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(AddYueQiActivity.this, config, 1);
    }

    @OnClick(R.id.tvSave)
    public void tvSave() {
        // Without a picked image there is nothing new to save, so the screen closes without a
        // request and any typed name is dropped.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        uploadPic(imageUrl, true);
    }

    /**
     * Posts the bean's server id and toasts the server message whether or not the delete
     * succeeded. On success it removes the bean from yueqiBeans and refreshes the list.
     */
    public void del(final ShopYueqiBean shopYueqiBean) {
        NetUtils.post(this).url("http://www.sample-host.example/index.php/Api/yueqi_del")
                .addParams("id", shopYueqiBean.getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("删除失败");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    ToastHelper.toast(baseBean.msg);
                    if (baseBean.isSuccess()) {
                        yueqiBeans.remove(shopYueqiBean);
                        yueQiListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastHelper.toast("删除失败");
                }
            }
        });
    }

    /**
     * Posts the shop id, name and picture path. On success it stores the returned id on the bean,
     * appends the bean and rebuilds the input footer.
     */
    public void add(final ShopYueqiBean shopYueqiBean, final boolean isFinish) {
        NetUtils.post(this).url("http://www.sample-host.example/index.php/Api/yueqi_add")
                .addParams("shop_id", getIntent().getStringExtra("id"))
                .addParams("yue_name", shopYueqiBean.getYue_name())
                .addParams("yue_pic", shopYueqiBean.getYue_pic())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("添加失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    ToastHelper.toast(baseBean.msg);
                    if (baseBean.isSuccess()) {
                        JSONObject jsonObject = new JSONObject(baseBean.res);
                        // del later sends this id, so without it a newly added row could not be
                        // deleted.
                        shopYueqiBean.setId(jsonObject.getString("id"));
                        yueqiBeans.add(shopYueqiBean);
                        yueQiListAdapter.notifyDataSetChanged();

                        // the new empty footer starts without a picked image
                        imageUrl = null;
                        // The old footer is removed before the new one is added, so only one input
                        // row shows. The fields below now refer to the new footer.
                        yueQiListAdapter.removeAllFooterView();
                        footerView = LayoutInflater.from(AddYueQiActivity.this).inflate(R.layout.footer_add_yueqi, null);
                        editText = (EditText) footerView.findViewById(R.id.etYueqiName);
                        imageView = (ImageView) footerView.findViewById(R.id.ivYueqi);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                select();
                            }
                        });
                        yueQiListAdapter.addFooterView(footerView);
                    }
                    // This runs after any parsed response, successful or not, so a tvSave tap
                    // closes the screen even when the server rejects the entry. A network error or
                    // an unparseable reply leaves it open.
                    if (isFinish)
                        finish();
                } catch (Exception e) {
                }
            }
        });
    }
}
