/*
 * Connects ShopInfoFragment's annotated fields to views found under a source view and routes
 * clicks on the phone text, the certificate row and the information row to target.onViewClicked.
 * The constructor looks up and casts every view, and unbind reverses all of it. unbind may be
 * called only once, because a second call finds target already null and throws.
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

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ShopInfoFragment target;

  /**
   * These three are kept only so that unbind can detach the click listeners from them.
   */
  private View tvPhoneView;
  private View layEnterpriseView;
  private View layInformationView;

  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is absent under source or the view has
    // another type; the description string names the field in that message.
    target.tvMainCamp = Utils.findRequiredViewAsType(source, R.id.tv_main_camp, "field 'tvMainCamp'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A clickable view is first found as a plain View so the same reference can be cast for the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // The debouncing listener drops further clicks until the main thread lets the next one
    // through, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvShortage = Utils.findRequiredViewAsType(source, R.id.tv_shortage, "field 'tvShortage'", TextView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mRecyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recycler_view_address, "field 'mRecyclerViewAddress'", RecyclerView.class);
    target.tv7day = Utils.findRequiredViewAsType(source, R.id.tv_7day, "field 'tv7day'", TextView.class);
    target.tv15day = Utils.findRequiredViewAsType(source, R.id.tv_15day, "field 'tv15day'", TextView.class);
    target.tv30day = Utils.findRequiredViewAsType(source, R.id.tv_30day, "field 'tv30day'", TextView.class);
    target.layPhone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'layPhone'", LinearLayout.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_enterprise, "field 'layEnterprise' and method 'onViewClicked'");
    target.layEnterprise = Utils.castView(view, R.id.lay_enterprise, "field 'layEnterprise'", LinearLayout.class);
    layEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_information, "field 'layInformation' and method 'onViewClicked'");
    target.layInformation = Utils.castView(view, R.id.lay_information, "field 'layInformation'", LinearLayout.class);
    layInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the views can still be cleared through
    // it.
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainCamp = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.tvGoodsNum = null;
    target.tvVolume = null;
    target.tvReturn = null;
    target.tvShortage = null;
    target.mRecyclerViewTag = null;
    target.mRecyclerViewAddress = null;
    target.tv7day = null;
    target.tv15day = null;
    target.tv30day = null;
    target.layPhone = null;
    target.layAddress = null;
    target.layEnterprise = null;
    target.layInformation = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    layEnterpriseView.setOnClickListener(null);
    layEnterpriseView = null;
    layInformationView.setOnClickListener(null);
    layInformationView = null;
  }
}
