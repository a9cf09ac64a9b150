/*
 * Downloads an H5 bundle as a zip from the given URL into Url.DEFAULT_CACHE_DIR on a background
 * thread. It then unpacks the archive with ZipUtil and removes it.
 */
package com.by.yuquan.app.service;

import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.ZipUtil;

import java.io.File;
import java.io.FileInputStream;

public class UpdateService {
    private UpdateService() {
    }

    private String TAG = "UpdateService";
    private static UpdateService updateService;

    public static UpdateService getInstance() {

        if (updateService == null) {
            updateService = new UpdateService();
        }


        return updateService;
    }


    public void updateH5(final String url) throws Exception {


        // updateH5 returns at once, because download, unzip and delete all run on this new thread.
        // Callers are never told when or whether the update finished.
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpUitl.downloadFile(url, Url.DEFAULT_CACHE_DIR, localFileName);

                File file = new File(Url.DEFAULT_CACHE_DIR, localFileName);
                if (file.exists()) {
                    try {
                        ZipUtil.unzip(new FileInputStream(file));
                    } catch (Exception e) {
                    }

                    // The archive is deleted whether or not unzipping succeeded, so no zip is left
                    // behind and the next call downloads it again.
                    file.delete();
                }

            }
        }.start();

    }


    /**
     * This instance field is set when the single instance is built, so the download thread always
     * finds "widget.zip" here.
     */
    public final String localFileName = "widget.zip";


}
