/*
 * Binds ClearanceFragment's refresh layout and list into its fields and sends clicks on the
 * scroll-to-top button to onViewClicked. unbind reverses this exactly once, nulling the fields and
 * the listener so that later callbacks see null views.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClearanceFragment_ViewBinding implements Unbinder {
  private ClearanceFragment target;

  private View ivTopView;

  public ClearanceFragment_ViewBinding(final ClearanceFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The button is kept in ivTopView because unbind must detach its listener, and the fragment
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClearanceFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;

    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
