/*
 * Connects BillDetailsActivity's six text fields to their views by id and sends back-button clicks
 * to onViewClicked through a DebouncingOnClickListener. It holds the back view so unbind can
 * detach its listener. unbind clears every bound field and throws if it is called a second time.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class BillDetailsActivity_ViewBinding implements Unbinder {
  private BillDetailsActivity target;

  private View ivBackView;

  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    // The back view is used only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    // The target is cleared before the fields, so a repeated call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvRemarks = null;

    // Removes the listener so the back view no longer refers to the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
