/*
 * Shows downloadable pictures or videos as rounded thumbnails, each with a check icon that toggles
 * its selection. Glide center-crops each thumbnail and then rounds its corners, and a video tag
 * icon appears whenever the adapter was built with a nonzero type. Tapping the check icon flips
 * the bean's flag, redraws every row and then notifies the registered callback, so the host reads
 * the updated flags. Tapping the cell opens a gallery over all item URLs when the item's own type
 * is 0, and otherwise starts the video screen.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.VideoPayActivity;
import com.qualator.yunchepin.bean.PictureDownloadBean;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PictureDownloadAdapter extends BaseQuickAdapter<PictureDownloadBean, BaseViewHolder> {

    /**
     * Listener told about each selection toggle; while null, toggles still happen but nobody is
     * notified.
     */
    public CallBack callBack;

    public interface CallBack {
        void onCallBack();
    }

    /**
     * Fixed at construction and only decides the video tag icon; any value other than 0 shows it,
     * while what a cell tap does follows each item's own type.
     */
    private int type = 0;//0 图片 1视频

    /**
     * Leaves the type at 0, so the video tag stays hidden on every row.
     */
    public PictureDownloadAdapter(@Nullable List<PictureDownloadBean> data) {
        super(R.layout.item_picture_download, data);
    }

    public PictureDownloadAdapter(@Nullable List<PictureDownloadBean> data, int type) {
        super(R.layout.item_picture_download, data);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, PictureDownloadBean item) {
        // Corner radius 10 with margin 0 is applied after the center crop, so the rounding follows
        // the cropped square rather than the source picture's edges.
        Glide.with(mContext).load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default)
                ).into((ImageView) helper.getView(R.id.iv_img));
        // Both branches set visibility because holders are recycled and may carry the other state
        // from an earlier row.
        if (type == 0) {
            helper.getView(R.id.iv_video_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        }
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_select_a);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_select_b);
        }
        helper.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the bean, and notifyDataSetChanged rebinds every row so the
                // icon matches it before the callback runs.
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });
        helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the bean's type, not the adapter's type field, so one adapter can mix
                // gallery and video behaviour per item.
                if (item.getType() == 0) {
                    ArrayList<String> list = new ArrayList<>();
                    // Every item's image URL is collected in list order, and the tapped holder's
                    // layout position picks which one the gallery opens on.
                    for (PictureDownloadBean bean : getData()) {
                        list.add(bean.getImgUrl());
                    }
                    Album.gallery(mContext)
                            .checkedList(list)
                            .currentPosition(helper.getLayoutPosition())
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(mContext)
                                            .title("查看大图")
                                            .statusBarColor(0xffffffff)
                                            .build()
                            )
                            .start();

                } else {
                    // The cover image and the video URL are handed over under the extra keys
                    // "imgUrl" and "videoUrl".
                    mContext.startActivity(new Intent(mContext, VideoPayActivity.class)
                            .putExtra("imgUrl", item.getImgUrl())
                            .putExtra("videoUrl", item.getVideoUrl()));
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null turns notification off.
     */
    public void setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
    }

}
