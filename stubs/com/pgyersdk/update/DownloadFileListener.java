// Stand-in for the Pgyer update SDK (com.pgyersdk.update): not served; APK download callbacks.
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {
    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... values);
}
