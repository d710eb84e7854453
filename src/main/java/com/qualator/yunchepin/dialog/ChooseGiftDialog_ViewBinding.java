/*
 * Sets ChooseGiftDialog's RecyclerView field from the layout and forwards debounced close-icon
 * taps to onViewClicked. unbind nulls the field and the listener, and it rejects a second call.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class ChooseGiftDialog_ViewBinding implements Unbinder {
  private ChooseGiftDialog target;

  private View ivCloseView;

  public ChooseGiftDialog_ViewBinding(ChooseGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGiftDialog_ViewBinding(final ChooseGiftDialog target, View source) {
    this.target = target;

    // Fails with the quoted field name in the error when the layout has no view with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseGiftDialog target = this.target;
    // A null target marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
