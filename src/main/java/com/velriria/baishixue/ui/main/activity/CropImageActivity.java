/*
 * Crops an image file to a fixed aspect ratio and returns the path of the saved result to the
 * calling activity. initData builds a file URI from the "filePath" intent extra and loads it into
 * the SimpleCropView CropImageView. corp crops that same URI, writes the bitmap to external
 * storage through saveBitmap, and finishes with result code 2 and the path in the "path" extra. A
 * loading dialog covers the crop and is dismissed on both success and error.
 */
package com.velriria.baishixue.ui.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import butterknife.Bind;
import butterknife.OnClick;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.velriria.baishixue.R;
import com.velriria.baishixue.base.ToolBarActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends ToolBarActivity {

    @Bind(R.id.cropImageView)
    CropImageView cropImageView;

    /**
     * Set in initData and reused by corp, so the crop works on the image that was loaded.
     */
    Uri uri = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        String filePath = getIntent().getStringExtra("filePath");
        // A missing filePath extra makes new File throw NullPointerException here.
        uri = Uri.fromFile(new File(filePath));
        cropImageView.load(uri)
                .useThumbnail(true)
                .execute(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("XXX", "ss");
                    }
                });

        // A 1080 by 780 ratio keeps the crop frame at that width-to-height shape.
        cropImageView.setCustomRatio(1080, 780);
    }


    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvCorp)
    public void corp() {
        showLoadingDialog("裁剪中...");
        cropImageView.crop(uri)
                .execute(new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap cropped) {
                        dismissLoadingDialog();

                        String path = saveBitmap(cropped);
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        setResult(2, intent);
                        finish();


                    }

                    @Override
                    public void onError(Throwable e) {

                        dismissLoadingDialog();
                    }
                });
    }


    public static String saveBitmap(Bitmap mBitmap) {


        String savePath = Environment.getExternalStorageDirectory() + "/baishixue";

        File filePic;
        try {
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Each save gets a new file named by the current time in milliseconds plus ".jpg",
            // under the baishixue folder of external storage. JPEG quality 100 below is the
            // highest setting.
            filePic = new File(savePath + "/" + System.currentTimeMillis() + ".jpg");
            if (!filePic.exists()) {
                // 多级目录一次创建
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException the caller receives null, and corp still puts that null into the
            // result intent.
            return null;
        }


        return filePic.getAbsolutePath();


    }
}
