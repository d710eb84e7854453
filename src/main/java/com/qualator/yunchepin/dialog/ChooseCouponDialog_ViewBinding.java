/*
 * Connects ChooseCouponDialog's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and casts it into the
 * matching field. It gives the use-coupon button and the close icon debouncing listeners that
 * forward to onViewClicked, so a rapid second tap is dropped. unbind clears those fields and
 * listeners and may run only once.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class ChooseCouponDialog_ViewBinding implements Unbinder {
  private ChooseCouponDialog target;

  private View useCouponTvView;

  private View ivCloseView;

  public ChooseCouponDialog_ViewBinding(ChooseCouponDialog target) {
    // Without an explicit root, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCouponDialog_ViewBinding(final ChooseCouponDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.lay_coupon_all = Utils.findRequiredViewAsType(source, R.id.lay_coupon_all, "field 'lay_coupon_all'", LinearLayout.class);
    target.selected_coupon_num_tv = Utils.findRequiredViewAsType(source, R.id.selected_coupon_num_tv, "field 'selected_coupon_num_tv'", TextView.class);
    View view;
    // One lookup serves both the use_coupon_tv field and its click binding, and the description
    // names both in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.use_coupon_tv, "field 'use_coupon_tv' and method 'onViewClicked'");
    target.use_coupon_tv = Utils.castView(view, R.id.use_coupon_tv, "field 'use_coupon_tv'", TextView.class);
    useCouponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCouponDialog target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.lay_coupon_all = null;
    target.selected_coupon_num_tv = null;
    target.use_coupon_tv = null;

    // The listeners are removed so the views no longer hold a reference to the dialog.
    useCouponTvView.setOnClickListener(null);
    useCouponTvView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
