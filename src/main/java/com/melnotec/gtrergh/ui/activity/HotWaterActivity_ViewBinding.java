/*
 * Connects HotWaterActivity's annotated fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id, assigns it to the target's field, and gives
 * each clickable view a listener that forwards to onViewClicked. The clickable views are kept in
 * fields so unbind can detach their listeners, clear every target field and drop the target; a
 * second unbind throws.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;

public class HotWaterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private HotWaterActivity target;

  /**
   * This field and the view fields below exist only so unbind can remove the click listeners set
   * in the constructor.
   */
  private View toolBarOnBackView;

  private View toolBarSettingView;

  private View powerView;

  private View modelView;

  private View waterView;

  private View xunhuanView;

  private View warmView;

  private View reduceView;

  private View addView;

  @UiThread
  public HotWaterActivity_ViewBinding(HotWaterActivity target) {
    // Binding against the window's decor view lets ids anywhere in the activity's content, toolbar
    // included, be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotWaterActivity_ViewBinding(final HotWaterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the field and method names in the message.
    // A layout missing any of these ids therefore fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
    target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    toolBarOnBackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast; a view of the wrong class throws
    // here.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolBar_setting, "field 'toolBarSetting' and method 'onViewClicked'");
    target.toolBarSetting = Utils.castView(view, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
    toolBarSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.mTvSheshidu = Utils.findRequiredViewAsType(source, R.id.tv_sheshidu, "field 'mTvSheshidu'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvXunhuan = Utils.findRequiredViewAsType(source, R.id.tv_xunhuan, "field 'mTvXunhuan'", TextView.class);
    target.mTvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'mTvWater'", TextView.class);
    target.mLlSheshidu = Utils.findRequiredViewAsType(source, R.id.ll_sheshidu, "field 'mLlSheshidu'", LinearLayout.class);
    target.ivWarm = Utils.findRequiredViewAsType(source, R.id.iv_warm, "field 'ivWarm'", ImageView.class);
    target.tvBaowen = Utils.findRequiredViewAsType(source, R.id.tv_baowen, "field 'tvBaowen'", TextView.class);
    // These views are bound only for clicks, so the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_model, "method 'onViewClicked'");
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water, "method 'onViewClicked'");
    waterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xunhuan, "method 'onViewClicked'");
    xunhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warm, "method 'onViewClicked'");
    warmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reduce, "method 'onViewClicked'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    addView = view;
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
    HotWaterActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBarSetting = null;
    target.toolBar = null;
    target.mTvSheshidu = null;
    target.mTvModel = null;
    target.mTvXunhuan = null;
    target.mTvWater = null;
    target.mLlSheshidu = null;
    target.ivWarm = null;
    target.tvBaowen = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which
    // reference target.
    toolBarOnBackView.setOnClickListener(null);
    toolBarOnBackView = null;
    toolBarSettingView.setOnClickListener(null);
    toolBarSettingView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    waterView.setOnClickListener(null);
    waterView = null;
    xunhuanView.setOnClickListener(null);
    xunhuanView = null;
    warmView.setOnClickListener(null);
    warmView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
