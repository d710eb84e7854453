/*
 * Looks up the order-detail screen's views by resource id, stores them into the activity's fields,
 * and wires every clickable one to the activity's single onViewClicked handler, which then tells
 * the tapped view apart by its id. The constructor does all lookups and listener setup in one
 * pass, so every listed id must exist in the inflated layout with a matching widget type. unbind
 * undoes this once: it drops the field references on the activity and detaches each listener
 * through the views kept in this class's own click-view fields. The binding must be created after
 * the layout is in place and unbound at most once.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

/**
 * Keeps the target and each click-bound view so unbind can later clear exactly the objects the
 * constructor set up.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the already-unbound flag.
   */
  private OrderInfoActivity target;

  /**
   * One field per view that got a click listener; these exist only so unbind can detach the same
   * listeners again.
   */
  private View tvPayClickView;
  private View tvOrderNoClickView;
  private View tvInStockClickView;
  private View tvRefundClickView;
  private View tvServiceListClickView;
  private View tvServiceDetailsClickView;
  private View tvWaitServiceClickView;
  private View tvModifyServiceClickView;
  private View tvCancelClickView;
  private View tvRefundDetailsClickView;
  private View tvLogisticsClickView;
  private View tvRepurchaseClickView;
  private View tvReceivingGoodsClickView;
  private View tvExpressClickView;
  private View layAddressClickView;
  private View layAddressCiphertextClickView;
  /**
   * The back arrow is held only here, since the activity has no field for it.
   */
  private View ivBackClickView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole window;
   * the activity's content view must already be set, otherwise the required lookups fail.
   */
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field from the quoted string when
   * the id is missing, and the typed and cast variants also throw when the view is of another
   * class, so a layout change that drops or retypes one of these views breaks binding at screen
   * start rather than later at first use.
   */
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Reused holder for each click-bound view, which is found first as a plain View so the same
    // object can be cast into the activity field and also kept for unbind.
    View view;
    // Views without a listener take the one-step typed lookup; click views below take the two-step
    // find-then-cast path because the raw view must be kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewCost = Utils.findRequiredViewAsType(source, R.id.recycler_view_cost, "field 'mRecyclerViewCost'", RecyclerView.class);
    target.mRecyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'mRecyclerViewGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    // ButterKnife's debouncing listener is shared across all such listeners, so a further click on
    // any bound view that arrives before the main thread runs its next posted task is ignored, and
    // a quick double tap on pay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity receives the clicked view itself, so its handler must switch on v.getId();
        // each listener in this constructor forwards to this same method.
        target.onViewClicked(v);
      }
    });
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // The order number is both a displayed field and a click target, bound through the same path
    // as pay.
    view = Utils.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo' and method 'onViewClicked'");
    target.tvOrderNo = Utils.castView(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    tvOrderNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_in_stock, "field 'tvInStock' and method 'onViewClicked'");
    target.tvInStock = Utils.castView(view, R.id.tv_in_stock, "field 'tvInStock'", TextView.class);
    tvInStockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_list, "field 'tvServiceList' and method 'onViewClicked'");
    target.tvServiceList = Utils.castView(view, R.id.tv_service_list, "field 'tvServiceList'", TextView.class);
    tvServiceListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_details, "field 'tvServiceDetails' and method 'onViewClicked'");
    target.tvServiceDetails = Utils.castView(view, R.id.tv_service_details, "field 'tvServiceDetails'", TextView.class);
    tvServiceDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_service, "field 'tvWaitService' and method 'onViewClicked'");
    target.tvWaitService = Utils.castView(view, R.id.tv_wait_service, "field 'tvWaitService'", TextView.class);
    tvWaitServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_service, "field 'tvModifyService' and method 'onViewClicked'");
    target.tvModifyService = Utils.castView(view, R.id.tv_modify_service, "field 'tvModifyService'", TextView.class);
    tvModifyServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_details, "field 'tvRefundDetails' and method 'onViewClicked'");
    target.tvRefundDetails = Utils.castView(view, R.id.tv_refund_details, "field 'tvRefundDetails'", TextView.class);
    tvRefundDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onViewClicked'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    tvLogisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repurchase, "field 'tvRepurchase' and method 'onViewClicked'");
    target.tvRepurchase = Utils.castView(view, R.id.tv_repurchase, "field 'tvRepurchase'", TextView.class);
    tvRepurchaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiving_goods, "field 'tvReceivingGoods' and method 'onViewClicked'");
    target.tvReceivingGoods = Utils.castView(view, R.id.tv_receiving_goods, "field 'tvReceivingGoods'", TextView.class);
    tvReceivingGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // Like the other click views, found once and used for both the field and the listener instead
    // of two separate lookups.
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onViewClicked'");
    target.tvExpress = Utils.castView(view, R.id.tv_express, "field 'tvExpress'", TextView.class);
    tvExpressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.ivModifyAddress = Utils.findRequiredViewAsType(source, R.id.iv_modify_address, "field 'ivModifyAddress'", ImageView.class);
    target.ivModifyAddressCiphertext = Utils.findRequiredViewAsType(source, R.id.iv_modify_address_ciphertext, "field 'ivModifyAddressCiphertext'", ImageView.class);
    target.layGift = Utils.findRequiredViewAsType(source, R.id.lay_gift, "field 'layGift'", LinearLayout.class);
    target.layPayType = Utils.findRequiredViewAsType(source, R.id.lay_pay_type, "field 'layPayType'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layRemarks = Utils.findRequiredViewAsType(source, R.id.lay_remarks, "field 'layRemarks'", LinearLayout.class);
    // The whole address row is the click target, routed through the same onViewClicked as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    layAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound separately from the plain address row, so each row's own id reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.lay_address_ciphertext, "field 'layAddressCiphertext' and method 'onViewClicked'");
    target.layAddressCiphertext = Utils.castView(view, R.id.lay_address_ciphertext, "field 'layAddressCiphertext'", LinearLayout.class);
    layAddressCiphertextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressCiphertext = Utils.findRequiredViewAsType(source, R.id.tv_address_ciphertext, "field 'tvAddressCiphertext'", TextView.class);
    // Bound only for its click; the description names just the method, so a missing iv_back is
    // reported as a failed method binding.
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
    // Local copy taken so the activity's fields can still be cleared after the binding marks
    // itself unbound.
    OrderInfoActivity target = this.target;
    // A second unbind call throws here instead of running on, since the click-view fields below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding already counts as unbound if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields lets the old views be released, and any later use of them
    // fails with NullPointerException instead of touching a torn-down view hierarchy.
    target.tvTitle = null;
    target.tvContacts = null;
    target.tvAddress = null;
    target.mRecyclerView = null;
    target.mRecyclerViewCost = null;
    target.mRecyclerViewGift = null;
    target.tvPay = null;
    target.ivTag = null;
    target.tvOrderNo = null;
    target.tvState = null;
    target.tvCount = null;
    target.tvAllAmount = null;
    target.tvAmount = null;
    target.tvInStock = null;
    target.tvRefund = null;
    target.tvServiceList = null;
    target.tvServiceDetails = null;
    target.tvWaitService = null;
    target.tvModifyService = null;
    target.tvCancel = null;
    target.tvRefundDetails = null;
    target.tvLogistics = null;
    target.tvRepurchase = null;
    target.tvReceivingGoods = null;
    target.tvPayType = null;
    target.tvExpress = null;
    target.tvPraise = null;
    target.tvRemarks = null;
    target.ivModifyAddress = null;
    target.ivModifyAddressCiphertext = null;
    target.layGift = null;
    target.layPayType = null;
    target.layoutBottom = null;
    target.layRemarks = null;
    target.layAddress = null;
    target.layAddressCiphertext = null;
    target.tvAddressCiphertext = null;

    // Each anonymous listener captures the activity, so removing it matters: a view that outlived
    // the binding would otherwise keep the activity reachable; the listener is detached first,
    // then this class drops its own reference.
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    tvOrderNoClickView.setOnClickListener(null);
    tvOrderNoClickView = null;
    tvInStockClickView.setOnClickListener(null);
    tvInStockClickView = null;
    tvRefundClickView.setOnClickListener(null);
    tvRefundClickView = null;
    tvServiceListClickView.setOnClickListener(null);
    tvServiceListClickView = null;
    tvServiceDetailsClickView.setOnClickListener(null);
    tvServiceDetailsClickView = null;
    tvWaitServiceClickView.setOnClickListener(null);
    tvWaitServiceClickView = null;
    tvModifyServiceClickView.setOnClickListener(null);
    tvModifyServiceClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvRefundDetailsClickView.setOnClickListener(null);
    tvRefundDetailsClickView = null;
    tvLogisticsClickView.setOnClickListener(null);
    tvLogisticsClickView = null;
    tvRepurchaseClickView.setOnClickListener(null);
    tvRepurchaseClickView = null;
    tvReceivingGoodsClickView.setOnClickListener(null);
    tvReceivingGoodsClickView = null;
    tvExpressClickView.setOnClickListener(null);
    tvExpressClickView = null;
    layAddressClickView.setOnClickListener(null);
    layAddressClickView = null;
    layAddressCiphertextClickView.setOnClickListener(null);
    layAddressCiphertextClickView = null;
    // The back arrow has no activity field, so this is the only place its listener is removed.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
