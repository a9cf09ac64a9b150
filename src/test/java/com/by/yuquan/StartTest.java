/*
 * Checks that the crash capture is wired in. The manifest's Application must be BaseApplication,
 * whose start makes GlobalCrashCapture the default uncaught exception handler. An exception on a
 * plain worker thread must then be reported as a form POST to Url.LOGURL, carrying the trace, the
 * device fields and a time. Afterwards the test clears the capture's pending main-thread message.
 */
package com.by.yuquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.by.yuquan.app.BaseApplication;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.exception.GlobalCrashCapture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theManifestsApplicationStartsTheCrashCapture() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(GlobalCrashCapture.instance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void anUncaughtExceptionIsPostedToTheLogUrl() throws Exception {
        // Queued so that the report's POST gets an answer.
        backend.answer("{}");
        Thread thread = new Thread() {
            @Override
            public void run() {
                throw new IllegalStateException("boom in a worker");
            }
        };
        thread.start();
        // The uncaught handler runs on the dying thread, so join waits for it; the POST may still
        // be in flight, and next waits for that.
        thread.join();

        RecordedRequest request = backend.next();
        assertEquals("POST", request.getMethod());
        assertEquals(Url.LOGURL, Backend.url(request));
        HashMap<String, String> params = Backend.params(request);
        assertTrue(params.get("log").contains("IllegalStateException: boom in a worker"));
        assertEquals("144", params.get("biz_id"));
        assertEquals(params.get("model"), android.os.Build.MODEL);
        assertEquals(params.get("version"), android.os.Build.VERSION.RELEASE);
        // Expects the app's label directly followed by the model, with nothing between.
        assertEquals("Coupon Shop" + android.os.Build.MODEL, params.get("remark"));
        // The time is in milliseconds and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(params.get("time"))) < 60000);

        // After the report the app is ended: the kill message reaches the main handler. It is
        // taken off again so that no later idle of the main looper ends the test JVM.
        Field field = GlobalCrashCapture.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(GlobalCrashCapture.instance());
        // Polls every 100 ms for at most ten seconds, since the message is posted from another
        // thread.
        for (int i = 0; i < 100 && !handler.hasMessages(0); i++) {
            Thread.sleep(100);
        }
        assertTrue(handler.hasMessages(0));
        handler.removeMessages(0);
    }
}
