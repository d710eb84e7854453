/*
 * Binds the refresh layout, list, share layout and share image of GroupBuyHomeGoodsFragment from
 * source, and forwards clicks on iv_top to its onViewClicked. unbind clears those fields and the
 * listener, and throws if it has already run.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupBuyHomeGoodsFragment_ViewBinding implements Unbinder {
  private GroupBuyHomeGoodsFragment target;

  /**
   * Kept only so unbind can remove the iv_top click listener.
   */
  private View view7f080194;

  public GroupBuyHomeGoodsFragment_ViewBinding(final GroupBuyHomeGoodsFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onViewClicked'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyHomeGoodsFragment target = this.target;
    // target is nulled on the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.layShare = null;
    target.ivShare = null;

    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
