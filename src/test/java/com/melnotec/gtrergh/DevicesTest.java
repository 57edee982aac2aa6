/*
 * Robolectric tests of the water heater, sound, fan and projector screens, plus the TV screen's
 * power flow. Each screen is opened with name and brandId extras. The tests wait for the "(1/n)"
 * title and for the first model's power pattern, which is fetched in advance and read through the
 * screen's "pattern" field. Power then brings up the IsCorrectDialog. "yes" sends that model's
 * power code once, switches the remote on and saves the Remote. After that, each key press is read
 * back from the IR shadow as "model/key", where key 1 is power. keys() leaves power out, so the
 * key assertions ignore it.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.activity.FunActivity;
import com.melnotec.gtrergh.ui.activity.HotWaterActivity;
import com.melnotec.gtrergh.ui.activity.MovieActivity;
import com.melnotec.gtrergh.ui.activity.ProjctorActivity;
import com.melnotec.gtrergh.ui.activity.SoundActivity;
import com.melnotec.gtrergh.ui.activity.editActivity;
import com.melnotec.gtrergh.ui.dialog.HongwaiDialog;
import com.melnotec.gtrergh.ui.dialog.IsCorrectDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 5-8 (water heater, sound, projector, fan) and the TV's power, each opened as the brand picker opens it. */
public class DevicesTest extends AppTestBase {

    @Test
    public void waterHeaterAsksForPowerFirstThenSendsItsKeys() throws Exception {
        // Before power, the heater's key shows a HongwaiDialog and transmits nothing.
        Activity a = open(HotWaterActivity.class, "澳柯玛", "1001", "澳柯玛热水器(1/2)");
        click(a, R.id.rl_water);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HongwaiDialog);
        assertEquals("请先开启遥控器", ((TextView) hint.findViewById(R.id.tv_title)).getText());
        assertTrue(ShadowConsumerIrManager.patterns.isEmpty());

        // Model codes are the brand id with the model number appended, so 1001's first model is
        // 10011.
        powerYes(a, 10011);
        assertEquals("ON", text(a, R.id.tv_sheshidu));
        assertEquals("澳柯玛热水器", text(a, R.id.toolBar_title));
        assertSaved(a, "澳柯玛热水器", "1001");
        send(() -> click(a, R.id.rl_water));
        send(() -> click(a, R.id.tv_add));
        // The heater key sends key 3 and the add key sends key 5; the power frame is filtered out
        // by keys().
        assertEquals(Arrays.asList("10011/3", "10011/5"), keys());
    }

    @Test
    public void soundRoundPadSendsItsSectorsAndCentre() throws Exception {
        Activity a = open(SoundActivity.class, "漫步者", "901", "漫步者音响(1/2)");
        View pad = a.findViewById(R.id.roundView);
        tap(pad, 1, 0);
        // The sound pad warns with a toast rather than with the dialog the other screens use.
        assertEquals("请先开启遥控器", ShadowToast.getTextOfLatestToast());

        powerYes(a, 9011);
        assertSaved(a, "漫步者音响", "901");
        // The pad maps right, bottom, left, top and centre to keys 5, 6, 4, 7 and 8.
        send(() -> tap(pad, 1, 0));   // right
        send(() -> tap(pad, 0, 1));   // bottom
        send(() -> tap(pad, -1, 0));  // left
        send(() -> tap(pad, 0, -1));  // top
        send(() -> tap(pad, 0, 0));   // centre OK
        assertEquals(Arrays.asList("9011/5", "9011/6", "9011/4", "9011/7", "9011/8"), keys());
    }

    @Test
    public void projectorSendsItsKeysAndRenamePassesBrand() throws Exception {
        Activity a = open(ProjctorActivity.class, "爱普生", "801", "爱普生投影仪(1/2)");
        powerYes(a, 8011);
        assertSaved(a, "爱普生投影仪", "801");
        send(() -> click(a, R.id.tv_add));
        send(() -> click(a, R.id.tv_volume_reduce));
        assertEquals(Arrays.asList("8011/11", "8011/10"), keys());

        // The "yes" answer started the reward video host; clearing it makes the next started
        // intent the rename screen.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.toolBar_setting).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(editActivity.class.getName(), edit.getComponent().getClassName());
        // The title arrives as a CharSequence extra, so getStringExtra is not used for it.
        assertEquals("爱普生投影仪", edit.getCharSequenceExtra("title").toString());
        assertEquals("801", edit.getStringExtra("brandId"));
    }

    @Test
    public void fanNoTriesNextModelThenSendsItsKeys() throws Exception {
        Activity a = open(FunActivity.class, "美的", "501", "美的风扇(1/2)");
        click(a, R.id.rl_power);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof IsCorrectDialog);
        ask.findViewById(R.id.tv_no).performClick();
        // "no" moves to model 2 at once and saves nothing.
        assertEquals("美的风扇(2/2)", text(a, R.id.toolBar_title));
        assertTrue(RemoteDb.getInstance(a).searchAll().isEmpty());
        // The wait ends once the next model's power code has been fetched in advance. Its frame
        // decodes as 5012 << 16 | 1, which is model 5012, key 1.
        waitUntil(() -> code(stored(a)) == (5012L << 16 | 1));

        powerYes(a, 5012);
        assertEquals("ON", text(a, R.id.tv_power));
        assertSaved(a, "美的风扇", "501");
        send(() -> click(a, R.id.rl_timing));
        // One timing press sends key 2 and shows 2.
        assertEquals("2", text(a, R.id.tv_timing));
        send(() -> click(a, R.id.rl_wind));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_wind1).getVisibility());
        // the wind class cycle keeps its own place when the speed has gone to its fourth step
        send(() -> click(a, R.id.rl_wind));
        send(() -> click(a, R.id.rl_wind));
        send(() -> click(a, R.id.rl_windclass));
        // Timing sends 2, the three wind presses each send 4, and wind class sends 5.
        assertEquals(Arrays.asList("5012/2", "5012/4", "5012/4", "5012/4", "5012/5"), keys());
    }

    @Test
    public void powerOffSendsPowerAfterOtherKeysAndClosedScreensLeaveTheBus() throws Exception {
        // Each row gives the screen class, name, brandId, expected title, model (the brandId with
        // the model number appended) and one non-power key to press.
        Object[][] screens = {
                {HotWaterActivity.class, "澳柯玛", "1001", "澳柯玛热水器(1/2)", 10011, R.id.rl_water},
                {MovieActivity.class, "创维", "201", "创维电视(1/2)", 2011, R.id.tv_volume_add},
                {SoundActivity.class, "漫步者", "901", "漫步者音响(1/2)", 9011, R.id.tv_add},
                {ProjctorActivity.class, "爱普生", "801", "爱普生投影仪(1/2)", 8011, R.id.tv_add},
                {FunActivity.class, "美的", "501", "美的风扇(1/2)", 5011, R.id.rl_timing}};
        for (Object[] s : screens) {
            ShadowConsumerIrManager.patterns.clear();
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = start((Class<? extends Activity>) s[0], (String) s[1], (String) s[2], (String) s[3]);
            Activity a = c.get();
            int model = (Integer) s[4];
            powerYes(a, model);
            send(() -> click(a, (Integer) s[5]));
            // Power on a running remote asks to shut down; "yes" sends the model's power code
            // again.
            click(a, R.id.rl_power);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
            List<String> sent = sent();
            // The frames must be power, the key and power again. The message names the screen, so
            // a failure shows which screen it was.
            assertEquals(s[0] + " " + sent, 3, sent.size());
            assertEquals(model + "/1", sent.get(2));

            // Destroying the screen must unregister it from the default EventBus; otherwise a
            // closed screen would keep receiving events.
            c.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(a));
        }
    }

    private static Activity open(Class<? extends Activity> screen, String name, String brandId, String title)
            throws InterruptedException {
        return start(screen, name, brandId, title).get();
    }

    /** Opens the screen and waits for its title and the first model's power code, fetched ahead. */
    private static ActivityController<? extends Activity> start(Class<? extends Activity> screen, String name,
            String brandId, String title) throws InterruptedException {
        Intent intent = new Intent().putExtra("name", name).putExtra("brandId", brandId);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        // Both conditions matter: the title shows the model count, and a non-null pattern means
        // the first power code has been fetched in advance.
        waitUntil(() -> title.equals(text(c.get(), R.id.toolBar_title)) && stored(c.get()) != null);
        return c;
    }

    /** Power sends the model's power code once; its fetch again lands before yes switches the remote on. */
    private static void powerYes(Activity a, int model) throws InterruptedException {
        int[] ahead = stored(a);
        int n = sent().size();
        click(a, R.id.rl_power);
        // The power click fetches the pattern again; the check compares references, so only a
        // newly assigned array ends the wait.
        waitUntil(() -> stored(a) != ahead);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof IsCorrectDialog);
        ask.findViewById(R.id.tv_yes).performClick();
        shadowOf(getMainLooper()).idle();
        List<String> sent = sent();
        // Exactly one new frame, the model's power code, may follow the sent codes counted before
        // the click.
        assertEquals(Collections.singletonList(model + "/1"), sent.subList(n, sent.size()));
    }

    /** ButterKnife drops a click until the previous one's re-enable has run on the main looper. */
    private static void click(Activity a, int id) {
        // Idling first runs any pending ButterKnife re-enable, so this click is not dropped as a
        // repeat.
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** A tap at (dx, dy) times 3/4 of the pad's radius from its centre. */
    private static void tap(View pad, int dx, int dy) {
        // For example, a width of 400 gives r = 200, so a tap to the right lands at (350, 200).
        float r = pad.getWidth() / 2f;
        touch(pad, r + dx * r * 3 / 4, r + dy * r * 3 / 4);
    }

    private static void assertSaved(Activity a, String title, String brandId) {
        List<Remote> rows = RemoteDb.getInstance(a).searchAll();
        // Exactly one row: a second save by the same screen would fail here.
        assertEquals(1, rows.size());
        assertEquals(title, rows.get(0).getTitle());
        assertEquals(brandId, rows.get(0).getBrandId());
    }

    /** Runs a key press and waits until its code has been sent. */
    private static void send(Runnable press) throws InterruptedException {
        int before = keys().size();
        press.run();
        // Only non-power codes count, so a press that sends nothing but power would time out here.
        waitUntil(() -> keys().size() > before);
    }

    /** The sent codes other than power (key 1). */
    private static List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (String code : sent()) {
            // "/1" matches only key 1, because the slash must come right before the 1; for
            // example, "8011/11" is kept.
            if (!code.endsWith("/1")) {
                keys.add(code);
            }
        }
        return keys;
    }

    /** Each sent NEC frame as "model/key". */
    private static List<String> sent() {
        List<String> codes = new ArrayList<>();
        for (int[] p : ShadowConsumerIrManager.patterns) {
            long code = code(p);
            // The top bits are the model and the low 16 bits are the key; for example, 5012L << 16
            // | 1 gives "5012/1".
            codes.add((code >> 16) + "/" + (code & 0xFFFF));
        }
        return codes;
    }
}
