/*
 * Finds the issue-help screen's views inside the source view and assigns them to the activity's
 * fields, casting each one to its expected type. The back icon and the commit button both call the
 * same onViewClicked, which can tell them apart by the view passed in. The views that carry
 * listeners are kept so unbind can detach them; after unbind every bound field is null.
 */
package com.melnotec.gtrergh.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnotec.gtrergh.R;

/**
 * Wires the fields and the two click handlers of IssueHelpActivity, and unwinds them in unbind.
 */
public class IssueHelpActivity_ViewBinding implements Unbinder {
  private IssueHelpActivity target;

  private View viewToolBarOnBack;

  private View viewBtnCommit;

  @UiThread
  public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent, so a layout
    // without this view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'mOnBack' and method 'onViewClicked'");
    target.mOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'mOnBack'", ImageView.class);
    viewToolBarOnBack = view;
    // The debouncing listener drops a click that comes in quick succession after another, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'mTitle'", TextView.class);
    target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
    target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // The commit button has no field; only its view is kept, so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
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
    IssueHelpActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnBack = null;
    target.mTitle = null;
    target.mEtInputSuggestion = null;
    target.mEtInputContact = null;
    target.mTvCount = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    viewToolBarOnBack.setOnClickListener(null);
    viewToolBarOnBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
