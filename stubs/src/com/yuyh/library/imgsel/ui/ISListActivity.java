// Stand-in for the image selector library: only the members this app calls, written from its callers.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Lists the pictures found under external storage; a tap returns its path (cropped when needCrop) in "result". */
public class ISListActivity extends Activity {

    public static final String CONFIG = "config";
    private static final int DEPTH = 4;
    private final List<File> files = new ArrayList<>();
    private ISListConfig config;
    private int dp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().title("图片").build();
        }
        if (Build.VERSION.SDK_INT >= 21 && config.statusBarColor != 0) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        dp = (int) getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(config.btnTextColor);
        back.setBackgroundColor(config.btnBgColor);
        back.setPadding(12 * dp, 0, 12 * dp, 0);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(this);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setTextSize(18);
        bar.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));

        // Pictures are found by walking the external storage folders directly, at most four levels
        // down and skipping folders whose names start with a dot, instead of by the media-store
        // query the library runs, so there is no per-folder list either.
        scan(Environment.getExternalStorageDirectory(), 0);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        if (files.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ListView listView = new ListView(this);
            listView.setAdapter(new PictureAdapter());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String path = files.get(position).getAbsolutePath();
                    // The crop is done in this process by crop and saved under the cache folder,
                    // whereas the library hands the picture to the system crop activity.
                    if (config.needCrop) {
                        path = crop(path);
                    }
                    ArrayList<String> result = new ArrayList<>();
                    result.add(path);
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
                    finish();
                }
            });
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
    }

    private void scan(File dir, int depth) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                if (depth < DEPTH && !file.getName().startsWith(".")) {
                    scan(file, depth + 1);
                }
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp)")) {
                files.add(file);
            }
        }
    }

    /** The centred largest part of cropSize's ratio, scaled to its output size, saved as a JPEG. */
    private String crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 2048);
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null || config.aspectX <= 0 || config.aspectY <= 0 || config.outputX <= 0 || config.outputY <= 0) {
            return path;
        }
        int w = Math.max(1, Math.min(src.getWidth(), src.getHeight() * config.aspectX / config.aspectY));
        int h = Math.max(1, w * config.aspectY / config.aspectX);
        Bitmap part = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        Bitmap out = Bitmap.createScaledBitmap(part, config.outputX, config.outputY, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ISListActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
                ImageView imageView = new ImageView(ISListActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(imageView, new LinearLayout.LayoutParams(64 * dp, 64 * dp));
                TextView name = new TextView(ISListActivity.this);
                name.setPadding(12 * dp, 0, 0, 0);
                row.addView(name);
            }
            File file = files.get(position);
            ((TextView) row.getChildAt(1)).setText(file.getName());
            ImageLoader loader = ISNav.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ISListActivity.this, file.getAbsolutePath(), (ImageView) row.getChildAt(0));
            }
            return row;
        }
    }
}
