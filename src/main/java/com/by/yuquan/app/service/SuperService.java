/*
 * Fetches a paged brand list, the full brand set and a single brand's page. For each call it
 * chooses between the plain callGet and callGetAsToken, depending on whether a TOKEN is stored, so
 * these screens work both signed in and signed out. The single instance is created lazily, and it
 * keeps only the Context from the first call.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;

public class SuperService extends BaseServiceImp {
    private SuperService(Context context) {
        super(context);
    }

    private static SuperService superService;

    public static SuperService getInstance(Context context) {
        if (superService == null) {
            superService = new SuperService(context);
        }
        return superService;
    }

    /**
     * 品牌列表
     *
     * @param page
     * @param callBack
     */
    public void getBrandList(String page, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", page);
        // An empty stored TOKEN sends the request without a token, and any non-empty value
        // switches to the token variant. The map and URL are the same either way.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callGet(Url.Brand_HAO, map, callBack);
        else
            callGetAsToken(Url.Brand_HAO, map, callBack);
    }

    /**
     * 品牌列表
     *
     * @param callBack
     */
    public void getBrandListAll( ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Uses the same token check as getBrandList but sends no parameters.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callGet(Url.Brand_All, map, callBack);
        else
            callGetAsToken(Url.Brand_All, map, callBack);
    }

    /**
     * 品牌主页
     * @param id
     * @param callBack
     */
    public void getBrandMain(String id, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callGet(Url.Brand_MAIN, map, callBack);
        else
            callGetAsToken(Url.Brand_MAIN, map, callBack);
    }
}
