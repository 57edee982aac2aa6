/*
 * Wires editActivity to its layout. It looks up each annotated view under a root view, casts it to
 * the field's type, stores it in the activity, and attaches click forwarding to onViewClicked for
 * the six room buttons and rl_finish. Each clickable view is also kept in its own field so unbind
 * can detach its listener later. unbind clears the target reference, every view field and every
 * listener, and a second call throws.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;

public class editActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses that null to detect a repeated call.
   */
  private editActivity target;

  private View view7f0800dd;

  private View view7f0800dc;

  private View view7f0800e0;

  private View view7f0800db;

  private View view7f0800df;

  private View view7f0800de;

  private View view7f0800eb;

  @UiThread
  public editActivity_ViewBinding(editActivity target) {
    // The one-argument form searches the whole window through its decor view, so the layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public editActivity_ViewBinding(final editActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // Looked up once and then cast separately, because the same view fills a field and also takes
    // a click listener.
    view = Utils.findRequiredView(source, R.id.rb_moren, "field 'rbMoren' and method 'onViewClicked'");
    target.rbMoren = Utils.castView(view, R.id.rb_moren, "field 'rbMoren'", TextView.class);
    view7f0800dd = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a fast
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_canting, "field 'rbCanting' and method 'onViewClicked'");
    target.rbCanting = Utils.castView(view, R.id.rb_canting, "field 'rbCanting'", TextView.class);
    view7f0800dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_woshi, "field 'rbWoshi' and method 'onViewClicked'");
    target.rbWoshi = Utils.castView(view, R.id.rb_woshi, "field 'rbWoshi'", TextView.class);
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bangongshi, "field 'rbBangongshi' and method 'onViewClicked'");
    target.rbBangongshi = Utils.castView(view, R.id.rb_bangongshi, "field 'rbBangongshi'", TextView.class);
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_weishengjian, "field 'rbWeishengjian' and method 'onViewClicked'");
    target.rbWeishengjian = Utils.castView(view, R.id.rb_weishengjian, "field 'rbWeishengjian'", TextView.class);
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shufang, "field 'rbShufang' and method 'onViewClicked'");
    target.rbShufang = Utils.castView(view, R.id.rb_shufang, "field 'rbShufang'", TextView.class);
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", RelativeLayout.class);
    // rl_finish has no field in the activity, only the click handler, so it is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_finish, "method 'onViewClicked'");
    view7f0800eb = view;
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
    editActivity target = this.target;
    // Guards against clearing twice; the local copy lets the fields be nulled after this.target is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOnBack = null;
    target.toolBarTitle = null;
    target.toolBar = null;
    target.editText = null;
    target.rbMoren = null;
    target.rbCanting = null;
    target.rbWoshi = null;
    target.rbBangongshi = null;
    target.rbWeishengjian = null;
    target.rbShufang = null;
    target.frameAd = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800dc.setOnClickListener(null);
    view7f0800dc = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
