/*
 * Binds DrawVerifyCodeActivity's title, input field and code view fields to its layout, and routes
 * clicks on the back arrow, refresh and submit views to onViewClicked; unbind reverses all of
 * this. Only the three clickable views are kept here, because unbind needs them to clear their
 * listeners, while the activity's own fields already hold the others.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.views.VerifyCodeView;

public class DrawVerifyCodeActivity_ViewBinding implements Unbinder {
  private DrawVerifyCodeActivity target;

  private View ivBackView;
  private View tvRefreshCodeView;
  private View tvSubmitView;

  public DrawVerifyCodeActivity_ViewBinding(DrawVerifyCodeActivity target) {
    // Uses the decor view as the lookup root, so this must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public DrawVerifyCodeActivity_ViewBinding(final DrawVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another type; the quoted text
    // names the field for that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etVeriftCode = Utils.findRequiredViewAsType(source, R.id.et_verift_code, "field 'etVeriftCode'", EditText.class);
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, and
    // onViewClicked then applies its own fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_code, "method 'onViewClicked'");
    tvRefreshCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawVerifyCodeActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etVeriftCode = null;
    target.mVerifyCodeView = null;

    // Detaching the listeners stops later clicks from reaching the activity through the captured
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRefreshCodeView.setOnClickListener(null);
    tvRefreshCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
