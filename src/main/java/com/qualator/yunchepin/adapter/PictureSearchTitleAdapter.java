/*
 * Shows a row of thumbnails for coordinate items, taking each picture from a separate bitmap list
 * matched to the items by layout position. The host supplies that list with setBitmaps and later
 * frees it with recycleBitmaps. Taps on a cell reach the base adapter's child-click listener
 * through lay_all.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CoordinateBean;

import java.util.ArrayList;
import java.util.List;

public class PictureSearchTitleAdapter extends BaseQuickAdapter<CoordinateBean, BaseViewHolder> {


    /**
     * Indexed by layout position alongside the data, and it may be shorter than the data or hold
     * null entries.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();

    public PictureSearchTitleAdapter(@Nullable List<CoordinateBean> data) {
        super(R.layout.item_picture_search_title, data);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so recycleBitmaps later clears that same
     * list.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
        notifyDataSetChanged();
    }

    /**
     * After every bitmap is recycled and the list is emptied, later binds fall back to the default
     * placeholder.
     */
    public void recycleBitmaps() {
        if (mBitmaps != null) {
            for (Bitmap mBitmap :
                    mBitmaps) {
                mBitmap.recycle();
            }
            mBitmaps.clear();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, CoordinateBean item) {
        helper.addOnClickListener(R.id.lay_all);
        // With 3 bitmaps and 5 items, positions 3 and 4 fail the size check and show the default
        // image, as does any null entry.
        if (mBitmaps.size() > helper.getLayoutPosition() && mBitmaps.get(helper.getLayoutPosition()) != null) {
            helper.setImageBitmap(R.id.iv_img, mBitmaps.get(helper.getLayoutPosition()));
        } else {
            helper.setImageResource(R.id.iv_img, R.mipmap.bg_img_default);
        }
        if (item.isSelect()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }

    }


}
