/*
 * Catches crashes on any thread, uploads the stack trace with device details to Url.LOGURL and
 * then kills the process. init installs the object as the default uncaught exception handler. It
 * also re-runs the main Looper inside a try block, so main-thread exceptions reach handleException
 * instead of ending the thread. Each report is sent from a fresh thread; whether the upload fails
 * or succeeds, the callback waits three seconds and messages the handler, which kills the process.
 */
package com.by.yuquan.base.exception;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.Url;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GlobalCrashCapture implements Thread.UncaughtExceptionHandler {
    private Handler handler;
    private static GlobalCrashCapture instance;
    private Application context;

    private GlobalCrashCapture() {
    }

    /**
     * Must run on a thread that has a Looper, because this Handler constructor binds to the
     * calling thread's Looper and throws without one; the kill later runs on that thread.
     */
    public void init(Application context) {
        this.context = context;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return false;
            }
        });
        looperException();
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    public static GlobalCrashCapture instance() {
        if (instance == null) {
            instance = new GlobalCrashCapture();
        }
        return instance;
    }

    private boolean running = true;

    private void looperException() {
        //在主线程中反复运行 Looper，捕获主线程抛出的异常
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A message that throws escapes Looper.loop() into the catch, and the loop is then
                // entered again, so the main thread keeps dispatching messages until the kill
                // arrives.
                while (running) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        handleException(e);
                    }
                }
            }
        });
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        handleException(e);
    }

    /**
     * Uploading runs on its own thread so the caller returns at once: the main loop resumes while
     * the report is sent.
     */
    private void handleException(final Throwable ex){
        new Thread() {
            @Override
            public void run() {
                postEx(getTrace(ex));
            }
        }.start();
    }

    private void exit()  {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(0);
    }

    // 把错误的堆栈信息 获取出来
    public String getTrace(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        t.printStackTrace(writer);
        return stringWriter.toString();
    }

    private void postEx(String ex) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("log", ex);
        params.put("biz_id", Url.BIZID);
        params.put("model", AppUtils.getMobileModel());
        params.put("version",AppUtils.getSystemVersion());
        // App name and model are joined with no separator.
        params.put("remark",AppUtils.getAppName(context)+AppUtils.getMobileModel());
        // Milliseconds since the epoch, as text.
        params.put("time",String.valueOf(new Date().getTime()));
        HttpUitl.post(Url.LOGURL,params,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("CCC", "日志上传失败");
                exit();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("CCC", "日志上传成功");
                response.close();
                exit();
            }
        });

    }
}
