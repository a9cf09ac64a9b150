/*
 * Walks three failure paths of BaseServiceImp through GoodService jobs: an error status with a
 * JSON message, a 2xx body that is not JSON, and a connection dropped before any answer. Toasts
 * are checked only after the main looper is idled, because fail posts them there.
 */
package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.by.yuquan.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * A plain Application, so that the main looper can run the Toasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FailureTest {

    @Rule
    public Backend backend = new Backend();

    private final GoodService goods = GoodService.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void anErrorStatusFailsWithTheServersMessageInAToast() throws Exception {
        // A 500 whose JSON carries msg takes the msg branch, so the callback and the Toast both
        // get "busy".
        backend.server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":500,\"msg\":\"busy\"}"));
        Backend.Answer answer = new Backend.Answer();
        goods.getGoodChannel("1", answer);
        assertEquals("busy", answer.await().fail.get("msg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBodyThatIsNoJsonFailsWithoutAToastInTheNoToastForms() throws Exception {
        backend.answer("<html>");
        Backend.Answer answer = new Backend.Answer();
        goods.getGoodsDetailFromId("9", answer);
        // "<html>" parses to no map, so the status line of MockResponse's default 200 answer is
        // used.
        assertEquals("200 OK", answer.await().fail.get("msg"));
        shadowOf(Looper.getMainLooper()).idle();
        // No Toast at all shows that this detail job uses a NoToast form.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void noConnectionFails() throws Exception {
        // The server drops the socket at once, so OkHttp reports an IOException to onFailure.
        backend.server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        Backend.Answer answer = new Backend.Answer();
        goods.getSearchHot(answer);
        // Only presence is checked, since the message text depends on the failure and
        // String.valueOf turns even a missing one into "null".
        assertNotNull(answer.await().fail.get("msg"));
    }
}
