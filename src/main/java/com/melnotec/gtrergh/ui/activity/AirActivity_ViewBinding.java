/*
 * Connects AirActivity to its layout for ButterKnife. The constructor looks up each view by id,
 * stores it in the activity's bound fields, and attaches click listeners that forward to
 * onViewClicked. It keeps references to the six clickable views so unbind can detach their
 * listeners, and unbind then clears every field the constructor set.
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

public class AirActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AirActivity target;

  /**
   * These six view fields are kept only so unbind can remove their listeners.
   */
  private View rlPowerView;

  private View rlModelView;

  private View tvReduceView;

  private View tvAddView;

  private View rlWindView;

  private View rlWindSpeedView;

  @UiThread
  public AirActivity_ViewBinding(AirActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirActivity_ViewBinding(final AirActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has the wrong type. A layout mismatch therefore shows up at bind time rather than as a
    // later null.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Clickable views are looked up first and cast second, so the raw View can also receive the
    // listener. Every listener forwards to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_power, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.rl_power, "field 'rlPower'", RelativeLayout.class);
    rlPowerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'rlModel' and method 'onViewClicked'");
    target.rlModel = Utils.castView(view, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
    rlModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'tvSheshidu'", TextView.class);
    target.llSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'llSheshidu'", LinearLayout.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'mTvWind'", TextView.class);
    target.mTvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'mTvWindSpeed'", TextView.class);
    target.mIvWindSpeed = Utils.findRequiredViewAsType(source, R.id.iv_windSpeed, "field 'mIvWindSpeed'", ImageView.class);
    target.mIvWind1 = Utils.findRequiredViewAsType(source, R.id.iv_wind1, "field 'mIvWind1'", ImageView.class);
    target.mIvWind2 = Utils.findRequiredViewAsType(source, R.id.iv_wind2, "field 'mIvWind2'", ImageView.class);
    target.mIvWind3 = Utils.findRequiredViewAsType(source, R.id.iv_wind3, "field 'mIvWind3'", ImageView.class);
    target.mIvModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'mIvModel'", ImageView.class);
    target.mIvWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'mIvWind'", ImageView.class);
    // tv_reduce is bound only for its click; the activity has no field for it, and the same holds
    // for tv_add.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    tvReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wind, "method 'onViewClicked'");
    rlWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_windSpeed, "method 'onViewClicked'");
    rlWindSpeedView = view;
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
    AirActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.rlPower = null;
    target.rlModel = null;
    target.tvSheshidu = null;
    target.llSheshidu = null;
    target.mTvModel = null;
    target.mTvWind = null;
    target.mTvWindSpeed = null;
    target.mIvWindSpeed = null;
    target.mIvWind1 = null;
    target.mIvWind2 = null;
    target.mIvWind3 = null;
    target.mIvModel = null;
    target.mIvWind = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their handlers.
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    rlModelView.setOnClickListener(null);
    rlModelView = null;
    tvReduceView.setOnClickListener(null);
    tvReduceView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlWindView.setOnClickListener(null);
    rlWindView = null;
    rlWindSpeedView.setOnClickListener(null);
    rlWindSpeedView = null;
  }
}
