/*
 * Fills a list with either the members or the winners of one group-buy item, depending on the
 * "type" argument. The item id comes from the host activity's intent. getGroupBuyInfo loads the
 * item and then either maps its members into mDatas or chains getGroupBuyWinningList with the
 * item's proId. Both paths refill mDatas, the list the adapter was built on, and notify the
 * adapter. A GroupBuyInfoRecordMsgBean of type 0 triggers a reload.
 */
package com.qualator.yunchepin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.GroupBuyInfoRecordAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyInfoBean;
import com.qualator.yunchepin.bean.GroupBuyInfoRecordMsgBean;
import com.qualator.yunchepin.bean.GroupBuyMemberBean;
import com.qualator.yunchepin.bean.GroupBuyWinningBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 商品详情-拼团记录
 */
public class GroupBuyInfoRecordFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    private GroupBuyInfoRecordAdapter mAdapter;
    /**
     * The adapter shares this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<GroupBuyWinningBean> mDatas = new ArrayList<>();
    /**
     * mId falls back to 0 when the intent has no "id". mType 0 means members; any other value
     * means winners.
     */
    private int mId = 0;
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_info_record;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mId = mActivity.getIntent().getIntExtra("id", 0);
        mType = getArguments().getInt("type", 0);
        // The type picks the column headings, and the same value goes to the adapter through
        // setType.
        if (mType == 0) {
            tvTitle.setText("团员信息");
            tvTitles.setText("参团时间");
        } else {
            tvTitle.setText("中奖名单");
            tvTitles.setText("中奖时间");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupBuyInfoRecordAdapter(mDatas);
        mAdapter.setType(mType);
        // The adapter shows this view while mDatas is empty, such as before the first response or
        // for an item with no members.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(layout);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getGroupBuyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets other code trigger a reload. Only type 0 is handled, and it reruns the full load for
     * the current mType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyInfoRecordMsgBean msg) {
        if (msg != null) {
            switch (msg.getType()) {
                case 0:
                    getGroupBuyInfo();
                    break;
            }
        }
    }

    private void getGroupBuyInfo() {
        NetWorkRequest.getGroupBuyInfo(this, mId, new JsonCallback<BaseResult<GroupBuyInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GroupBuyInfoBean>> response) {
                if (response.body().getData() != null) {

                    GroupBuyInfoBean bean = response.body().getData();
                    if (bean != null) {
                        // Members are copied into GroupBuyWinningBean objects so one list type
                        // serves both modes. The join time goes into the lottery-time field, shown
                        // under the join-time heading set in initView.
                        if (mType == 0) {//团员信息
                            // The list is cleared even when the member list is null, which leaves
                            // the empty view showing.
                            mDatas.clear();
                            if (bean.getGroupMembers() != null) {
                                for (GroupBuyMemberBean item : bean.getGroupMembers()) {
                                    GroupBuyWinningBean b = new GroupBuyWinningBean();
                                    b.setWxImage(item.getImage());
                                    b.setWxName(item.getName());
                                    b.setLevel(item.getLevel());
                                    b.setLotteryTimeStr(item.getCreateTime());
                                    mDatas.add(b);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {//中奖名单
                            // Winners need a second request keyed by proId, not by mId.
                            getGroupBuyWinningList(bean.getProId());
                        }
                    }

                }
            }
        });
    }

    private void getGroupBuyWinningList(int proId) {
        NetWorkRequest.getGroupBuyWinningList(this, proId, new JsonCallback<BaseResult<List<GroupBuyWinningBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyWinningBean>>> response) {
                // A null list keeps the previous rows, while an empty list clears them.
                if (response.body().getItems() != null) {
                    mDatas.clear();
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
