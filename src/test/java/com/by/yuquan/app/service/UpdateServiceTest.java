package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.by.yuquan.Backend;
import com.by.yuquan.base.Url;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void theBundleIsUnpackedAndTheZipRemoved() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        out.putNextEntry(new ZipEntry("index.html"));
        out.write("<h1>h5</h1>".getBytes(StandardCharsets.UTF_8));
        out.putNextEntry(new ZipEntry("js/"));
        out.putNextEntry(new ZipEntry("js/app.js"));
        out.write("run()".getBytes(StandardCharsets.UTF_8));
        out.close();
        backend.server.enqueue(new MockResponse().setBody(new Buffer().write(zip.toByteArray())));

        UpdateService.getInstance().updateH5("http://native.couponapp.example/h5/widget.zip");

        File script = new File(Url.DEFAULT_CACHE_DIR, "js/app.js");
        File bundle = new File(Url.DEFAULT_CACHE_DIR, "widget.zip");
        for (int i = 0; i < 100 && (!script.exists() || bundle.exists()); i++) {
            Thread.sleep(100);
        }
        assertEquals("run()", Files.readString(script.toPath()));
        assertEquals("<h1>h5</h1>", Files.readString(new File(Url.DEFAULT_CACHE_DIR, "index.html").toPath()));
        assertFalse(bundle.exists());
    }
}
