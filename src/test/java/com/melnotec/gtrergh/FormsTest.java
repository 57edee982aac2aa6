/*
 * Robolectric tests for the home screen's toolbar menu. Each menu item is fired on a fresh
 * ChooseActivity, the started intent is checked, and then that same intent is used to build the
 * target screen. The feedback test runs one form through an empty submit, the character counter,
 * an over-long entry and a successful submit. The other test shows that the privacy, agreement and
 * guide items all open yinsiActivity with a title and a 1-based "flg" extra, and that each screen
 * shows only its own text view.
 */
package com.melnotec.gtrergh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melnotec.gtrergh.ui.activity.ChooseActivity;
import com.melnotec.gtrergh.ui.activity.IssueHelpActivity;
import com.melnotec.gtrergh.ui.activity.yinsiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class FormsTest extends AppTestBase {

    /** The intent the home screen's toolbar menu item starts. */
    private static Intent fromMenu(int itemId) {
        // A new home screen for each call means getNextStartedActivity can only return the intent
        // that this menu action started.
        ChooseActivity home = Robolectric.setupActivity(ChooseActivity.class);
        Toolbar toolbar = home.findViewById(R.id.toolBar);
        // Fires the item as a menu selection would, with no flags, so the activity's own menu
        // handling picks the target.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void feedbackCountsCharactersAndNeedsASuggestion() {
        Intent intent = fromMenu(R.id.menu_feedback);
        assertEquals(IssueHelpActivity.class.getName(), intent.getComponent().getClassName());
        IssueHelpActivity activity = Robolectric.buildActivity(IssueHelpActivity.class, intent).setup().get();
        EditText suggestion = activity.findViewById(R.id.et_input_suggestion);
        EditText contact = activity.findViewById(R.id.et_input_contact);
        View commit = activity.findViewById(R.id.btn_commit);

        // The first submit happens with both fields empty, so the toast comes from the
        // missing-suggestion check.
        commit.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        suggestion.setText("遥控器不能调温度");
        // "遥控器不能调温度" is 8 characters, so the counter reads 8/150: each char counts as one.
        assertEquals("8/150", text(activity, R.id.tv_count));
        // 151 characters is one over the limit; the asserts below expect a toast and an unchanged
        // counter of 8/150, so the over-long entry is refused rather than counted.
        char[] tooLong = new char[151];
        Arrays.fill(tooLong, '字');
        suggestion.setText(new String(tooLong));
        assertEquals("150字以内", ShadowToast.getTextOfLatestToast());
        assertEquals("8/150", text(activity, R.id.tv_count));

        suggestion.setText("希望增加风扇定时");
        contact.setText("13800000000");
        // Idling before the click lets the debounce from the earlier empty submit end, so this
        // click is handled.
        shadowOf(getMainLooper()).idle();
        commit.performClick();
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debounce end
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit empties both fields, which also resets the counter to 0/150.
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("0/150", text(activity, R.id.tv_count));
    }

    @Test
    public void menuTextsShowOnlyTheirText() {
        // Three parallel arrays indexed by i: the menu item, its expected title, and the one text
        // view that should be visible; flg is i + 1, so privacy 1, agreement 2, guide 3.
        int[] items = {R.id.menu_privacy, R.id.menu_agreement, R.id.menu_guide};
        String[] titles = {"隐私政策", "用户协议", "操作说明"};
        int[] texts = {R.id.tv_yinsi, R.id.tv_yonghu, R.id.tv_caozuo};
        for (int i = 0; i < items.length; i++) {
            Intent intent = fromMenu(items[i]);
            assertEquals(yinsiActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(i + 1, intent.getIntExtra("flg", 0));
            yinsiActivity activity = Robolectric.buildActivity(yinsiActivity.class, intent).setup().get();
            assertEquals(titles[i], text(activity, R.id.tv_yinsi_title));
            for (int j = 0; j < texts.length; j++) {
                int visibility = activity.findViewById(texts[j]).getVisibility();
                // The message names the title and index j so a failure shows which view was wrong;
                // for the agreement item (i = 1), only tv_yonghu may be VISIBLE.
                assertEquals(titles[i] + " text " + j, i == j ? View.VISIBLE : View.GONE, visibility);
            }
            assertTrue(text(activity, texts[i]).startsWith(titles[i]));
        }
    }
}
