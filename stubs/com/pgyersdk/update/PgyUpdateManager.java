// Stand-in for the Pgyer update SDK (com.pgyersdk.update): not served; the update check reads the settings mos.update_version and mos.update_url, the APK download and install are real.
package com.pgyersdk.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.pgyersdk.update.javabean.AppBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PgyUpdateManager {
    private static DownloadFileListener downloadListener;

    public static class Builder {
        private boolean deleteHistoryApk;
        private UpdateManagerListener updateListener;
        private DownloadFileListener downloadListener;

        // The app shows its own update dialog, so the SDK dialog options have no effect.
        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            this.deleteHistoryApk = deleteHistoryApk;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            downloadListener = listener;
            return this;
        }

        /**
         * Unlike the Pgyer SDK, which asks its own service for the newest build, register here
         * only compares the mos.update_version setting with the installed version name by their
         * numeric parts. It posts the result to the listener on the main thread. When no update
         * listener was set, it clears old APKs if asked and then checks nothing.
         */
        public void register() {
            PgyUpdateManager.downloadListener = downloadListener;
            File[] old = apkDir().listFiles();
            if (deleteHistoryApk && old != null) {
                for (File file : old) {
                    file.delete();
                }
            }
            if (updateListener == null) {
                return;
            }
            UpdateManagerListener listener = updateListener;
            try {
                Context context = app();
                String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                String version = System.getProperty("mos.update_version");
                String url = System.getProperty("mos.update_url");
                if (version != null && url != null && isNewer(version, current == null ? "" : current)) {
                    post(() -> listener.onUpdateAvailable(new AppBean(version, url)));
                } else {
                    post(listener::onNoUpdateAvailable);
                }
            } catch (Exception e) {
                post(() -> listener.checkUpdateFailed(e));
            }
        }
    }

    // Compares version names by their numeric parts, so 2.0.10 is newer than 2.0.9.
    private static boolean isNewer(String version, String current) {
        String[] a = version.split("\\D+"), b = current.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    public static void unRegister() {
        downloadListener = null;
    }

    // Downloads on a worker thread; progress (percent) and the result are reported on the main thread.
    public static void downLoadApk(String url) {
        DownloadFileListener listener = downloadListener;
        new Thread(() -> {
            File file = new File(apkDir(), System.currentTimeMillis() + ".apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                int shown = -1;
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != shown) {
                            shown = percent;
                            post(() -> listener.onProgressUpdate(percent));
                        }
                    }
                }
                post(() -> listener.downloadSuccessful(file));
            } catch (Exception e) {
                file.delete();
                post(listener::downloadFailed);
            }
        }).start();
    }

    // Needs a FileProvider with authority <package>.fileprovider in the app manifest covering the cache dir.
    public static void installApk(File apk) {
        Context context = app();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static File apkDir() {
        return new File(app().getCacheDir(), "apk");
    }

    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
