package com.qualator.yunchepin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.activity.MessageActivity;
import com.qualator.yunchepin.activity.SearchActivity;
import com.qualator.yunchepin.adapter.ClassifyLeftAdapter;
import com.qualator.yunchepin.adapter.ClassifyRightAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.ClassifyLeftBean;
import com.qualator.yunchepin.bean.ClassifyMsgBean;
import com.qualator.yunchepin.bean.ClassifyRightBean;
import com.qualator.yunchepin.bean.ImMsgBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-pane category screen: shops with their top-level classes on the left, a grid of subclasses
 * for the chosen class on the right. EventBus events can also move the selection and update the
 * unread badge.
 */
public class ClassifyFragment extends BaseFragment {


    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recycler_view_right)
    RecyclerView recyclerViewRight;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    private ClassifyLeftAdapter mLeftAdapter;
    private ClassifyRightAdapter mRightAdapter;

    private List<ClassifyLeftBean> mLeftDatas = new ArrayList<>();
    private List<ClassifyRightBean> mRightDatas = new ArrayList<>();
    /**
     * Passed as the dialog flag of every subclass request. It is false for the first automatic
     * load, becomes true once any ClassifyMsgBean arrives, and is never reset.
     */
    public boolean isShowDialog = false;
    /**
     * Parent class of the subclass grid now shown. getGoodsClassify sets it, and it is forwarded
     * to GoodsSearchActivity.
     */
    private int oneClassId = 0;

    /**
     * Shop id sent when opening a search. It starts at Constant.THE_SHOP_ID and follows shops
     * chosen through events.
     */
    private int mTheShopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        mTheShopId = Constant.THE_SHOP_ID;

        // Paired with unregister in onDestroy. Both handlers below then run on the main thread for
        // as long as the fragment exists.
        EventBus.getDefault().register(this);

        mLeftAdapter = new ClassifyLeftAdapter(mLeftDatas);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewLeft.setAdapter(mLeftAdapter);


        mRightAdapter = new ClassifyRightAdapter(mRightDatas);
        // Three subclasses per row.
        recyclerViewRight.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerViewRight.setAdapter(mRightAdapter);
        mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a view with id lay_all opens the search. position indexes mRightDatas
                // directly.
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Class search: type 2 plus the tapped Cid, the current parent class and
                        // the current shop.
                        startActivity(new Intent(mContext, GoodsSearchActivity.class)
                                .putExtra("type", 2)
                                .putExtra("Cid", mRightDatas.get(position).getCid())
                                .putExtra("oneClassId", oneClassId)
                                .putExtra("TheShopId", mTheShopId));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        getGoodsSource();
    }

    /**
     * 获取货源数据
     */
    private void getGoodsSource() {
        // Tagged with the fragment so OkGo can cancel these requests as a group by tag.
        OkGo.<BaseResult<List<ClassifyLeftBean>>>post(Api.getUrlFilter("/server/Class/TopClassList"))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ClassifyLeftBean>>>(mContext, false, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ClassifyLeftBean>>> response) {
                        // The response can arrive after the fragment lost its context. Then there
                        // is nothing to update.
                        if (mContext == null) {
                            return;
                        }

                        // A null item list leaves the left pane as it was.
                        if (response.body().getItems() != null) {

                            // Appends without clearing, so each successful call adds the returned
                            // shops to those already held.
                            mLeftDatas.addAll(response.body().getItems());
                            // Default selection is the first shop and its first top class, whose
                            // subclasses load at once. If the first shop has no classes, the right
                            // pane stays empty.
                            if (mLeftDatas.size() > 0) {
                                mLeftDatas.get(0).setSelect(true);

                                if (mLeftDatas.get(0).getTopClassItems().size() > 0) {
                                    mLeftDatas.get(0).getTopClassItems().get(0).setSelect(true);

                                    getGoodsClassify(mLeftDatas.get(0).getTheShopId(), mLeftDatas.get(0).getTopClassItems().get(0).getCid());
                                }
                            }

                            // After the default is set, every shop named exactly the fixed name
                            // gets one extra unselected top class (cid 99999) appended. Shops with
                            // a null class list are skipped.
                            int size = mLeftDatas.size();
                            for (int i = 0; i < size; i++) {
                                if (TextUtils.equals(mLeftDatas.get(i).getTheShopName(), "杭州")) {
                                    if (mLeftDatas.get(i).getTopClassItems() != null) {
                                        mLeftDatas.get(i).getTopClassItems().add(new ClassifyLeftBean("日韩女装", 99999, false));
                                    }
                                }
                            }

                            mLeftAdapter.setNewData(mLeftDatas);
                        }
                    }
                });

    }

    /**
     * 获取商品分类
     *
     * @param theShopId
     * @param oneClassId
     */
    private void getGoodsClassify(int theShopId, int oneClassId) {
        // Stored before sending, so it always matches the latest request, even if that response
        // fails or comes late.
        this.oneClassId = oneClassId;
        HttpParams params = new HttpParams();
        // The empty varargs array leaves OkGo's replace flag at its default.
        params.put("TheShopId", theShopId, new boolean[0]);
        params.put("ParentClassId", oneClassId, new boolean[0]);
        params.put("AllChildren ", true, new boolean[0]);
        OkGo.<BaseResult<List<ClassifyRightBean>>>post(Api.getUrlFilter("/server/Class/ProductClassSubRequest"))
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<ClassifyRightBean>>>(mContext, isShowDialog, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<ClassifyRightBean>>> response) {
                        if (mContext == null) {
                            return;
                        }

                        // Cleared before the body is checked, so a null item list empties the grid
                        // instead of keeping the old subclasses.
                        mRightDatas.clear();


                        if (response.body().getItems() != null) {
                            mRightDatas.addAll(response.body().getItems());
                        }
                        mRightAdapter.setNewData(mRightDatas);
                    }
                });
    }

    @OnClick({R.id.iv_camera, R.id.lay_search, R.id.lay_message})
    public void onViewClicked(View view) {
        // Drops a repeated tap inside ClickUtils' window, on top of ButterKnife's debouncing.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Camera and search both open SearchActivity with no extras.
            case R.id.iv_camera://拍摄
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.lay_search://搜索配件
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.lay_message://消息记录
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
        }
    }

    //广播监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassifyMsgBean cmBean) {
        if (cmBean != null) {
            // Any non-null event makes later subclass loads show the dialog.
            isShowDialog = true;
            switch (cmBean.getLevel()) {
                case 0://tab切换至首页分类页面
                    tvSearch.setHint(Constant.SEARCH_HINT);
                    break;
                case 1://首页分类点击查看更多
                    // Levels 1 and 2 behave the same: switch shop and load the chosen class's
                    // subclasses, without touching the left-pane selection. onePosition and
                    // twoPosition must be valid indexes into the loaded lists.
                    mTheShopId = mLeftDatas.get(cmBean.getOnePosition()).getTheShopId();
                    getGoodsClassify(mLeftDatas.get(cmBean.getOnePosition()).getTheShopId(), mLeftDatas.get(cmBean.getOnePosition()).getTopClassItems().get(cmBean.getTwoPosition()).getCid());
                    break;
                case 2://魔力口袋
                    mTheShopId = mLeftDatas.get(cmBean.getOnePosition()).getTheShopId();
                    getGoodsClassify(mLeftDatas.get(cmBean.getOnePosition()).getTheShopId(), mLeftDatas.get(cmBean.getOnePosition()).getTopClassItems().get(cmBean.getTwoPosition()).getCid());
                    break;
                case 3://点击商品进入详情，点击继续查询相似
                    // Level 3 finds the shop by TheShopId and the class by Cid. If several entries
                    // match, the last one wins. Every shop visited must have a non-null class
                    // list.
                    if (mLeftDatas != null) {
                        int shopPosition = -1;
                        int classPosition = -1;
                        int size = mLeftDatas.size();
                        for (int i = 0; i < size; i++) {
                            if (mLeftDatas.get(i).getTheShopId() == cmBean.getTheShopId()) {
                                mTheShopId = mLeftDatas.get(i).getTheShopId();
                                int classSize = mLeftDatas.get(i).getTopClassItems().size();
                                for (int j = 0; j < classSize; j++) {
                                    if (mLeftDatas.get(i).getTopClassItems().get(j).getCid() == cmBean.getCid()) {
                                        classPosition = j;
                                    }
                                }

                                shopPosition = i;
                            }
                        }

                        // Left-pane selection changes only when the shop is found.
                        if (shopPosition != -1) {
                            mTheShopId = mLeftDatas.get(shopPosition).getTheShopId();

                            int size1 = mLeftDatas.size();
                            for (int i = 0; i < size1; i++) {
                                mLeftDatas.get(i).setSelect(false);
                            }

                            mLeftDatas.get(shopPosition).setSelect(true);

                            // Class highlights in all shops are cleared only when the class is
                            // found too. Otherwise the old class highlight stays.
                            if (classPosition != -1) {
                                int size2 = mLeftDatas.size();
                                for (int i = 0; i < size2; i++) {
                                    int classSize1 = mLeftDatas.get(i).getTopClassItems().size();
                                    for (int j = 0; j < classSize1; j++) {
                                        mLeftDatas.get(i).getTopClassItems().get(j).setSelect(false);
                                    }
                                }

                                oneClassId = mLeftDatas.get(shopPosition).getTopClassItems().get(classPosition).getTheShopId();

                                mLeftDatas.get(shopPosition).getTopClassItems().get(classPosition).setSelect(true);
                            }

                            mLeftAdapter.setNewData(mLeftDatas);
                        }

                        // Unknown shop or class falls back to index 0. mLeftDatas and that shop's
                        // class list must be non-empty here.
                        if (shopPosition == -1) {
                            shopPosition = 0;
                        }
                        if (classPosition == -1) {
                            classPosition = 0;
                        }

                        getGoodsClassify(mLeftDatas.get(shopPosition).getTheShopId(), mLeftDatas.get(shopPosition).getTopClassItems().get(classPosition).getCid());
                    }
                    break;
            }
        }
    }

    //广播监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImMsgBean imMsgBean) {
        if (imMsgBean != null) {
            // Keeps the message badge in step with the total unread count.
            CommonUtil.updateUnreadCount(tvMessageCount, imMsgBean.getTotalMsgCount());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy. No event can reach the handlers after this.
        EventBus.getDefault().unregister(this);
    }
}
