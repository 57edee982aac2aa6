/*
 * Drives an infrared sound-system remote screen. On create it asks RequestManager for the brand's
 * model list, and onXinghaoSuccess picks the model at modelIndex, stores its id in mKfid and
 * requests key "1". Each button calls requestData with a key id, and onOtherSuccess turns the
 * returned comma-separated irdata into pattern, which it transmits at 38000 Hz only once isStart
 * is true. Until then the power button runs a trial: it sends the stored code and asks through
 * IsCorrectDialog whether the device reacted, then either saves a Remote and unlocks the other
 * keys or moves to the next model. EventBus RemoteEvent messages of type 3 update the toolbar
 * title.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class SoundActivity extends AppCompatActivity implements OnOtherDeviceListener,OnRemoteXinghaoListener {
    @BindView(R.id.roundView)
    RoundMenuView roundMenuView;
    @BindView(R.id.toolBar_onBack)
    ImageView toolBarOnBack;
    @BindView(R.id.toolBar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolBar_setting)
    ImageView toolBarSetting;
    @BindView(R.id.toolBar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.rl_power)
    RelativeLayout rlPower;
    @BindView(R.id.rl_jingyin)
    RelativeLayout rlJingyin;
    @BindView(R.id.rl_xinhao)
    RelativeLayout rlXinhao;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_jingyin)
    TextView tvJingyin;
    @BindView(R.id.frame_ad)
    RelativeLayout frameAd;
    /**
     * Set only when the user confirms the power trial, and cleared by the shut-down dialog. Every
     * key except power is refused while it is false, and onOtherSuccess transmits only while it is
     * true.
     */
    private boolean isStart = false;
    /**
     * Position in dataList of the model being tried. The toolbar shows it one-based, so index 0 of
     * 3 models reads (1/3).
     */
    private int modelIndex = 0;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    private ConsumerIrManager consumerIrManager;
    /**
     * Latest code parsed by onOtherSuccess from the last key response, whichever key was
     * requested.
     */
    private int[] pattern;
    /**
     * The power code as sent to switch the device on; switching off sends it again.
     */
    private int[] powerPattern;
    private boolean isJingyin = false;
    private HighLight mHighLight;
    /**
     * Model id sent with every key request. It stays null until onXinghaoSuccess runs with a
     * non-empty list.
     */
    private String mKfid;
    private String brandId;


    /**
     * Binding must come before initRoundView and initToolbar, which use the bound views. brandId
     * must be read before request() sends it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The activity is registered on EventBus here and unregistered in onDestroy.
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        request();
        initRoundView();
        initToolbar();
        BannerHelper.create(this).showBanner(frameAd, this);
    }

    /**
     * Asks for the code of one key of the current model. The answer arrives later in
     * onOtherSuccess or onOtherFail, so callers never get the pattern back directly.
     */
    public void requestData(String keyId) {
        RequestManager.getInstance().requestOtherDevice(keyId, mKfid, this);
    }
    /**
     * Requests the model list for brandId with the fixed value 9. Results go to onXinghaoSuccess
     * or onXinghaoFail.
     */
    public void request() {
        RequestManager.getInstance().requestXinghao(9, brandId, this);
    }
    /**
     * A "title" extra takes precedence as the toolbar title; otherwise the "name" extra is shown
     * with the same suffix used when a Remote is saved.
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "音响");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }

        // Passes the title currently shown, not the intent extra, and brandId on to editActivity.
        toolBarSetting.setOnClickListener(view -> {
            Intent intent = new Intent(SoundActivity.this, editActivity.class);
            intent.putExtra("title", toolBarTitle.getText());
            intent.putExtra("brandId", brandId);
            startActivity(intent);
        });
        toolBarOnBack.setOnClickListener(view -> {
            Intent intent = new Intent(SoundActivity.this, AddListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Builds four ring segments that share one point bitmap, plus a centre button. Each sends its
     * own key id ("5", "6", "4", "7" in add order, "8" for the centre), but only after the power
     * trial succeeded; otherwise it shows a toast.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = R.color.gray;
        roundMenu.strokeColor = R.color.gray;
        Drawable drawable = getResources().getDrawable(R.drawable.icon_point);
        // The cast requires the drawable to be a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        roundMenu.icon = bitmap;
        roundMenu.onClickListener = view -> {
            if (isStart) {
                requestData("5");
            } else {
                Toast.makeText(SoundActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = R.color.gray;
        roundMenu1.strokeColor = R.color.gray;
        roundMenu1.icon = bitmap;
        roundMenu1.onClickListener = view -> {
            if (isStart) {
                requestData("6");
            } else {
                Toast.makeText(SoundActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        roundMenu2.selectSolidColor = R.color.gray;
        roundMenu2.strokeColor = R.color.gray;
        roundMenu2.icon = bitmap;
        roundMenu2.onClickListener = view -> {
            if (isStart) {
                requestData("4");
            } else {
                Toast.makeText(SoundActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = R.color.gray;
        roundMenu3.strokeColor = R.color.gray;
        roundMenu3.icon = bitmap;
        roundMenu3.onClickListener = view -> {
            if (isStart) {
                requestData("7");
            } else {
                Toast.makeText(SoundActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        roundMenuView.addRoundMenu(roundMenu);
        roundMenuView.addRoundMenu(roundMenu1);
        roundMenuView.addRoundMenu(roundMenu2);
        roundMenuView.addRoundMenu(roundMenu3);
        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_ok);
        Bitmap bitmap1 = ((BitmapDrawable) drawable1).getBitmap();
        roundMenuView.setCoreMenu(0, 0, 0, 1, 0.43, bitmap1, view -> {
            if (isStart) {
                requestData("8");
            } else {
                Toast.makeText(SoundActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Dispatches the five bound controls. Power handles both the trial and the shutdown. The
     * others send one key id each when isStart is true and show HongwaiDialog otherwise.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_jingyin, R.id.rl_xinhao, R.id.tv_reduce, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                if (isStart) {
                    // The shutdown, confirmed through ShutDownDialog, resends powerPattern, the
                    // same code that switched the device on. It then sets isStart back to false,
                    // which locks the other keys again.
                    new ShutDownDialog(this, () -> {
                        requestData("1");
                        try {
                            // This transmits the power code. The new key "1" request is
                            // asynchronous; its result is kept for the next power press.
                            consumerIrManager.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                    }).show();
                } else {
                    // The request here only refreshes pattern for later. The code sent now is the
                    // one already fetched, for example by onXinghaoSuccess or the previous
                    // onNoClick. It is captured in powerPattern before the response can overwrite
                    // it.
                    requestData("1");
                    powerPattern = pattern;
                    try {
                        consumerIrManager.transmit(38000, powerPattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    IsCorrectDialog isCorrectDialog = new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            showAddKnownTipView(toolBarOnBack);
                            isStart = true;
                            // A type-3 Remote with brandId is saved only when the screen was
                            // opened with a "name" extra; a screen opened with only a title saves
                            // nothing.
                            if(getIntent().getStringExtra("name")!=null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "音响");
                                Remote remote = new Remote();
                                remote.setType(3);
                                remote.setTitle(getIntent().getStringExtra("name") + "音响");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(SoundActivity.this).insert(remote);
                            }
                        }

                        @Override
                        public void onNoClick() {
                            // Tries the next model. After the wrap, index 2 of 3 models becomes 0
                            // and the title reads (1/3). The key "1" request fetches that model's
                            // power code, which onOtherSuccess stores without sending, since
                            // isStart is false, ready for the next power press.
                            showKnownTipView(view);
                            modelIndex++;
                            // The wrap happens before the size check. With an empty list,
                            // modelIndex becomes 1 and the branch below is skipped.
                            if (modelIndex == dataList.size()) {
                                modelIndex = 0;
                            }
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title")==null) {
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "音响" + "(" + (modelIndex + 1) + "/" + dataList.size() + ")");
                                }else{
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                mKfid = dataList.get(modelIndex).getId();
                                requestData("1");
                            }
                        }
                    });
                    isCorrectDialog.show();
                }
                break;
            case R.id.rl_jingyin:
                if (isStart) {
                    requestData("3");
                    // Each press sends key "3" and swaps the icon. The first press sets
                    // icon_jingyin_default and sets isJingyin to true.
                    if (isJingyin) {
                        tvJingyin.setBackgroundResource(R.drawable.icon_jingyin);
                        isJingyin = false;
                    } else {
                        tvJingyin.setBackgroundResource(R.drawable.icon_jingyin_default);
                        isJingyin = true;
                    }
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(SoundActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.rl_xinhao:
                if (isStart) {
                    requestData("2");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(SoundActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    requestData("10");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(SoundActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    requestData("9");
                } else {
                    HongwaiDialog hongwaiDialog = new HongwaiDialog(SoundActivity.this, "请先开启遥控器");
                    hongwaiDialog.show();
                }
                break;
        }
    }

    /**
     * autoRemove(false) keeps the tip on screen until clickKnown or remove dismisses it. Each call
     * replaces mHighLight.
     */
    public void showAddKnownTipView(View view) {
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape());
        mHighLight.show();
    }

    /**
     * Works like showAddKnownTipView but uses the info_known layout and is anchored to the power
     * view that was tapped.
     */
    public void showKnownTipView(View view) {
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape());
        mHighLight.show();
    }


    /**
     * Steps to the next highlight if one is queued, otherwise removes it. A show method must
     * already have set mHighLight.
     */
    public void clickKnown(View view) {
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the TextView can be set directly. Only type 3, the type
     * this screen saves its Remote with, changes the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event){
        if (event.getType()==3){
            toolBarTitle.setText(event.getTitle());
        }
    }


    /**
     * Drops the first comma-separated field and parses the rest: "x,9000,4500" gives {9000, 4500}.
     * A field that is not an integer throws NumberFormatException out of this callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice data) {
        List<String> arrList = new ArrayList<>(Arrays.asList(data.getIrdata().split(",")));
        arrList.remove(0);
        pattern = new int[arrList.size()];
        for (int i = 0; i < arrList.size(); i++) {
            pattern[i] = Integer.parseInt(arrList.get(i));
        }
        // Before the trial succeeds, the pattern is only stored so that the power button can send
        // it.
        if (isStart) {
            try {
                consumerIrManager.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed key request leaves pattern unchanged, so the next power press sends the previous
     * code.
     */
    @Override
    public void onOtherFail(int code, String msg) {
    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> data) {
        // The list is replaced wholesale. modelIndex is kept, but it is reset when it equals the
        // new size. An index larger than the size is not reset.
        dataList = data;
        if (modelIndex == data.size()) {
            modelIndex = 0;
        }
        if (data.size() > 0) {
            if (getIntent().getStringExtra("title")==null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "音响" + "(" + (modelIndex + 1) + "/" + data.size() + ")");
            }else{
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            // Selects the model and at once fetches its key "1" code, so pattern is ready for the
            // first power press. With a "name" extra and 5 models at index 0, the title ends in
            // (1/5).
            mKfid = data.get(modelIndex).getId();
            Logger.outPut("kd", "型号id="+mKfid + "   名称=" + data.get(modelIndex).getBn());

            requestData("1");
        }
    }

    /**
     * Only a toast is shown; dataList and mKfid keep their previous values.
     */
    @Override
    public void onXinghaoFail(int code, String msg) {
        Toast.makeText(SoundActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
