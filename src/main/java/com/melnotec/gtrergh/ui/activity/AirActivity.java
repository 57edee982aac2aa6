/*
 * Drives an infrared air-conditioner remote for the brand id the screen was started with.
 * request() loads that brand's model list, and onXinghaoSuccess picks one model by modelIndex and
 * stores its id in mKfid. onViewClicked changes the STATE_* fields and calls requestData(), and
 * the IR code that comes back arrives in onDataSuccess, which transmits it through
 * ConsumerIrManager. The first power press also asks the user whether the device responded. A no
 * moves to the next model and fetches the list again, while a yes unlocks the other controls
 * through isStart and may save the remote.
 */
package com.melnotec.gtrergh.ui.activity;

import android.content.Intent;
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
import com.melnotec.gtrergh.ad.util.Logger;
import com.melnotec.gtrergh.db.RemoteDb;
import com.melnotec.gtrergh.entity.Remote;
import com.melnotec.gtrergh.entity.RemoteData;
import com.melnotec.gtrergh.entity.RemoteXinghao;
import com.melnotec.gtrergh.https.RequestManager;
import com.melnotec.gtrergh.listener.OnRemoteDataListener;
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

/**
 * @ClassName AirActivity
 * @Description 空调界面
 */
public class AirActivity extends AppCompatActivity implements OnRemoteXinghaoListener, OnRemoteDataListener {

    @BindView(R.id.rl_power)         RelativeLayout rlPower;
    @BindView(R.id.rl_model)         RelativeLayout rlModel;
    @BindView(R.id.tv_sheshidu)      TextView       tvSheshidu;
    @BindView(R.id.ll_sheshidu)      LinearLayout   llSheshidu;
    @BindView(R.id.tv_model)         TextView       mTvModel;
    @BindView(R.id.tv_wind)          TextView       mTvWind;
    @BindView(R.id.tv_windSpeed)     TextView       mTvWindSpeed;
    @BindView(R.id.iv_windSpeed)     ImageView      mIvWindSpeed;
    @BindView(R.id.iv_wind1)         ImageView      mIvWind1;
    @BindView(R.id.iv_wind2)         ImageView      mIvWind2;
    @BindView(R.id.iv_wind3)         ImageView      mIvWind3;
    @BindView(R.id.iv_model)         ImageView      mIvModel;
    @BindView(R.id.iv_wind)          ImageView      mIvWind;
    @BindView(R.id.toolBar_onBack)   ImageView      toolBarOnBack;
    @BindView(R.id.toolBar_title)    TextView       toolBarTitle;
    @BindView(R.id.toolBar_setting)  ImageView      toolBarSetting;
    @BindView(R.id.toolBar)          Toolbar        toolBar;
    /**
     * Set only by confirming the power-on dialog and cleared only by confirming shut-down. While
     * it is false, every control except power shows a prompt dialog instead of acting.
     */
    private   boolean               isStart       = false;
    /**
     * Displayed temperature, kept between 16 and 30 by the add and reduce handlers.
     */
    private   int                   sheshidu      = 26;
    /**
     * type_model, type_wind and type_windSpeed choose the next branch of their switch, and each
     * one moves in step with its STATE_* counterpart.
     */
    private   int                   type_model    = 0;
    private   int                   type_wind     = 0;
    private   int                   type_windSpeed    = 0;
    /**
     * Index into the model list received by onXinghaoSuccess; each no answer in the power-on
     * dialog advances it by one.
     */
    private   int                   modelIndex = 0;
    private   ConsumerIrManager consumerIrManager;
    private   String            brand_id;
    /**
     * Id of the chosen model, set in onXinghaoSuccess and sent with every requestData call. It is
     * null until that callback has run with a non-empty list.
     */
    private   String            mKfid;
    /**
     * Last IR pattern built by onDataSuccess.
     */
    private   int[]             pattern;

    /**
     * The five STATE_* values make up the request key in requestData. STATE_POWER is 0 when
     * powering on and 1 when shutting down.
     */
    private int STATE_POWER    = 0;
    private int STATE_MODEL    = 0;
    /**
     * STATE_T follows sheshidu with an offset of 16: 26 degrees gives 10, 16 gives 0 and 30 gives
     * 14.
     */
    private int STATE_T        = 10;
    private int STATE_WINDSPEED = 0;
    private int STATE_WIND = 0;

    /**
     * Current tip overlay, created by the show methods and read by clickKnown and remove.
     */
    private HighLight mHighLight;


    /**
     * ConsumerIrManager was added in the KITKAT API level, which is why the annotation is here.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air);
        // Binding must happen before initToolbar touches the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so onGetMessage receives RemoteEvent posts
        // only while the activity lives.
        EventBus.getDefault().register(this);
        consumerIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        // brand_id must be read before request(), which sends it.
        brand_id = getIntent().getStringExtra("brandId");
        initToolbar();
        request();
    }

    /**
     * 初始化标题栏
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        // The back slot shows an add icon and opens the saved list instead of closing this screen.
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        toolBarSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current title and brandId to the edit screen.
                Intent intent = new Intent(AirActivity.this, editActivity.class);
                intent.putExtra("title", toolBarTitle.getText());
                intent.putExtra("brandId", brand_id);
                startActivity(intent);

            }
        });
        toolBarOnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent = new Intent(AirActivity.this, AddListActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 请求获取型号
     */
    public void request() {
        // The result comes back to onXinghaoSuccess or onXinghaoFail with this activity as the
        // listener, and each call fetches the whole list again.
        RequestManager.getInstance().requestXinghao(1, brand_id, this);
    }

    /**
     * 请求获取数据，参数格式：开关-模式-温度-风速-风向-X
     */
    public void requestData() {

        // With the starting values the key is "0-0-10-0-0-X". The order must stay power, mode,
        // temperature, wind speed, wind direction.
        RequestManager.getInstance().requestData(STATE_POWER + "-" + STATE_MODEL + "-" + STATE_T +"-" +STATE_WINDSPEED + "-" + STATE_WIND + "-X", mKfid, this);
    }

    /**
     * Every branch updates its STATE_* field before calling requestData, so the request carries
     * the new value. Power is the only button that acts while isStart is false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_model, R.id.tv_add, R.id.tv_reduce, R.id.rl_wind,R.id.rl_windSpeed} )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                if (isStart) {
                    // Shutting down waits for the dialog's confirmation, and only then is the off
                    // key sent and the controls locked.
                    new ShutDownDialog(this , new ShutDownDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            STATE_POWER = 1;
                            requestData();
                            llSheshidu.setVisibility(View.INVISIBLE);
                            isStart = false;
                        }
                    }).show();
                } else {
                    STATE_POWER = 0;
                    // The on key is sent right away, and the dialog then asks whether the device
                    // responded to it.
                    requestData();
                    new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // A yes points the tip at the add button, unlocks the controls and
                            // shows the temperature panel.
                            showAddKnownTipView(toolBarOnBack);
                            isStart = true;
                            llSheshidu.setVisibility(View.VISIBLE);
                            // When the launching intent carries a name, the title becomes that
                            // name plus the air-conditioner suffix, and a Remote of type 0 with
                            // this brand id is passed to RemoteDb.insert. Without a name nothing
                            // is saved and the title stays as it was.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "空调");
                                Remote remote = new Remote();
                                remote.setType(0);
                                remote.setTitle(getIntent().getStringExtra("name") + "空调");
                                remote.setBrandId(brand_id);
                                RemoteDb.getInstance(AirActivity.this).insert(remote);
                            }
                        }

                        @Override
                        public void onNoClick() {
                            // The tip is anchored to the power button that was pressed.
                            showKnownTipView(view);
                            // Moves to the next model and fetches the list again. onXinghaoSuccess
                            // wraps modelIndex back to 0 once it reaches the list size.
                            modelIndex++;
                            request();
                        }
                    }).show();
                }

                break;
            case R.id.rl_model:
                if (isStart) {
                    // The mode cycles through five states: cool, dehumidify, fan, heat, auto, then
                    // back to cool. STATE_MODEL moves with type_model, and auto is 0.
                    switch (type_model) {
                        case 0:
                            type_model++;
                            STATE_MODEL++;
                            mIvModel.setImageResource(R.drawable.icon_cold);
                            requestData();
                            mTvModel.setText("制冷");
                            break;
                        case 1:
                            type_model++;
                            STATE_MODEL++;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_chushi);
                            mTvModel.setText("除湿");
                            break;
                        case 2:
                            type_model++;
                            STATE_MODEL++;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_songfeng);
                            mTvModel.setText("送风");
                            break;
                        case 3:
                            type_model++;
                            STATE_MODEL++;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_hot);
                            mTvModel.setText("制热");
                            break;
                        case 4:
                            type_model = 0;
                            STATE_MODEL = 0;
                            requestData();
                            mIvModel.setImageResource(R.drawable.icon_zidong);
                            mTvModel.setText("自动");
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    // The limit is checked before incrementing, so sheshidu never goes past 30 and
                    // STATE_T never goes past 14.
                    if (sheshidu == 30) {
                        Toast.makeText(this, "已经是最高温度了", Toast.LENGTH_SHORT).show();
                    } else {
                        sheshidu++;
                        STATE_T++;
                        requestData();
                        tvSheshidu.setText(sheshidu + "");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    // Likewise, the floor of 16 keeps STATE_T at 0 or above.
                    if (sheshidu == 16) {
                        Toast.makeText(this, "已经是最低温度了", Toast.LENGTH_SHORT).show();
                    } else {
                        sheshidu--;
                        STATE_T--;
                        requestData();
                        tvSheshidu.setText(sheshidu + "");
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;

            case R.id.rl_wind:
                if (isStart) {
                    // Wind direction has five steps. Starting from type 0, presses send wind
                    // values 1, 2, 3, 4 and then 0, with the icon alternating between
                    // icon_shangxia and icon_zuoyou and switching to icon_zidong on reset.
                    switch (type_wind) {
                        case 0:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_shangxia);
                            break;
                        case 1:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_zuoyou);
                            break;
                        case 2:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_shangxia);
                            break;
                        case 3:
                            STATE_WIND++;
                            type_wind++;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_zuoyou);
                            break;
                        case 4:
                            STATE_WIND = 0;
                            type_wind = 0;
                            requestData();
                            mIvWind.setImageResource(R.drawable.icon_zidong);
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_windSpeed:
                if (isStart) {
                    // Wind speed has four steps, and the number of visible bar icons equals
                    // STATE_WINDSPEED. Step 1 swaps the base icon for mIvWind1, steps 2 and 3 add
                    // mIvWind2 and mIvWind3, and the reset hides all three and brings back the
                    // base icon.
                    switch (type_windSpeed) {
                        case 0:
                            STATE_WINDSPEED++;
                            type_windSpeed++;
                            requestData();
                            mIvWindSpeed.setVisibility(View.GONE);
                            mIvWind1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            STATE_WINDSPEED++;
                            type_windSpeed++;
                            requestData();
                            mIvWind2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            STATE_WINDSPEED++;
                            type_windSpeed++;
                            requestData();
                            mIvWind3.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            STATE_WINDSPEED = 0;
                            type_windSpeed = 0;
                            requestData();
                            mIvWindSpeed.setVisibility(View.VISIBLE);
                            mIvWind1.setVisibility(View.INVISIBLE);
                            mIvWind2.setVisibility(View.INVISIBLE);
                            mIvWind3.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }

                break;
        }

    }

    /**
     * 高亮提示框
     */
    public void showAddKnownTipView(View view) {
        // autoRemove(false) keeps the overlay up until clickKnown or remove dismisses it.
        // OnRightPosCallback places the tip layout to the right of the view.
        mHighLight = new HighLight(AirActivity.this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_add_known, new OnRightPosCallback(30), new CircleLightShape());

        mHighLight.show();
    }

    /**
     * 高亮提示框
     */
    public void showKnownTipView(View view) {
        // Works like showAddKnownTipView but uses the info_known layout. Both replace whatever
        // overlay mHighLight held before.
        mHighLight = new HighLight(AirActivity.this)
                .autoRemove(false)
                .addHighLight(view, R.layout.info_known, new OnRightPosCallback(30), new CircleLightShape());

        mHighLight.show();
    }


    /**
     * Click handler for the tip layout. It steps to the next highlight if there is one, otherwise
     * it removes the overlay. mHighLight must already have been created by one of the show
     * methods.
     */
    public void clickKnown(View view) {
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            remove(null);
        }
    }

    /**
     * The view argument is never read, which is why clickKnown can pass null.
     */
    public void remove(View view) {
        mHighLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the title can be set directly; only events of type 0 change
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if(event.getType() == 0) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onDataSuccess(RemoteData remoteData) {
        // irdata is a comma-separated list; the first entry is dropped and the rest become the
        // pattern, so "x,10,20" gives {10, 20}. The ArrayList copy is needed because a list from
        // Arrays.asList has a fixed size and would throw on remove.
        List<String> arrayList = new ArrayList<>(Arrays.asList(remoteData.getIrdata().split(",")));
        arrayList.remove(0);
        pattern = new int[arrayList.size()];
        for (int j = 0; j < arrayList.size(); j++) {
            // Integer.parseInt throws NumberFormatException for any remaining entry that is not a
            // plain integer.
            pattern[j] = Integer.parseInt(arrayList.get(j));
        }
        try {
            // transmit takes the carrier frequency in hertz and alternating on/off durations in
            // microseconds. Any exception is printed and otherwise ignored.
            consumerIrManager.transmit(38000, pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataFail(int errCode, String msg) {
    }

    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> mRemoteXinghao) {
        // Wraps modelIndex after the last model: with 3 models, a no at index 2 makes it 3, and
        // this resets it to 0. With an empty list nothing below runs, and mKfid keeps its old
        // value.
        if (modelIndex == mRemoteXinghao.size()) {
            modelIndex = 0;
        }
        if (mRemoteXinghao.size() > 0) {
            // A title extra, if present, replaces the counter form of the title.
            if (getIntent().getStringExtra("title") == null) {
                // Without a saved title, this shows the model position, e.g. modelIndex = 1 of 5
                // gives "(2/5)".
                toolBarTitle.setText(getIntent().getStringExtra("name") + "空调(" + (modelIndex + 1) + "/" + mRemoteXinghao.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            // The chosen model's id becomes mKfid, which every later requestData call uses.
            mKfid = mRemoteXinghao.get(modelIndex).getId();
        }


    }

    @Override
    public void onXinghaoFail(int errCode, String msg) {
        // Failure is only logged, and mKfid keeps its previous value.
        Logger.outPut("kd","onXinghaoFail");
    }
}
