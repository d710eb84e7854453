/*
 * Binds NewCouponCollectionActivity's title, list, refresh layout and refresh header fields from a
 * root view, and routes back-button clicks to onViewClicked. unbind clears them again.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NewCouponCollectionActivity_ViewBinding implements Unbinder {
  private NewCouponCollectionActivity target;

  private View view7f08012d;

  public NewCouponCollectionActivity_ViewBinding(NewCouponCollectionActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public NewCouponCollectionActivity_ViewBinding(final NewCouponCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the view is missing or has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so that unbind can remove the listener.
    view7f08012d = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCouponCollectionActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.header = null;

    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
  }
}
