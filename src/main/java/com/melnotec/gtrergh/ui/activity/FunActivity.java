/*
 * Drives a fan through the phone's infrared emitter, using codes fetched from a server for one
 * brand. On start it requests the brand's models as type 5. onXinghaoSuccess picks the model at
 * modelIndex, stores its id in mKfid and requests key "1", and each fan control press likewise
 * requests a key code for mKfid. onOtherSuccess parses the returned code into pattern and
 * transmits it at 38000 Hz only while isStart is true, so the power handler is where codes are
 * sent directly. isStart, modelIndex, pattern and the type_* counters are shared between the click
 * handler, the dialogs and these callbacks.
 */
package com.melnotec.gtrergh.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.helper.BannerHelper;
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

public class FunActivity extends AppCompatActivity implements OnOtherDeviceListener, OnRemoteXinghaoListener {
    private ConsumerIrManager consumerIrManager;
    /**
     * Latest code parsed in onOtherSuccess, replaced by every response; null until the first
     * response arrives.
     */
    private int[] pattern;
    /**
     * The power code as sent to switch the device on; switching off sends it again.
     */
    private int[] powerPattern;
    private boolean isStart = false;
    private HighLight mHighLight;
    /**
     * Index into dataList of the model being tried; each No answer on the power check dialog
     * advances it.
     */
    private int modelIndex = 0;
    /**
     * Model id sent with every key request; set when the model list arrives or the model changes.
     */
    private String mKfid;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rl_power)
    RelativeLayout mRlPower;
    @BindView(R.id.rl_model)
    RelativeLayout mRlModel;
    @BindView(R.id.tv_power)
    TextView mTvPower;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_wind)
    TextView mTvWind;
    @BindView(R.id.tv_timing)
    TextView mTvTiming;
    @BindView(R.id.ll_sheshidu)
    LinearLayout mLlSheshidu;
    @BindView(R.id.rl_wind)
    RelativeLayout mRlWind;
    @BindView(R.id.rl_timing)
    RelativeLayout mRlTiming;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.iv_wind1)
    ImageView ivWind1;
    @BindView(R.id.iv_wind2)
    ImageView ivWind2;
    @BindView(R.id.iv_wind3)
    ImageView ivWind3;
    @BindView(R.id.iv_timing)
    ImageView ivTiming;
    @BindView(R.id.tv_windSpeed)
    TextView tvWindSpeed;
    @BindView(R.id.iv_windSpeed)
    ImageView ivWindSpeed;
    @BindView(R.id.ll_wind)
    LinearLayout llWind;
    @BindView(R.id.frame_ad)
    RelativeLayout frameAd;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    /**
     * Brand id from the launching intent, used for the model request, the settings screen and the
     * saved remote.
     */
    private String brandId;
    /**
     * Position of the rl_wind cycle (0..3); type_windclass is the rl_windclass cycle (0..2).
     */
    private int type_wind = 0;
    private int type_windclass = 0;
    /**
     * Position of the rl_timing cycle (0..3), which drives the label in mTvTiming.
     */
    private int type_timing = 0;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun);
        // Binding must come before initToolbar, which uses the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        // The answer arrives in onXinghaoSuccess, which starts the first key request.
        request();
        initToolbar();
        BannerHelper.create(FunActivity.this).showBanner(frameAd, this);
    }

    /**
     * keyId selects the button code for model mKfid, as onViewClicked uses them: "1" power, "2"
     * timing, "3" model, "4" wind speed, "5" wind class; the answer arrives in onOtherSuccess or
     * onOtherFail.
     */
    public void requestData(String keyId) {
        RequestManager.getInstance().requestOtherDevice(keyId, mKfid, this);
    }

    public void request() {
        // 5 is the same type used for the saved Remote and for filtering RemoteEvents in this
        // class.
        RequestManager.getInstance().requestXinghao(5, brandId, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // Without a title extra, the title is the name extra plus a fixed suffix, and the model
        // counter is added once the model list arrives.
        if (getIntent().getStringExtra("title") == null){
            toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇");
        }else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Sends the title as shown, which may include the model counter, together with the brand
        // id.
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        // A view holds one click listener, so this replaces the one bound by ButterKnife on the
        // same view; both open AddListActivity.
        toolBarOnBack.setOnClickListener(v -> {
            startActivity(new Intent(FunActivity.this, AddListActivity.class));
        });
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_windclass, R.id.rl_model, R.id.rl_power, R.id.rl_wind, R.id.rl_timing, R.id.toolBar_onBack})
    public void onViewClicked(View view) {
        // Every control but power and back first checks isStart and shows a HongwaiDialog
        // otherwise, so codes are only requested for a device marked on.
        switch (view.getId()) {
            case R.id.rl_power:
                if (isStart) {
                    // Only the dialog's callback sends the code and clears isStart.
                    new ShutDownDialog(FunActivity.this, () -> {
                        // Transmits the power code right away; the fresh one requested here arrives
                        // later in onOtherSuccess and is kept for the next power press.
                        requestData("1");
                        try {
                            consumerIrManager.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared here, so a key-1 response that arrives afterwards is parsed but
                        // not transmitted.
                        isStart = false;
                        mTvPower.setTextColor(ContextCompat.getColor(FunActivity.this, R.color.text_color));
                        mTvPower.setText("OFF");
                        llWind.setVisibility(View.INVISIBLE);
                        mLlSheshidu.setVisibility(View.INVISIBLE);
                    }).show();
                } else {
                    requestData("1");
                    // Takes the code from the previous key-1 response, not the one just requested,
                    // which only updates pattern later.
                    powerPattern = pattern;
                    try {
                        consumerIrManager.transmit(38000, powerPattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Asks whether the device reacted. Yes marks it on and saves the remote; No
                    // moves to the next model and fetches that model's power code for the next
                    // try.
                    new IsCorrectDialog(FunActivity.this, new IsCorrectDialog.OnClickListener() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onYesClick() {
                            showAddKnownTipView(toolBarOnBack);
                            llWind.setVisibility(View.VISIBLE);
                            mLlSheshidu.setVisibility(View.VISIBLE);
                            mTvPower.setTextColor(ContextCompat.getColor(FunActivity.this, R.color.blue1));
                            mTvPower.setText("ON");
                            isStart = true;

                            // Only launches with a name extra save a remote, typed 5 and titled
                            // the same as the toolbar.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇");
                                Remote remote = new Remote();
                                remote.setType(5);
                                remote.setTitle(getIntent().getStringExtra("name") + "风扇");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(FunActivity.this).insert(remote);
                            }

                        }

                        @Override
                        public void onNoClick() {
                            // view is rl_power here, so the tip points at the power button for the
                            // next try.
                            showKnownTipView(view);
                            // Moves to the next model and wraps. With 3 models, modelIndex goes
                            // 0,1,2,0 and the title shows (1/3),(2/3),(3/3),(1/3).
                            modelIndex++;
                            if (modelIndex == dataList.size()) {
                                modelIndex = 0;
                            }
                            // Guards an empty list.
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null){
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇" + "(" + (modelIndex + 1) + "/" + dataList.size() + ")");
                                }else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                String id = dataList.get(modelIndex).getId();
                                mKfid = id;
                                Logger.outPut("kd", "型号id=" + id + "   名称=" + dataList.get(modelIndex).getBn());
                                // The response updates pattern without sending it, since isStart
                                // is still false; the next power press sends it.
                                requestData("1");
                            }
                        }
                    }).show();
                }
                break;
            case R.id.rl_model:
                if (isStart) {
                    // onOtherSuccess transmits the response to this request because isStart is
                    // true.
                    requestData("3");
                } else {
                    new HongwaiDialog(FunActivity.this, "请先开启遥控器").show();
                }
                break;

            // Cycles type_windclass through 0,1,2, showing each mode's icon; every press sends the
            // same code "5".
            case R.id.rl_windclass:
                if (isStart) {
                    switch (type_windclass) {
                        case 0:
                            type_windclass++;
                            requestData("5");
                            mTvWind.setBackgroundResource(R.mipmap.icon_roufeng);
                            break;
                        case 1:
                            type_windclass++;
                            requestData("5");
                            mTvWind.setBackgroundResource(R.mipmap.icon_ziranfeng);
                            break;
                        case 2:
                            type_windclass = 0;
                            requestData("5");
                            mTvWind.setBackgroundResource(R.mipmap.icon_qiangfeng);
                            break;
                    }
                } else {
                    new HongwaiDialog(FunActivity.this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_wind:
                if (isStart) {
                    // Each step adds one speed bar, and from 3 the cycle hides all three and
                    // brings back ivWindSpeed; presses from 0 show bar 1, then bars 1-2, then bars
                    // 1-3, then none.
                    switch (type_wind) {
                        case 0:
                            type_wind++;
                            requestData("4");
                            ivWindSpeed.setVisibility(View.GONE);
                            ivWind1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            type_wind++;
                            requestData("4");
                            ivWind2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            type_wind++;
                            requestData("4");
                            ivWind3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            type_wind = 0;
                            requestData("4");
                            ivWindSpeed.setVisibility(View.VISIBLE);
                            ivWind1.setVisibility(View.INVISIBLE);
                            ivWind2.setVisibility(View.INVISIBLE);
                            ivWind3.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    new HongwaiDialog(FunActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.rl_timing:
                if (isStart) {
                    // The label is the new type_timing + 1, so presses from 0 show 2, 3, 4, then
                    // 1.
                    switch (type_timing) {
                        case 0:
                            requestData("2");
                            type_timing++;
                            mTvTiming.setText("2");
                            break;
                        case 1:
                            requestData("2");
                            type_timing++;
                            mTvTiming.setText("3");
                            break;
                        case 2:
                            requestData("2");
                            type_timing++;
                            mTvTiming.setText("4");
                            break;
                        case 3:
                            requestData("2");
                            type_timing = 0;
                            mTvTiming.setText("1");
                            break;
                    }
                } else {
                    new HongwaiDialog(FunActivity.this, "请先开启遥控器").show();
                }

                break;
            case R.id.toolBar_onBack:
                // Reached only through the bound listener, which initToolbar replaces with one
                // that does the same.
                startActivity(new Intent(FunActivity.this, AddListActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Points the info_add_known tip at view, offset 30 to its right, with a circular highlight;
     * called after Yes with the back/add icon.
     */
    public void showAddKnownTipView(View view) {
        // autoRemove is false, so the overlay stays until clickKnown or remove runs; mHighLight
        // points at the latest overlay.
        mHighLight = new HighLight(FunActivity.this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known
                        , new OnRightPosCallback(30f), new CircleLightShape());
        mHighLight.show();
    }

    /**
     * Same as showAddKnownTipView but with the info_known layout; called after No with the power
     * button.
     */
    public void showKnownTipView(View view) {
        mHighLight = new HighLight(FunActivity.this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known
                        , new OnRightPosCallback(30f), new CircleLightShape());
        mHighLight.show();
    }

    /**
     * Called from the overlay layouts. Assumes a tip has been shown, since mHighLight is null
     * before that.
     */
    public void clickKnown(View view) {
        // Falls back to remove when the overlay is hidden or has no further highlight.
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            remove(null);
        }
    }

    public void remove(View view) {
        mHighLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the destroyed activity receives no more
        // RemoteEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        // Only type-5 events, the type this screen uses for fans, change the title.
        if (event.getType() == 5) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onOtherSuccess(OtherDevice otherDevice) {

        // The first value of the IR data is dropped; the rest is the pulse pattern
        List<String> list = new ArrayList<>(Arrays.asList(otherDevice.getIrdata().split(",")));
        // An empty irdata yields an empty pattern; "x,900,450" becomes {900, 450}.
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each remaining entry must be a decimal integer, or parseInt throws
            // NumberFormatException out of this callback and leaves pattern partly filled.
            pattern[i] = Integer.parseInt(list.get(i));
        }
        // Key presses after power-on are sent here; while the device is off, the code is only
        // stored for the power handler.
        if (isStart) {
            try {
                // 38000 is the carrier frequency in hertz passed to ConsumerIrManager, as in the
                // power handler.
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
    public void onXinghaoSuccess(List<RemoteXinghao> response) {
        // Replaces the list, so later No answers cycle through these models.
        dataList = response;
        // Only the exact size is wrapped. An empty response leaves modelIndex and mKfid unchanged
        // and requests nothing.
        if (modelIndex == response.size()) {
            modelIndex = 0;
        }
        if (response.size() > 0) {
            if (getIntent().getStringExtra("title") == null){
                toolBarTitle.setText(getIntent().getStringExtra("name") + "风扇" + "(" + (modelIndex + 1) + "/" + response.size() + ")");
            }else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            String id = response.get(modelIndex).getId();
            mKfid = id;
            Logger.outPut("kd", "型号id=" + id + "   名称=" + response.get(modelIndex).getBn());
            // Fetches the power code so it is ready for the first power press.
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int code, String msg) {

    }
}
