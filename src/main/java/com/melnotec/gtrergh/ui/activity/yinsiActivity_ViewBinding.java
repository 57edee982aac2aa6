/*
 * Looks up the four text views of yinsiActivity under a root view and assigns them to its fields.
 * unbind clears them again, and a second unbind throws because the target reference is already
 * null.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;

public class yinsiActivity_ViewBinding implements Unbinder {
  private yinsiActivity target;

  @UiThread
  public yinsiActivity_ViewBinding(yinsiActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public yinsiActivity_ViewBinding(yinsiActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.mTvYinsiTitle = Utils.findRequiredViewAsType(source, R.id.tv_yinsi_title, "field 'mTvYinsiTitle'", TextView.class);
    target.mTvYinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'mTvYinsi'", TextView.class);
    target.mTvYonghu = Utils.findRequiredViewAsType(source, R.id.tv_yonghu, "field 'mTvYonghu'", TextView.class);
    target.tvCaozuo = Utils.findRequiredViewAsType(source, R.id.tv_caozuo, "field 'tvCaozuo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    yinsiActivity target = this.target;
    // A repeated unbind fails here instead of silently clearing fields of an unrelated instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYinsiTitle = null;
    target.mTvYinsi = null;
    target.mTvYonghu = null;
    target.tvCaozuo = null;
  }
}
