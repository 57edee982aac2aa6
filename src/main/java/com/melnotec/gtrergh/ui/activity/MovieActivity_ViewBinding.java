/*
 * Connects MovieActivity to its layout. The constructor looks up ten views by id and stores them
 * in the activity's fields, then attaches a click listener to twelve more views, all forwarding to
 * onViewClicked. Lookups go through ButterKnife's Utils, which throws IllegalStateException naming
 * the field or method when a required view is missing or has the wrong type. Each clickable view
 * is also kept in a field here so unbind can detach its listener, and unbind clears every
 * reference so neither side holds the views.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.view.RoundMenuView;

/**
 * Lives from binding until unbind. target is null after unbind, and that is how a second unbind is
 * detected.
 */
public class MovieActivity_ViewBinding implements Unbinder {

    @UiThread
    public MovieActivity_ViewBinding(MovieActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found; they are only present once setContentView has run, as it does in
        // onCreate before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieActivity_ViewBinding(final MovieActivity target, View source) {
        // Stored first so unbind can later reach the activity's fields.
        this.target = target;

        // Reused for each clickable id; the field assignment after each lookup keeps a handle for
        // unbind.
        View view;
        // The string argument only feeds the error message when the lookup fails.
        target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBarSetting = Utils.findRequiredViewAsType(source, R.id.toolBar_setting, "field 'toolBarSetting'", ImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundView, "field 'roundMenuView'", RoundMenuView.class);
        target.mRlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'mRlVisible'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRlShuzi = Utils.findRequiredViewAsType(source, R.id.rl_shuzi, "field 'mRlShuzi'", ScrollView.class);
        target.tvAv = Utils.findRequiredViewAsType(source, R.id.tv_av, "field 'tvAv'", TextView.class);
        target.mTvJingyin = Utils.findRequiredViewAsType(source, R.id.tv_jingyin, "field 'mTvJingyin'", TextView.class);
        // All twelve listeners call the same onViewClicked, which tells the buttons apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.rl_power, "method 'onViewClicked'");
        rlPowerView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been re-enabled on the main thread, so a second tap landing in that window
        // does not open a second power dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_av, "method 'onViewClicked'");
        rlAvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.rl_jingyin, "method 'onViewClicked'");
        rlJingyinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_123, "method 'onViewClicked'");
        rl123View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_0, "method 'onViewClicked'");
        rl0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'");
        rlClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_volume_add, "method 'onViewClicked'");
        tvVolumeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If this lookup throws, the listeners set above stay attached, because the constructor
        // stops partway.
        view = Utils.findRequiredView(source, R.id.tv_volume_reduce, "method 'onViewClicked'");
        tvVolumeReduceView = view;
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
        // Reading target into a local and nulling the field lets the rest of the method clear the
        // activity's fields, while a repeat call sees null and throws.
        MovieActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any MovieActivity code that reads these fields gets null.
        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBarSetting = null;
        target.toolBar = null;
        target.roundMenuView = null;
        target.mRlVisible = null;
        target.recyclerView = null;
        target.mRlShuzi = null;
        target.tvAv = null;
        target.mTvJingyin = null;

        // Each listener is removed before its field is cleared, so the views no longer refer to
        // this binding or, through it, to the activity.
        rlPowerView.setOnClickListener(null);
        rlPowerView = null;
        rlAvView.setOnClickListener(null);
        rlAvView = null;
        tvReduceView.setOnClickListener(null);
        tvReduceView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        rlJingyinView.setOnClickListener(null);
        rlJingyinView = null;
        rl123View.setOnClickListener(null);
        rl123View = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        rl0View.setOnClickListener(null);
        rl0View = null;
        rlClearView.setOnClickListener(null);
        rlClearView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvVolumeAddView.setOnClickListener(null);
        tvVolumeAddView = null;
        tvVolumeReduceView.setOnClickListener(null);
        tvVolumeReduceView = null;
    }

    /**
     * Cleared first in unbind; null means the bindings are gone.
     */
    private MovieActivity target;

    /**
     * Handles for the twelve clicked views, kept only so unbind can remove their listeners.
     */
    private View rlPowerView;

    private View rlAvView;

    private View tvReduceView;

    private View tvAddView;

    private View rlJingyinView;

    private View rl123View;

    private View rlCloseView;

    private View rl0View;

    private View rlClearView;

    private View rlBackView;

    private View tvVolumeAddView;

    private View tvVolumeReduceView;
}
