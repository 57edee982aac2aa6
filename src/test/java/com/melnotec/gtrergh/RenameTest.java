/*
 * Robolectric tests for renaming a saved remote. openSaved stores a Remote in the RemoteDb
 * singleton and opens its device screen with the title and brandId extras. edit() then follows the
 * setting icon's intent into editActivity, where room radio buttons put a "room的" prefix on the
 * name. Finishing replaces the stored row, keeping its type and brand, and retitles the still-open
 * device screen. A rename whose old title is no longer stored only shows a HongwaiDialog and
 * leaves the database alone.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.activity.AirActivity;
import com.melnotec.gtrergh.ui.activity.HotWaterActivity;
import com.melnotec.gtrergh.ui.activity.editActivity;
import com.melnotec.gtrergh.ui.dialog.HongwaiDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RenameTest extends AppTestBase {

    /** Stores a remote and opens its device screen as the saved list does, with its title shown. */
    private static <T extends Activity> T openSaved(Class<T> screen, int type, String title, String brandId)
            throws Exception {
        Remote r = new Remote();
        r.setType(type);
        r.setTitle(title);
        r.setBrandId(brandId);
        // The row must exist before the screen opens, because the rename later replaces the row
        // with this title.
        RemoteDb.getInstance(RuntimeEnvironment.getApplication()).insert(r);
        Intent intent = new Intent().putExtra("title", title).putExtra("brandId", brandId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TextView shown = activity.findViewById(R.id.toolBar_title);
        // The title may be set after setup returns, so the helper waits for it before returning.
        waitUntil(() -> title.equals(shown.getText().toString()));
        return activity;
    }

    /** The setting icon's intent, started as the edit screen. */
    private static editActivity edit(Activity device) {
        device.findViewById(R.id.toolBar_setting).performClick();
        // Building editActivity from the intent that was actually started means the test uses
        // whatever extras the device screen passed.
        Intent next = shadowOf(device).getNextStartedActivity();
        assertEquals(editActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(editActivity.class, next).setup().get();
    }

    /** Clicks a ButterKnife-bound view; its debounce lets the next click through once idle. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void renameWithRoomPrefixReplacesStoredRemoteAndRetitlesScreen() throws Exception {
        AirActivity air = openSaved(AirActivity.class, 0, "格力空调", "101");
        editActivity edit = edit(air);
        assertEquals("格力空调", text(edit, R.id.editText));
        // Each room choice rewrites the prefix instead of adding another: 卧室 then 餐厅 gives
        // "餐厅的格力空调", not "餐厅的卧室的格力空调".
        tap(edit, R.id.rb_woshi);
        assertEquals("卧室的格力空调", text(edit, R.id.editText));
        tap(edit, R.id.rb_canting);
        assertEquals("餐厅的格力空调", text(edit, R.id.editText));
        tap(edit, R.id.rl_finish);

        // Finishing the rename also closes the edit screen.
        assertTrue(edit.isFinishing());
        List<Remote> all = RemoteDb.getInstance(edit).searchAll();
        // One row, not two: the rename replaces the stored remote, and the type 0 and brand "101"
        // carry over.
        assertEquals(1, all.size());
        assertEquals("餐厅的格力空调", all.get(0).getTitle());
        assertEquals(0, all.get(0).getType());
        assertEquals("101", all.get(0).getBrandId());
        // The air screen opened before the edit shows the new name without being rebuilt.
        assertEquals("餐厅的格力空调", text(air, R.id.toolBar_title));

        // The old name is no longer stored: renaming it again only shows the dialog.
        Intent stale = new Intent().putExtra("title", "格力空调").putExtra("brandId", "101");
        editActivity again = Robolectric.buildActivity(editActivity.class, stale).setup().get();
        tap(again, R.id.rl_finish);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HongwaiDialog);
        assertEquals("请先开启遥控器", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The stored row keeps its new name; the stale rename changed nothing.
        assertEquals("餐厅的格力空调", RemoteDb.getInstance(edit).searchAll().get(0).getTitle());
    }

    @Test
    public void renamedWaterHeaterKeepsItsBrand() throws Exception {
        HotWaterActivity heater = openSaved(HotWaterActivity.class, 2, "海尔热水器", "1003");
        editActivity edit = edit(heater);
        tap(edit, R.id.rb_shufang);
        // Only one room is tapped here, so the result is a single "书房的" prefix, and brand "1003"
        // survives the replacement.
        tap(edit, R.id.rl_finish);
        Remote stored = RemoteDb.getInstance(edit).searchAll().get(0);
        assertEquals("书房的海尔热水器", stored.getTitle());
        assertEquals("1003", stored.getBrandId());
    }
}
