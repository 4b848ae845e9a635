// Stands in for the HMS Ads SDK download task: a task with an id.
package com.huawei.openalliance.ad.download;

public class DownloadTask {

    private final String id;

    public DownloadTask(String id) {
        this.id = id;
    }

    /** The task id. */
    public String getId() {
        return id;
    }
}
