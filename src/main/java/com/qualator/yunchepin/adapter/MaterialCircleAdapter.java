/*
 * Binds each material post: the shop name, release time and selling-point text come from its
 * business info, its album feeds a nested three-column picture grid, and two buttons act on the
 * post. convert builds fresh listeners on each bind that capture that row's text, image list and
 * info, so each tap acts on the post the row was bound with. A picture tap opens a dark gallery of
 * the originals at the tapped index, the copy button puts the text on the clipboard, and the goods
 * button opens the detail page by product id.
 */
package com.qualator.yunchepin.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.MaterialCircleBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材圈 posts: shop name, release time, the selling-point text and its pictures (a tap shows
 * them large). 复制文案 copies the text, 查看商品 opens the goods.
 */
public class MaterialCircleAdapter extends BaseQuickAdapter<MaterialCircleBean, BaseViewHolder> {

    public MaterialCircleAdapter(List<MaterialCircleBean> data) {
        super(R.layout.item_material_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialCircleBean item) {
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvCopy = helper.getView(R.id.tv_copy);
        TextView tvGoods = helper.getView(R.id.tv_goods);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        final MaterialCircleBean.WechatBusinessInfoBean info = item.getWechatBusinessInfo();
        // A missing business info gives empty strings for the three texts instead of a null
        // dereference, and the same content string is what the copy listener puts on the
        // clipboard.
        final String content = info == null ? "" : CommonUtil.stringEmpty(info.getSellingPoints());
        tvShopName.setText(info == null ? "" : CommonUtil.stringEmpty(info.getBrandName()));
        tvTime.setText(info == null ? "" : CommonUtil.stringEmpty(info.getReleaseTime()));
        tvContent.setText(content);

        // Original addresses in album order, so the gallery index matches the grid position handed
        // to the click listener; a null album leaves the list empty.
        final ArrayList<String> images = new ArrayList<>();
        if (item.getAlbumList() != null) {
            for (MaterialCircleBean.AlbumListBean bean : item.getAlbumList()) {
                images.add(bean.getOriginalAddress());
            }
        }
        // A new layout manager and image adapter are made on every bind, because a recycled row
        // view may still hold the previous post's grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        MaterialCircleImageAdapter imageAdapter = new MaterialCircleImageAdapter(item.getAlbumList());
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // checkable(false) shows the pictures for viewing only, starting at the tapped
                // position within the captured list.
                Album.gallery(mContext)
                        .checkedList(images)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(Widget.newDarkBuilder(mContext)
                                .title("查看大图")
                                .statusBarColor(Color.WHITE)
                                .build())
                        .start();
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("content", content));
                XToast.toast(mContext, "文案已复制");
            }
        });
        // Shown only when there is info and a positive product id; otherwise it is GONE and cannot
        // be tapped.
        tvGoods.setVisibility(info != null && info.getProductId() > 0 ? View.VISIBLE : View.GONE);
        tvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", info.getProductId()));
            }
        });
    }
}
