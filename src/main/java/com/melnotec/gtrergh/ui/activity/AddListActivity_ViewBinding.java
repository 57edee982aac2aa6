/*
 * Fills AddListActivity's view fields from a view tree and clears them again on unbind. Each field
 * is looked up by its resource id and cast to the declared view class.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;

public class AddListActivity_ViewBinding implements Unbinder {
    private AddListActivity target;

    @UiThread
    public AddListActivity_ViewBinding(AddListActivity target) {
        // With no root given, the activity window's decor view is used, so every view in the
        // activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddListActivity_ViewBinding(AddListActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error that is raised when no view with this id is
        // found.
        target.toolBarOnBack = Utils.findRequiredViewAsType(source, R.id.toolBar_onBack, "field 'toolBarOnBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddListActivity target = this.target;
        // A second unbind call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarOnBack = null;
        target.toolBarTitle = null;
        target.toolBar = null;
        target.recyclerView = null;
    }
}
