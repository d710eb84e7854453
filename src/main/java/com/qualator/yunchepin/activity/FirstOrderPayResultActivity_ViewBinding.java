/*
 * Binds the views of a FirstOrderPayResultActivity layout into the activity's fields and routes
 * clicks on six views to its single onViewClicked method. The constructor looks up each view by id
 * in the source view, casting it where the field has a specific type, and keeps its own reference
 * to every clickable view. unbind then clears the activity's fields and detaches those listeners.
 * It must be called once after construction; a second call throws because target has already been
 * cleared.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class FirstOrderPayResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks the binding as
   * already released.
   */
  private FirstOrderPayResultActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners set on them.
   */
  private View tvCompleteView;

  private View tvOrderInfoView;

  private View layLuckDrawFlowerBtView;

  private View ivCouponBgView;

  /**
   * The back and rule views have no activity field, so these references are the binding's only
   * hold on them.
   */
  private View ivBackView;

  private View ivRuleView;

  public FirstOrderPayResultActivity_ViewBinding(FirstOrderPayResultActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public FirstOrderPayResultActivity_ViewBinding(final FirstOrderPayResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout; the quoted text
    // names the field or method in that error.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // Views that are both fields and click targets are looked up once as a plain View, then cast
    // for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClicked once; the activity tells the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_info, "field 'tvOrderInfo' and method 'onViewClicked'");
    target.tvOrderInfo = Utils.castView(view, R.id.tv_order_info, "field 'tvOrderInfo'", TextView.class);
    tvOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvLuckDrawFlower = Utils.findRequiredViewAsType(source, R.id.tv_luck_draw_flower, "field 'tvLuckDrawFlower'", TextView.class);
    target.tvLuckDrawFlowerHint = Utils.findRequiredViewAsType(source, R.id.tv_luck_draw_flower_hint, "field 'tvLuckDrawFlowerHint'", TextView.class);
    target.tvCouponTitles = Utils.findRequiredViewAsType(source, R.id.tv_coupon_titles, "field 'tvCouponTitles'", TextView.class);
    target.tvValidityHint = Utils.findRequiredViewAsType(source, R.id.tv_validity_hint, "field 'tvValidityHint'", TextView.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'layCoupon'", LinearLayout.class);
    target.layLuckDrawFlower = Utils.findRequiredViewAsType(source, R.id.lay_luck_draw_flower, "field 'layLuckDrawFlower'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_luck_draw_flower_bt, "field 'layLuckDrawFlowerBt' and method 'onViewClicked'");
    // Although named with a lay prefix, this field receives a TextView.
    target.layLuckDrawFlowerBt = Utils.castView(view, R.id.tv_luck_draw_flower_bt, "field 'layLuckDrawFlowerBt'", TextView.class);
    layLuckDrawFlowerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layLuckDraw = Utils.findRequiredViewAsType(source, R.id.lay_luck_draw, "field 'layLuckDraw'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_coupon_bg, "field 'ivCouponBg' and method 'onViewClicked'");
    target.ivCouponBg = Utils.castView(view, R.id.iv_coupon_bg, "field 'ivCouponBg'", ImageView.class);
    ivCouponBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLuckDrawFlower = Utils.findRequiredViewAsType(source, R.id.iv_luck_draw_flower, "field 'ivLuckDrawFlower'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only a click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
    ivRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstOrderPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the guard above.
    this.target = null;

    target.line = null;
    target.tvTitle = null;
    target.tvPayResult = null;
    target.tvPayAmount = null;
    target.tvComplete = null;
    target.tvOrderInfo = null;
    target.tvCouponTitle = null;
    target.tvLuckDrawFlower = null;
    target.tvLuckDrawFlowerHint = null;
    target.tvCouponTitles = null;
    target.tvValidityHint = null;
    target.layCoupon = null;
    target.layLuckDrawFlower = null;
    target.layLuckDrawFlowerBt = null;
    target.layLuckDraw = null;
    target.ivCouponBg = null;
    target.ivLuckDrawFlower = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous class that references target, so these views no
    // longer keep the activity reachable.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    tvOrderInfoView.setOnClickListener(null);
    tvOrderInfoView = null;
    layLuckDrawFlowerBtView.setOnClickListener(null);
    layLuckDrawFlowerBtView = null;
    ivCouponBgView.setOnClickListener(null);
    ivCouponBgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRuleView.setOnClickListener(null);
    ivRuleView = null;
  }
}
