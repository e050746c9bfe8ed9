/*
 * Loads a URL passed in the intent into a WebView and shows the passed title in the title bar;
 * skip builds that intent from another activity.
 */
package com.velriria.baishixue.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velriria.baishixue.R;
import com.velriria.baishixue.base.ToolBarActivity;

public class WebViewActivity extends ToolBarActivity {

    /**
     * Both extras are needed: initView reads "title" and initData reads "url".
     */
    public static void skip(Activity ctx, String url, String title) {
        Intent intent = new Intent(ctx, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onRightClick() {

    }
}
