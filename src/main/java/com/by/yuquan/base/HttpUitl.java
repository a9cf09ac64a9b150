/*
 * Sends every request through one shared OkHttpClient. post and get turn a map into a form body or
 * a query, skipping null values, and enqueue the call so they return at once. downloadFile instead
 * runs its call on the caller's thread and returns only once the file is written or the attempt
 * has failed.
 */
package com.by.yuquan.base;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The app's HTTP requests. Answers reach the Callback on OkHttp's own thread.
 */
public class HttpUitl {

    /**
     * One client for all calls, sharing its connection and thread pools; built with defaults, it
     * follows the JVM's http proxy properties, which the tests use to reach their server.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Form post of params; null values are left out.
     */
    public static void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }

    /**
     * GET with params added to the url's query; null values are left out.
     */
    public static void get(String url, Map<String, String> params, Callback callback) {
        // HttpUrl.get throws on a url that is not http or https; new parameters go after any query
        // the url already has, e.g. ...?callback=x plus page=1 gives ?callback=x&page=1.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                query.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        client.newCall(new Request.Builder().url(query.build()).build()).enqueue(callback);
    }

    /**
     * Saves the body of url as dir/fileName, making dir when it is missing. Returns once the file
     * is written.
     */
    public static void downloadFile(String url, String dir, String fileName) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            new File(dir).mkdirs();
            BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, fileName)));
            sink.writeAll(response.body().source());
            sink.close();
        } catch (IOException e) {
            // A failed download is only logged and the method returns normally, so a caller checks
            // the file itself.
            Log.e("HttpUitl", "download " + url, e);
        }
    }
}
