/*
 * Opens app screens through ARouter routes: login, register, product list, gold coin and web view.
 * Each method builds one route path, attaches its arguments as extras and navigates. The plain
 * variants start the screen with the new-task flag and no source activity. The ForResult variants
 * launch from a given activity with a request code. goUserAgreement and goPrivacy reuse
 * goActWebview with a fixed URL.
 */
package com.solneto.xbqcore.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.xbqcore.constants.FeatureEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 路由
 */
public class CommonNavigations {

    /**
     * Route paths; each must match the path the target activity registers with ARouter, or
     * navigation finds nothing.
     */
    public static final String COMMON_ACT_LOGIN = "/common/act/login";
    public static final String COMMON_ACT_REGISTER = "/common/act/register";
    public static final String COMMON_ACT_COMMON_PRODUCT_LIST = "/common/act/common_productList";
    public static final String COMMON_ACT_GOLD_COIN = "/common/act/gold_coin";
    public static final String COMMON_ACT_WEB_VIEW = "/common/act/webview";

    /**
     * navigation() runs without an Activity, so FLAG_ACTIVITY_NEW_TASK is added, as Android
     * requires when starting an activity from a non-activity context; the returned object is cast
     * to AppCompatActivity.
     */
    public static AppCompatActivity goActLogin() {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_LOGIN)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * The screen's result returns to activity's onActivityResult under requestCode; no new-task
     * flag is set on this path.
     */
    public static void goActLoginForResult(Activity activity, int requestCode) {
        ARouter.getInstance().build(COMMON_ACT_LOGIN)
                .navigation(activity, requestCode);
    }

    public static AppCompatActivity goActRegister() {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_REGISTER)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * featureEnum must not be null: its name() is sent as the "featureName" string, so the
     * receiver gets the constant's name, not the enum itself.
     */
    public static AppCompatActivity goActCommonProductList(
            FeatureEnum featureEnum,
            String title,
            String buyDesc) {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_COMMON_PRODUCT_LIST)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("featureName", featureEnum.name())
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation();
    }

    public static void goActCommonProductListForResult(
            Activity activity,
            int requestCode,
            FeatureEnum featureEnum,
            String title,
            String buyDesc) {
        ARouter.getInstance().build(COMMON_ACT_COMMON_PRODUCT_LIST)
                .withString("featureName", featureEnum.name())
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation(activity, requestCode);
    }

    public static AppCompatActivity goActGoldCoin(
            String title,
            String buyDesc) {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_GOLD_COIN)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation();
    }

    public static void goActGoldCoinForResult(Activity activity, int requestCode,
    String title,
            String buyDesc) {
        ARouter.getInstance().build(COMMON_ACT_GOLD_COIN)
                .withString("title", title)
                .withString("buyDesc", buyDesc)
                .navigation(activity, requestCode);
    }

    public static AppCompatActivity goActWebview(
            String url,
            String title,
            Object data) {
        return (AppCompatActivity) ARouter.getInstance().build(COMMON_ACT_WEB_VIEW)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("title", title)
                .withString("url", url)
                .withObject("data", data)
                .navigation();
    }

    public static AppCompatActivity goUserAgreement() {
        // Opens a page bundled in the app's assets, with an empty title and no data object.
        return goActWebview("file:///android_asset/user_agreement.html", "", null);
    }

    /**
     * On UnsupportedEncodingException the stack trace is printed and source is returned unencoded;
     * UTF-8 is a charset every Java platform must support, so that branch is not expected to run.
     */
    static String urlEncode(String source) {
        try {
            return URLEncoder.encode(source, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * The app name and the "COMPANY" metadata value are URL-encoded before entering the query
     * string, so spaces and non-ASCII characters stay intact; the third value is appended as read.
     */
    public static AppCompatActivity goPrivacy() {
        //打开线上地址
        String param = "?n="+urlEncode(PublicUtils.getAppName())+"&gs=" + urlEncode(PublicUtils.metadata(
                "COMPANY"))
                + "&qq=" + PublicUtils.metadata(
                "QQ");
        String url = "https://api.static-host.example/xbqstatic/privacy/" + "call_recording.html" + param;
        return goActWebview(url, "", null);
    }


}
