/*
 * Wraps a MockWebServer in a JUnit rule. before starts the server and points the JVM's http proxy
 * at it, so a call to any http address lands there with the full address in its request line;
 * after shuts it down. Tests queue answers with answer, run a service job through send or expect,
 * then read the recorded request with next, params and url. Answers are served in the order they
 * were queued.
 */
package com.by.yuquan;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test helper: a MockWebServer that the app reaches through the proxy setting, and a callback
 * that the test waits on.
 */
public class Backend extends ExternalResource {

    /**
     * send checks code 200 on every job's answer, and GoodServiceTest reads data.list[0].id back
     * as 7.
     */
    public static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"id\":7}]}}";

    /**
     * Holds the Answer of the latest send, so a test can read the map of the job it just checked
     * with expect.
     */
    public Answer last;

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        server.start();
        // Through a proxy the request line carries the absolute url, which is why url(request) can
        // be compared with the Url constants.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    public void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    public RecordedRequest next() throws InterruptedException {
        // Returns null when nothing arrives within ten seconds.
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    /** Runs a service job with an Answer, serves it {@link #OK} and hands back the request. */
    public RecordedRequest send(Consumer<Answer> job) throws InterruptedException {
        // The answer is queued before the job runs, so the server has it ready whenever the call
        // arrives.
        answer(OK);
        last = new Answer();
        job.accept(last);
        // If the job's answer went to fail, success is null and this line throws.
        assertEquals(200, last.await().success.get("code"));
        return next();
    }

    /** A service job sends exactly these params to url and gets the answer's map. */
    public void expect(String method, String url, Map<String, String> params, Consumer<Answer> job)
            throws InterruptedException {
        RecordedRequest request = send(job);
        assertEquals(method + " " + url, request.getMethod() + " " + url(request));
        // Whole-map equality: a missing or extra parameter, token included, fails the test.
        assertEquals(params, params(request));
    }

    /**
     * The preferences that the services read. A service keeps the Context of its first
     * getInstance, so a test writes through that one.
     */
    public static SharedPreferences.Editor prefs(Context context) {
        return context.getSharedPreferences(SharedPreferencesUtils.FILE_NAME, 0).edit();
    }

    /** The params of a request, from its form body or its query. */
    public static HashMap<String, String> params(RecordedRequest request) {
        String line = request.getRequestLine().split(" ")[1];
        String form = line.contains("?") ? line.substring(line.indexOf('?') + 1) : request.getBody().readUtf8();
        HashMap<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            // An empty body splits into one empty piece, which is skipped, giving the empty map
            // that a job without params must match.
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                // Decoding turns + and %-escapes back, so an encoded "t & 伞" compares equal to the
                // original; the limit of 2 keeps any "=" inside a value.
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The address a request was sent to, without its query. */
    public static String url(RecordedRequest request) {
        return request.getRequestLine().split(" ")[1].split("\\?")[0];
    }

    /** A ServiceCallBack to wait on: success or fail keeps the map it was given. */
    public static class Answer implements ServiceCallBack {
        /**
         * Counted down once by either callback, so await returns on the first answer.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        public HashMap<String, Object> success;
        public HashMap<String, Object> fail;

        @Override
        public void success(HashMap<String, Object> map) {
            success = map;
            done.countDown();
        }

        @Override
        public void fail(HashMap<String, Object> map) {
            fail = map;
            done.countDown();
        }

        public Answer await() throws InterruptedException {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("no callback");
            }
            return this;
        }
    }
}
