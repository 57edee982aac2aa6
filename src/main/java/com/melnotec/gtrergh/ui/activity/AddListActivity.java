/*
 * Shows the remotes returned by RemoteDb.searchAll() as a single-column list and, when one is
 * tapped, opens the control screen for that remote's type. onCreate inflates the layout and binds
 * the views with ButterKnife before the toolbar and adapter are set up, because both setup methods
 * use the bound fields. The list read from the database is kept in a field, so the click callback
 * can look up the tapped row's type, title and brand id by position.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.ui.adapter.AddListAdapter;

import java.util.List;

public class AddListActivity extends AppCompatActivity {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;

    private AddListAdapter addListAdapter;
    private List<Remote> list; //遥控器对象集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_list);
        ButterKnife.bind(this);
        initToolbar();
        initAdapter();
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        // The back icon, which is drawn as an add icon below, reopens ChooseActivity. With
        // FLAG_ACTIVITY_CLEAR_TOP, if ChooseActivity is already in the task, the activities above
        // it are closed instead of a new copy being stacked on top.
        toolBarOnBack.setOnClickListener(view -> {
            Intent intent = new Intent(this, ChooseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarTitle.setText("已添加的遥控器");
    }

    public void initAdapter() {
        // 获取遥控器对象集合
        list = RemoteDb.getInstance(this).searchAll();
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        GridLayoutManager manager = new GridLayoutManager(
                this, 1);
        recyclerView.setLayoutManager(manager); // 设置网格布局样式
        addListAdapter = new AddListAdapter(this, list);
        recyclerView.setAdapter(addListAdapter);
        // 点击事件
        addListAdapter.setOnListener(i -> {
            // The stored type picks the target screen: 0 opens AirActivity, 1 MovieActivity, 2
            // HotWaterActivity, 3 SoundActivity, 4 ProjctorActivity and 5 FunActivity. Any other
            // value matches no case, so nothing opens. Each branch passes the remote's title and
            // brand id as the "title" and "brandId" extras and sets CLEAR_TOP, so an existing copy
            // of the target screen lower in the task is brought forward and the screens above it
            // are closed.
            switch (list.get(i).getType()) {
                // 空调
                case 0:
                    Intent data0 = new Intent(AddListActivity.this, AirActivity.class);
                    data0.putExtra("title", list.get(i).getTitle());
                    data0.putExtra("brandId", list.get(i).getBrandId());
                    data0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(data0);
                    break;
                // 电视
                case 1:
                    Intent data1 = new Intent(AddListActivity.this, MovieActivity.class);
                    data1.putExtra("title", list.get(i).getTitle());
                    data1.putExtra("brandId", list.get(i).getBrandId());
                    data1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(data1);
                    break;
                // 热水器
                case 2:
                    Intent data2 = new Intent(AddListActivity.this, HotWaterActivity.class);
                    data2.putExtra("title", list.get(i).getTitle());
                    data2.putExtra("brandId", list.get(i).getBrandId());
                    data2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(data2);
                    break;
                // 音响
                case 3:
                    Intent data3 = new Intent(AddListActivity.this, SoundActivity.class);
                    data3.putExtra("title", list.get(i).getTitle());
                    data3.putExtra("brandId", list.get(i).getBrandId());
                    data3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(data3);
                    break;
                // 投影仪
                case 4:
                    Intent data4 = new Intent(AddListActivity.this, ProjctorActivity.class);
                    data4.putExtra("title", list.get(i).getTitle());
                    data4.putExtra("brandId", list.get(i).getBrandId());
                    data4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(data4);
                    break;
                // 风扇
                case 5:
                    Intent data5 = new Intent(AddListActivity.this, FunActivity.class);
                    data5.putExtra("title", list.get(i).getTitle());
                    data5.putExtra("brandId", list.get(i).getBrandId());
                    data5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(data5);
                    break;
            }
        });
    }
}
