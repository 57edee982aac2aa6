/*
 * Turns the phone's infrared emitter into a projector remote for the brand given by the "brandId"
 * extra. request() fetches the brand's models, and onXinghaoSuccess picks the one at modelIndex,
 * stores its id in mKfid and asks for key "1". Every key goes through requestData, and each reply
 * reaches onOtherSuccess, which turns the comma list into pattern and transmits it only once
 * isStart is true. The power button runs a trial loop: it sends the current code and asks whether
 * it worked. A yes sets isStart and saves the remote, and a no moves modelIndex to the next model
 * and fetches that model's code.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.melnotec.gtrergh.view.RoundMenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

public class ProjctorActivity extends AppCompatActivity implements OnOtherDeviceListener, OnRemoteXinghaoListener {

    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    /**
     * Id of the model being tried or confirmed, taken from dataList whenever modelIndex is chosen.
     */
    private String mKfid;
    private ConsumerIrManager consumerIrManager;
    /**
     * Pulses from the latest key reply; each reply builds a new array, so any other field still
     * holding the old array keeps its old contents.
     */
    private int[] pattern;
    /**
     * The power code as sent to switch the device on; switching off sends it again.
     */
    private int[] powerPattern;
    /**
     * Gate for every key but power: false until the user confirms a model, and set back to false
     * after shutdown.
     */
    private boolean isStart = false;
    private HighLight mHighLight;
    /**
     * Position in dataList of the model now being tried; it is kept when a new model list arrives,
     * so a reload resumes at the same index.
     */
    private int modelIndex = 0;
    private String brandId;
    /**
     * Models for brandId from the last reply; while it is still empty, a no answer changes nothing
     * but the index.
     */
    private List<RemoteXinghao> dataList = new ArrayList<>();

    /**
     * KITKAT is required because ConsumerIrManager exists from API 19. brandId is read before
     * request(), which sends it, and bind runs before initToolbar so the view fields are already
     * set.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projctor);
        ButterKnife.bind(this);
        // Undone in onDestroy.
        EventBus.getDefault().register(this);
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        request();
        initToolbar();
        initRoundView();
    }

    /**
     * Every key press funnels through here, and the reply lands in onOtherSuccess, which decides
     * whether to transmit.
     */
    public void requestData(String keyId) {
        // mKfid selects the model and keyId selects the key. While mKfid is still null, the request
        // carries no model.
        RequestManager.getInstance().requestOtherDevice(keyId, mKfid, this);
    }

    /**
     * The reply goes to onXinghaoSuccess, which starts the first power-code request.
     */
    public void request() {
        RequestManager.getInstance().requestXinghao(8, brandId, this);
    }

    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);

        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        // A "title" extra takes precedence; without one the title is the "name" extra plus the
        // fixed suffix.
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        // ButterKnife.bind ran earlier in onCreate and a view holds one click listener, so these
        // two lambdas replace the onViewClicked listeners on both toolbar views.
        toolBarSetting.setOnClickListener(v -> {
            Intent intent = new Intent(ProjctorActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(v -> {
            this.startActivity(new Intent(this, AddListActivity.class));
        });
    }

    /**
     * Builds four ring segments and a centre button, each sending its own key once a model is
     * confirmed and showing a toast otherwise. One bitmap is decoded here and shared by all four
     * segments.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu menu1 = new RoundMenuView.RoundMenu();
        menu1.selectSolidColor = R.color.gray;
        menu1.strokeColor = R.color.gray;
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_point)).getBitmap();
        menu1.icon = bitmap;
        menu1.onClickListener = (view) -> {
            if (isStart)
                requestData("5");
            else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu menu2 = new RoundMenuView.RoundMenu();
        menu2.selectSolidColor = R.color.gray;
        menu2.strokeColor = R.color.gray;
        menu2.icon = bitmap;
        menu2.onClickListener = (view) -> {
            if (isStart)
                requestData("6");
            else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };


        RoundMenuView.RoundMenu menu3 = new RoundMenuView.RoundMenu();
        menu3.selectSolidColor = R.color.gray;
        menu3.strokeColor = R.color.gray;
        menu3.icon = bitmap;
        menu3.onClickListener = (view) -> {
            if (isStart)
                requestData("4");
            else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        RoundMenuView.RoundMenu menu4 = new RoundMenuView.RoundMenu();
        menu4.selectSolidColor = R.color.gray;
        menu4.strokeColor = R.color.gray;
        menu4.icon = bitmap;
        menu4.onClickListener = (view) -> {
            if (isStart) {
                requestData("7");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };

        roundMenuView.addRoundMenu(menu1);
        roundMenuView.addRoundMenu(menu2);
        roundMenuView.addRoundMenu(menu3);
        roundMenuView.addRoundMenu(menu4);
        Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_ok)).getBitmap();
        roundMenuView.setCoreMenu(0, 0, 0, 1, 0.43, bitmap1, view -> {
            if (isStart) {
                requestData("8");
            } else {
                Toast.makeText(this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * The six keys other than power show a dialog, not a toast, when no model is confirmed.
     */
    @OnClick({R.id.rl_power, R.id.rl_model, R.id.tv_add, R.id.tv_reduce, R.id.tv_volume_add, R.id.tv_volume_reduce, R.id.rl_back, R.id.toolBar_onBack, R.id.toolBar_setting})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_power:
                if (isStart) {
                    // Confirming shutdown transmits the power code, requests key "1" again for the
                    // next power press and clears isStart. Every other key then stays blocked
                    // until a model is confirmed again.
                    new ShutDownDialog(this,
                            () -> {
                                requestData("1");
                                try {
                                    // 38000 is the carrier frequency in hertz that
                                    // ConsumerIrManager.transmit expects. A failed transmit is
                                    // only logged, so isStart is still cleared.
                                    consumerIrManager.transmit(38000, powerPattern);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isStart = false;
                            }
                    ).show();
                } else {
                    // Power while not confirmed transmits the current model's pattern so that the
                    // user can judge whether the projector reacted. The reply to key "1" arrives
                    // while isStart is false and is only stored.
                    requestData("1");
                    // Only the reference is kept. The reply to key "1" replaces pattern with a new
                    // array, so powerPattern stays on the code sent now.
                    powerPattern = pattern;
                    try {
                        consumerIrManager.transmit(38000, powerPattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // Points the tip at the toolbar's back/add icon.
                            showAddKnownTipView(toolBarOnBack);

                            isStart = true;
                            // Without a "name" extra the model is confirmed but not saved, and the
                            // title keeps its counter.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪");

                                Remote remote = new Remote();
                                // Type 4 is the same value onGetMessage filters on.
                                remote.setType(4);
                                remote.setTitle(getIntent().getStringExtra("name") + "投影仪");
                                remote.setBrandId(brandId);
                                // insert skips a title that is already stored, so confirming
                                // again adds no duplicate.
                                RemoteDb.getInstance(ProjctorActivity.this).insert(remote);
                            }
                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // This advances to the next model and wraps to 0 at the end. With 3
                            // models, modelIndex goes 0, then 1, then 2, then 0, and the title
                            // shows (1/3), (2/3) and (3/3).
                            modelIndex++;
                            if (modelIndex == dataList.size()) {
                                modelIndex = 0;
                            }
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪" + "(" + (modelIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                String id = dataList.get(modelIndex).getId();
                                mKfid = id;
                                Logger.outPut("kd", "型号id=" + id + "   名称=" + dataList.get(modelIndex).getBn());
                                // Asks for the new model's code so the next power press sends it.
                                requestData("1");
                            }
                        }
                    }).show();
                }

                break;
            case R.id.rl_model:
                if (isStart)
                    requestData("2");
                else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;

            case R.id.tv_add:
                if (isStart)
                    requestData("11");
                else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart)
                    requestData("12");
                else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_volume_add:
                if (isStart)
                    requestData("9");
                else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_volume_reduce:
                if (isStart)
                    requestData("10");
                else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_back:
                if (isStart)
                    requestData("3");
                else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.toolBar_onBack:
                startActivity(new Intent(this, AddListActivity.class));
                finish();
                break;
            case R.id.toolBar_setting:
                Intent intent = new Intent(ProjctorActivity.this, editActivity.class);
                intent.putExtra("title", toolBarTitle.getText());
                Logger.outPut("kd", "title=" + toolBarTitle.getText());
                intent.putExtra("brandId", brandId);
                startActivity(intent);
                break;
        }
    }

    /**
     * The overlay stays up (autoRemove false) until clickKnown or remove runs; each call replaces
     * mHighLight with a new overlay.
     */
    public void showAddKnownTipView(View view) {
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view
                        , R.layout.info_add_known
                        , new OnRightPosCallback(30.0f)
                        , new CircleLightShape());
        mHighLight.show();
    }

    /**
     * Same overlay as showAddKnownTipView but with the other tip layout, shown on the power view
     * after a no answer.
     */
    public void showKnownTipView(View view) {
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view
                        , R.layout.info_known
                        , new OnRightPosCallback(30.0f)
                        , new CircleLightShape());
        mHighLight.show();
    }

    /**
     * Steps through the queued highlights and removes the overlay after the last one.
     */
    public void clickKnown(View view) {
        // mHighLight is null until one of the tip views has been shown. Calling this method
        // earlier throws.
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            remove(null);
        }
    }

    /**
     * Same precondition as clickKnown: a tip must have been shown first.
     */
    public void remove(View view) {
        mHighLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus keeps a reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the title view can be set directly; events of any other
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if (event.getType() == 4) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice data) {
        // The first field is dropped: for irdata "7,100,200", split gives three strings, remove(0)
        // leaves "100" and "200", and pattern becomes {100, 200}.
        List<String> stringList = new ArrayList<>(Arrays.asList(data.getIrdata().split(",")));
        stringList.remove(0);

        pattern = new int[stringList.size()];
        // Each entry must be plain decimal integer text, or parseInt throws.
        for (int i = 0; i < stringList.size(); i++) {
            pattern[i] = Integer.parseInt(stringList.get(i));
        }
        // Before confirmation, replies are only stored, so the power button can send them later.
        if (isStart) {
            try {
                consumerIrManager.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOtherFail(int type, String msg) {

    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> data) {
        // dataList is replaced, but modelIndex is kept from before.
        dataList = data;
        // This only wraps when modelIndex equals the size exactly. If a later reply is shorter
        // than modelIndex, data.get(modelIndex) throws.
        if (modelIndex == data.size()) {
            modelIndex = 0;
        }
        // An empty list leaves mKfid and the title unchanged and requests nothing.
        if (data.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "投影仪" + "(" + (modelIndex + 1) + "/" + data.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            String id = data.get(modelIndex).getId();
            mKfid = id;
            Logger.outPut("kd", "型号id=" + id + "   名称=" + data.get(modelIndex).getBn());
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int type, String msg) {

    }
}
