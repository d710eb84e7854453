/*
 * Binds GroupBuyGoodsInvitationDialog's tvOk and tvContent fields to their views and routes clicks
 * on the close icon to the dialog's onViewClicked through a debounced listener. The binding holds
 * the target and the close view until unbind nulls both fields and detaches the listener. A second
 * unbind throws.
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

public class GroupBuyGoodsInvitationDialog_ViewBinding implements Unbinder {
  private GroupBuyGoodsInvitationDialog target;

  private View ivCloseClickView;

  @UiThread
  public GroupBuyGoodsInvitationDialog_ViewBinding(GroupBuyGoodsInvitationDialog target) {
    // Looks views up under the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyGoodsInvitationDialog_ViewBinding(final GroupBuyGoodsInvitationDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_ok or tv_content is absent or not a TextView, naming the field in the message.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseClickView = view;
    // Debounced, so rapid repeat taps on the close icon reach onViewClicked only once.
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
    GroupBuyGoodsInvitationDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast rather than touch the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvContent = null;

    // Detaching releases the listener, which captures the dialog.
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
