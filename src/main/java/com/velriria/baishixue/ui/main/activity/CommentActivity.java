/*
 * Lets the user rate an item and write a comment on it, posts both to the server and hands the
 * created comment to listeners on the default EventBus. start packs a type and an id into the
 * intent, and the rating bar's listener keeps the latest score in a field. tvSubmit sends the user
 * id, type, score, id and text as request params. On a successful reply, the comment inside the
 * response is parsed into a CommentBean and posted as a CommentEvent, and the activity closes. On
 * any failure only a toast is shown.
 */
package com.velriria.baishixue.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.base.ToolBarActivity;
import com.velriria.baishixue.bean.CommentBean;
import com.velriria.baishixue.event.CommentEvent;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CommentActivity extends ToolBarActivity {


    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.etComment)
    EditText etComment;

    /**
     * Stays 0.0 until the user changes the rating, so an untouched bar submits "0.0" as com_score.
     */
    float score = 0.0f;
    public static void start(Activity activity, String type, String id) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                score = ratingCount;
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvSubmit)
    public void tvSubmit(){

        // uid is read with SPHelper under the key "login_id".
        NetUtils.post(this)
                .url("http://www.learning-site.example/index.php/Api/add_comment")
                .addParams("uid", SPHelper.getString(this, "login_id"))
                .addParams("com_type", getIntent().getStringExtra("type"))
                .addParams("com_score", "" + score)
                .addParams("module_id", getIntent().getStringExtra("id"))
                .addParams("com_content", etComment.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastHelper.toast("评论异常" );
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // The server's msg is toasted whether or not the call succeeded.
                    ToastHelper.toast(baseBean.msg );

                    if (baseBean.isSuccess()) {
                        // org.json parses res again to pull out its data member, which fastjson
                        // then maps to a CommentBean. A parse error in either step lands in the
                        // catch, which shows the error toast and leaves the activity open.
                        JSONObject resJson = new JSONObject(baseBean.res);
                        CommentBean commentBean = JSON.parseObject(resJson.getString("data"), CommentBean.class);
                        EventBus.getDefault().post(new CommentEvent(commentBean));
                        finish();
                    }

                } catch (Exception e) {
                    ToastHelper.toast("评论异常");
                }


            }
        });
    }


}
