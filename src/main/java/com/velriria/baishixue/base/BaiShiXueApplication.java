/*
 * Application object that exposes itself through a static getter and keeps per-process state: the
 * role chosen at registration and a WeChat answer type. On startup it sets up toasts and plugs the
 * app's image loader into the ISNav image selector. getUserBean rebuilds the logged-in user from
 * the JSON string SPHelper holds under "user_json".
 */
package com.velriria.baishixue.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.velriria.baishixue.bean.UserBean;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

public class BaiShiXueApplication extends Application {

    private static BaiShiXueApplication instance;
    /**
     * Role picked in RegisterRoleSelectDialog: 0 user, 1 shop, 2 teacher, 3 company.
     */
    private int currentRole;
    /**
     * What a WeChat answer belongs to (2 = share).
     */
    private int wxType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything calling getInstance during the rest of startup finds it; before
        // onCreate runs, getInstance returns null.
        instance = this;
        ToastHelper.init(this);
        // Selector thumbnails go through the same loader as the rest of the app.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                com.velriria.baishixue.utils.ImageLoader.loadImage(context, path, imageView);
            }
        });
    }

    public static BaiShiXueApplication getInstance() {
        return instance;
    }

    /**
     * The logged-in user stored by the login screen; an empty bean when nobody is logged in.
     */
    public UserBean getUserBean() {
        // The string is read and parsed on every call, so each call yields a new object and
        // changes to a returned bean are not stored.
        String json = SPHelper.getString(this, "user_json");
        UserBean userBean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserBean.class);
        // Also covers JSON that parses to null, so callers never receive null.
        return userBean == null ? new UserBean() : userBean;
    }

    public int getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(int currentRole) {
        this.currentRole = currentRole;
    }

    public void setWxType(int wxType) {
        this.wxType = wxType;
    }
}
