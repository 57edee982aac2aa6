/*
 * Wires FunActivity's views to its fields and routes clicks on the back icon, power, model, wind,
 * timing and wind-class views to its onViewClicked, so one switch handles every button. Each
 * lookup fails when its id is missing or of the wrong view type, and the quoted description names
 * the field in the message. Clickable views are also kept here, so unbind can detach their
 * listeners after nulling the activity's fields; unbind may run once.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;

public class FunActivity_ViewBinding implements Unbinder {
  private FunActivity target;

  /**
   * Held only so unbind can remove the listener set on it; the five View fields below follow the
   * same pattern.
   */
  private View toolBarOnBackView;

  private View rlPowerView;

  private View rlModelView;

  private View rlWindView;

  private View rlTimingView;

  /**
   * rl_windclass gets a listener but no activity field, so this reference is the only hold on it.
   */
  private View rlWindclassView;

  @UiThread
  public FunActivity_ViewBinding(FunActivity target) {
    // The lookup is rooted at the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunActivity_ViewBinding(final FunActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity's field,
    // saved for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    toolBarOnBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and the view
    // it passes on lets onViewClicked switch on its id. FunActivity.initToolbar later sets its own
    // listener on this view, which replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'mRlPower' and method 'onViewClicked'");
    target.mRlPower = Utils.castView(view, R.id.rl_power, "field 'mRlPower'", RelativeLayout.class);
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'mRlModel' and method 'onViewClicked'");
    target.mRlModel = Utils.castView(view, R.id.rl_model, "field 'mRlModel'", RelativeLayout.class);
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'mTvPower'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'mTvWind'", TextView.class);
    target.mTvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'mTvTiming'", TextView.class);
    target.mLlSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'mLlSheshidu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wind, "field 'mRlWind' and method 'onViewClicked'");
    target.mRlWind = Utils.castView(view, R.id.rl_wind, "field 'mRlWind'", RelativeLayout.class);
    rlWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timing, "field 'mRlTiming' and method 'onViewClicked'");
    target.mRlTiming = Utils.castView(view, R.id.rl_timing, "field 'mRlTiming'", RelativeLayout.class);
    rlTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.ivWind1 = Utils.findRequiredViewAsType(source, R.id.iv_wind1, "field 'ivWind1'", ImageView.class);
    target.ivWind2 = Utils.findRequiredViewAsType(source, R.id.iv_wind2, "field 'ivWind2'", ImageView.class);
    target.ivWind3 = Utils.findRequiredViewAsType(source, R.id.iv_wind3, "field 'ivWind3'", ImageView.class);
    target.ivTiming = Utils.findRequiredViewAsType(source, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'tvWindSpeed'", TextView.class);
    target.ivWindSpeed = Utils.findRequiredViewAsType(source, R.id.iv_windSpeed, "field 'ivWindSpeed'", ImageView.class);
    target.llWind = Utils.findRequiredViewAsType(source, R.id.ll_wind, "field 'llWind'", LinearLayout.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", RelativeLayout.class);
    // Found without a cast because only the click is bound.
    view = Utils.findRequiredView(source, R.id.rl_windclass, "method 'onViewClicked'");
    rlWindclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.mRlPower = null;
    target.mRlModel = null;
    target.mTvPower = null;
    target.mTvModel = null;
    target.mTvWind = null;
    target.mTvTiming = null;
    target.mLlSheshidu = null;
    target.mRlWind = null;
    target.mRlTiming = null;
    target.toolBarSetting = null;
    target.ivWind1 = null;
    target.ivWind2 = null;
    target.ivWind3 = null;
    target.ivTiming = null;
    target.tvWindSpeed = null;
    target.ivWindSpeed = null;
    target.llWind = null;
    target.frameAd = null;

    // Clears whatever listener the view holds, including one set by the activity after binding,
    // and then drops the reference.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    rlWindView.setOnClickListener(null);
    rlWindView = null;
    rlTimingView.setOnClickListener(null);
    rlTimingView = null;
    rlWindclassView.setOnClickListener(null);
    rlWindclassView = null;
  }
}
