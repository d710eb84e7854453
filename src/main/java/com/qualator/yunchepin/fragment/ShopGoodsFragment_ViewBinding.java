/*
 * Binds ShopGoodsFragment's annotated fields to views looked up in its inflated layout and sends
 * clicks on six views to its onViewClicked. The constructor finds each view by id and fails if a
 * view is missing or has the wrong type. It keeps the six clickable views in fields so unbind can
 * detach their listeners. unbind nulls the fragment's view fields and removes those listeners, and
 * a second call throws.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as the already-unbound marker.
   */
  private ShopGoodsFragment target;

  /**
   * Each of the six fields of this kind holds one clickable view, so that unbind can remove its
   * listener.
   */
  private View view7f080235;

  private View view7f08024e;

  private View view7f080447;

  private View view7f08027f;

  private View view7f080239;

  private View view7f0801e0;

  public ShopGoodsFragment_ViewBinding(final ShopGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUpToDate = Utils.findRequiredViewAsType(source, R.id.tv_up_to_date, "field 'tvUpToDate'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    // tv_coupon_more is both a bound field and a click source, so the same view is cast into
    // tvCouponMore and also gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon_more, "field 'tvCouponMore' and method 'onViewClicked'");
    target.tvCouponMore = Utils.castView(view, R.id.tv_coupon_more, "field 'tvCouponMore'", TextView.class);
    view7f080447 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layCouponScreen = Utils.findRequiredViewAsType(source, R.id.lay_coupon_screen, "field 'layCouponScreen'", LinearLayout.class);
    // The sort layouts are bound only for clicks, not to fields; onViewClicked tells them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.lay_popularity, "method 'onViewClicked'");
    view7f080235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sales_volume, "method 'onViewClicked'");
    view7f08024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_price, "method 'onViewClicked'");
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_up_to_date, "method 'onViewClicked'");
    view7f08027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_down, "method 'onViewClicked'");
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopGoodsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are set to null, a late network callback finds refreshLayout null and
    // returns early.
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.tvPopularity = null;
    target.tvSalesVolume = null;
    target.tvPrice = null;
    target.tvUpToDate = null;
    target.tvDown = null;
    target.tvCouponTitle = null;
    target.tvCouponMore = null;
    target.layCouponScreen = null;

    // Listeners are removed so the views no longer reach the fragment through target.
    view7f080447.setOnClickListener(null);
    view7f080447 = null;
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f08024e.setOnClickListener(null);
    view7f08024e = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f08027f.setOnClickListener(null);
    view7f08027f = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
  }
}
