/*
 * Acts as an infrared remote for a water heater. It loads the brand's model list, fetches one
 * model's code for each key from the server, and sends that code through ConsumerIrManager.
 * Control runs from request to onXinghaoSuccess, which picks the model at modelIndex and asks for
 * its power key. From there it goes to onOtherSuccess, which parses the reply into pattern and
 * transmits it only while isStart is set. The power button flips isStart: when off, it sends the
 * current code and asks whether the heater reacted, saving the remote on yes and moving to the
 * next model on no. Every other key needs isStart and works by fetching and then transmitting its
 * code.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.util.Logger;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.OtherDevice;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.entity.RemoteXinghao;
import com.melnotec.gtrergh.https.RequestManager;
import com.melnotec.gtrergh.listener.OnOtherDeviceListener;
import com.melnotec.gtrergh.listener.OnRemoteXinghaoListener;
import com.melnotec.gtrergh.ui.dialog.HongwaiDialog;
import com.melnotec.gtrergh.ui.dialog.IsCorrectDialog;
import com.melnotec.gtrergh.ui.dialog.ShutDownDialog;
import com.melnotec.gtrergh.ui.event.RemoteEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class HotWaterActivity extends AppCompatActivity implements OnOtherDeviceListener, OnRemoteXinghaoListener {

    @BindView(R.id.tv_sheshidu)
    TextView mTvSheshidu;
    @BindView(R.id.iv_warm)
    ImageView ivWarm;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_xunhuan)
    TextView mTvXunhuan;
    @BindView(R.id.tv_water)
    TextView mTvWater;
    @BindView(R.id.ll_sheshidu)
    LinearLayout mLlSheshidu;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_baowen)
    TextView tvBaowen;
    /**
     * Set only after the user confirms that the power code worked, and cleared after a confirmed
     * shutdown. It gates every device key and decides whether onOtherSuccess transmits a freshly
     * fetched code.
     */
    private boolean isStart = false;
    /**
     * Obtained once in onCreate and used for every transmit. Each transmit call sits in a catch,
     * so any exception there is only printed.
     */
    private ConsumerIrManager consumerIrManager;
    /**
     * Holds the latest code parsed in onOtherSuccess, whatever key it was fetched for; the power
     * button copies it into powerPattern.
     */
    private int[] pattern;
    /**
     * The power code as sent to switch the device on; switching off sends it again.
     */
    private int[] powerPattern;
    private HighLight mHighLight;
    /**
     * Id of the selected model, taken from dataList at modelIndex. Every requestData call sends it
     * with the key id, and it stays null until a non-empty model list arrives.
     */
    private String mKfid;
    /**
     * Position in dataList of the model being tested; it advances each time the user says the
     * power code did not work.
     */
    private int modelIndex = 0;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    /**
     * Read from the "brandId" extra. It selects the model list, is passed on to editActivity and
     * is stored on a saved Remote.
     */
    private String brandId;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_water);
        // Registered here and unregistered in onDestroy, so onGetMessage receives RemoteEvent
        // posts only while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        request();
        // Runs after ButterKnife.bind, so the listeners it sets on the back and setting icons
        // replace the bound ones that forward to onViewClicked for those two views.
        initToolbar();
    }

    /**
     * Asks the server for the code of key keyId on model mKfid; the answer comes back in
     * onOtherSuccess or onOtherFail. onViewClicked maps each device view to a key id, from 1 for
     * rl_power to 8 for rl_warm.
     */
    public void requestData(String keyId) {
        RequestManager.getInstance().requestOtherDevice(keyId, mKfid, this);
    }

    public void request() {
        // Loads the model list; onXinghaoSuccess then picks the model at modelIndex and fetches
        // its power code.
        RequestManager.getInstance().requestXinghao(10, brandId, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // A remote opened with a "title" extra keeps that title. Otherwise the "name" extra plus
        // the heater label is shown, and onXinghaoSuccess later adds a model counter such as
        // (2/5).
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        toolBarSetting.setOnClickListener(view -> {
            Intent a = new Intent(HotWaterActivity.this, editActivity.class);
            a.putExtra("title", toolBarTitle.getText());
            a.putExtra("brandId", brandId);
            HotWaterActivity.this.startActivity(a);
        });
        toolBarOnBack.setOnClickListener(view -> {
            Intent a = new Intent(HotWaterActivity.this, AddListActivity.class);
            HotWaterActivity.this.startActivity(a);
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_xunhuan, R.id.rl_model, R.id.rl_power, R.id.rl_warm, R.id.tv_add, R.id.tv_reduce, R.id.rl_water, R.id.toolBar_setting, R.id.toolBar_onBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_xunhuan:
                if (isStart) {
                    requestData("4");
                    // Only the two labels toggle here; what the heater does depends on the code
                    // the server returns for key 4.
                    if (mTvXunhuan.getText().equals("中温")) {
                        mTvXunhuan.setText("保温");
                        tvBaowen.setText("保温");
                    } else {
                        mTvXunhuan.setText("中温");
                        tvBaowen.setText("中温");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_model:
                if (isStart) {
                    requestData("2");
                    if (mTvModel.getText().equals("即热模式")) {
                        mTvModel.setText("储水模式");
                    } else {
                        mTvModel.setText("即热模式");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.rl_power:
                //  开关
                if (isStart) {
                    // Turning off asks for confirmation first. Only on confirm is the code sent,
                    // isStart cleared and the display set to OFF.
                    new ShutDownDialog(this, () -> {
                        requestData("1");
                        try {
                            // Sends the power code; the reply to the request above arrives while
                            // off and is kept for the next power press.
                            consumerIrManager.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                        mTvSheshidu.setTextColor(Color.BLACK);
                        mTvSheshidu.setText("OFF");
                    }).show();
                } else {
                    // While off, a press is a test: the latest fetched code, which while off comes
                    // from a key 1 request, is sent at once and the dialog asks whether the heater
                    // reacted.
                    requestData("1");
                    // Kept apart so the shutdown dialog sends this same code even after later key
                    // presses have overwritten pattern.
                    powerPattern = pattern;
                    try {
                        consumerIrManager.transmit(38000, powerPattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            showAddKnownTipView(toolBarOnBack);
                            mTvSheshidu.setTextColor(ContextCompat.getColor(HotWaterActivity.this, R.color.blue1));
                            mTvSheshidu.setText("ON");
                            isStart = true;
                            // Only a remote opened with a "name" extra is saved to RemoteDb, with
                            // type 2, the same type onGetMessage reacts to.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器");
                                Remote remote = new Remote();
                                remote.setType(2);
                                remote.setTitle(getIntent().getStringExtra("name") + "热水器");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(HotWaterActivity.this).insert(remote);
                            }
                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // Example: with 3 models, modelIndex goes 0→1→2→0. Because the wrap
                            // check runs before the size check, an empty list moves modelIndex to 1
                            // and leaves it there.
                            modelIndex = modelIndex + 1;
                            if (modelIndex == dataList.size()) {
                                modelIndex = 0;
                            }
                            // With an empty list nothing is fetched, so pattern keeps the code
                            // that just failed.
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器(" + (modelIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                String id = dataList.get(modelIndex).getId();
                                mKfid = id;
                                Logger.outPut("kd", "型号id=" + id + "   名称=" + dataList.get(modelIndex).getBn());
                                // The reply lands in pattern but is not sent, because isStart is
                                // still false; the next power press sends it.
                                requestData("1");
                            }
                        }
                    }).show();
                }
                break;
            case R.id.rl_warm:
                if (isStart) {
                    // This and the keys below only fetch; the transmit happens in onOtherSuccess
                    // because isStart is true.
                    requestData("8");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.tv_add:
                if (isStart) {
                    requestData("5");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.tv_reduce:
                if (isStart) {
                    requestData("6");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_water:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
            case R.id.toolBar_onBack:
                Intent a = new Intent(HotWaterActivity.this, AddListActivity.class);
                HotWaterActivity.this.startActivity(a);
                break;
            case R.id.toolBar_setting:
                Intent b = new Intent(HotWaterActivity.this, editActivity.class);
                b.putExtra("title", toolBarTitle.getText());
                b.putExtra("brandId", brandId);
                HotWaterActivity.this.startActivity(b);
                break;
        }
    }


    /**
     * Points at the add icon once the power code is confirmed. autoRemove(false) keeps the overlay
     * up until clickKnown or remove dismisses it.
     */
    public void showAddKnownTipView(View view) {
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape());
        mHighLight.show();
    }

    /**
     * Shows the same kind of overlay with the info_known layout, anchored on the clicked power
     * view after a failed test.
     */
    public void showKnownTipView(View view) {
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape());
        mHighLight.show();
    }

    //点击知道了
    public void clickKnown(View view) {
        // Depends on one of the show methods having run first; otherwise mHighLight is null.
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            // Reached when the overlay is hidden or has no next highlight; remove ignores its view
            // argument, so null is passed.
            remove(null);
            return;
        }
    }

    public void remove(View view) {
        mHighLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        // Type 2 matches the type given to saved heater remotes; events of other types leave the
        // title unchanged.
        if (event.getType() == 2) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice otherDevice) {
        // Example: irdata "x,900,450,900" splits into four fields, the first is dropped, and
        // pattern becomes {900, 450, 900}. A field that is not a plain integer makes parseInt
        // throw out of this callback.
        List<String> list = new ArrayList<>(Arrays.asList(otherDevice.getIrdata().split(",")));
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        // While off, the code is only stored, for the power button to send.
        if (isStart) {
            try {
                consumerIrManager.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOtherFail(int code, String msg) {

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> list) {
        // Keeps the current modelIndex, so a reload resumes at the same model unless modelIndex
        // now equals the list size.
        dataList = list;
        // Example: a modelIndex of 3 with a three-item list wraps to 0 and the first model is
        // used.
        if (modelIndex == list.size()) {
            modelIndex = 0;
        }
        // An empty list leaves mKfid unchanged and fetches nothing.
        if (list.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "热水器(" + (modelIndex + 1) + "/" + list.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            String id = list.get(modelIndex).getId();
            mKfid = id;
            Logger.outPut("kd", "型号id=" + id + "   名称=" + list.get(modelIndex).getBn());
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int code, String msg) {

    }

}
