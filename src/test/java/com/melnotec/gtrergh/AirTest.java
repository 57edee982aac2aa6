/*
 * Robolectric tests of the air conditioner screen. They cover the model list walked through with
 * the IsCorrectDialog's yes and no, the saved Remote, and the guide tips. They also cover how each
 * control changes the state packed into the transmitted NEC frame. send decodes each frame into
 * the server's "model:par" text: the top 16 bits hold the model, and the low 16 hold the power,
 * mode, temperature index, wind speed and direction fields. The controls only transmit once power
 * has been confirmed. Before that they show a HongwaiDialog.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotec.gtrergh.ad.activity.RewardVideoActivity;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.activity.AirActivity;
import com.melnotec.gtrergh.ui.dialog.HongwaiDialog;
import com.melnotec.gtrergh.ui.dialog.IsCorrectDialog;
import com.melnotec.gtrergh.ui.dialog.ShutDownDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AirTest extends AppTestBase {

    @Test
    public void airConditionerTriesModelsThenUnlocksAndSaves() throws Exception {
        AirActivity a = open("name", "格力", "101");
        TextView title = a.findViewById(R.id.toolBar_title);
        // The "(1/3)" suffix appears once the model list for brand 101 has arrived and shows three
        // models.
        waitUntil(() -> title.getText().toString().equals("格力空调(1/3)"));

        // a control before power only asks to turn the remote on
        a.findViewById(R.id.tv_add).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked instanceof HongwaiDialog && locked.isShowing());
        assertEquals("请先开启遥控器", ((TextView) locked.findViewById(R.id.tv_title)).getText().toString());
        locked.dismiss();
        // The locked control must transmit nothing at all.
        assertEquals(0, ShadowConsumerIrManager.patterns.size());

        View power = a.findViewById(R.id.rl_power);
        // The first model's default state is power field 0 (on), mode 0 (自动), temperature index 10
        // (26°), wind speed 0 and direction 0.
        assertEquals("1011:0-0-10-0-0-X", send(power));
        answer(R.id.tv_no);
        waitUntil(() -> title.getText().toString().equals("格力空调(2/3)"));
        // After a "no", the next model is loaded and a guide tip appears beside the power button.
        checkTip(a, power, "不正确？换一个型号试试");

        assertEquals("1012:0-0-10-0-0-X", send(power));
        answer(R.id.tv_yes);
        assertEquals(RewardVideoActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Confirming removes the "(i/n)" suffix and saves one Remote of type 0 with the brand's
        // id.
        assertEquals("格力空调", title.getText().toString());
        List<Remote> saved = RemoteDb.getInstance(a).searchAll();
        assertEquals(1, saved.size());
        assertEquals("格力空调", saved.get(0).getTitle());
        assertEquals(0, saved.get(0).getType());
        assertEquals("101", saved.get(0).getBrandId());
        checkTip(a, a.findViewById(R.id.toolBar_onBack), "点击这里添加遥控器");

        // The temperature index goes from 10 to 11 and is shown as 16 + 11 = 27.
        assertEquals("1012:0-0-11-0-0-X", send(a.findViewById(R.id.tv_add)));
        assertEquals("27", ((TextView) a.findViewById(R.id.tv_sheshidu)).getText().toString());
    }

    @Test
    public void stateKeyFollowsModeTemperatureWindAndPower() throws Exception {
        AirActivity a = open("name", "格力", "101");
        // A title ending in ")" means the model list has loaded; the model count itself is not
        // checked here.
        waitUntil(() -> ((TextView) a.findViewById(R.id.toolBar_title)).getText().toString().endsWith(")"));
        send(a.findViewById(R.id.rl_power));
        answer(R.id.tv_yes);

        // mode: from 自动 (0) through 制冷 1 .. 制热 4, back to 自动 and on to 制冷
        int[] modes = {1, 2, 3, 4, 0, 1};
        String[] names = {"制冷", "除湿", "送风", "制热", "自动", "制冷"};
        for (int k = 0; k < modes.length; k++) {
            // Mode is a 3-bit field; six presses from 0 give 1, 2, 3, 4, then back to 0 and on to
            // 1.
            assertEquals("1011:0-" + modes[k] + "-10-0-0-X", send(a.findViewById(R.id.rl_model)));
            assertEquals(names[k], ((TextView) a.findViewById(R.id.tv_model)).getText().toString());
        }

        // temperature 26..30, a toast past 30, down to 16, a toast past 16
        TextView shown = a.findViewById(R.id.tv_sheshidu);
        // Indices 11 to 14 are 27° to 30°; the fifth press at 14 transmits nothing and only shows
        // a toast.
        for (int t = 11; t <= 14; t++) {
            assertEquals("1011:0-1-" + t + "-0-0-X", send(a.findViewById(R.id.tv_add)));
        }
        a.findViewById(R.id.tv_add).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("已经是最高温度了", ShadowToast.getTextOfLatestToast());
        assertEquals("30", shown.getText().toString());
        // Fourteen presses take the index from 14 down to 0 (16°); one more press only shows a
        // toast.
        for (int t = 13; t >= 0; t--) {
            assertEquals("1011:0-1-" + t + "-0-0-X", send(a.findViewById(R.id.tv_reduce)));
        }
        a.findViewById(R.id.tv_reduce).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("已经是最低温度了", ShadowToast.getTextOfLatestToast());
        assertEquals("16", shown.getText().toString());
        // 25 frames = 1 power + 6 mode + 4 up + 14 down, so neither limit press transmitted.
        assertEquals(1 + 6 + 4 + 14, ShadowConsumerIrManager.patterns.size());

        // wind speed 1, 2, 3, 0: one more bar each step, the plain icon back at 0
        int[] bars = {R.id.iv_wind1, R.id.iv_wind2, R.id.iv_wind3};
        for (int s : new int[]{1, 2, 3, 0}) {
            assertEquals("1011:0-1-0-" + s + "-0-X", send(a.findViewById(R.id.rl_windSpeed)));
            for (int b = 0; b < 3; b++) {
                // Bar b shows only for speeds above b; for example, speed 2 shows iv_wind1 and
                // iv_wind2 but hides iv_wind3.
                assertEquals(b < s, a.findViewById(bars[b]).getVisibility() == View.VISIBLE);
            }
            assertEquals(s == 0, a.findViewById(R.id.iv_windSpeed).getVisibility() == View.VISIBLE);
        }
        for (int d : new int[]{1, 2, 3, 4, 0}) {
            assertEquals("1011:0-1-0-0-" + d + "-X", send(a.findViewById(R.id.rl_wind)));
        }
        // Speed goes from 0 to 1 here, which is why the power-off frame below carries speed 1.
        send(a.findViewById(R.id.rl_windSpeed));

        // power off after the shutdown dialog: power 1 with the current state
        a.findViewById(R.id.rl_power).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog off = ShadowDialog.getLatestDialog();
        assertTrue(off instanceof ShutDownDialog);
        // Power on a running remote asks through ShutDownDialog; yes sends power field 1 together
        // with the current mode 1, index 0, speed 1 and direction 0.
        assertEquals("1011:1-1-0-1-0-X", send(off.findViewById(R.id.tv_yes)));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_sheshidu).getVisibility());
    }

    @Test
    public void modelIndexWrapsAndTitleShowsPosition() throws Exception {
        AirActivity a = open("name", "美的", "102");
        TextView title = a.findViewById(R.id.toolBar_title);
        View power = a.findViewById(R.id.rl_power);
        // Brand 102 has two models, so two "no" answers wrap back from 2/2 to 1/2 and to model
        // 1021.
        waitUntil(() -> title.getText().toString().equals("美的空调(1/2)"));
        assertEquals("1021:0-0-10-0-0-X", send(power));
        answer(R.id.tv_no);
        waitUntil(() -> title.getText().toString().equals("美的空调(2/2)"));
        assertEquals("1022:0-0-10-0-0-X", send(power));
        answer(R.id.tv_no);
        waitUntil(() -> title.getText().toString().equals("美的空调(1/2)"));
        assertEquals("1021:0-0-10-0-0-X", send(power));

        // opened from the saved list: the saved title stays and "yes" saves nothing again
        AirActivity b = open("title", "客厅格力空调", "101");
        TextView savedTitle = b.findViewById(R.id.toolBar_title);
        waitUntil(() -> savedTitle.getText().toString().equals("客厅格力空调"));
        assertEquals("1011:0-0-10-0-0-X", send(b.findViewById(R.id.rl_power)));
        answer(R.id.tv_yes);
        assertEquals("客厅格力空调", savedTitle.getText().toString());
        // RemoteDb is reset before each test and screen a never answered yes, so an empty table
        // shows that b saved nothing.
        assertTrue(RemoteDb.getInstance(b).searchAll().isEmpty());
    }

    private static AirActivity open(String extra, String value, String brandId) {
        // The explicit component uses the application context, since no other activity is there to
        // start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirActivity.class)
                .putExtra(extra, value).putExtra("brandId", brandId);
        return Robolectric.buildActivity(AirActivity.class, intent).setup().get();
    }

    /** Clicks v and gives the one transmitted pattern as the server's "model:par". */
    private static String send(View v) {
        // Power is bit 12, mode is bits 9 to 11, temperature index is bits 5 to 8, wind speed is
        // bits 3 to 4 and direction is bits 0 to 2. For example, model 1011 with index 10 gives s
        // = 10 << 5 = 320, which prints "1011:0-0-10-0-0-X".
        long c = transmit(v::performClick);
        int s = (int) (c & 0xFFFF);
        return (c >> 16) + ":" + (s >> 12) + "-" + (s >> 9 & 7) + "-" + (s >> 5 & 15) + "-" + (s >> 3 & 3) + "-" + (s & 7) + "-X";
    }

    private static void answer(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must be a showing IsCorrectDialog; the idle afterwards lets the
        // answer's effects run.
        assertTrue(d instanceof IsCorrectDialog && d.isShowing());
        d.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The guide tip lies over the content beside anchor; its button (clickKnown) takes it away. */
    private static void checkTip(Activity a, View anchor, String text) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Two children: the screen's own layout and the tip overlay added last. The tip is the
        // overlay's first child, with its text at index 0 and its button at index 1.
        assertEquals(2, content.getChildCount());
        ViewGroup tip = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertEquals(text, ((TextView) tip.getChildAt(0)).getText().toString());
        int[] at = new int[2], c = new int[2];
        anchor.getLocationInWindow(at);
        content.getLocationInWindow(c);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tip.getLayoutParams();
        // A zero width would mean no layout had run, and the position checks below would then mean
        // nothing.
        assertTrue(anchor.getWidth() > 0);
        // The tip's top margin equals the anchor's top relative to content, and its left margin
        // lies past the anchor's right edge.
        assertEquals(at[1] - c[1], lp.topMargin);
        assertTrue(lp.leftMargin > at[0] - c[0] + anchor.getWidth());
        tip.getChildAt(1).performClick();
        assertEquals(1, content.getChildCount());
        // After the click the overlay is detached from content, so the tip's parent has no parent.
        assertNull(tip.getParent().getParent());
    }
}
