/*
 * Connects a PictureDownloadActivity to its layout. The constructor looks up each view by id in a
 * source view tree, stores it in the activity's fields, and attaches debounced click listeners
 * that all call the activity's onViewClicked with the clicked view. The views that carry listeners
 * are also kept in this object's own fields, so that unbind can later detach their listeners and
 * clear both the activity's fields and its own. Bind once, then call unbind at most once.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class PictureDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PictureDownloadActivity target;

  /**
   * These six views are kept only so that unbind can remove their listeners; iv_back and the four
   * select layouts have no field on the activity, so these are the only references to them.
   */
  private View tvDownloadView;

  private View ivBackView;

  private View layMainPictureSelectView;

  private View layMainVideoSelectView;

  private View layVerticalVideoSelectView;

  private View layMorePictureSelectView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window
   * content; the activity's content view must already be set when this runs, or the required
   * lookups below fail.
   */
  public PictureDownloadActivity_ViewBinding(PictureDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field or method when the id is
   * missing from source or the view has another type. A layout edit that drops or retypes one of
   * these ids therefore fails here at bind time rather than later as a null field.
   */
  public PictureDownloadActivity_ViewBinding(PictureDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMainPictureNumber = Utils.findRequiredViewAsType(source, R.id.tv_main_picture_number, "field 'tvMainPictureNumber'", TextView.class);
    target.mRecyclerViewMainPicture = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_picture, "field 'mRecyclerViewMainPicture'", RecyclerView.class);
    target.tvMainVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_main_video_number, "field 'tvMainVideoNumber'", TextView.class);
    target.mRecyclerViewMainVideo = Utils.findRequiredViewAsType(source, R.id.recycler_view_main_video, "field 'mRecyclerViewMainVideo'", RecyclerView.class);
    target.mRecyclerViewVerticalVideo = Utils.findRequiredViewAsType(source, R.id.recycler_view_vertical_video, "field 'mRecyclerViewVerticalVideo'", RecyclerView.class);
    target.tvMorePictureNumber = Utils.findRequiredViewAsType(source, R.id.tv_view_more_picture_number, "field 'tvMorePictureNumber'", TextView.class);
    target.mRecyclerViewMorePicture = Utils.findRequiredViewAsType(source, R.id.recycler_view_more_picture, "field 'mRecyclerViewMorePicture'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_download is both a field and a click target, so it is found untyped first, then cast for
    // the field, and that same view instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap on download
    // reaches onViewClicked once; the anonymous class captures target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layMainPicture = Utils.findRequiredViewAsType(source, R.id.lay_main_picture, "field 'layMainPicture'", LinearLayout.class);
    target.layMainVideo = Utils.findRequiredViewAsType(source, R.id.lay_main_video, "field 'layMainVideo'", LinearLayout.class);
    target.layMorePicture = Utils.findRequiredViewAsType(source, R.id.lay_more_picture, "field 'layMorePicture'", LinearLayout.class);
    target.ivMainPictureSelect = Utils.findRequiredViewAsType(source, R.id.iv_main_picture_select, "field 'ivMainPictureSelect'", ImageView.class);
    target.ivMainVideoSelect = Utils.findRequiredViewAsType(source, R.id.iv_main_video_select, "field 'ivMainVideoSelect'", ImageView.class);
    target.ivMorePictureSelect = Utils.findRequiredViewAsType(source, R.id.iv_more_picture_select, "field 'ivMorePictureSelect'", ImageView.class);
    target.ivVerticalVideoSelect = Utils.findRequiredViewAsType(source, R.id.iv_vertical_video_select, "field 'ivVerticalVideoSelect'", ImageView.class);
    target.tvVerticalVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_vertical_video_number, "field 'tvVerticalVideoNumber'", TextView.class);
    target.layVerticalVideo = Utils.findRequiredViewAsType(source, R.id.lay_vertical_video, "field 'layVerticalVideo'", LinearLayout.class);
    // From here on the views exist only to route clicks: onViewClicked receives the clicked view
    // itself, so one handler serves back and all four select layouts.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_main_picture_select, "method 'onViewClicked'");
    layMainPictureSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_main_video_select, "method 'onViewClicked'");
    layMainVideoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_vertical_video_select, "method 'onViewClicked'");
    layVerticalVideoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_more_picture_select, "method 'onViewClicked'");
    layMorePictureSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and the click listeners. target is cleared before
   * anything else, so a second call throws instead of touching the fields again.
   */
  @Override
  public void unbind() {
    PictureDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMainPictureNumber = null;
    target.mRecyclerViewMainPicture = null;
    target.tvMainVideoNumber = null;
    target.mRecyclerViewMainVideo = null;
    target.mRecyclerViewVerticalVideo = null;
    target.tvMorePictureNumber = null;
    target.mRecyclerViewMorePicture = null;
    target.tvCount = null;
    target.tvDownload = null;
    target.layMainPicture = null;
    target.layMainVideo = null;
    target.layMorePicture = null;
    target.ivMainPictureSelect = null;
    target.ivMainVideoSelect = null;
    target.ivMorePictureSelect = null;
    target.ivVerticalVideoSelect = null;
    target.tvVerticalVideoNumber = null;
    target.layVerticalVideo = null;

    // Listeners are removed from the views themselves because the view tree can outlive this
    // binding, and each listener holds a reference to the activity through the captured target.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layMainPictureSelectView.setOnClickListener(null);
    layMainPictureSelectView = null;
    layMainVideoSelectView.setOnClickListener(null);
    layMainVideoSelectView = null;
    layVerticalVideoSelectView.setOnClickListener(null);
    layVerticalVideoSelectView = null;
    layMorePictureSelectView.setOnClickListener(null);
    layMorePictureSelectView = null;
  }
}
