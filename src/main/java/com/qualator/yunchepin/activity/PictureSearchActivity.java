/*
 * Shows goods that look like a given picture. The picture URL from the starting intent is loaded
 * at its natural size into ivCut; once Glide delivers the bitmap, its width and height are stored
 * and a similarity search is posted with the URL and the selected region. The first page-1 answer
 * that arrives with that size known fills a horizontal list of regions and, from ivCut's drawing
 * cache, cuts one thumbnail per region box. Tapping a region stores it, moves the selection mark
 * and triggers a refresh, which searches again and replaces the two-column grid of results;
 * tapping a goods item opens its details.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GoodsGridAdapter;
import com.qualator.yunchepin.adapter.PictureSearchTitleAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CoordinateBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.bean.GoodsPictureSearchBean;
import com.qualator.yunchepin.bean.LoginMsgBean;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureSearchActivity extends FullScreenBaseActivity {
    private GoodsGridAdapter mAdapter;
    private PictureSearchTitleAdapter mTitleAdapter;
    /**
     * Backing list of the results grid, shared with mAdapter; it is cleared and refilled in place,
     * so the adapter never needs a new list.
     */
    private List<GoodsBean> mDatas = new ArrayList<>();
    /**
     * Region boxes returned by the search; filled once and shared with mTitleAdapter, which shows
     * them and holds the cut thumbnails.
     */
    private List<CoordinateBean> mTitleDatas = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_title)
    RecyclerView mRecyclerViewTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page index sent nowhere in the request; it only decides whether a response replaces the grid
     * (1) or appends to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String imgUrl = "";
    /**
     * Region sent with each search; it starts empty and takes the value of the tapped region
     * entry.
     */
    private String mRegion = "";
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Natural pixel size of the picture, recorded by the Glide listener; while either is 0 the
     * region list and crops are not built.
     */
    private int originalWidth = 0;
    private int originalHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_search;
    }

    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; without it LoginMsgBean events
        // would not reach onMessageEvent.
        EventBus.getDefault().register(this);
        imgUrl = getIntent().getStringExtra("url");
        ivTopBg.setImageResource(R.drawable.bg_mine_top);
        avatar.setImageResource(R.mipmap.ic_launcher);

        // Target.SIZE_ORIGINAL makes Glide decode the full-size bitmap, so getWidth and getHeight
        // give the picture's own pixel size against which the region coordinates are scaled.
        Glide.with(mContext).asBitmap().load(imgUrl).override(Target.SIZE_ORIGINAL).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The size is stored before getGoodsList so that this search, unlike the one
                // started by autoRefresh below, can pass the size check that builds the region
                // list.
                if(resource != null){
                    originalWidth = resource.getWidth();
                    originalHeight = resource.getHeight();
                    getGoodsList();
                }
                // Returning false lets Glide go on and set the bitmap into ivCut, which the
                // cropping step later reads back through the drawing cache.
                return false;
            }
        }).into(ivCut);

        Glide.with(mContext).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.bg_loading_banner)).into(ivTopBg);
        Glide.with(mContext).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.icon_default_avatar)).into(avatar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTitleAdapter = new PictureSearchTitleAdapter(mTitleDatas);
        mRecyclerViewTitle.setLayoutManager(linearLayoutManager);
        mRecyclerViewTitle.setAdapter(mTitleAdapter);
        // Region tap: every entry is deselected and only the tapped one selected, so exactly one
        // mark shows; autoRefresh then fires onRefresh, which resets to page 1 and searches with
        // the new mRegion.
        mTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.lay_all){
                    mRegion = mTitleAdapter.getData().get(position).getRegion();
                    int size = mTitleAdapter.getData().size();
                    for(int i = 0 ;i < size ;i++){
                        mTitleAdapter.getData().get(i).setSelect(false);
                    }
                    mTitleAdapter.getData().get(position).setSelect(true);
                    mTitleAdapter.notifyDataSetChanged();
                    refreshLayout.autoRefresh();
                }
            }
        });

        // Two-column results grid; the inflated empty view is shown by the adapter whenever mDatas
        // is empty.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new GoodsGridAdapter(mDatas);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and clears the no-more-data state, so the
                // grid is replaced rather than appended to.
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before fetching, so the response is appended; with load-more
                // disabled below this path is not reached from the footer.
                pageNum++;
                getGoodsList();
            }
        });
        // Load-more stays off, and each successful response also marks no more data, so the whole
        // result set arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the lay_all child open details; the goods id is read from the
                // adapter's data at the tapped position.
                if(view.getId() == R.id.lay_all){
                    startActivity(new Intent(mContext, GoodsDetailsActivity.class).
                            putExtra("id", mAdapter.getData().get(position).getPro_ID()));
                }
            }
        });
        // Starts the first search at once, before the image size is known; that search fills the
        // grid but cannot build the region list, which waits for the call made from
        // onResourceReady.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Posts the picture URL and current region, tagged with this activity. The response drives
     * both the grid and, on the first qualifying page-1 answer, the region list with its
     * thumbnails.
     */
    private void getGoodsList(){
        HttpParams params = new HttpParams();
        params.put("ProductImgUrl", imgUrl);
        params.put("Region", mRegion);
        OkGo.<BaseResult<GoodsPictureSearchBean>>post(Api.getUrlFilter("/server/Search/ProductSimilarListGet")).params(params).tag(this).execute(new JsonCallback<BaseResult<GoodsPictureSearchBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<GoodsPictureSearchBean>> response) {
                // refreshLayout is null once the bindings are cleared by unbind, so a response
                // that arrives after that is dropped instead of touching released views.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.closeHeaderOrFooter();
                // Regions are filled only once, from the first page-1 response that has them after
                // the image size is known. Later refreshes for a chosen region keep the list and
                // its selection.
                if(pageNum == 1 && mTitleDatas.size() == 0 && originalWidth > 0 && originalHeight > 0){
                    // Only a non-empty coordinate list fills the regions; the first entry is
                    // marked selected, matching the empty mRegion the first search used.
                    if(response.body().getData() != null && response.body().getData().getCoordinateList() != null
                            && response.body().getData().getCoordinateList().size() > 0){
                        mTitleDatas.addAll(response.body().getData().getCoordinateList());
                        mTitleDatas.get(0).setSelect(true);
                        mTitleAdapter.notifyDataSetChanged();
                        // The drawing cache snapshots ivCut as drawn, so crops are taken in view
                        // pixels, not in the picture's own pixels.
                        ivCut.setDrawingCacheEnabled(true);
                        ivCut.buildDrawingCache();
                        // The 100 ms delay posts the cropping to the main thread after the current
                        // frame, giving ivCut time to lay out and draw before its cache is read.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //进行抠图
                                List<Bitmap> data = new ArrayList<>();
                                Bitmap drawingCache = ivCut.getDrawingCache();
                                for(CoordinateBean coordinate : mTitleDatas){
                                    // A box with any coordinate equal to 0 is skipped, so it
                                    // produces no thumbnail and the bitmap list can be shorter
                                    // than mTitleDatas.
                                    if(coordinate.getX1() != 0 && coordinate.getX2() != 0 && coordinate.getY1() != 0 && coordinate.getY2() != 0){
                                        // Scales each box edge from the picture's size to the
                                        // view's size: an edge at x 200 in an 800-wide picture
                                        // shown 400 pixels wide lands at 200 / 800 * 400 = 100.
                                        int left = (int) (coordinate.getX1() / originalWidth * ivCut.getWidth());
                                        int right = (int) (coordinate.getX2() / originalWidth * ivCut.getWidth());
                                        int top = (int) (coordinate.getY1() / originalHeight * ivCut.getHeight());
                                        int bottom = (int) (coordinate.getY2() / originalHeight * ivCut.getHeight());
                                        int with = right - left;
                                        int height = bottom - top;
                                        // Cuts the scaled box out of the cached snapshot; width
                                        // and height are the differences of the scaled edges, so a
                                        // box from 100 to 300 gives width 200.
                                        Bitmap bit = Bitmap.createBitmap(drawingCache, left, top, with, height);
                                        data.add(bit);
                                    }
                                }
                                // The adapter takes ownership of the cut bitmaps; onDestroy asks
                                // it to recycle them.
                                mTitleAdapter.setBitmaps(data);
                                // The snapshot is released once all crops are taken, and the crops
                                // do not rely on it afterwards.
                                ivCut.destroyDrawingCache();
                            }
                        }, 100);

                    }
                }

                // Page 1 clears the grid before adding, so a region change or pull-to-refresh
                // replaces the results instead of mixing them.
                if(pageNum == 1){
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if(response.body().getData() != null){
                    if (response.body().getData().getSimilarList() != null &&
                            response.body().getData().getSimilarList().size() > 0) {
                        mDatas.addAll(response.body().getData().getSimilarList());
                        mAdapter.notifyDataSetChanged();
                    }
                    // Marks no more data after every response with data, even an empty list, so
                    // the footer never asks for another page.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            @Override
            public void onError(Response<BaseResult<GoodsPictureSearchBean>> response) {
                super.onError(response);
                if (refreshLayout == null) {
                    return;
                }
                // On failure only the spinner is closed; the grid keeps whatever it showed before.
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * Runs on the main thread because it touches the adapter; any LoginMsgBean with a non-zero
     * type redraws the grid without reloading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgBean msgBean) {
        if(msgBean != null && msgBean.getType() != 0){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * iv_close is the only click target bound here, so this handler just closes the screen.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so a later event cannot reach a destroyed activity, then frees
        // the region thumbnails held by the title adapter.
        EventBus.getDefault().unregister(this);
        mTitleAdapter.recycleBitmaps();
    }
}
