/*
 * Enqueues one download with a title, a description and a notification that stays after it
 * completes. The file is saved in the app's external Downloads folder, named by the URL's last
 * path segment.
 */
package com.melnotec.gtrergh.ui.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a newer version of the app through Android's DownloadManager.
 */
public class AppDownloadManager {
    private final Activity activity;

    public AppDownloadManager(Activity activity) {
        this.activity = activity;
    }

    public long downloadApk(String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what DownloadManager queries and completion broadcasts use to
        // identify this download.
        return manager.enqueue(request);
    }
}
