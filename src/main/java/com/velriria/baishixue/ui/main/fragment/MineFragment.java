/*
 * Shows the user's profile screen as a RecyclerView list under a header that holds the avatar and
 * nickname, and sends each row to an action. initView builds the header and wires nickname editing
 * and avatar picking. initData then starts getData, fills the parallel titles and images lists and
 * attaches the adapter, so initView must run first. A picked avatar returns through
 * onActivityResult to uploadPic. The share row opens a bottom dialog for QQ, Qzone, WX or Weibo,
 * and Weibo results arrive through onResponse or onNewIntent.
 */
package com.velriria.baishixue.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.yhq.dialog.builder.EditTextDialogBuilder;
import cn.yhq.dialog.core.DialogBuilder;

import com.adorkable.iosdialog.AlertDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ActManager;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.bean.UserBean;
import com.velriria.baishixue.ui.main.activity.LoginActivity;
import com.velriria.baishixue.ui.usercenter.activity.CollectActivity;
import com.velriria.baishixue.ui.usercenter.activity.DianPuGuanLiActivity;
import com.velriria.baishixue.ui.usercenter.activity.FeedBackActivity;
import com.velriria.baishixue.ui.usercenter.activity.MsgActivity;
import com.velriria.baishixue.ui.usercenter.activity.SettingActivity;
import com.velriria.baishixue.ui.usercenter.activity.TrainGuanLiActivity;
import com.velriria.baishixue.utils.ImageLoader;
import com.velriria.baishixue.utils.ShareUtil;
import com.velriria.baishixue.utils.SoftKeyboardUtil;
import com.velriria.baishixue.widget.BottomDialogFragment;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements IWeiboHandler {

    public static final String KEY_SHARE_TYPE = "key_share_type";
    /**
     * 分享到微博客户端
     */
    public static final int SHARE_CLIENT = 1;
    public static final int SHARE_ALL_IN_ONE = 2;
    /**
     * Filled by MineFragment$$ViewBinder, which assigns it directly, so the field must not be
     * private.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    IWeiboShareAPI weiboShareAPI;
    private int mShareType = SHARE_CLIENT;

    /**
     * Header views created in initView; getData and the upload callbacks write into them, so they
     * must exist before any response arrives.
     */
    TextView tvName;
    ImageView imageView;
    /**
     * Review flag copied from the profile's is_tongguo. It stays 0 until getData succeeds, and
     * while it is 0 the 管理 row shows a not-approved toast instead of opening management.
     */
    int tongguo;
    View headerView;
    /**
     * Parallel lists: titles[i] is the label and images[i] the icon of list row i, so both must
     * get the same optional entries in the same order.
     */
    List<String> titles = new ArrayList<>();
    List<Integer> images = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The Weibo API is created and registered here so that sendMultiMessage can send share
        // requests through it later.
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(getActivity(), "YOUR_WEIBO_APP_KEY");
        weiboShareAPI.registerApp();
        // Inflated without a parent because initData adds it to the adapter as a header rather
        // than to a container.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_mine, null);
        tvName = (TextView) headerView.findViewById(R.id.tvName);
        imageView = (ImageView) headerView.findViewById(R.id.image);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button only hides the keyboard and closes the dialog; the nickname
                // change itself is sent from onEditTextSelected.
                DialogBuilder.editTextDialog(getActivity())
                        .setTitle("修改昵称").setOnPositiveButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                        dialog.dismiss();
                    }
                }).setOnEditTextDialogListener(new EditTextDialogBuilder.OnEditTextDialogListener() {
                    @Override
                    public void onEditTextCreated(final EditText editText) {

                    }

                    @Override
                    public boolean onEditTextSelected(final EditText editText, String inputText) {
                        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                        // Blank input sends nothing; otherwise the new nickname is posted for the
                        // user stored under login_id.
                        if (!editText.getText().toString().isEmpty()) {
                            NetUtils.post(getActivity())
                                    .url("http://www.app-server.example/index.php/Api/update_user_data")
                                    .addParams("uid", SPHelper.getString(getActivity(), "login_id"))
                                    .addParams("use_username", editText.getText().toString())
                                    .build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastHelper.toast("修改失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                    // The header text changes only when the server reports
                                    // success, but the server's message is toasted in both cases.
                                    if (baseBean.isSuccess()) tvName.setText(editText.getText().toString());
                                    ToastHelper.toast(baseBean.msg);
                                }
                            });
                        }
                        return false;
                    }
                }).show();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-image picker with a camera entry and no cropping, started with request
                // code 1; onActivityResult reads the chosen path from the "result" extra.
                ISListConfig config = new ISListConfig.Builder()
                        // 是否多选
                        .multiSelect(false)
                        // 是否记住上次选中记录
                        .rememberSelected(false)
                        // “确定”按钮背景色
                        .btnBgColor(Color.TRANSPARENT)
                        // “确定”按钮文字颜色
                        .btnTextColor(Color.WHITE)
                        // 状态栏颜色
                        .statusBarColor(Color.parseColor("#3BBDAB"))
                        // 标题
                        .title("图片")
                        // 标题文字颜色
                        .titleColor(Color.WHITE)
                        // TitleBar背景色
                        .titleBgColor(Color.parseColor("#3BBDAB"))
                        // 裁剪大小
                        .cropSize(1, 1, 200, 200)
                        .needCrop(false)
                        // 第一个是否显示相机
                        .needCamera(true)
                        // 最大选择图片数量
                        .maxNum(1)
                        .build();

                // 跳转到图片选择器
                ISNav.getInstance().toListActivity(MineFragment.this, config, 1);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the async profile request first, so the rows built below are clickable before it
        // answers, while tongguo is still 0.
        getData();
        titles.add("收藏");
        titles.add("分享");
        titles.add("消息");
        // The 管理 row is added only when use_type is not "0". The icon list repeats the same test
        // so both lists stay aligned: use_type "0" gives six rows and six icons, any other value
        // gives seven of each.
        if (!"0".equals(BaiShiXueApplication.getInstance().getUserBean().getUse_type()))
            titles.add("管理");
        titles.add("设置");
        titles.add("意见反馈");
        titles.add("退出软件");
        images.add(R.mipmap.my_shoucang);
        images.add(R.mipmap.my_share);
        images.add(R.mipmap.my_news);
        if (!"0".equals(BaiShiXueApplication.getInstance().getUserBean().getUse_type()))
            images.add(R.mipmap.my_guanli);
        images.add(R.mipmap.my_set);
        images.add(R.mipmap.my_suggest);
        images.add(R.mipmap.my_off);
        ActivityAdapter activityAdapter = new ActivityAdapter(getActivity(), titles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The header takes adapter position 0, which is why ActivityAdapter.convert subtracts one
        // when indexing images.
        activityAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(activityAdapter);
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are dispatched by label text, so each case string must match the text added
                // to titles exactly.
                switch (activityAdapter.getItem(position)) {
                    case "收藏":
                        startActivity(CollectActivity.class);
                        break;
                    case "管理":
                        // Blocks management until the profile reports approval; tongguo is also 0
                        // while getData is pending or after it failed.
                        if (tongguo == 0) {
                            ToastHelper.toast("审核还未通过");
                            return;
                        }
                        // use_type "1" opens DianPuGuanLiActivity; any other non-"0" value opens
                        // TrainGuanLiActivity.
                        if ("1".equals(BaiShiXueApplication.getInstance().getUserBean().getUse_type())) {
                            startActivity(DianPuGuanLiActivity.class);
                        } else {
                            startActivity(TrainGuanLiActivity.class);
                        }
                        break;
                    case "设置":
                        startActivity(SettingActivity.class);
                        break;
                    case "消息":
                        startActivity(MsgActivity.class);
                        break;
                    case "分享":
                        BottomDialogFragment bottomDialogFragment = new BottomDialogFragment();
                        bottomDialogFragment.setOnShareLister(new BottomDialogFragment.OnShareLister() {
                            @Override
                            public void onShare(int type) {
                                // type selects the share target picked in the bottom dialog: 0 QQ,
                                // 1 Qzone, 2 WX session, 3 WX timeline, 4 Weibo. Any other value
                                // does nothing.
                                switch (type) {
                                    case 0:
                                        ShareUtil shareUtil = new ShareUtil();
                                        // A fresh ShareUtil is registered with QQ before every
                                        // share; the listener only toasts success, failure or
                                        // cancel.
                                        shareUtil.regToQQ(getActivity());
                                        shareUtil.shareToQQ(getActivity(), "http://www.app-server.example/index.php/Api/download",
                                                "拜师学", "拜师学描述", new IUiListener() {
                                                    @Override
                                                    public void onComplete(Object o) {
                                                        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError(UiError uiError) {
                                                        Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();

                                                    }
                                                });

                                        break;
                                    case 1:
                                        ShareUtil qzoneShareUtil = new ShareUtil();
                                        qzoneShareUtil.regToQQ(getActivity());
                                        qzoneShareUtil.shareToQzone(getActivity(), "http://www.app-server.example/index.php/Api/download",
                                                "http://www.app-server.example/Public/Uploads/ic_launcher.png", "拜师学", "拜师学描述", new IUiListener() {
                                                    @Override
                                                    public void onComplete(Object o) {
                                                        Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onError(UiError uiError) {
                                                        Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();

                                                    }
                                                });
                                        break;
                                    case 2:
                                        // Both WX cases store wxType 2 on the application and
                                        // register a new ShareUtil before sending; no result
                                        // listener is attached here.
                                        BaiShiXueApplication.getInstance().setWxType(2);
                                        ShareUtil sessionShareUtil = new ShareUtil();
                                        sessionShareUtil.regToWX(getActivity());
                                        sessionShareUtil.shareToWXSceneSession("http://www.app-server.example/index.php/Api/download",
                                                "拜师学", "拜师学描述");
                                        break;
                                    case 3:
                                        BaiShiXueApplication.getInstance().setWxType(2);
                                        ShareUtil timelineShareUtil = new ShareUtil();
                                        timelineShareUtil.regToWX(getActivity());
                                        timelineShareUtil.shareToWXSceneTimeline(getActivity(), "http://www.app-server.example/index.php/Api/download",
                                                "拜师学", "拜师学描述", "");
                                        break;
                                    case 4:
                                        // Weibo sharing goes through sendMultiMessage with the
                                        // webpage card attached.
                                        sendMultiMessage(true);
                                        break;
                                }

                            }
                        });
                        // The dialog reports the chosen target back through the onShare listener
                        // set above.
                        bottomDialogFragment.show(getFragmentManager(), "");
                        break;
                    case "意见反馈":
                        startActivity(FeedBackActivity.class);
                        break;
                    case "退出软件":
                        // Last case; a label that matches no case does nothing.
                        logout();
                }
            }
        });
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendMultiMessage(boolean hasText) {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // When hasText is false, the message carries no media object; the only caller here passes
        // true.
        if (hasText) {
            weiboMessage.mediaObject = getWebpageObj();
        }


        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        // The request wraps the message and uses the send time in milliseconds as its transaction
        // id.
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        weiboShareAPI.sendRequest(getActivity(), request);
    }

    /**
     * 微博客户端回调第三方的入口
     */
    protected void onNewIntent(Intent intent) {
        // Fragment has no onNewIntent of its own, so this runs only if a caller forwards the
        // activity's intent here. errCode 0, 1 and 2 map to success, back and failure toasts;
        // other codes show nothing.
        weiboShareAPI.handleWeiboResponse(intent,
                new IWeiboHandler.Response() {

                    @Override
                    public void onResponse(BaseResponse baseResp) {
                        // 0: 成功, 1: 取消, 2: 失败
                        switch (baseResp.errCode) {
                            case 0:
                                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                Toast.makeText(getActivity(), "分享返回", Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                });
    }


    /**
     * 微博分享的回调接口
     */
    public void onResponse(BaseResponse baseResp) {
        // 0: 成功, 1: 取消, 2: 失败
        switch (baseResp.errCode) {
            // Same errCode mapping as onNewIntent; codes outside 0 to 2 show nothing.
            case 0:
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(getActivity(), "分享返回", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_LONG).show();
                break;
        }
    }


    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated for every object built, so each share request carries a
        // distinct media id.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "拜师学";
        mediaObject.description = "拜师学描述";

        // 设置缩略图
        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // The card opens the same download address that the QQ and WX shares use.
        mediaObject.actionUrl = "http://www.app-server.example/index.php/Api/download";
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 列表的适配器
     */
    public class ActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Context context;

        public ActivityAdapter(Context context, List<String> data) {
            super(R.layout.item_home, data);
            this.context = context;
        }

        /**
         * Icons come from the fragment's images list at adapter position minus the header. For
         * example, position 1 is the first row, 收藏, and reads images[0], my_shoucang.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
            // 位置减一以跳过头部视图
            helper.setImageResource(R.id.ivIcon, images.get(helper.getPosition() - 1));
        }
    }

    /**
     * Loads the profile for the stored login_id and fills the header. Network errors are ignored,
     * which leaves the header and tongguo unchanged.
     */
    private void getData() {
        NetUtils.post(getActivity()).url("http://www.app-server.example/index.php/Api/user_info")
                .addParams("uid", SPHelper.getString(getActivity(), "login_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    if (baseBean.isSuccess()) {
                        // res is itself a JSON string that holds an info object, parsed as the
                        // user, and an is_tongguo integer.
                        JSONObject jsonObject = new JSONObject(baseBean.res);
                        UserBean userBean = JSON.parseObject(jsonObject.getString("info"), UserBean.class);
                        // An empty head picture keeps the current image. A value starting with
                        // http is loaded as is. Any other value is treated as a server path and
                        // prefixed with the server base address: "Public/Uploads/a.png" becomes
                        // the base plus that path.
                        if (!TextUtils.isEmpty(userBean.getUse_headpic()))
                            if (userBean.getUse_headpic().startsWith("http")) {
                                ImageLoader.loadImage(getActivity(), userBean.getUse_headpic(), imageView);
                            } else {
                                ImageLoader.loadImage(getActivity(), "http://www.app-server.example/" + userBean.getUse_headpic(), imageView);

                            }
                        tvName.setText(userBean.getUse_username());
                        // Read last, so if is_tongguo is missing, the name and avatar are already
                        // set but tongguo keeps its old value.
                        tongguo = jsonObject.getInt("is_tongguo");
                    }
                } catch (Exception e) {
                    // Any parse failure, including a response that is not JSON, lands here and is
                    // only logged.
                    Log.e("XX", "s");
                }

            }
        });

    }


    private void logout() {
        // Only the confirm button acts; cancel has an empty handler.
        new AlertDialog(getActivity()).builder().setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanks the stored login id and user JSON and sets the LOGIN_OUT flag. It then
                // closes every open activity before opening the login screen.
                SPHelper.putString(getActivity(), "login_id", "");
                SPHelper.putString(getActivity(), "user_json", "");
                SPHelper.putString(getActivity(), "LOGIN_OUT", "sss");
                ActManager.getAppManager().finishAllActivity();
                startActivity(LoginActivity.class);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setTitle("确认退出吗？").show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ 分享结果回调
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, new BaseUiListener());
            }
        }
        // This branch does not check requestCode. Any result whose intent carries a non-empty
        // "result" string list uploads its first path; this is how the picker started with code 1
        // returns here.
        if (data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() != 0) {
                uploadPic(pathList.get(0));


            }
        }
    }

    /**
     * Toast-only listener for the QQ results routed through onActivityResult.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onComplete(Object o) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two-step avatar change: upload the file, then save the server path it returns as the user's
     * use_headpic. The local file is shown only after both steps succeed.
     */
    private void uploadPic(final String filePath) {
        startProgressDialog("上传中...");
        File file = new File(filePath);
        NetUtils.post(getActivity()).url("http://www.app-server.example/index.php/Api/upload")
                .addFile("pic", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("上传文件失败");
                dismissLoadingDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                // The progress dialog closes as soon as the upload answers; the profile update
                // that follows runs without it.
                dismissLoadingDialog();
                try {
                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                    // res must be a JSON object whose "pic" field holds the uploaded file's server
                    // path; a parse error goes to the outer catch.
                    JSONObject jsonObject = new JSONObject(baseBean.res);
                    if (baseBean.isSuccess()) {
                        final String path = jsonObject.getString("pic");
                        NetUtils.post(getActivity())
                                .url("http://www.app-server.example/index.php/Api/update_user_data")
                                .addParams("uid", SPHelper.getString(getActivity(), "login_id"))
                                .addParams("use_headpic", path)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissLoadingDialog();
                                ToastHelper.toast("添加异常");

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                dismissLoadingDialog();
                                try {
                                    BaseBean resultBean = JSON.parseObject(response, BaseBean.class);
                                    if (resultBean.isSuccess()) {
                                        // On success, the server path is cached under "headpic"
                                        // and the header shows the local file instead of
                                        // downloading it again.
                                        SPHelper.putString(getActivity(), "headpic", path);
                                        Glide.with(getActivity()).load(new File(filePath)).into(imageView);
                                        ToastHelper.toast("修改成功");
                                    } else {
                                        ToastHelper.toast(resultBean.msg);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // A parse failure after the upload ends silently with no toast.
                    dismissLoadingDialog();
                }
            }
        });

    }

}
