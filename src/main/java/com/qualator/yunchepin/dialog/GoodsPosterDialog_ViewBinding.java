/*
 * Connects a GoodsPosterDialog to its inflated views. The constructor fills six view fields by id
 * and gives six clickable views debounced listeners that forward to onViewClicked. layContent is
 * both a field and a click target, so it is found once, cast, and also given a listener. unbind
 * clears all fields and listeners a single time and throws if called again.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GoodsPosterDialog_ViewBinding implements Unbinder {
  private GoodsPosterDialog target;

  /**
   * Each view7f field holds one clickable view so that unbind can remove its listener. They are
   * assigned in the order lay_content, tv_cancel, lay_bg, tv_wechat, tv_wechat_moments and
   * tv_save.
   */
  private View view7f09021a;

  private View view7f090228;

  private View view7f0900f6;

  private View view7f090391;

  private View view7f090392;

  private View view7f090225;

  @UiThread
  public GoodsPosterDialog_ViewBinding(GoodsPosterDialog target) {
    // Uses the decor view as the search root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPosterDialog_ViewBinding(final GoodsPosterDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodsColour = Utils.findRequiredViewAsType(source, R.id.tv_goods_colour, "field 'tvGoodsColour'", TextView.class);
    target.tvGoodsSize = Utils.findRequiredViewAsType(source, R.id.tv_goods_size, "field 'tvGoodsSize'", TextView.class);
    target.tvGoodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'tvGoodsCode'", TextView.class);
    // The description names both the field and the method, so the error for a missing view covers
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws with the field name if the
    // layout declares another type.
    target.layContent = Utils.castView(view, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bg, "method 'onViewClicked'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_moments, "method 'onViewClicked'");
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view gets the same debounced listener; together with ClickUtils in the dialog,
    // repeat taps are filtered twice.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f090225 = view;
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
    GoodsPosterDialog target = this.target;
    // Nulling target first makes unbind one-shot, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvGoodsColour = null;
    target.tvGoodsSize = null;
    target.tvGoodsCode = null;
    target.layContent = null;

    // Listeners are removed so the views no longer hold click handlers that point at the dialog;
    // each field is nulled right after its listener is removed.
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
