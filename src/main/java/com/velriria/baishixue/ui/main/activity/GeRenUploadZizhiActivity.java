/*
 * Collects three pictures and submits them for review. Each image view opens a single-image picker
 * with its own request code (1, 2 or 3). onActivityResult uploads the chosen file and stores the
 * server path for that slot. tvUpload refuses to submit until all three paths are set, then posts
 * them as one comma-joined list with the role-based type and the id from the launching intent. A
 * successful reply sends the user to LoginActivity.
 */
package com.velriria.baishixue.ui.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.BaiShiXueApplication;
import com.velriria.baishixue.base.BaseBean;
import com.velriria.baishixue.utils.ImageLoader;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class GeRenUploadZizhiActivity extends BaseActivity {

  @Override protected void initToobar() {

  }

  /**
   * Request code 1 fills imageView, 2 fills ivShenfenzheng01, and 3 fills ivShenfenzheng02.
   */
  @Bind(R.id.image) ImageView imageView;
  @Bind(R.id.tvZhizhao) TextView tvZhizhao;
  @Bind(R.id.ivShenfenzheng01) ImageView ivShenfenzheng01;
  @Bind(R.id.tvShenfenzheng01) TextView tvShenfenzheng01;
  @Bind(R.id.ivShenfenzheng02) ImageView ivShenfenzheng02;
  @Bind(R.id.tvShenfenzheng02) TextView tvShenfenzheng02;
  @OnClick(R.id.image) public void select() {
    gallary(1);
  }

  @OnClick(R.id.ivShenfenzheng01) public void ivShenfenzheng01() {
    gallary(2);
  }
  @OnClick(R.id.ivShenfenzheng02) public void ivShenfenzheng02() {
    gallary(3);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_upload_zizhi1;
  }

  @Override
  public void initPresenter() {

  }

  @Override
  public void initView() {
    // An existing image path only preloads the picture. filePath stays empty, so the user must
    // still pick and upload before submitting.
    path = getIntent().getStringExtra("path");
    if (!TextUtils.isEmpty(path)){
      ImageLoader.loadImage(this, "http://www.learning.example/" + path,imageView);
    }
  }

  /**
   * Set from the launching intent and sent unchanged as the id parameter on submit.
   */
  String id;

  @Override
  public void initData() {
    id = getIntent().getStringExtra("id");
  }

  String path;

  /**
   * The code argument becomes the request code delivered back to onActivityResult, which is how
   * the result finds its target slot. The picker allows one image, shows the camera first and
   * skips cropping.
   */
  public void gallary(int code) {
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
    ISNav.getInstance().toListActivity(this, config, code);
  }

  /**
   * These hold the server-side paths returned by the upload endpoint and stay null until the
   * matching upload succeeds.
   */
  String filePath;
  String shenfenzheng01;
  String shenfenzheng02;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker delivers no data, and nothing is changed.
    if (data == null) return;

    if (requestCode == 1) {
      // 获取选择器返回的数据
      List<String> pathList = data.getStringArrayListExtra("result");
      // An empty result list also ends here without any upload.
      if (pathList == null || pathList.size() == 0) return;
      final File file = new File(pathList.get(0));

      // The chosen file is sent as multipart field pic. The reply's res holds a JSON object whose
      // pic value is the stored path.
      NetUtils.post(this)
          .url("https://www.learning.example/index.php/Api/upload")
          .addFile("pic", file.getName(), file)
          .build()
          .execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
              ToastHelper.toast("上传文件失败");
              dismissLoadingDialog();
            }

            @Override public void onResponse(String response, int id) {
              dismissLoadingDialog();
              try {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // If res is not valid JSON or lacks pic, the exception is caught and this slot
                // keeps its previous path.
                JSONObject jsonObject = new JSONObject(baseBean.res);

                if (baseBean.isSuccess()) {
                  Glide.with(GeRenUploadZizhiActivity.this).load(file).into(imageView);
                  // Only a successful upload sets the path that tvUpload checks.
                  filePath = jsonObject.getString("pic");
                  // Hiding the caption is the only visible sign that this slot is done.
                  tvZhizhao.setVisibility(View.GONE);
                }
              } catch (Exception e) {
                dismissLoadingDialog();
              }
            }
          });
    }
    // Same flow as code 1, but the result goes to the first ID image and shenfenzheng01.
    if (requestCode == 2) {
      // 获取选择器返回的数据
      List<String> pathList = data.getStringArrayListExtra("result");
      if (pathList == null || pathList.size() == 0) return;
      final File file = new File(pathList.get(0));

      NetUtils.post(this)
          .url("https://www.learning.example/index.php/Api/upload")
          .addFile("pic", file.getName(), file)
          .build()
          .execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
              ToastHelper.toast("上传文件失败");
              dismissLoadingDialog();
            }

            @Override public void onResponse(String response, int id) {
              dismissLoadingDialog();
              try {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                JSONObject jsonObject = new JSONObject(baseBean.res);

                if (baseBean.isSuccess()) {
                  Glide.with(GeRenUploadZizhiActivity.this).load(file).into(ivShenfenzheng01);
                  shenfenzheng01 = jsonObject.getString("pic");
                  tvShenfenzheng01.setVisibility(View.GONE);
                }
              } catch (Exception e) {
                dismissLoadingDialog();
              }
            }
          });
    }
    // Same flow again for the second ID image and shenfenzheng02.
    if (requestCode == 3) {
      // 获取选择器返回的数据
      List<String> pathList = data.getStringArrayListExtra("result");
      if (pathList == null || pathList.size() == 0) return;
      final File file = new File(pathList.get(0));

      NetUtils.post(this)
          .url("https://www.learning.example/index.php/Api/upload")
          .addFile("pic", file.getName(), file)
          .build()
          .execute(new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {
              ToastHelper.toast("上传文件失败");
              dismissLoadingDialog();
            }

            @Override public void onResponse(String response, int id) {
              dismissLoadingDialog();
              try {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                JSONObject jsonObject = new JSONObject(baseBean.res);
                if (baseBean.isSuccess()) {
                  Glide.with(GeRenUploadZizhiActivity.this).load(file).into(ivShenfenzheng02);
                  shenfenzheng02 = jsonObject.getString("pic");
                  tvShenfenzheng02.setVisibility(View.GONE);
                }
              } catch (Exception e) {
                dismissLoadingDialog();
              }
            }
          });
    }
  }

  @OnClick(R.id.tvUpload) public void tvUpload() {
    // All three slots must have uploaded paths. For example, with only the two ID images done,
    // filePath is empty and the request is blocked.
    if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(shenfenzheng01) || TextUtils.isEmpty(shenfenzheng02)) {
      ToastHelper.toast("请上传图片");
      return;
    }

    showLoadingDialog("上传中...");
    String type;
    // Role 1 sends type "1", and every other role sends "2".
    if (BaiShiXueApplication.getInstance().getCurrentRole() == 1) {
      type = "1";
    } else {
      type = "2";
    }
    OkHttpUtils
        .post()
        .url("http://www.learning.example/index.php/Api/license_pic")
        .addParams("type", type)
        .addParams("license_pic", shenfenzheng01 + "," + shenfenzheng02 + "," + filePath)
        .addParams("id", id)
        .build().execute(new StringCallback() {
      @Override public void onError(Call call, Exception e, int id) {
        dismissLoadingDialog();
        ToastHelper.toast("上传失败");
      }

      @Override public void onResponse(String response, int id) {
        dismissLoadingDialog();
        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);

        // This message is shown for any parsed reply, even one that reports failure.
        ToastHelper.toast("资料已上传，我们会尽快为你审核，请耐心等待");
        if (baseBean.isSuccess()) {
          // Only a successful reply moves on to LoginActivity. Otherwise the user stays here and
          // can submit again.
          startActivity(LoginActivity.class);
          finish();
        }
      }
    });
  }

  /**
   * Back simply closes the screen and discards any uploaded paths held here.
   */
  @OnClick(R.id.llBack) public void llBack() {
    finish();
  }
}
