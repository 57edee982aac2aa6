/*
 * One Robolectric test drives MovieActivity for a TV brand through every kind of control and
 * checks the code each one transmits. Each code is a long with the model in the bits above 16 and
 * the key in the low 16 bits, which key() turns into "model:key". The order of steps matters: the
 * round menu is refused until power has been pressed and the follow-up IsCorrectDialog confirmed,
 * and confirming also stores the remote. After that come the volume, round-menu sectors, digit pad
 * and mute, each press being checked through transmit().
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.ui.activity.MovieActivity;
import com.melnotec.gtrergh.ui.dialog.IsCorrectDialog;
import com.melnotec.gtrergh.view.RoundMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MovieTest extends AppTestBase {

    @Test
    public void tvSendsKeysFromButtonsRoundMenuAndDigits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)
                .putExtra("name", "创维").putExtra("brandId", "201");
        // The toolbar title asserted below, "创维电视(1/2)", shows the brand name with the device kind
        // and the first of two models.
        MovieActivity a = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        // the power code of the first model is fetched ahead and sent on the power press
        waitUntil(() -> stored(a) != null && code(stored(a)) == (2011L << 16 | 1));
        assertEquals("创维电视(1/2)", ((TextView) a.findViewById(R.id.toolBar_title)).getText().toString());

        RoundMenuView round = a.findViewById(R.id.roundView);
        assertTrue(round.getWidth() > 0);
        // The centre and a radius 2 px inside the smaller half-side keep every touch point within
        // the view.
        float cx = round.getWidth() / 2f, cy = round.getHeight() / 2f, r = Math.min(cx, cy) - 2;
        // the round menu before power only asks to turn the remote on
        touch(round, cx, cy - 0.7f * r);
        assertEquals("请先开启遥控器", ShadowToast.getTextOfLatestToast());
        // The refusal transmits nothing: no IR pattern has been recorded.
        assertEquals(0, ShadowConsumerIrManager.patterns.size());

        // Keeps the array object held before the press; the wait below compares by identity, so
        // only a newly stored array ends it.
        int[] ahead = stored(a);
        assertEquals("2011:1", press(a.findViewById(R.id.rl_power)));
        // the press fetches it again; that reply must land before "yes" unlocks sending
        waitUntil(() -> stored(a) != ahead);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof IsCorrectDialog);
        asked.findViewById(R.id.tv_yes).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming stores the remote under the brand and device name, without the "(1/2)" model
        // counter.
        assertEquals("创维电视", RemoteDb.getInstance(a).searchAll().get(0).getTitle());

        assertEquals("2011:7", press(a.findViewById(R.id.tv_volume_add)));
        assertEquals("2011:9", press(a.findViewById(R.id.tv_add)));

        // a point 30° short of the middle of each sector (right, bottom, left, top), then the centre
        // (0.43 of the radius)
        String[] keys = {"2011:12", "2011:13", "2011:11", "2011:14", "2011:15"};
        for (int k = 0; k < keys.length; k++) {
            // Angles are in screen coordinates, where y grows downward, so 0° is right and 90° is
            // bottom; for k = 0, t = -30°, giving x = cx + 0.61 r and y = cy - 0.35 r; for k = 4,
            // t = 330° at 0.3 r, inside the 0.43 r centre.
            double t = Math.toRadians(90 * k - 30), d = (k < 4 ? 0.7 : 0.3) * r;
            float x = cx + (float) (d * Math.cos(t)), y = cy + (float) (d * Math.sin(t));
            assertEquals(keys[k], key(transmit(() -> touch(round, x, y))));
        }

        a.findViewById(R.id.rl_123).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_shuzi).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_visible).getVisibility());
        RecyclerView digits = a.findViewById(R.id.RecyclerView);
        // The digit pad lays out 9 rows; child 4, the fifth, sends key 20.
        assertEquals(9, digits.getChildCount());
        assertEquals("2011:20", press(digits.getChildAt(4).findViewById(R.id.rl_shuzi)));
        a.findViewById(R.id.rl_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_visible).getVisibility());

        View mute = a.findViewById(R.id.tv_jingyin);
        // Mute sends the same code 6 both times; only the icon tells the two states apart,
        // switching from icon_jingyin_default to icon_jingyin.
        assertEquals("2011:6", press(a.findViewById(R.id.rl_jingyin)));
        assertEquals(R.drawable.icon_jingyin_default, shadowOf(mute.getBackground()).getCreatedFromResId());
        assertEquals("2011:6", press(a.findViewById(R.id.rl_jingyin)));
        assertEquals(R.drawable.icon_jingyin, shadowOf(mute.getBackground()).getCreatedFromResId());
    }

    private static String press(View v) {
        return key(transmit(v::performClick));
    }

    /** "model:key" as the frame carries it. */
    private static String key(long c) {
        // Example: 131792897 >> 16 is 2011 and the low 16 bits are 1, giving "2011:1".
        return (c >> 16) + ":" + (c & 0xFFFF);
    }
}
