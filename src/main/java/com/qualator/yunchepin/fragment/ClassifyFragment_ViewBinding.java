/*
 * Wires ClassifyFragment's layout into its fields and click handling. The constructor looks up
 * four views by id and stores them on the fragment. It then hooks three clickable views so that
 * each click goes to the fragment's onViewClicked along with the clicked view. Those three views
 * are also kept here so that unbind can detach their listeners. unbind may run only once after
 * construction, and a second call throws.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View ivCameraView;

  private View laySearchView;

  private View layMessageView;

  /**
   * Each required lookup throws an exception naming the field or method when the source layout
   * lacks that id, so a wrong id fails at bind time rather than later as a null field.
   */
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.recyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'recyclerViewLeft'", RecyclerView.class);
    target.recyclerViewRight = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recyclerViewRight'", RecyclerView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    ivCameraView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // All three listeners call the same target method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_search, "method 'onViewClicked'");
    laySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_message, "method 'onViewClicked'");
    layMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the clearing below continue after the field is nulled, and
    // the null check makes a repeated unbind fail.
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.recyclerViewLeft = null;
    target.recyclerViewRight = null;
    target.tvMessageCount = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // fragment.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    laySearchView.setOnClickListener(null);
    laySearchView = null;
    layMessageView.setOnClickListener(null);
    layMessageView = null;
  }
}
