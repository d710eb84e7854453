/*
 * Binds GroupBuyGoodsOpeningDialog's tvOk and tvContent fields to their views and sends close-icon
 * clicks to the dialog's onViewClicked through a debounced listener. The binding keeps the target
 * and the close view so that unbind can clear both fields and detach the listener. A second unbind
 * throws.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GroupBuyGoodsOpeningDialog_ViewBinding implements Unbinder {
  private GroupBuyGoodsOpeningDialog target;

  private View ivCloseClickView;

  @UiThread
  public GroupBuyGoodsOpeningDialog_ViewBinding(GroupBuyGoodsOpeningDialog target) {
    // The decor view is the lookup root, so the dialog's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyGoodsOpeningDialog_ViewBinding(final GroupBuyGoodsOpeningDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws when either id is missing or is not a TextView; the string names the field in that
    // error.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    // Debounced, so a fast double tap on the close icon calls onViewClicked once.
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
    GroupBuyGoodsOpeningDialog target = this.target;
    // Nulling target here makes any later unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvContent = null;

    // Removes the listener so the close view stops holding the dialog it captured.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
