/*
 * Wires a GroupBuyGoodsDialog to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the dialog's fields. It also attaches debounced click listeners to the
 * ok row, the close icon and the address row, and all three forward to the dialog's onViewClicked.
 * The binding keeps the target and the three clicked views so that unbind can later null every
 * field and detach the listeners. A second unbind throws.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GroupBuyGoodsDialog_ViewBinding implements Unbinder {
  private GroupBuyGoodsDialog target;

  private View layOkClickView;

  private View ivCloseClickView;

  private View layAddressClickView;

  @UiThread
  public GroupBuyGoodsDialog_ViewBinding(GroupBuyGoodsDialog target) {
    // Uses the dialog window's decor view as the root of every id lookup, so the dialog's content
    // view has to be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyGoodsDialog_ViewBinding(final GroupBuyGoodsDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing under source or the view has
    // another type; the quoted string names the field in that error message.
    target.mRecyclerViewColor = Utils.findRequiredViewAsType(source, R.id.recycler_view_color, "field 'mRecyclerViewColor'", RecyclerView.class);
    target.mRecyclerViewSize = Utils.findRequiredViewAsType(source, R.id.recycler_view_size, "field 'mRecyclerViewSize'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvAddress'", TextView.class);
    target.tvOriginalNum = Utils.findRequiredViewAsType(source, R.id.tv_original_num, "field 'tvOriginalNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.laySpecs = Utils.findRequiredViewAsType(source, R.id.lay_specs, "field 'laySpecs'", LinearLayout.class);
    // lay_ok is both a field and a click target, so it is found once as a plain View, cast into
    // layOk, and the same instance is kept in layOkClickView for unbind.
    view = Utils.findRequiredView(source, R.id.lay_ok, "field 'layOk' and method 'onViewClicked'");
    target.layOk = Utils.castView(view, R.id.lay_ok, "field 'layOk'", LinearLayout.class);
    layOkClickView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive right after one it handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // iv_close has no field, only the click handler, so the view is kept solely in
    // ivCloseClickView so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners pass the clicked view through, so onViewClicked receives a view whose id
    // is lay_ok, iv_close or lay_address.
    view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
    layAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyGoodsDialog target = this.target;
    // Clearing this.target right after this check makes a repeated unbind fail fast with
    // IllegalStateException instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the dialog holds no view references after unbind.
    target.mRecyclerViewColor = null;
    target.mRecyclerViewSize = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOriginalNum = null;
    target.tvGoodsName = null;
    target.tvOk = null;
    target.tvPrice = null;
    target.laySpecs = null;
    target.layOk = null;
    target.ivImg = null;
    target.progressbar = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped;
    // otherwise the views would keep the dialog reachable.
    layOkClickView.setOnClickListener(null);
    layOkClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    layAddressClickView.setOnClickListener(null);
    layAddressClickView = null;
  }
}
