/*
 * One Robolectric test of the home screen's startup. The server's ad switch is set to 1 before
 * ChooseActivity starts. The test then waits for the background work: a device id, the ad status,
 * one download request to the server's /app.apk and one shown express ad. It then checks the
 * six-entry device-type grid, that tapping the second entry opens AddRemoteActivity with type 1,
 * and that back shows an ExitDialog.
 */
package com.melnotec.gtrergh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.ui.activity.AddRemoteActivity;
import com.melnotec.gtrergh.ui.activity.ChooseActivity;
import com.melnotec.gtrergh.ui.dialog.ExitDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class StartTest extends AppTestBase {

    @Test
    public void startRegistersChecksUpdateAndShowsDeviceTypes() throws Exception {
        // This must be set before the activity exists, because startup reads the ad switch from
        // the server.
        server.setAdStatus(1);
        ChooseActivity activity = Robolectric.setupActivity(ChooseActivity.class);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // All four conditions come from asynchronous work, so the test waits for them together
        // rather than asserting each one right after setup.
        waitUntil(() -> !Constants.mac.isEmpty() && Constants.adStatus == 1
                && shadowDownloads.getRequestCount() == 1 && TTNativeExpressAd.shows == 1);
        assertEquals(server.url() + "/app.apk",
                shadowOf(shadowDownloads.getRequest(0)).getUri().toString());

        RecyclerView grid = activity.findViewById(R.id.RecyclerView);
        // Six types, from "空调" at index 0 to "风扇" at index 5, all laid out as children.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("空调", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_remote)).getText());
        assertEquals("风扇", ((TextView) grid.getChildAt(5).findViewById(R.id.tv_remote)).getText());

        grid.getChildAt(1).findViewById(R.id.Rl_remote).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddRemoteActivity.class.getName(), next.getComponent().getClassName());
        // Index 1 gives type 1; the default of -1 makes a missing extra fail instead of reading as
        // 0.
        assertEquals(1, next.getIntExtra("type", -1));

        // Back does not finish the screen here; it opens the exit dialog, which is still showing
        // when checked.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
    }
}
