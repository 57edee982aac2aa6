/*
 * Robolectric tests for the saved-remotes list and for RemoteDb. The first test lists two remotes
 * in insertion order. Tapping a row opens the device screen for its type (0 to AirActivity, 1 to
 * MovieActivity) with title and brandId extras. A long press deletes the row through a
 * DeleteDialog, and the back arrow returns home with CLEAR_TOP. The second test pins down the
 * database rules: rows are matched by title, so a second insert of the same title is dropped, and
 * delete or update of a title that was never stored does nothing.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.activity.AddListActivity;
import com.melnotec.gtrergh.ui.activity.AirActivity;
import com.melnotec.gtrergh.ui.activity.ChooseActivity;
import com.melnotec.gtrergh.ui.activity.MovieActivity;
import com.melnotec.gtrergh.ui.dialog.DeleteDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class SavedListTest extends AppTestBase {

    /**
     * Builds an unsaved Remote, used both for inserting and as the title key for delete and
     * update.
     */
    private static Remote remote(int type, String title, String brandId) {
        Remote r = new Remote();
        r.setType(type);
        r.setTitle(title);
        r.setBrandId(brandId);
        return r;
    }

    private static void assertOpens(Activity from, Class<?> screen, String title, String brandId) {
        // Each call takes the next started intent off the shadow's queue, so consecutive calls
        // check starts in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertEquals(brandId, next.getStringExtra("brandId"));
    }

    @Test
    public void savedRemotesOpenTheirScreenAndLongPressDeletes() {
        RemoteDb db = RemoteDb.getInstance(RuntimeEnvironment.getApplication());
        db.insert(remote(0, "格力空调", "101"));
        db.insert(remote(1, "索尼电视", "202"));
        AddListActivity activity = Robolectric.buildActivity(AddListActivity.class, new Intent()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.RecyclerView);
        // Rows appear in insertion order, so the Sony TV is the second child.
        assertEquals(2, rows.getChildCount());
        assertEquals("索尼电视", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_add_list)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        assertOpens(activity, AirActivity.class, "格力空调", "101");

        rows.getChildAt(0).findViewById(R.id.rl_layout).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog);
        assertEquals("确定要删除'格力空调'吗？", ((TextView) dialog.findViewById(R.id.tv_delete_title)).getText().toString());
        dialog.findViewById(R.id.tv_yes).performClick();
        // Confirming closes the dialog and deletes from the database at once, but the list only
        // redraws after the main looper idles below.
        assertFalse(dialog.isShowing());
        List<Remote> left = db.searchAll();
        assertEquals(1, left.size());
        assertEquals("索尼电视", left.get(0).getTitle());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rows.getChildCount());
        TextView first = rows.getChildAt(0).findViewById(R.id.tv_add_list);
        assertEquals("索尼电视", first.getText().toString());
        // The row now shown first opens its own remote, not the deleted one.
        rows.getChildAt(0).findViewById(R.id.rl_layout).performClick();
        assertOpens(activity, MovieActivity.class, "索尼电视", "202");

        activity.findViewById(R.id.toolBar_onBack).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry CLEAR_TOP, tested as a bit in the flags.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void remoteDbInsertsOncePerTitleUpdatesAndDeletesOnlyStoredRows() {
        RemoteDb db = RemoteDb.getInstance(RuntimeEnvironment.getApplication());
        db.insert(remote(0, "格力空调", "101"));
        // Same title, other type and brand: dropped, so three inserts leave two rows and the first
        // one (type 0, "101") is the one kept.
        db.insert(remote(5, "格力空调", "504"));
        db.insert(remote(2, "海尔热水器", "1003"));
        List<Remote> all = db.searchAll();
        assertEquals(2, all.size());
        assertEquals(0, all.get(0).getType());
        assertEquals("101", all.get(0).getBrandId());

        // "小米电视" was never stored, so deleting it leaves both rows.
        db.delete(remote(1, "小米电视", "203"));
        assertEquals(2, db.searchAll().size());
        db.delete(all.get(0));
        all = db.searchAll();
        assertEquals(1, all.size());
        assertEquals("海尔热水器", all.get(0).getTitle());

        // update writes the passed remote over the row of its title; an unknown title changes
        // nothing
        db.update(remote(2, "海尔热水器", "1004"));
        db.update(remote(1, "小米电视", "203"));
        all = db.searchAll();
        assertEquals(1, all.size());
        // The update wrote brand "1004" over "1003", and the unknown title added no row.
        assertEquals("1004", all.get(0).getBrandId());
    }
}
