/*
 * Connects MainActivity to its layout. The constructor finds each bound view by id in the source
 * view and stores it in the activity's field. It also attaches debouncing click listeners to the
 * five tab containers, and all of them call onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind clears those fields and listeners and may run only
 * once: a second call finds target null and throws IllegalStateException.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbind.
   */
  private MainActivity target;

  /**
   * The five tab containers are kept only so unbind can remove their click listeners.
   */
  private View layHomeView;
  private View layClassifyView;
  private View layMessageView;
  private View layShoppingCartView;
  private View layMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // mismatched layout fails when binding rather than later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_home, "method 'onViewClicked'");
    layHomeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_classify, "method 'onViewClicked'");
    layClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_message, "method 'onViewClicked'");
    layMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_shopping_cart, "method 'onViewClicked'");
    layShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mine, "method 'onViewClicked'");
    layMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Prevents a second unbind from clearing fields of an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvHome = null;
    target.tvClassify = null;
    target.tvMessage = null;
    target.tvShoppingCart = null;
    target.tvMine = null;
    target.layBottom = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    layHomeView.setOnClickListener(null);
    layHomeView = null;
    layClassifyView.setOnClickListener(null);
    layClassifyView = null;
    layMessageView.setOnClickListener(null);
    layMessageView = null;
    layShoppingCartView.setOnClickListener(null);
    layShoppingCartView = null;
    layMineView.setOnClickListener(null);
    layMineView = null;
  }
}
