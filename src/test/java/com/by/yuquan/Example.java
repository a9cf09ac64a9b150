/*
 * Runs three service jobs in turn, each with its own Backend.Answer, and prints the map each one
 * got. It sets up no server and asserts nothing. It passes whatever the answers are, as long as
 * every job calls back within ten seconds.
 */
package com.by.yuquan;

import android.content.Context;

import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/**
 * The README's example, which run-example.sh runs against the backend stand-in (the test command
 * does not): with the manifest's Application it calls a few services as a screen would and prints
 * each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void callSomeServices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The empty third argument means a password login; ServiceTest shows such a login sends no
        // sms_code.
        print("login", a -> LoginService.getInstance(context).login("13800000000", "secret", "", a));
        print("goods list", a -> GoodService.getInstance(context).getGoodsList(1, "1", a));
        print("search", a -> GoodService.getInstance(context).searchGoods(1, 1, "", null, "umbrella", "0", a));
    }

    private static void print(String job, Consumer<Backend.Answer> call) throws InterruptedException {
        Backend.Answer answer = new Backend.Answer();
        call.accept(answer);
        answer.await();
        // await guarantees that one callback ran, so a null success means fail was called.
        System.out.println(job + ": " + (answer.success != null ? "success " + answer.success : "fail " + answer.fail));
    }
}
