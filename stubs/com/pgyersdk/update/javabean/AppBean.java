// Stand-in for the Pgyer update SDK (com.pgyersdk.update): not served; the newer build an update check found.
package com.pgyersdk.update.javabean;

public class AppBean {
    private final String versionName;
    private final String downloadURL;

    public AppBean(String versionName, String downloadURL) {
        this.versionName = versionName;
        this.downloadURL = downloadURL;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
