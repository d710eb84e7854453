/*
 * Connects a GoodsParameterDialog to its inflated views. The constructor looks up each required
 * view by id into the dialog's fields. It also gives the close and confirm views debounced click
 * listeners that forward to onViewClicked. unbind reverses this a single time, clearing the fields
 * and listeners, and a second call throws.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GoodsParameterDialog_ViewBinding implements Unbinder {
  private GoodsParameterDialog target;

  /**
   * Kept so that unbind can detach the listener from the iv_close view.
   */
  private View view7f0900d8;

  private View view7f090256;

  @UiThread
  public GoodsParameterDialog_ViewBinding(GoodsParameterDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsParameterDialog_ViewBinding(final GoodsParameterDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws, and the quoted description
    // names the field in the message.
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_time, "field 'tvGoodsTime'", TextView.class);
    target.tvGoodsSeason = Utils.findRequiredViewAsType(source, R.id.tv_goods_season, "field 'tvGoodsSeason'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f0900d8 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f090256 = view;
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
    GoodsParameterDialog target = this.target;
    // Nulling target makes unbind one-shot; a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsCode = null;
    target.tvGoodsWeight = null;
    target.tvGoodsTime = null;
    target.tvGoodsSeason = null;
    target.mRecyclerView = null;

    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
  }
}
