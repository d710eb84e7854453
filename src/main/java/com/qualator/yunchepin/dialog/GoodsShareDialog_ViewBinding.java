/*
 * Connects GoodsShareDialog's annotated fields to its layout. Each of the eight views is looked up
 * by id in the given root, checked against its declared type and assigned. The close icon gets a
 * debounced listener that forwards to onViewClicked. ButterKnife.bind(this, view) in the dialog
 * reaches the two-argument constructor with the inflated layout, and unbind reverses every
 * assignment.
 */
package com.qualator.yunchepin.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class GoodsShareDialog_ViewBinding implements Unbinder {
  private GoodsShareDialog target;

  private View ivCloseView;

  public GoodsShareDialog_ViewBinding(GoodsShareDialog target) {
    // This entry point searches the window's decor view instead, so it works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsShareDialog_ViewBinding(final GoodsShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so the layout must contain every bound
    // id with the matching view class.
    target.mRecyclerViewShare = Utils.findRequiredViewAsType(source, R.id.recycler_view_share, "field 'mRecyclerViewShare'", RecyclerView.class);
    target.mRecyclerViewUpload = Utils.findRequiredViewAsType(source, R.id.recycler_view_upload, "field 'mRecyclerViewUpload'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.layWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'layWebview'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    // Only the close icon's view is kept, because its listener is the single one that unbind must
    // remove.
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
    GoodsShareDialog target = this.target;
    // A repeated unbind throws rather than running twice; afterward the dialog's view fields are
    // null, so the dialog must not touch them once unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewShare = null;
    target.mRecyclerViewUpload = null;
    target.webview = null;
    target.progressBar = null;
    target.layContent = null;
    target.layWebview = null;
    target.tvTitle = null;
    target.tvUpload = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
