/*
 * Keeps a grid of picked images, capped at max, with a trailing add cell while slots remain.
 * Choosing photos appends beans that are each compressed with Luban and then uploaded with OkGo. A
 * successful upload stores the remote URL and marks the bean complete, which swaps the loading
 * indicator for the delete button, while a failed compression or upload removes the bean. The
 * listener field routes taps: the add cell opens the picker, an image opens the gallery, and
 * delete asks for confirmation first. mContext is captured in onCreateViewHolder, so picking,
 * compressing and uploading only work once a holder exists.
 */
package com.qualator.yunchepin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.FileBean;
import com.qualator.yunchepin.bean.PictureSelectionBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.views.SquareImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PictureSelectionAdapter extends RecyclerView.Adapter<PictureSelectionAdapter.ViewHolder> {
    /**
     * Assigned only when a view holder is created; every Glide, Album, Luban and dialog call
     * depends on it.
     */
    private Context mContext;
    /**
     * The caller's list itself, which this adapter adds to and removes from, so the caller sees
     * the same changes.
     */
    private ArrayList<PictureSelectionBean> mDatas = new ArrayList<>();
    /**
     * Upper bound on pictures; the add cell exists only while the list holds fewer than this.
     */
    private int max = 0;

    public PictureSelectionAdapter(ArrayList<PictureSelectionBean> datas, int max) {
        this.mDatas = datas;
        this.max = max;
    }

    @NonNull
    @Override
    public PictureSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture_select, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        mContext = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PictureSelectionAdapter.ViewHolder holder, final int position) {
        // Reset first because a recycled holder may have been hidden.
        holder.image.setVisibility(View.VISIBLE);
        // The extra slot that getItemCount appends past the last bean is the add cell, with no
        // delete button.
        if (position == mDatas.size()) {
            if (position == mDatas.size() && mDatas.size() == max) {
                holder.image.setVisibility(View.GONE);
            }
            holder.image.setImageResource(R.mipmap.icon_photo);
            holder.showDelete.setVisibility(View.GONE);
        } else {
            holder.showDelete.setVisibility(View.VISIBLE);
            // A local path is preferred, and beans without one fall back to their remote URL.
            String imgPath = mDatas.get(position).getImgPath();
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = mDatas.get(position).getImgUrl();
            }
            Glide.with(mContext).load(imgPath)
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.bg_img_default)).into(holder.image);
            // The animated loading image is loaded into every picture cell, but it stays visible
            // only while the bean's upload is incomplete.
            Glide.with(mContext).load(R.drawable.photo_load).into(holder.ivLoading);
            // The delete button appears only after the upload completed; until then the row shows
            // only the loading indicator.
            if (mDatas.get(position).isComplete()) {
                holder.ivLoading.setVisibility(View.GONE);
                holder.showDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivLoading.setVisibility(View.VISIBLE);
                holder.showDelete.setVisibility(View.GONE);
            }
        }
        //设置点击事件
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(position);
            }
        });
        holder.showDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // With max 9: 3 beans give 4 cells with the add cell last, 9 beans give 9 cells and no add
        // cell, and 12 beans still give 9, so the extras are not displayed.
        if (mDatas.size() < max) {
            return mDatas.size() + 1;
        } else if (mDatas.size() > max) {
            return max;
        } else {
            return mDatas.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView image;
        ImageView showDelete;
        ImageView ivLoading;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            showDelete = view.findViewById(R.id.show_delete);
            ivLoading = view.findViewById(R.id.photo_load);
        }

    }

    //为回调申明一个接口
    public interface ImageClickListener {
        void onImageClick(int position);


        void onDeleteClick(int position);
    }

    /**
     * Default handler created with the adapter; the field is package-private and can be replaced.
     */
    ImageClickListener listener = new ImageClickListener() {
        @Override
        public void onImageClick(int position) {
            // The same size test as in binding identifies the add cell.
            if (position == mDatas.size()) {
                showPickerDialog();
            } else {
                // Paths follow the same local-then-remote choice as binding, so the gallery index
                // matches the tapped position.
                ArrayList<String> list = new ArrayList<>();
                for (PictureSelectionBean bean : mDatas) {
                    String path = bean.getImgPath();
                    if (TextUtils.isEmpty(path)) {
                        path = bean.getImgUrl();
                    }
                    list.add(path);
                }
                Album.gallery(mContext)
                        .checkedList(list)
                        .currentPosition(position)
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("查看大图")
                                        .statusBarColor(0xffffffff)
                                        .build()
                        )
                        .start();
            }
        }

        @Override
        public void onDeleteClick(int position) {
            HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确认删除图片吗?", "");
            // The bean is removed only when the user confirms, and the full refresh rebinds every
            // cell so the positions captured by the click handlers shift to match.
            dialog.setOkListener(v -> {
                mDatas.remove(position);
                notifyDataSetChanged();
                dialog.dismiss();
            });
            dialog.show();
        }
    };


    /**
     * Limits the picker to the remaining slots, so with max 9 and 4 pictures the user can pick up
     * to 5.
     */
    public void showPickerDialog() {
        Album.image(mContext)
                .multipleChoice()
                .selectCount(max - mDatas.size())
                .columnCount(4)
                .widget(
                        Widget.newLightBuilder(mContext)
                                .statusBarColor(Color.WHITE)
                                .toolBarColor(Color.WHITE)
                                .navigationBarColor(Color.WHITE)
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            // The id is the current time in milliseconds as text.
                            String time = System.currentTimeMillis() + "";
                            PictureSelectionBean bean = new PictureSelectionBean();
                            bean.setImgPath(result.get(i).getPath());
                            bean.setId(time);
                            // Compression starts before the bean is added, and its callbacks find
                            // the bean by reference rather than by index.
                            compress(bean);
                            mDatas.add(bean);
                        }
                        // One refresh after all picks are appended, so the new cells show their
                        // loading state together.
                        notifyDataSetChanged();
                    }
                })
                .start();
    }

    public void compress(PictureSelectionBean bean) {
        // Files under 100 KB are not compressed, and output goes to the directory from
        // CommonUtil.getPath.
        Luban.with(mContext)
                .load(bean.getImgPath())
                .ignoreBy(100)
                .setTargetDir(CommonUtil.getPath(mContext))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is stored on the bean before the upload starts,
                        // since uploadFile sends bean.getFile().
                        bean.setFile(file);
                        uploadFile(bean);
                    }

                    // On failure nothing is uploaded, so the item is taken out of the grid.
                    @Override
                    public void onError(Throwable e) {
                        // List.remove(Object) removes this exact bean, even if other items shifted
                        // its index meanwhile.
                        mDatas.remove(bean);
                        notifyDataSetChanged();
                    }
                }).launch();
    }

    public void uploadFile(PictureSelectionBean bean) {
        HttpParams params = new HttpParams();
        // The form sends the fixed type field and the compressed file as the multipart part
        // "Filedata".
        params.put("ResNameType", "9");
        params.put("Filedata", bean.getFile());
        OkGo.<BaseResult<FileBean>>post(Api.getUrlFilter("/server/Common/UploadFile"))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseResult<FileBean>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<FileBean>> response) {
                        // A response without data leaves the bean incomplete and still in the
                        // list, with the loading indicator showing.
                        if (response.body().getData() != null) {
                            bean.setImgUrl(response.body().getData().getFullUrlPath());
                            bean.setComplete(true);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResult<FileBean>> response) {
                        super.onError(response);
                        // The base error handling runs first, then the bean is dropped so no
                        // unfinished picture stays in the grid.
                        mDatas.remove(bean);
                        notifyDataSetChanged();
                    }
                });

    }
}
