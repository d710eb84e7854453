/*
 * Shows a title-less dialog that loads an image from the given url with Glide and closes when the
 * close icon or the surrounding layout is tapped.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qualator.yunchepin.R;

public class GoodsServiceExplainDialog extends Dialog {

  private ImageView tvContent, ivClose;
  private FrameLayout layAll;
  private Context mContext;

  public GoodsServiceExplainDialog(Context mContext, String url) {
    super(mContext, R.style.dialog);
    this.mContext = mContext;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_goods_service_explain);
    tvContent = findViewById(R.id.dialog_singles_day);
    ivClose = findViewById(R.id.iv_close);
    layAll = findViewById(R.id.lay_all);
    // Glide loads asynchronously, so the dialog can be visible before the image arrives.
    Glide.with(mContext).load(url).into(tvContent);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    layAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
  }


  /**
   * 设置确定监听
   */
  public void setOkListener(View.OnClickListener listener) {
    // Replaces, rather than adds to, the dismiss listener set in the constructor, so the close
    // icon stops dismissing unless the given listener does so itself.
    if (ivClose != null) {
      ivClose.setOnClickListener(listener);
    }
  }

}
