/*
 * Screen that shows server-supplied HTML in a WebView. initData posts a request with no parameters
 * to the loginys endpoint and renders the returned string directly as the page. Errors are
 * ignored, so a failed request leaves the view blank. getLayoutId supplies the layout holding the
 * WebView that the generated binder assigns to webView.
 */
package com.velriria.baishixue.ui.main.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.velriria.baishixue.R;
import com.velriria.baishixue.api.NetUtils;
import com.velriria.baishixue.base.ToolBarActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ZhengceActivity extends ToolBarActivity {
    @Bind(R.id.webview)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhengce;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        NetUtils.post(this)
                .url("http://api.example/index.php/Api/loginys")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is treated as a full HTML page in UTF-8. With a null base
                        // URL, relative paths inside it are not resolved against the API host.
                        webView.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);
                    }
                });
    }

    @Override
    public void onRightClick() {

    }
}
