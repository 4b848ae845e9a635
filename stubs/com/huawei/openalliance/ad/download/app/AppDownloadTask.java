// Stands in for the HMS Ads SDK app download task: a download task for an app.
package com.huawei.openalliance.ad.download.app;

import com.huawei.openalliance.ad.download.DownloadTask;

public class AppDownloadTask extends DownloadTask {

    public AppDownloadTask(String id) {
        super(id);
    }
}
