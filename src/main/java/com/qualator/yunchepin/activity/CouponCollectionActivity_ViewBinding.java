/*
 * Wires CouponCollectionActivity's view fields and click handling to the views of its layout, and
 * unbind undoes that wiring. The constructor looks up each required view under a root view, casts
 * it into the activity's field, and routes clicks on the back arrow and the two tabs to
 * onViewClicked through a debouncing listener. The clickable views are kept in fields here so that
 * unbind can detach their listeners.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.views.NoScrollViewPager;

public class CouponCollectionActivity_ViewBinding implements Unbinder {
  private CouponCollectionActivity target;

  private View tvShopView;
  private View tvGoodsView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public CouponCollectionActivity_ViewBinding(CouponCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponCollectionActivity_ViewBinding(final CouponCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
    target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    tvGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layShop = Utils.findRequiredViewAsType(source, R.id.lay_shop, "field 'layShop'", LinearLayout.class);
    target.layGoods = Utils.findRequiredViewAsType(source, R.id.lay_goods, "field 'layGoods'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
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
    CouponCollectionActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShop = null;
    target.tvGoods = null;
    target.layShop = null;
    target.layGoods = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes' hold on the activity once bindings are
    // cleared.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvGoodsView.setOnClickListener(null);
    tvGoodsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
