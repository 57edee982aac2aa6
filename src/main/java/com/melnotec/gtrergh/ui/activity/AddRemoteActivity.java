/*
 * Lets the user pick a brand for one of six device types and then opens the matching control
 * screen. initData reads the "type" extra, sets the title and a fixed list of hot brands, and asks
 * RequestManager for the server's brand list. The reply reaches onPinpaiSuccess, which fills the
 * index-aligned NameList and IdList and builds the sorted, letter-indexed full list. Both the hot
 * grid and the full list turn a tapped name into a brand id through those two lists, and then
 * initOnClick starts the screen for the current type.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.bean.Brand;
import com.melnotec.gtrergh.entity.RemotePinpai;
import com.melnotec.gtrergh.https.RequestManager;
import com.melnotec.gtrergh.listener.OnRemotePinpaiListener;
import com.melnotec.gtrergh.ui.adapter.MainListViewAdapter;
import com.melnotec.gtrergh.ui.adapter.RemenSearchAdapter;
import com.melnotec.gtrergh.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRemoteActivity extends AppCompatActivity implements OnRemotePinpaiListener {

    private ListView mListView;
    /**
     * Brand objects built from NameList and then sorted, so their positions no longer match
     * NameList. Clicks therefore find the id by name, not by position.
     */
    private List<Brand> brandList = new ArrayList<>();
    /**
     * Fixed hot brand names for the current type, shown in the three-column grid. The list is
     * cleared before each fill in initData.
     */
    private List<String> mHotList = new ArrayList<>();
    private List<String> NameList; //品牌名称列表


    private QuickIndexBar quickIndexBar;
    private TextView tvHint;
    /**
     * Name of the last tapped brand, sent as the "name" extra.
     */
    private String mRemote_name = null;
    /**
     * Device type from the intent. It picks the title, the hot list, the brand request and the
     * target screen.
     */
    private int type;
    //标题
    private TextView mTv_title;
    //标题返回
    private ImageView mIv_back;

    private RecyclerView recyclerView;
    private RemenSearchAdapter hotAdapter;

    /**
     * Brand ids from the server, index-aligned with NameList.
     */
    private List<String> IdList = new ArrayList<>();
    /**
     * Id found for mRemote_name, sent as the "brandId" extra.
     */
    private String brandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote);
        tvHint = findViewById(R.id.tv_hint);
        mListView = findViewById(R.id.listview);
        quickIndexBar = findViewById(R.id.quickindexbar);
        mIv_back = findViewById(R.id.iv_back);
        mTv_title = findViewById(R.id.tv_addremote_title);
        recyclerView = findViewById(R.id.RecyclerView);
        mIv_back.setOnClickListener(view -> finish());
        initData();
        initHotAdapter();
    }

    private void initData() {
        // When the extra is missing the value defaults to 0, so the first branch runs. A value
        // outside 0 to 5 matches no case, which leaves the title unset, the hot list empty and no
        // brand request made.
        type = getIntent().getIntExtra("type", 0);
        mHotList.clear();
        //判断传来的数据类型
        switch (type) {
            case 0:
                mTv_title.setText("选择空调品牌");
                mHotList.add("格力");
                mHotList.add("美的");
                mHotList.add("海尔");
                mHotList.add("奥克斯");
                mHotList.add("志高");
                mHotList.add("TCL");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("科龙");
                // The number passed to requestPinpai is fixed per branch and differs from type.
                // The result comes back through this activity's onPinpaiSuccess or onPinpaiFail.
                RequestManager.getInstance().requestPinpai(1, this);
                break;
            case 1:
                mTv_title.setText("选择电视品牌");
                mHotList.add("创维");
                mHotList.add("索尼");
                mHotList.add("小米");
                mHotList.add("长虹");
                mHotList.add("海信");
                mHotList.add("康佳");
                mHotList.add("三星");
                RequestManager.getInstance().requestPinpai(2, this);
                break;
            case 2:
                mTv_title.setText("选择热水器品牌");
                mHotList.add("澳柯玛");
                mHotList.add("西门子");
                mHotList.add("海尔");
                mHotList.add("美的");
                mHotList.add("阿里斯顿");
                RequestManager.getInstance().requestPinpai(10, this);
                break;
            case 3:
                mTv_title.setText("选择音响品牌");
                mHotList.add("漫步者");
                mHotList.add("惠威");
                mHotList.add("山水");
                RequestManager.getInstance().requestPinpai(9, this);
                break;
            case 4:
                mTv_title.setText("选择投影仪品牌");
                mHotList.add("爱普生");
                mHotList.add("坚果");
                mHotList.add("极米");
                mHotList.add("明基");
                mHotList.add("优派");
                mHotList.add("奥图码");
                RequestManager.getInstance().requestPinpai(8, this);
                break;
            case 5:
                mTv_title.setText("选择风扇品牌");
                mHotList.add("美的");
                mHotList.add("艾美特");
                mHotList.add("奥克斯");
                mHotList.add("格力");
                mHotList.add("赛亿");
                mHotList.add("澳柯玛");
                mHotList.add("美菱");
                RequestManager.getInstance().requestPinpai(5, this);
                break;
        }
    }


    //进行热门搜索的适配
    public void initHotAdapter() {
        // The hot-brand grid uses three columns.
        GridLayoutManager manager = new GridLayoutManager(
                this, 3);
        recyclerView.setLayoutManager(manager); // 设置网格布局样式
        // initData has already filled mHotList, so the grid is built with the brands for the
        // current type.
        hotAdapter = new RemenSearchAdapter(this, mHotList);
        recyclerView.setAdapter(hotAdapter);
        // 点击事件
        hotAdapter.setOnListener(i -> {
            //热门搜索的关键字
            mRemote_name = mHotList.get(i);
            // NameList is set only in onPinpaiSuccess, so this lookup depends on the brand request
            // having succeeded first. A hot name that matches no server brand leaves brandId null.
            brandId = null;
            // For example, tapping 海尔 in the air-conditioner grid while the server list holds 海尔
            // at index 2 sets brandId to IdList.get(2).
            for (int j = 0; j < NameList.size(); j++) {
                if (mRemote_name.equals(NameList.get(j))) {
                    brandId = IdList.get(j);
                    break;
                }
            }
            initOnClick();
        });
    }

    //点击事件进行跳转
    public void initOnClick() {
        // Each case opens the screen for the current type with the "name" and "brandId" extras. No
        // CLEAR_TOP flag is set, so the new screen opens on top of this one. Types outside 0 to 5
        // open nothing.
        switch (type) {
            //  空调
            case 0:
                Intent data1 = new Intent(AddRemoteActivity.this, AirActivity.class);
                data1.putExtra("name",mRemote_name);
                data1.putExtra("brandId",brandId);
                startActivity(data1);
                break;
            //  电视
            case 1:
                Intent data2 = new Intent(AddRemoteActivity.this, MovieActivity.class);
                data2.putExtra("name",mRemote_name);
                data2.putExtra("brandId",brandId);
                startActivity(data2);
                break;
            //  热水器
            case 2:
                Intent data3 = new Intent(AddRemoteActivity.this, HotWaterActivity.class);
                data3.putExtra("name",mRemote_name);
                data3.putExtra("brandId",brandId);
                startActivity(data3);
                break;
            //  音响
            case 3:
                Intent data4 = new Intent(AddRemoteActivity.this, SoundActivity.class);
                data4.putExtra("name",mRemote_name);
                data4.putExtra("brandId",brandId);
                startActivity(data4);
                break;
            //  投影仪
            case 4:
                Intent data5 = new Intent(AddRemoteActivity.this, ProjctorActivity.class);
                data5.putExtra("name",mRemote_name);
                data5.putExtra("brandId",brandId);
                startActivity(data5);
                break;
            //  风扇
            case 5:
                Intent data6 = new Intent(AddRemoteActivity.this, FunActivity.class);
                data6.putExtra("name",mRemote_name);
                data6.putExtra("brandId",brandId);
                startActivity(data6);
                break;
        }
    }

    /**
     * Builds one Brand per server name and sorts them with Brand's own ordering. The adapter shows
     * that sorted order, while NameList and IdList stay in server order.
     */
    private void initBrandListData() {
        //进行加载数据进行集合中
        for (int i = 0; i < NameList.size(); i++) {
            Brand brand = new Brand(NameList.get(i));
            brandList.add(brand);
        }
        //排序
        Collections.sort(brandList);
        mListView.setAdapter(new MainListViewAdapter(AddRemoteActivity.this, brandList));

        // Position i here indexes the sorted brandList, not NameList, which is why the id is
        // looked up by name rather than by i.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Looks up the id by name. With duplicate names, the first match in NameList wins.
            mRemote_name = brandList.get(i).name;
            for (int j = 0; j < NameList.size(); j++) {
                if (mRemote_name.equals(NameList.get(j))) {
                    brandId = IdList.get(j);
                    break;
                }
            }
            //进行跳转选择型号界面
            initOnClick();
        });
        //设置quickIndex的监听
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String str) {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(str);
                //根据str(A,B,C,D,....)来匹配brandList中拼音的首字母
                for (int i = 0; i < brandList.size(); i++) {
                    // The first pinyin character is turned into a String so it can be compared
                    // with str by equals, which only matches when the case is the same.
                    String letter = brandList.get(i).pinyin.charAt(0) + "";//拿到brandList中拼音的首字母
                    if (letter.equals(str)) {
                        //定位到首字母匹配的位置
                        mListView.setSelection(i);
                        break;
                    }
                }
            }

            @Override
            public void onReset() {
                // Hides the hint when the index bar reports a reset.
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPinpaiSuccess(List<RemotePinpai> pinpaiList) {
        // The hot grid is made visible once the brand reply arrives.
        recyclerView.setVisibility(View.VISIBLE);
        NameList = new ArrayList<>();
        for (int i = 0; i < pinpaiList.size(); i++) {
            // getBn supplies the name and getId the id. For a reply of [A with id x, B with id y],
            // NameList becomes [A, B] and IdList [x, y], so index 1 links B to y.
            NameList.add(pinpaiList.get(i).getBn());
            // Adding the name and the id in the same step keeps NameList and IdList aligned by
            // index.
            IdList.add(pinpaiList.get(i).getId());
        }
        //给quickindexbar设置数据
        initBrandListData();
    }

    @Override
    public void onPinpaiFail(int error, String message) {
        // On failure it calls requestMAC, reruns initData, which clears the hot list and asks for
        // brands again, and then rebuilds the hot grid adapter.
        RequestManager.getInstance().requestMAC(this);
        initData();
        initHotAdapter();
        Toast.makeText(AddRemoteActivity.this, "", Toast.LENGTH_LONG).show();
    }
}
