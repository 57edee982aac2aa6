/*
 * A manual run of the launcher rather than a check: nothing is asserted. It starts
 * RemoteStubServer, points both static Urls fields at it, finds the launcher activity through the
 * package manager, and builds it. It then pumps the main looper until startup has filled
 * Constants.mac and Constants.adStatus. The decor view is printed depth-first and drawn into a
 * bitmap, which works because NATIVE graphics mode renders real pixels.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.https.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stub.RemoteStubServer;

/**
 * The README's start: runs the app's launcher under Robolectric against the remote-code server
 * replacement, prints the screen's texts and writes target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        RemoteStubServer server = RemoteStubServer.start(0, 2, 1);
        // The URLs are static and must be set before the activity is built, so that startup
        // requests go to the local server.
        Urls.API_REMOTE_URL = server.url();
        Urls.API_BASE_OFF_URL = server.url();
        System.out.println("remote-code server replacement at " + server.url());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds; if time runs out it carries
        // on and prints whatever values it has.
        for (int i = 0; i < 100 && (Constants.mac.isEmpty() || Constants.adStatus == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final iteration.
        shadowOf(getMainLooper()).idle();
        System.out.println("started " + launcher.getSimpleName() + ", device id " + Constants.mac + ", ad switch " + Constants.adStatus);

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // At xhdpi (2 px per dp), the configured 360×640 dp screen is 720×1280 px, which sets the
        // bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /**
     * A TextView is never a ViewGroup, so each view is either printed or descended into; hidden
     * text views and their contents are skipped, while subclasses such as Button and EditText are
     * printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
