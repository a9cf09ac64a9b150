/*
 * Every request form ends in HttpUitl.get or HttpUitl.post with a Callback built by answer. The
 * answer's two flags decide whether a failure also shows a Toast and whether a 2xx body is handed
 * on as raw text. The token forms first pass params through withToken. Every failure, from the
 * network or from the server, leaves through fail, so the Toast rule and the "msg" map live in one
 * place.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The request forms the services send through. A 2xx answer with a JSON body goes to
 * ServiceCallBack.success as its map; anything else to fail, with the message under "msg". The
 * forms without NoToast also show that message in a Toast. Callbacks run on the thread that got
 * the answer; a null callBack still sends.
 */
public class BaseServiceImp {

    /**
     * withToken reads TOKEN through it and fail shows its Toasts with it; tests in this package
     * reach it to write the preferences the service will read.
     */
    protected Context context;

    public BaseServiceImp(Context context) {
        this.context = context;
    }

    /**
     * POST as a guest.
     */
    protected void call(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        HttpUitl.post(url, params, answer(callBack, true, false));
    }

    protected void callNoToast(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        HttpUitl.post(url, params, answer(callBack, false, false));
    }

    /**
     * POST with the stored TOKEN sent along as the "token" parameter.
     */
    protected void callAsToken(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        HttpUitl.post(url, withToken(params), answer(callBack, true, false));
    }

    protected void callAsTokenNoToast(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        HttpUitl.post(url, withToken(params), answer(callBack, false, false));
    }

    protected void callGet(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        HttpUitl.get(url, params, answer(callBack, true, false));
    }

    protected void callGetAsToken(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        HttpUitl.get(url, withToken(params), answer(callBack, true, false));
    }

    /**
     * The welcome and guide images, asked for as a guest, with no Toast on the start screens.
     */
    protected void requestNetData(String url, HashMap<String, String> params, ServiceCallBack callBack) {
        callNoToast(url, params, callBack);
    }

    /**
     * GET of the whole url; the body is handed back as text under "data".
     */
    protected void callGetAllToString(String url, ServiceCallBack callBack) {
        // The empty map means only the url's own query is sent; asText makes a successful body
        // arrive unparsed.
        HttpUitl.get(url, new HashMap<String, String>(), answer(callBack, true, true));
    }

    private HashMap<String, String> withToken(HashMap<String, String> params) {
        // Copied so the caller's map is never changed; a "token" key the caller put in is
        // overwritten by the stored one.
        HashMap<String, String> map = new HashMap<>(params);
        // With no TOKEN stored the default is used, so the parameter is still sent, only empty.
        map.put("token", String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")));
        return map;
    }

    private Callback answer(final ServiceCallBack callBack, final boolean toast, final boolean asText) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Refused connections, drops and timeouts arrive here; String.valueOf turns a
                // missing message into the text "null", so fail never gets a null msg.
                fail(callBack, String.valueOf(e.getMessage()), toast);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so its text is kept here for both the parse and
                // the text form.
                String body = response.body().string();
                // Null for anything that is not a JSON object, such as "<html>", an empty body or
                // a top-level array.
                HashMap<String, Object> map = JsonUtils.stringToJsonObject(body);
                // A JSON body still arrives as text under "data" when asText is set; on a failed
                // status asText changes nothing.
                if (asText && response.isSuccessful()) {
                    map = new HashMap<>();
                    map.put("data", body);
                }
                // Success needs both a 2xx status and a map, so a 200 whose body is "<html>" falls
                // to the last branch and fails with "200 OK".
                if (response.isSuccessful() && map != null) {
                    if (callBack != null) {
                        callBack.success(map);
                    }
                } else if (map != null && map.get("msg") != null) {
                    fail(callBack, String.valueOf(map.get("msg")), toast);
                } else {
                    fail(callBack, response.code() + " " + response.message(), toast);
                }
            }
        };
    }

    private void fail(ServiceCallBack callBack, final String msg, boolean toast) {
        if (toast) {
            // The answer arrives on OkHttp's worker thread, which has no Looper, so the Toast is
            // posted to the main thread. It shows only when the main looper runs, possibly after
            // the callback below has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (callBack != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("msg", msg);
            callBack.fail(map);
        }
    }
}
