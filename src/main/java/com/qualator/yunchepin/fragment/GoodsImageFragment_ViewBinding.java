/*
 * ButterKnife view binding for GoodsImageFragment: it finds iv_img in the inflated view, assigns
 * it to ivImg, and sends its clicks to onViewClicked through a debouncing listener. unbind clears
 * both the field and the listener, and works only once.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GoodsImageFragment_ViewBinding implements Unbinder {
  private GoodsImageFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View ivImgView;

  @UiThread
  public GoodsImageFragment_ViewBinding(final GoodsImageFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_img view.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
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
    GoodsImageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    // Removing the listener drops its reference to the fragment.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
