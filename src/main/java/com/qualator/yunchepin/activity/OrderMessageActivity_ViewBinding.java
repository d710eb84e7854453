/*
 * Binds the order message screen's title, list and refresh layout into the activity, and wires the
 * back arrow to onViewClicked through a debounced listener; unbind clears all of it once and
 * throws on a repeat call.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  private OrderMessageActivity target;

  /**
   * Kept only so unbind can detach the back arrow's listener, which captures the activity.
   */
  private View ivBackClickView;

  public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
    // Searches the whole window from its decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Described as a method binding only, since the activity keeps no field for iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderMessageActivity target = this.target;
    // A repeat call fails here, because the back arrow's view field would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
