/*
 * Binds the record fragment's list and its two heading text views from source, failing on a
 * missing id with the quoted field name. unbind clears the three fields and throws if it is called
 * again.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GroupBuyInfoRecordFragment_ViewBinding implements Unbinder {
  private GroupBuyInfoRecordFragment target;

  public GroupBuyInfoRecordFragment_ViewBinding(GroupBuyInfoRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupBuyInfoRecordFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvTitles = null;
  }
}
