package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.https.Urls;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.RemoteStubServer;

/**
 * Starts the remote-code server replacement once, points Urls at it and resets the app's static
 * state before each test (Robolectric keeps statics between tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static RemoteStubServer server;

    @Before
    public void resetApp() throws Exception {
        // Started once and kept in a static because Robolectric reuses the class between tests.
        if (server == null) {
            // This server reports latest version 2, one above the app's 1.
            server = RemoteStubServer.start(0, 2, 0);
        }
        server.setAdStatus(0);
        Urls.API_REMOTE_URL = server.url();
        Urls.API_BASE_OFF_URL = server.url();
        // An empty mac means the app has not registered; BrandPickerTest relies on starting
        // unregistered.
        Constants.mac = "";
        Constants.adStatus = 0;
        // Clears the RemoteDb singleton so each test starts without the previous test's instance
        // and rows.
        Field db = RemoteDb.class.getDeclaredField("mRemoteDb");
        db.setAccessible(true);
        db.set(null, null);
        // ButterKnife's click debounce is static: a test that ends before it re-enables would
        // swallow the next test's clicks.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // Patterns are appended by the IR shadow across tests. transmit() and the indices in the
        // tests assume an empty list.
        ShadowConsumerIrManager.patterns.clear();
        ShadowConsumerIrManager.frequencies.clear();
        TTNativeExpressAd.shows = 0;
        // 4 is the default interaction type the ad stub reports; AdsTest sets 3 for one case.
        TTNativeExpressAd.interactionType = 4;
        TTRewardVideoAd.shows = 0;
        RewardVideoAD.shows = 0;
        UnifiedInterstitialAD.shows = 0;
    }

    /** Idles the main looper until the condition holds; the app's requests run on real threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 400 passes × 25 ms sleep = the 10 s in the failure message. Idling before each check
        // runs posted replies first.
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not reached within 10 s");
    }

    /** Runs the user's action, waits for the one pattern it transmits and decodes it. */
    protected static long transmit(Runnable action) {
        // Counted before the action, so index n is the frame this action sent.
        int n = ShadowConsumerIrManager.patterns.size();
        action.run();
        try {
            waitUntil(() -> ShadowConsumerIrManager.patterns.size() > n);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Exactly one frame. A second one from the same action fails here.
        assertEquals(n + 1, ShadowConsumerIrManager.patterns.size());
        return code(ShadowConsumerIrManager.patterns.get(n));
    }

    /** The NEC frame's 32 bits: after the 9000/4500 header, a 1690 space is a one. */
    protected static long code(int[] p) {
        // 67 = 2 header entries (9000 mark, 4500 space) + 32 bits × (mark, space) + 1 trailing
        // mark.
        assertEquals(2 + 64 + 1, p.length);
        long c = 0;
        for (int b = 0; b < 32; b++) {
            // For bit b, its space sits at 3 + 2b (p[2] is bit 0's mark). Bits are read most
            // significant first.
            c = c << 1 | (p[3 + 2 * b] == 1690 ? 1 : 0);
        }
        return c;
    }

    /** A tap at (x, y): down and up, then the main looper runs. */
    protected static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** A device screen's last fetched IR pattern (its "pattern" field). */
    protected static int[] stored(Activity a) {
        try {
            // Read by field name; renaming the screens' "pattern" field breaks every test that
            // uses this.
            Field pattern = a.getClass().getDeclaredField("pattern");
            pattern.setAccessible(true);
            return (int[]) pattern.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
