/*
 * Binds UploadStepsActivity's title and hint text views and routes clicks on the back and copy
 * views to its onViewClicked. The constructor uses required-view lookups that throw if an id is
 * absent, and wraps each click in a debouncing listener. unbind works only once: it clears the
 * fields and listeners, and a second call throws IllegalStateException.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class UploadStepsActivity_ViewBinding implements Unbinder {
  private UploadStepsActivity target;

  private View ivBack;

  private View copy;

  @UiThread
  public UploadStepsActivity_ViewBinding(UploadStepsActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadStepsActivity_ViewBinding(final UploadStepsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copy = view;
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
    UploadStepsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;

    // Only the click-only views are tracked here; the activity's text view fields are cleared
    // above.
    ivBack.setOnClickListener(null);
    ivBack = null;
    copy.setOnClickListener(null);
    copy = null;
  }
}
