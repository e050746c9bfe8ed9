/*
 * Holds one QQ client and one WeChat client per instance. regToQQ must run before shareToQQ or
 * shareToQzone, and regToWX before either WeChat share; each share dereferences the field its
 * register call sets and throws NullPointerException otherwise. The QQ and Qzone shares fill a
 * Bundle of SDK keys and pass the caller's IUiListener for the result. The WeChat shares wrap the
 * URL in a web-page message and send a request whose scene picks chat or Moments.
 */
package com.velriria.baishixue.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.velriria.baishixue.api.ApiConst;

import java.util.ArrayList;

/**
 * Shares a web page to QQ, Qzone and WeChat.
 */
public class ShareUtil {

    private Tencent tencent;
    private IWXAPI iwxapi;

    public void regToQQ(Context context) {
        // Given the application context, so the client does not keep the caller's activity.
        tencent = Tencent.createInstance(ApiConst.QQ_APP_ID, context.getApplicationContext());
    }

    public void shareToQQ(Activity activity, String url, String title, String summary, IUiListener listener) {
        Bundle params = new Bundle();
        // The default type shares a text-and-link card: the title, the summary and the page opened
        // on tap.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        tencent.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(Activity activity, String url, String imageUrl, String title, String summary, IUiListener listener) {
        Bundle params = new Bundle();
        // The image-and-text type; Qzone takes its pictures as a list, here holding a single URL.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        tencent.shareToQzone(activity, params, listener);
    }

    public void regToWX(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, ApiConst.APP_ID, true);
        // WeChat accepts sendReq only from an app whose id has been registered, so this must run
        // before any share.
        iwxapi.registerApp(ApiConst.APP_ID);
    }

    public void shareToWXSceneSession(String url, String title, String description) {
        shareToWX(url, title, description, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * imageUrl is not sent: a WeChat message carries only thumbnail bytes.
     */
    public void shareToWXSceneTimeline(Activity activity, String url, String title, String description, String imageUrl) {
        shareToWX(url, title, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareToWX(String url, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag lets a response be matched to its request; the millisecond stamp
        // keeps consecutive shares apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat and WXSceneTimeline posts to Moments; the two public
        // share methods differ only in this value.
        req.scene = scene;
        iwxapi.sendReq(req);
    }
}
