/*
 * Writes each entry of a zip stream to a file under Url.DEFAULT_CACHE_DIR at the entry's own
 * relative path, then closes the stream it was given.
 */
package com.by.yuquan.base;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okio.BufferedSink;
import okio.Okio;

public class ZipUtil {

    /**
     * Unpacks the zip into Url.DEFAULT_CACHE_DIR, folders included.
     */
    public static void unzip(InputStream inputStream) throws IOException {
        ZipInputStream zip = new ZipInputStream(inputStream);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File file = new File(Url.DEFAULT_CACHE_DIR, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Parent folders are made here as well, since an archive may list a file before its
            // folder entry, or without one.
            file.getParentFile().mkdirs();
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            // Okio.source(zip) ends where the current entry ends, so each pass copies exactly one
            // file.
            sink.writeAll(Okio.source(zip));
            sink.close();
        }
        zip.close();
    }
}
