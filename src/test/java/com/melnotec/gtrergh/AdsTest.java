/*
 * Robolectric tests of the ad switch: the stub server's ad status (1, 2 or 0) decides which ad
 * classes show, and a failed switch request counts as 0. The SDK classes keep static show
 * counters, and AppTestBase zeroes them before each test, so the totals here count only this
 * test's shows. The switch request and the ad loads run on real threads, so each check polls with
 * waitUntil. The last test checks that the update request starts a DownloadManager request only
 * when the server reports a newer version.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melnotec.gtrergh.ad.activity.RewardVideoActivity;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.https.RequestManager;
import com.melnotec.gtrergh.https.Urls;
import com.melnotec.gtrergh.ui.activity.ChooseActivity;
import com.melnotec.gtrergh.ui.activity.FunActivity;
import com.melnotec.gtrergh.ui.activity.SoundActivity;
import com.melnotec.gtrergh.ui.activity.editActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.net.InetAddress;
import java.net.ServerSocket;

import stub.RemoteStubServer;

/** Job 13 (ads) with the switch on, the switch's three outcomes, and the update check. */
public class AdsTest extends AppTestBase {

    @Test
    public void pangolinAdsShowEverywhereWhenTheSwitchIsOn() throws Exception {
        server.setAdStatus(1);
        Robolectric.buildActivity(ChooseActivity.class).setup();
        // Both parts are needed: adStatus only changes once the switch reply arrives, and the
        // interstitial only shows after that, so waiting on the counter alone could stop before
        // the switch is set.
        waitUntil(() -> Constants.adStatus == 1 && TTNativeExpressAd.shows == 1); // home interstitial

        Activity fan = open(FunActivity.class, "美的", "501");
        Activity sound = open(SoundActivity.class, "漫步者", "901");
        // The settings click only records the rename intent; building editActivity from that
        // intent gives the rename screen the fan screen's extras.
        fan.findViewById(R.id.toolBar_setting).performClick();
        Activity rename = Robolectric.buildActivity(editActivity.class, shadowOf(fan).getNextStartedActivity()).setup().get();
        // The fan, sound and rename screens must each end up with exactly one banner view in their
        // frame_ad container.
        for (Activity a : new Activity[]{fan, sound, rename}) {
            ViewGroup banner = a.findViewById(R.id.frame_ad);
            waitUntil(() -> banner.getChildCount() == 1);
        }

        // 1 here means the IsCorrectDialog's ad slot must receive one view before yes is pressed.
        Activity video = powerYes(fan, 1);
        // The reward video host finishes itself after the video has shown, so isFinishing marks
        // the end of the flow.
        waitUntil(() -> TTRewardVideoAd.shows == 1 && video.isFinishing());
        assertEquals(5, TTNativeExpressAd.shows); // interstitial, three banners, the dialog's ad
        // With status 1 none of the other ad classes may have shown anything.
        assertEquals(0, UnifiedInterstitialAD.shows + RewardVideoAD.shows);
    }

    @Test
    public void pangolinInterstitialShowsAlsoWhenItIsNoDownloadAd() throws Exception {
        // AppTestBase sets interactionType back to 4 before every test, so this change lasts only
        // for this test.
        TTNativeExpressAd.interactionType = 3; // a browser-type ad
        server.setAdStatus(1);
        Robolectric.buildActivity(ChooseActivity.class).setup();
        waitUntil(() -> TTNativeExpressAd.shows == 1);
    }

    @Test
    public void adSwitchPicksTencentOrNoAds() throws Exception {
        // 2: Tencent interstitial and reward video
        server.setAdStatus(2);
        Robolectric.buildActivity(ChooseActivity.class).setup();
        waitUntil(() -> Constants.adStatus == 2 && UnifiedInterstitialAD.shows == 1);
        // Built with no intent, as if opened directly; status 2 alone must make it show the video
        // and then finish.
        RewardVideoActivity video = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        waitUntil(() -> RewardVideoAD.shows == 1 && video.isFinishing());

        // 0 turns the switch off
        server.setAdStatus(0);
        Robolectric.buildActivity(ChooseActivity.class).setup();
        waitUntil(() -> Constants.adStatus == 0);

        // a failed request turns it off too: no banner, no dialog ad, the reward video host closes at once
        Constants.adStatus = 2;
        // Binding a loopback socket on port 0 takes a free port, and closing it at once normally
        // leaves nothing listening there, so the switch request gets a refused connection.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        Urls.API_BASE_OFF_URL = "http://127.0.0.1:" + closed.getLocalPort();
        Robolectric.buildActivity(ChooseActivity.class).setup();
        waitUntil(() -> Constants.adStatus == 0);
        Activity fan = open(FunActivity.class, "美的", "501");
        // powerYes with 0 waits for an empty slot, which holds on the first poll, so this also
        // asserts that no ad view arrives before yes.
        Activity noVideo = powerYes(fan, 0);
        // Checked straight after setup with no waiting: with the switch off, the host finishes in
        // onCreate or soon after, before any idle.
        assertTrue(noVideo.isFinishing());
        assertEquals(0, ((ViewGroup) fan.findViewById(R.id.frame_ad)).getChildCount());
        // These counts are still those from the status-2 part: neither the status-0 part nor the
        // failed request added a show.
        assertEquals(1, UnifiedInterstitialAD.shows); // none since status 2
        assertEquals(1, RewardVideoAD.shows);
        assertEquals(0, TTNativeExpressAd.shows + TTRewardVideoAd.shows);
    }

    @Test
    public void updateIsDownloadedOnlyWhenNewer() throws Exception {
        // the requests run on the calling thread, so each reply lands at the next idle
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A second stub, started with 1 where the shared server uses 2. Its reply reports a
        // version that is not newer than the app's, so no download should start.
        RemoteStubServer current = RemoteStubServer.start(0, 1, 0);
        try {
            Urls.API_REMOTE_URL = current.url();
            // Setting up the home screen starts the update check by itself; with the trampoline
            // scheduler the reply lands at the idle below.
            ChooseActivity home = Robolectric.buildActivity(ChooseActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(0, downloads.getRequestCount());

            Urls.API_REMOTE_URL = server.url(); // latest version 2, the app is 1
            // The check is run again by hand, now against the shared server, whose reply reports
            // version 2.
            RequestManager.getInstance().requestApk(home, home);
            shadowOf(getMainLooper()).idle();
            assertEquals(1, downloads.getRequestCount());
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
            // The download URI is the server's base URL plus "/app.apk", and the title is the
            // app's own name.
            assertEquals(server.url() + "/app.apk", request.getUri().toString());
            assertEquals(home.getString(R.string.app_name), request.getTitle().toString());
            assertEquals("正在下载", request.getDescription().toString());
        } finally {
            // Stopping the extra server and resetting RxJavaPlugins keeps the trampoline IO
            // scheduler from leaking into later tests, since Robolectric keeps statics between
            // tests.
            current.stop();
            RxJavaPlugins.reset();
        }
    }

    /**
     * Opens a device screen with the name and brandId extras that its screen reads.
     */
    private static Activity open(Class<? extends Activity> screen, String name, String brandId) {
        Intent intent = new Intent().putExtra("name", name).putExtra("brandId", brandId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Power; the IsCorrectDialog's ad slot gets adViews views; yes starts the reward video host, returned. */
    private static Activity powerYes(Activity screen, int adViews) throws InterruptedException {
        // Power opens the IsCorrectDialog; ShadowDialog's latest dialog is taken to be that one.
        screen.findViewById(R.id.rl_power).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ViewGroup slot = ask.findViewById(R.id.frame_ad);
        waitUntil(() -> slot.getChildCount() == adViews);
        ask.findViewById(R.id.tv_yes).performClick();
        // yes must start the reward video host; the host is built from that exact intent so that
        // it gets any extras the screen passed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(RewardVideoActivity.class, next).setup().get();
    }
}
