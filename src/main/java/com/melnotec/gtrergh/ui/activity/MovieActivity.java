/*
 * Runs an infrared remote screen. On start it asks RequestManager for the entry list of brandId,
 * picks the entry at modelIndex and requests its key "1" code. Each onOtherSuccess reply is parsed
 * into pattern and sent through ConsumerIrManager at a 38000 Hz carrier, but only while isStart is
 * true. The power button drives a try-and-confirm cycle: it sends the current code, asks through
 * IsCorrectDialog whether it worked, and then either sets isStart and saves a Remote to RemoteDb,
 * or steps modelIndex to the next entry and requests that entry's code. Every other key is gated
 * on isStart and maps to a fixed key id passed to requestData, with mKfid naming the entry. The
 * title comes from intent extras, a position counter, or RemoteEvent messages from the EventBus,
 * which is registered in onCreate and unregistered in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melnotec.gtrergh.ui.adapter.ShuziAdapter;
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

/**
 * Implements both request listeners so RequestManager reports back to this activity; the fields
 * below are shared between those callbacks and the click handlers.
 */
public class MovieActivity extends AppCompatActivity implements OnOtherDeviceListener, OnRemoteXinghaoListener {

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
    @BindView(R.id.rl_visible)
    LinearLayout mRlVisible;
    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_shuzi)
    ScrollView mRlShuzi;
    @BindView(R.id.tv_av)
    TextView tvAv;
    @BindView(R.id.tv_jingyin)
    TextView mTvJingyin;
    private ShuziAdapter shuziAdapter;
    private HighLight mHighLight;
    /**
     * Id of the dataList entry at modelIndex; set only by onXinghaoSuccess and onNoClick, and sent
     * with every key request.
     */
    private String mKfid;
    private String brandId;
    private ConsumerIrManager consumerIrManager;
    /**
     * Gate for every key except rl_power and rl_close: false until the user confirms a code in
     * IsCorrectDialog, and cleared again by the shutdown dialog. It also decides whether
     * onOtherSuccess transmits a reply or only stores it.
     */
    private boolean isStart = false;
    /**
     * Position in dataList of the entry being tried; wrapped to 0 when it reaches the list size.
     */
    private int modelIndex = 0;
    private List<RemoteXinghao> dataList = new ArrayList<>();
    /**
     * Last IR code decoded by onOtherSuccess, whatever key it was for; null until the first reply.
     */
    private int[] pattern;
    /**
     * The power code as sent to switch the device on; switching off sends it again.
     */
    private int[] powerPattern;
    /**
     * Tracks which of the two mTvJingyin backgrounds is shown; it is flipped locally on each
     * press, never from a reply.
     */
    private boolean isJingyin = false;

    /**
     * ButterKnife.bind must run before initToolbar, initAdapter and initRoundView, which all use
     * bound views. ConsumerIrManager needs API 19, hence the KITKAT requirement. request() starts
     * the list fetch whose reply sets mKfid and the title.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        consumerIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        brandId = getIntent().getStringExtra("brandId");
        request();
        initToolbar();
        initAdapter();
        initRoundView();
    }

    /**
     * Asks for the IR data of key keyId for model mKfid. The reply arrives in onOtherSuccess,
     * which transmits only while isStart is true. Before any model list has arrived, mKfid is
     * still null.
     */
    public void requestData(String keyId) {
        RequestManager.getInstance().requestOtherDevice(keyId, mKfid, MovieActivity.this);
    }

    /**
     * Asks for the entry list of brandId with the fixed first argument 2; the reply lands in
     * onXinghaoSuccess or onXinghaoFail.
     */
    public void request() {
        RequestManager.getInstance().requestXinghao(2, brandId, MovieActivity.this);
    }

    /**
     * The title prefers the "title" extra and otherwise joins the "name" extra with a fixed
     * suffix; onXinghaoSuccess and onNoClick apply the same rule and add a position counter.
     */
    public void initToolbar() {
        toolBar.setBackgroundResource(R.drawable.bg_choose);
        toolBarOnBack.setVisibility(View.VISIBLE);
        toolBarOnBack.setImageResource(R.drawable.icon_add);
        toolBarSetting.setImageResource(R.mipmap.icon_more);
        if (getIntent().getStringExtra("title") == null) {
            toolBarTitle.setText(getIntent().getStringExtra("name") + "电视");
        } else {
            toolBarTitle.setText(getIntent().getStringExtra("title"));
        }
        // Passes the text shown at click time, so a counter such as (2/5) added later goes along
        // with it.
        toolBarSetting.setOnClickListener(v -> {
            Intent i = new Intent(MovieActivity.this, editActivity.class);
            i.putExtra("title", toolBarTitle.getText());
            i.putExtra("brandId", brandId);
            startActivity(i);
        });
        // Opens AddListActivity on top of this one; this activity is not finished.
        toolBarOnBack.setOnClickListener(v -> startActivity(new Intent(MovieActivity.this, AddListActivity.class)));
    }

    /**
     * Builds four outer sectors and a centre button that share one gate: with isStart false they
     * show a toast and send nothing, otherwise they request key ids 12, 13, 11, 14 and 15.
     */
    public void initRoundView() {
        RoundMenuView.RoundMenu rm = new RoundMenuView.RoundMenu();
        rm.selectSolidColor = R.color.gray;
        rm.strokeColor = R.color.gray;
        // The cast throws ClassCastException unless icon_point resolves to a BitmapDrawable; the
        // one bitmap is reused for all four sectors.
        Bitmap bt = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_point)).getBitmap();
        rm.icon = bt;
        rm.onClickListener = v -> {
            if (isStart) {
                requestData("12");
            } else {
                Toast.makeText(MovieActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu rm1 = new RoundMenuView.RoundMenu();
        rm1.selectSolidColor = R.color.gray;
        rm1.strokeColor = R.color.gray;
        rm1.icon = bt;
        rm1.onClickListener = v -> {
            if (isStart) {
                requestData("13");
            } else {
                Toast.makeText(MovieActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu rm2 = new RoundMenuView.RoundMenu();
        rm2.selectSolidColor = R.color.gray;
        rm2.strokeColor = R.color.gray;
        rm2.icon = bt;
        rm2.onClickListener = v -> {
            if (isStart) {
                requestData("11");
            } else {
                Toast.makeText(MovieActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        RoundMenuView.RoundMenu rm3 = new RoundMenuView.RoundMenu();
        rm3.selectSolidColor = R.color.gray;
        rm3.strokeColor = R.color.gray;
        rm3.icon = bt;
        rm3.onClickListener = v -> {
            if (isStart) {
                requestData("14");
            } else {
                Toast.makeText(MovieActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        };
        roundMenuView.addRoundMenu(rm);
        roundMenuView.addRoundMenu(rm1);
        roundMenuView.addRoundMenu(rm2);
        roundMenuView.addRoundMenu(rm3);
        Bitmap bt2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.icon_ok)).getBitmap();
        roundMenuView.setCoreMenu(0, 0, 0, 1, 0.43, bt2, v -> {
            if (isStart) {
                requestData("15");
            } else {
                Toast.makeText(MovieActivity.this, "请先开启遥控器", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lays the ShuziAdapter items out three per row.
     */
    public void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        shuziAdapter = new ShuziAdapter(this);
        recyclerView.setAdapter(shuziAdapter);
        // Maps an item position to key id position + 16, so position 0 sends "16" and position 8
        // sends "24". Unlike the other key handlers this one does not check isStart itself, but a
        // reply is still only transmitted while isStart is true.
        shuziAdapter.setOnListener(position -> requestData(String.valueOf(position + 16)));
    }

    /**
     * ButterKnife routes the twelve listed ids here. Every branch except rl_power and rl_close
     * refuses to act until isStart is true and shows HongwaiDialog instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_power, R.id.rl_av, R.id.tv_reduce, R.id.tv_add, R.id.rl_jingyin, R.id.rl_123, R.id.rl_close, R.id.rl_0, R.id.rl_clear, R.id.rl_back, R.id.tv_volume_add, R.id.tv_volume_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                if (isStart) {
                    // When already started, power goes through a confirmation dialog whose
                    // callback requests key "1", sends powerPattern (the code the user confirmed
                    // earlier) and only then clears isStart.
                    new ShutDownDialog(this, () -> {
                        requestData("1");
                        try {
                            // Transmits the power code. The reply to the request above arrives
                            // after isStart is cleared, so it is only kept for the next power press.
                            consumerIrManager.transmit(38000, powerPattern);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isStart = false;
                    }).show();
                } else {
                    requestData("1");
                    // Captures whatever pattern holds at this moment, which is the last reply
                    // decoded by onOtherSuccess; onXinghaoSuccess and onNoClick each request key
                    // "1" for the current entry to fill it. Any exception from transmit is
                    // printed, and the dialog is still shown.
                    powerPattern = pattern;
                    try {
                        consumerIrManager.transmit(38000, powerPattern);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The answer decides the cycle: yes keeps the current entry and unlocks the
                    // keys; no moves to the next entry and requests its key "1" code, so the next
                    // power press tries that code.
                    IsCorrectDialog isCorrectDialog = new IsCorrectDialog(this, new IsCorrectDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            showAddKnownTipView(toolBarOnBack);
                            isStart = true;
                            // A Remote of type 1 is saved only when a "name" extra came in, and
                            // each confirmation inserts a new one.
                            if (getIntent().getStringExtra("name") != null) {
                                toolBarTitle.setText(getIntent().getStringExtra("name") + "电视");
                                Remote remote = new Remote();
                                remote.setType(1);
                                remote.setTitle(getIntent().getStringExtra("name") + "电视");
                                remote.setBrandId(brandId);
                                RemoteDb.getInstance(MovieActivity.this).insert(remote);
                            }
                        }

                        @Override
                        public void onNoClick() {
                            showKnownTipView(view);
                            // Increment first and then wrap, so the next model is tried. With a
                            // one-item list, modelIndex returns to 0 and the same model is retried.
                            modelIndex++;
                            if (modelIndex == dataList.size()) {
                                modelIndex = 0;
                            }
                            // With three entries and modelIndex 2, the step gives 3, wraps to 0,
                            // and the title ends in (1/3). With an empty list nothing is requested
                            // and the title stays as it was; modelIndex keeps climbing, because it
                            // never equals 0 after the increment.
                            if (dataList.size() > 0) {
                                if (getIntent().getStringExtra("title") == null) {
                                    toolBarTitle.setText(getIntent().getStringExtra("name") + "电视(" + (modelIndex + 1) + "/" + dataList.size() + ")");
                                } else {
                                    toolBarTitle.setText(getIntent().getStringExtra("title"));
                                }
                                mKfid = dataList.get(modelIndex).getId();
                                Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + dataList.get(modelIndex).getBn());
                                requestData("1");
                            }
                        }
                    });
                    isCorrectDialog.show();
                }
                break;
            case R.id.tv_volume_add:
                if (isStart) {
                    requestData("7");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_volume_reduce:
                if (isStart) {
                    requestData("8");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_av:
                if (isStart) {
                    requestData("3");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_reduce:
                if (isStart) {
                    requestData("10");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.tv_add:
                if (isStart) {
                    requestData("9");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_jingyin:
                if (isStart) {
                    // The request goes out first. The icon and isJingyin flip at once, whatever
                    // the reply.
                    requestData("6");
                    if (isJingyin) {
                        mTvJingyin.setBackgroundResource(R.drawable.icon_jingyin);
                        isJingyin = false;
                    } else {
                        mTvJingyin.setBackgroundResource(R.drawable.icon_jingyin_default);
                        isJingyin = true;
                    }
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_back:
                if (isStart) {
                    requestData("4");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_clear:
                if (isStart) {
                    requestData("32");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_123:
                if (isStart) {
                    // Swaps the main key area for the mRlShuzi scroll panel. rl_close swaps back
                    // and is not gated, so the panel can always be closed.
                    mRlVisible.setVisibility(View.GONE);
                    mRlShuzi.setVisibility(View.VISIBLE);
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
            case R.id.rl_close:
                mRlVisible.setVisibility(View.VISIBLE);
                mRlShuzi.setVisibility(View.GONE);
                break;
            case R.id.rl_0:
                if (isStart) {
                    requestData("25");
                } else {
                    new HongwaiDialog(this, "请先开启遥控器").show();
                }
                break;
        }
    }

    /**
     * 显示引导添加布局
     *
     * @param anchor
     */
    public void showAddKnownTipView(View anchor) {
        // autoRemove(false) keeps the overlay until clickKnown or remove runs. Each call replaces
        // mHighLight, so only the newest tip can be removed through it.
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(anchor, R.layout.info_add_known
                        , new OnRightPosCallback(30), new CircleLightShape());
        mHighLight.show();
    }

    /**
     * 显示引导下一个布局
     *
     * @param anchor
     */
    public void showKnownTipView(View anchor) {
        // Anchored on the view passed in; onNoClick passes the power view, with the same
        // right-side placement as the add tip.
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .addHighLight(anchor, R.layout.info_known
                        , new OnRightPosCallback(30), new CircleLightShape());
        mHighLight.show();
    }

    /**
     * 点击移除
     *
     * @param view
     */
    public void clickKnown(View view) {
        // Advances through a multi-step guide if one is showing, otherwise removes the overlay.
        // Throws if called before any tip has been created, since mHighLight is still null.
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            remove(null);
        }
    }

    /**
     * 移除引导布局
     *
     * @param view
     */
    public void remove(View view) {
        // Ignores its argument and removes the tip held in mHighLight; throws NullPointerException
        // if no tip was ever shown.
        mHighLight.remove();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in onCreate, so EventBus stops delivering RemoteEvent to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus. Only events of type 1 change the title, and they
     * replace any counter text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RemoteEvent event) {
        if (event.getType() == 1) {
            toolBarTitle.setText(event.getTitle());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onOtherSuccess(OtherDevice object) {
        // Splits irdata on commas, drops the first field and parses the rest as the on/off
        // durations that ConsumerIrManager.transmit expects; for example "a,100,200" gives {100,
        // 200}. Integer.parseInt throws NumberFormatException for any remaining field that is not
        // a plain integer, including one with spaces. An empty irdata leaves an empty pattern.
        List<String> list = new ArrayList<>(Arrays.asList(object.getIrdata().split(",")));
        list.remove(0);
        pattern = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pattern[i] = Integer.parseInt(list.get(i));
        }
        // Every reply is stored in pattern, but it is sent here only after the user has confirmed
        // power; before that, the power branch sends the stored code itself.
        if (isStart) {
            try {
                consumerIrManager.transmit(38000, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onOtherFail(int code, String message) {
        // Both failure callbacks ignore code and message and show the same toast; mKfid, pattern
        // and modelIndex are left unchanged.
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces dataList, takes the entry at modelIndex, shows its position in the title when there
     * is no "title" extra, and requests key "1", the key the power button uses, so pattern holds
     * that entry's code before power is pressed.
     */
    @Override
    public void onXinghaoSuccess(List<RemoteXinghao> xinghao) {
        dataList = xinghao;
        // Keeps the current index across reloads unless it equals the new size. An index larger
        // than the new size is not reset and would overflow in get(modelIndex).
        if (modelIndex == xinghao.size()) {
            modelIndex = 0;
        }
        // An empty list changes nothing further, and mKfid keeps its earlier value.
        if (xinghao.size() > 0) {
            if (getIntent().getStringExtra("title") == null) {
                toolBarTitle.setText(getIntent().getStringExtra("name") + "电视(" + (modelIndex + 1) + "/" + xinghao.size() + ")");
            } else {
                toolBarTitle.setText(getIntent().getStringExtra("title"));
            }
            mKfid = xinghao.get(modelIndex).getId();
            Logger.outPut("kd", "型号id=" + mKfid + "   名称=" + xinghao.get(modelIndex).getBn());
            requestData("1");
        }
    }

    @Override
    public void onXinghaoFail(int code, String message) {
        Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
