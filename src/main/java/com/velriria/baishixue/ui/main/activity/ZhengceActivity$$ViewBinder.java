/*
 * Binds the activity's WebView field to the view with id webview, failing when that id is missing
 * or the view has the wrong type, and nulls the field again on unbind.
 */
package com.velriria.baishixue.ui.main.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.velriria.baishixue.R;

public class ZhengceActivity$$ViewBinder<T extends ZhengceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
