/*
 * Binds ChooseExpressDialog's RecyclerView field and sends taps on the close icon, through a
 * debouncing listener, to onViewClicked. unbind clears the field and the listener, and it throws
 * if called a second time.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class ChooseExpressDialog_ViewBinding implements Unbinder {
  private ChooseExpressDialog target;

  private View ivCloseView;

  public ChooseExpressDialog_ViewBinding(ChooseExpressDialog target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseExpressDialog_ViewBinding(final ChooseExpressDialog target, View source) {
    this.target = target;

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
    ChooseExpressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Dropping the listener releases the view's reference to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
