/*
 * Shows the start screen: a two-column grid of device icons, a toolbar menu, and three requests
 * sent at startup. The result of requestOFF comes back through the OnOFFListener callbacks, which
 * store an ad status in Constants.adStatus and may show a full-screen ad. Tapping a grid cell
 * opens AddRemoteActivity with the cell's position as its type, and the back key opens an exit
 * dialog instead of leaving.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.helper.ScreenHelper;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.https.RequestManager;
import com.melnotec.gtrergh.listener.OnOFFListener;
import com.melnotec.gtrergh.ui.adapter.RemoteAdapter;
import com.melnotec.gtrergh.ui.dialog.ExitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ChooseActivity
 * @Description 选择界面
*/
public class ChooseActivity extends AppCompatActivity implements OnOFFListener {

    @BindView(R.id.toolBar)         Toolbar   toolBar;
    @BindView(R.id.toolBar_onBack)  ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)   TextView  toolBarTitle;
    @BindView(R.id.RecyclerView)    RecyclerView recyclerView;

    private RemoteAdapter mRemoteAdapter;
    /**
     * Drawable ids shown by the grid; their order decides the type each position sends.
     */
    private List<Integer> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ButterKnife.bind(this);
        initToolbar();
        initAdapter();
        // The three requests are started one after another, and none of them waits for the result
        // of another.
        RequestManager.getInstance().requestMAC(this);
        RequestManager.getInstance().requestApk(this, this);
        RequestManager.getInstance().requestOFF(this);
    }

    @Override
    public void onOffSuccess(int status) {
        // Constants.adStatus keeps the status for later reads. Status 1 and status 2 each pick a
        // different ScreenHelper screen, and any other value shows none.
        Constants.adStatus = status;
        if (status == 1) {
            ScreenHelper.create(this).showPangolinScreen(this);
        } else if (status == 2) {
            ScreenHelper.create(this).showTencentScreen(this);
        }
    }

    @Override
    public void onOffFail(int error, String message) {
        // A failed request sets adStatus to 0, a value that shows no screen.
        Constants.adStatus = 0;
    }

    @Override
    public void onBackPressed() {
        new ExitDialog(this).show();
    }

    /**
     * 初始化标题
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarTitle.setText(R.string.app_name);
        toolBar.inflateMenu(R.menu.menu_choose);
        // Returning true marks every item as handled, including ids that no case below matches.
        toolBar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_saved:
                    startActivity(new Intent(this, AddListActivity.class));
                    break;
                case R.id.menu_feedback:
                    startActivity(new Intent(this, IssueHelpActivity.class));
                    break;
                case R.id.menu_privacy:
                    startText(item.getTitle(), 1);
                    break;
                case R.id.menu_agreement:
                    startText(item.getTitle(), 2);
                    break;
                case R.id.menu_guide:
                    startText(item.getTitle(), 3);
                    break;
            }
            return true;
        });
    }

    /**
     * flg tells yinsiActivity which text to show: the menu handler passes 1 for menu_privacy, 2
     * for menu_agreement and 3 for menu_guide.
     */
    private void startText(CharSequence title, int flg) {
        Intent intent = new Intent(this, yinsiActivity.class);
        intent.putExtra("title", title.toString());
        intent.putExtra("flg", flg);
        startActivity(intent);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter(){
        list.add(R.drawable.icon_air);
        list.add(R.drawable.icon_movie);
        list.add(R.drawable.icon_hotwater);
        list.add(R.drawable.icon_sound);
        list.add(R.drawable.icon_projector);
        list.add(R.drawable.icon_fun);


        // Two columns over the six icons give three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        mRemoteAdapter = new RemoteAdapter(this, list);
        recyclerView.setAdapter(mRemoteAdapter);
        // The clicked position is sent as the type, so 0 is the first icon, icon_air.
        mRemoteAdapter.setOnListener(position -> {
            Intent intent = new Intent(ChooseActivity.this, AddRemoteActivity.class);
            intent.putExtra("type", position);
            startActivity(intent);
        });
    }

}
