/*
 * Connects ProjctorActivity to its layout: it looks up each view by id under a root view, fills
 * the activity's five widget fields and attaches a click listener to nine ids. All nine listeners
 * forward to onViewClicked. It keeps the clicked views so unbind can detach their listeners and
 * clear the fields, and unbind may run only once per binding.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.view.RoundMenuView;

public class ProjctorActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private ProjctorActivity target;

    /**
     * Each of these holds a view whose listener unbind must clear; rl_power and the other key
     * views below get no field on target.
     */
    private View toolBarOnBackView;
    private View toolBarSettingView;
    private View powerView;
    private View modelView;
    private View addView;
    private View reduceView;
    private View volumeAddView;
    private View volumeReduceView;
    private View backView;

    @UiThread
    public ProjctorActivity_ViewBinding(ProjctorActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjctorActivity_ViewBinding(final ProjctorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the layout, and
        // castView checks the view's type.
        view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'toolBarOnBack' and method 'onViewClicked'");
        target.toolBarOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        toolBarOnBackView = view;
        // The debouncing listener drops a click that follows another one before the main thread
        // has run again. Every bound view forwards to the one onViewClicked, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundMenuView'", RoundMenuView.class);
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
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        addView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_volume_add, "method 'onViewClicked'");
        volumeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volume_reduce, "method 'onViewClicked'");
        volumeReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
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
        ProjctorActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.roundMenuView = null;

        // Each listener is removed so the views no longer point back at target.
        toolBarOnBackView.setOnClickListener(null);
        toolBarOnBackView = null;
        toolBarSettingView.setOnClickListener(null);
        toolBarSettingView = null;
        powerView.setOnClickListener(null);
        powerView = null;
        modelView.setOnClickListener(null);
        modelView = null;
        addView.setOnClickListener(null);
        addView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        volumeAddView.setOnClickListener(null);
        volumeAddView = null;
        volumeReduceView.setOnClickListener(null);
        volumeReduceView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
