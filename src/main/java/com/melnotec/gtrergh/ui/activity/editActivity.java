/*
 * Lets the user rename a stored remote. The screen shows the name passed in the intent extra
 * "title", and six buttons either restore that name or put a room prefix in front of it,
 * highlighting the button pressed. The finish control then replaces the stored record whose title
 * matches with one under the edited name. The binding class fills the view fields and sends all
 * seven clicks to onViewClicked, so binding must finish before initToolbar or any click touches
 * those fields. Saving reads every record from RemoteDb, deletes the first match, inserts the new
 * record, posts a RemoteEvent and closes; when nothing matches, a dialog is shown instead.
 */
package com.melnotec.gtrergh.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.helper.BannerHelper;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.dialog.HongwaiDialog;
import com.melnotec.gtrergh.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class editActivity extends AppCompatActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.rb_moren)
    TextView rbMoren;
    @BindView(R.id.rb_canting)
    TextView rbCanting;
    @BindView(R.id.rb_woshi)
    TextView rbWoshi;
    @BindView(R.id.rb_bangongshi)
    TextView rbBangongshi;
    @BindView(R.id.rb_weishengjian)
    TextView rbWeishengjian;
    @BindView(R.id.rb_shufang)
    TextView rbShufang;
    @BindView(R.id.frame_ad)
    RelativeLayout frameAd;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    /**
     * Holds the unedited name from the intent. Every prefix is built from it rather than from the
     * current text, so pressing two room buttons in turn gives the second prefix plus title, not
     * two prefixes stacked. It is also the key used to find the record to replace.
     */
    private String title;
    /**
     * Replaced by searchAll on every save, so the empty starting list is never read.
     */
    private List<Remote> mDbList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Views are looked up in the content view, so binding must follow setContentView and come
        // before initToolbar uses toolBar, editText and the other fields.
        ButterKnife.bind(this);
        initToolbar();

        BannerHelper.create(this).showBanner(frameAd,this);

    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_back_white);
        toolBarTitle.setText("编辑遥控器");
        toolBarOnBack.setOnClickListener(view -> {
            finish();
        });
         // getStringExtra gives null when the extra is absent, and the edit box then starts empty.
         title = getIntent().getStringExtra("title");
        editText.setText(title);
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.rb_moren, R.id.rb_canting, R.id.rb_woshi, R.id.rb_bangongshi, R.id.rb_weishengjian, R.id.rb_shufang, R.id.rl_finish})
    public void onViewClicked(View view) {
        // Each room case puts its prefix before title, paints the pressed button #46b1fe and
        // resets the other five to white, so exactly one button stays highlighted. For example,
        // with title "TV", the bedroom case shows its prefix followed by "TV".
        switch (view.getId()) {
            case R.id.rb_moren:
                editText.setText(title);
                rbMoren.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                break;
            case R.id.rb_canting:
                editText.setText("餐厅的" + title);
                rbCanting.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                break;
            case R.id.rb_woshi:
                editText.setText("卧室的" + title);
                rbWoshi.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                break;
            case R.id.rb_bangongshi:
                editText.setText("办公室的"+title);
                rbBangongshi.setTextColor(Color.parseColor("#46b1fe"));
                rbCanting.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                break;
            case R.id.rb_weishengjian:
                editText.setText("卫生间的" + title);
                rbWeishengjian.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbShufang.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                break;
            case R.id.rb_shufang:
                editText.setText("书房的" + title);
                rbShufang.setTextColor(Color.parseColor("#46b1fe"));
                rbBangongshi.setTextColor(Color.WHITE);
                rbWeishengjian.setTextColor(Color.WHITE);
                rbCanting.setTextColor(Color.WHITE);
                rbWoshi.setTextColor(Color.WHITE);
                rbMoren.setTextColor(Color.WHITE);
                break;
            case R.id.rl_finish:
                // Reads every stored record fresh on each save, so edits made elsewhere since the
                // screen opened are seen.
                mDbList = RemoteDb.getInstance(this).searchAll();
                Log.e("kd", "title=" + title);
                if (mDbList.size() > 0) {
                    for (int i = 0; i < mDbList.size(); i++) {
                        Log.e("kd", "DBtitle=" + mDbList.get(i).getTitle());
                        // Only the first record with an equal title is replaced, because the break
                        // below ends the loop after the replacement.
                        if (title.equals(mDbList.get(i).getTitle())) {
                            Log.e("kd", "更改成功");
                            Remote remoteGd = mDbList.get(i);
                            // The old record is deleted before the new one is inserted, so the
                            // list never holds both the old and the new name for this remote.
                            RemoteDb.getInstance(this).delete(remoteGd);
                            Remote remote = new Remote();
                            remote.setTitle(String.valueOf(editText.getText()));
                            remote.setType(mDbList.get(i).getType());
                            // The brand id comes from the launching intent, not from the deleted
                            // record, and is null if the extra was not passed.
                            remote.setBrandId(getIntent().getStringExtra("brandId"));
                            RemoteDb.getInstance(this).insert(remote);
                            // Listeners receive the old record's type together with the new name.
                            EventBus.getDefault().post(new RemoteEvent(mDbList.get(i).getType(), String.valueOf(editText.getText())));
                            finish();
                            break;
                        }
                        // Reached at the last index only when no earlier record matched, since a
                        // match breaks out first. With 3 records and no match, the dialog opens
                        // once, at i = 2.
                        if (i== (mDbList.size() -1) ) {
                            new HongwaiDialog(this, "请先开启遥控器").show();
                        }
                    }
                }else {
                    // An empty store gets the same dialog, because the loop above never runs.
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            default:
                break;
        }
    }

}
