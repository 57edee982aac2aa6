/*
 * Robolectric tests of the brand picker (AddRemoteActivity) for a device type. They check that the
 * app registers and reloads when no mac is set. They check the hot brand grid and the ListView of
 * brands sorted by pinyin, where the first row of each letter shows a header. They also check the
 * QuickIndexBar, which shows the touched letter and scrolls the list to that letter's first brand.
 * Each click on a brand is checked through the intent it starts: the screen class, the name and
 * the brandId.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.https.RequestManager;
import com.melnotec.gtrergh.ui.activity.AddRemoteActivity;
import com.melnotec.gtrergh.ui.activity.AirActivity;
import com.melnotec.gtrergh.view.QuickIndexBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BrandPickerTest extends AppTestBase {

    /**
     * A set adapter means the brand list has arrived; earlier, the list has no rows to inspect.
     */
    private AddRemoteActivity open(int type) throws Exception {
        Intent intent = new Intent().putExtra("type", type);
        AddRemoteActivity activity = Robolectric.buildActivity(AddRemoteActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        return activity;
    }

    /** The list row as the adapter draws it: {letter header or null when hidden, name}. */
    private static String[] row(ListView list, int i) {
        // With a null convertView the adapter builds a fresh row. Child 0 is the letter header and
        // child 1 is the name.
        ViewGroup v = (ViewGroup) list.getAdapter().getView(i, null, list);
        TextView index = (TextView) v.getChildAt(0);
        return new String[]{index.getVisibility() == View.VISIBLE ? index.getText().toString() : null,
                ((TextView) v.getChildAt(1)).getText().toString()};
    }

    private static void touch(View bar, int action, int letter) {
        // The bar is split into 26 equal bands, and the touch lands at the middle of the band. For
        // K (10), y = 10.5 × height / 26.
        float y = (letter + 0.5f) * bar.getHeight() / 26;
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void brandRequestBeforeRegistrationRegistersReloadsAndOpensBrands() throws Exception {
        // Constants.mac is empty: the server refuses the brand list until the app registers.
        AddRemoteActivity activity = open(0);
        assertFalse(Constants.mac.isEmpty());
        // The refused first request shows at least one toast; its text is not checked.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals("选择空调品牌", ((TextView) activity.findViewById(R.id.tv_addremote_title)).getText().toString());

        RecyclerView hot = activity.findViewById(R.id.RecyclerView);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(9, hot.getAdapter().getItemCount());
        // The idle lets the RecyclerView lay out its children before getChildAt is used.
        shadowOf(getMainLooper()).idle();
        assertEquals("格力", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_remen)).getText().toString());
        hot.getChildAt(0).findViewById(R.id.rl_remen).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("格力", next.getStringExtra("name"));
        assertEquals("101", next.getStringExtra("brandId"));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(10, list.getCount());
        assertEquals("大金", row(list, 1)[1]);
        // Position and id are both 1; the view argument is null because the click handler is only
        // expected to use the position.
        list.performItemClick(null, 1, 1);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("大金", next.getStringExtra("name"));
        assertEquals("110", next.getStringExtra("brandId"));

        // Letter bar: K jumps to 康佳, the first K brand, and shows K until the finger lifts.
        QuickIndexBar bar = activity.findViewById(R.id.quickindexbar);
        TextView hint = activity.findViewById(R.id.tv_hint);
        touch(bar, MotionEvent.ACTION_DOWN, 'K' - 'A');
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("K", hint.getText().toString());
        shadowOf(getMainLooper()).idle();
        // The list jumps to row 5, the first K brand. The hint shows at once on ACTION_DOWN, but
        // the scroll needs the idle.
        assertEquals(5, list.getFirstVisiblePosition());
        assertEquals("康佳", row(list, 5)[1]);
        touch(bar, MotionEvent.ACTION_UP, 'K' - 'A');
        // Lifting the finger hides the hint but leaves the list where it is.
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void hotBrandTheServerLacksCarriesNoEarlierBrandId() throws Exception {
        AddRemoteActivity activity = open(5);
        ListView list = activity.findViewById(R.id.listview);
        int midea = 0;
        // A linear search, because the row of 美的 depends on the server's list for type 5.
        while (!row(list, midea)[1].equals("美的")) {
            midea++;
        }
        list.performItemClick(null, midea, midea);
        assertEquals("501", shadowOf(activity).getNextStartedActivity().getStringExtra("brandId"));

        RecyclerView hot = activity.findViewById(R.id.RecyclerView);
        shadowOf(getMainLooper()).idle();
        // The hot grid is fixed, and its seventh entry, 美菱, is not in the server's list for this
        // type.
        assertEquals("美菱", ((TextView) hot.getChildAt(6).findViewById(R.id.tv_remen)).getText().toString());
        hot.getChildAt(6).findViewById(R.id.rl_remen).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("美菱", next.getStringExtra("name"));
        // Just before this, a list click carried 501, so a null here shows that the hot click
        // reuses no brandId from earlier.
        assertNull(next.getStringExtra("brandId"));
    }

    @Test
    public void brandsAreDecodedSortedByPinyinAndIndexedByLetter() throws Exception {
        // Registering first lets the brand list load on the first request, without the reload seen
        // in the first test.
        RequestManager.getInstance().requestMAC(RuntimeEnvironment.getApplication());
        waitUntil(() -> !Constants.mac.isEmpty());
        AddRemoteActivity activity = open(1);
        ListView list = activity.findViewById(R.id.listview);
        // Server names come URL-encoded twice; 长 reads ZHANG (pinyin4j's first reading).
        String[][] expected = {{"C", "创维"}, {"H", "海信"}, {"K", "康佳"}, {"S", "三星"},
                {null, "索尼"}, {"X", "小米"}, {null, "夏普"}, {"Z", "长虹"}};
        // 索尼 and 夏普 show no header because the row before them has the same letter.
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            String[] r = row(list, i);
            assertEquals("row " + i, expected[i][0], r[0]);
            assertEquals("row " + i, expected[i][1], r[1]);
        }

        // S jumps to the first S brand; a letter without brands (B) leaves the list where it is.
        QuickIndexBar bar = activity.findViewById(R.id.quickindexbar);
        TextView hint = activity.findViewById(R.id.tv_hint);
        touch(bar, MotionEvent.ACTION_DOWN, 'S' - 'A');
        shadowOf(getMainLooper()).idle();
        // S lands on row 3, 三星, the first S brand.
        assertEquals(3, list.getFirstVisiblePosition());
        touch(bar, MotionEvent.ACTION_MOVE, 'B' - 'A');
        shadowOf(getMainLooper()).idle();
        assertEquals("B", hint.getText().toString());
        // B still updates the hint, but with no B brand the scroll position stays at 3.
        assertEquals(3, list.getFirstVisiblePosition());
    }
}
