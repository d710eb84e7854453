/*
 * Shows a bottom sheet that lists coupons through GoodsCouponAdapter, and its behaviour depends on
 * the type passed in. In type 2 it shows a selection panel. Coupons flagged optimal start ticked.
 * Each tick or untick runs a merge pass over the other coupons, then recounts the ticked coupons
 * and their total value into the summary text. In every mode, a row's claim button picks up an
 * unclaimed coupon through getCoupon, and in type 1 a claimed coupon opens the goods search. The
 * selection state lives on the CouponBean objects, which callers read back through getDstas.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsSearchActivity;
import com.qualator.yunchepin.adapter.GoodsCouponAdapter;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.network.NetWorkRequest;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ChooseCouponDialog extends Dialog {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lay_coupon_all)
    LinearLayout lay_coupon_all;
    @BindView(R.id.selected_coupon_num_tv)
    TextView selected_coupon_num_tv;
    @BindView(R.id.use_coupon_tv)
    TextView use_coupon_tv;

    private Context mContext;
    /**
     * Mode from the caller: 2 turns on the selection panel and the initial optimal ticks, and 1
     * lets a claimed coupon open the goods search.
     */
    private int type=0;
    private GoodsCouponAdapter mAdapter;
    /**
     * Replaced in the constructor by the caller's list. The click handlers index it with the
     * adapter position, which lines up only while it holds the same items, in the same order, as
     * the adapter's data.
     */
    private List<CouponBean> mDatas=new ArrayList<>();
    /**
     * Count of ticked coupons and the sum of their getTheMoney values. Both are reset to zero
     * before every recount and feed only the summary text.
     */
    int coupon_count=0;
    int coupon_price=0;

    public ChooseCouponDialog(Context context, List<CouponBean> datas, int type) {
        super(context, R.style.dialog);
        mContext = context;
        this.type=type;
        this.mDatas=datas;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        View choose_view = View.inflate(context, R.layout.dialog_choose_coupon, null);
        setContentView(choose_view);

        // Must run after setContentView and before any bound view is used, because the annotated
        // fields stay null until then.
        ButterKnife.bind(this, choose_view);

        // Integer arithmetic: a 2000 px screen gives 2000*3/5 = 1200 px of height.
        getWindow().setLayout(MATCH_PARENT, CommonUtil.getScreenHeight(mContext) * 3 / 5);
        getWindow().setGravity(Gravity.BOTTOM);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GoodsCouponAdapter(datas,type);
        mRecyclerView.setAdapter(mAdapter);

        // Every coupon ends either ticked and ungrayed (optimal) or unticked, grayed and not
        // stackable. No merge pass runs here, unlike in calc.
        if (type==2){
            lay_coupon_all.setVisibility(View.VISIBLE);
            coupon_count=0;
            coupon_price=0;
            // For example, optimal coupons worth 10 and 20 give coupon_count 2 and coupon_price
            // 30.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getIsOptimal()==1){
                    //默认选中
                    mAdapter.getData().get(i).setSelect(true);
                    mAdapter.getData().get(i).setGray(false);

                    coupon_count++;
                    coupon_price+=mAdapter.getData().get(i).getTheMoney();
                }else{
                    mAdapter.getData().get(i).setSelect(false);
                    mAdapter.getData().get(i).setGray(true);
                    mAdapter.getData().get(i).setStack(false);
                }
            }

            // With nothing ticked, the plain prompt replaces the HTML summary, which highlights
            // the count and the amount.
            if (coupon_count==0){
                selected_coupon_num_tv.setText("请选择优惠券");
            }else{
                selected_coupon_num_tv.setText(Html.fromHtml("您已选中优惠券<font color='#FF414D'>"+coupon_count+"</font>张，共可抵用<font color='#FF414D'>¥"+coupon_price+"</font>"));
            }

            // A lone coupon is never shown as stackable, whatever the loop above set.
            if (mAdapter.getData().size()==1){
                mAdapter.getData().get(0).setStack(false);
            }

            // The beans were changed in place, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged();
        }else{
            lay_coupon_all.setVisibility(View.GONE);
        }


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_coupon_getting_tv://去领取
                        // Any status other than 0 or 1 falls through with no action.
                        if (mDatas.get(position).getGetStatus()==0){//可以领取
                            getCoupon(mDatas.get(position).getProductId(),mDatas.get(position).getSenderType(),mDatas.get(position).getCouponId(),position);
                        }else if (mDatas.get(position).getGetStatus()==1){//已领取
                            // In other modes a tap on a claimed coupon does nothing.
                            if (type==1){
                                //跳转商品列表
                                mContext.startActivity(new Intent(mContext, GoodsSearchActivity.class)
                                        .putExtra("id",mDatas.get(position).getBrandId())
                                        .putExtra("CouponId",mDatas.get(position).getCouponId())
                                        .putExtra("CouponTitle","满"+mDatas.get(position).getMoneyLimit()+"元减"+mDatas.get(position).getTheMoney())
                                        .putExtra("BrandId",mDatas.get(position).getBrandId())
                                        .putExtra("CouponDisplayType",mDatas.get(position).getCouponDisplayType()));
                                dismiss();
                            }
                        }
                        break;
                    // The flag is flipped first, so the branch below sees the new state.
                    case R.id.order_coupon_select_iv://勾选或取消勾选
                        //选中优惠券
                        mAdapter.getData().get(position).setSelect(!mAdapter.getData().get(position).isSelect());
                        //区分是勾选还是取消勾选
                        if (mAdapter.getData().get(position).isSelect()){
                            // Ticking: every other coupon whose code appears in the tapped
                            // coupon's merge codes is unticked, made non-stackable and grayed.
                            // Every coupon whose code is not listed there is marked stackable and
                            // ungrayed. The tapped coupon is left alone when its own code is
                            // listed.
                            for (int j = 0; j < mAdapter.getData().size(); j++) {
                                if (mAdapter.getData().get(position).getCouponCode_MergeNo().contains(mAdapter.getData().get(j).getCouponCode())){
                                    //判断是否是选中的优惠券情况下
                                    if (!mAdapter.getData().get(position).getCouponCode().equals(mAdapter.getData().get(j).getCouponCode())){
                                        mAdapter.getData().get(j).setStack(false);
                                        mAdapter.getData().get(j).setSelect(false);

                                        mAdapter.getData().get(j).setGray(true);
                                    }
                                }else{
                                    mAdapter.getData().get(j).setStack(true);
                                    mAdapter.getData().get(j).setGray(false);
                                }
                            }
                        }else{
                            // Unticking: each listed coupon, including the tapped one when its
                            // code is listed, is unticked, made stackable and ungrayed. Coupons
                            // that are not listed keep their state.
                            for (int j = 0; j < mAdapter.getData().size(); j++) {
                                if (mAdapter.getData().get(position).getCouponCode_MergeNo().contains(mAdapter.getData().get(j).getCouponCode())){
                                    mAdapter.getData().get(j).setSelect(false);
                                    mAdapter.getData().get(j).setStack(true);
                                    mAdapter.getData().get(j).setGray(false);
                                }
                            }
                        }

                        // Same single-coupon rule as in the constructor.
                        if (mAdapter.getData().size()==1){
                            mAdapter.getData().get(0).setStack(false);
                        }

                        // Counted after the merge pass, which may have unticked other coupons.
                        coupon_count=0;
                        coupon_price=0;
                        // Only ticked beans add up. For example, ticking a 15 coupon whose merge
                        // codes include a ticked 10 coupon leaves a count of 1 and a price of 15.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (coupon_count>=0){
                                if (mAdapter.getData().get(i).isSelect()){
                                    coupon_count++;
                                    coupon_price+=mAdapter.getData().get(i).getTheMoney();
                                }
                            }
                        }

                        if (coupon_count==0){
                            selected_coupon_num_tv.setText("请选择优惠券");
                        }else{
                            selected_coupon_num_tv.setText(Html.fromHtml("您已选中优惠券<font color='#FF414D'>"+coupon_count+"</font>张，共可抵用<font color='#FF414D'>¥"+coupon_price+"</font>"));
                        }

                        mAdapter.notifyDataSetChanged();
                        break;

                }
            }
        });

    }

    /**
     * Rebuilds the selection from the optimal flags, as the constructor does. It also runs the
     * tick-time merge pass for each optimal coupon in list order, so a later pass can untick or
     * regray an earlier coupon. The count and price are summed from the optimal flags, not from
     * the final ticks.
     */
    private void calc(){
        coupon_count=0;
        coupon_price=0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getIsOptimal()==1){
                coupon_count++;
                coupon_price+=mDatas.get(i).getTheMoney();

                //默认选中
                mAdapter.getData().get(i).setSelect(true);

                //区分是勾选还是取消勾选
                if (mAdapter.getData().get(i).isSelect()){
                    for (int j = 0; j < mAdapter.getData().size(); j++) {
                        if (mAdapter.getData().get(i).getCouponCode_MergeNo().contains(mAdapter.getData().get(j).getCouponCode())){
                            //判断是否是选中的优惠券情况下
                            if (!mAdapter.getData().get(i).getCouponCode().equals(mAdapter.getData().get(j).getCouponCode())){
                                mAdapter.getData().get(j).setSelect(false);
                                mAdapter.getData().get(j).setStack(false);

                                mAdapter.getData().get(j).setGray(true);

                            }
                        }else{
                            mAdapter.getData().get(j).setStack(true);
                            mAdapter.getData().get(j).setGray(false);
                        }
                    }
                }
            }else{
                mAdapter.getData().get(i).setSelect(false);
                mAdapter.getData().get(i).setGray(true);
                mAdapter.getData().get(i).setStack(false);
            }
        }

        if (mAdapter.getData().size()==1){
            mAdapter.getData().get(0).setStack(false);
        }



        // Unlike the tick handler, this always writes the count form, even for a count of zero.
        selected_coupon_num_tv.setText(Html.fromHtml("您已选中优惠券<font color='#FF414D'>"+coupon_count+"</font>张，共可抵用<font color='#FF414D'>¥"+coupon_price+"</font>"));
    }

    /**
     * Returns the adapter's live list, so callers see the select, gray and stack flags set here.
     */
    public List<CouponBean> getDstas() {
        return mAdapter.getData();
    }


    @OnClick({R.id.iv_close, R.id.use_coupon_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.use_coupon_tv:
                // With no coupons the button does nothing.
                if (mDatas.size()>0){
                    calc();

                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * On success, a true result marks the row at position as claimed and sets its get limit to 0.
     * Any non-null result shows the server message as a toast. The list is redrawn in every
     * success case. Here type is the coupon's sender type, not the dialog mode.
     */
    private void getCoupon(int id,final int type,int couponId,int position) {

        NetWorkRequest.getCouponPick(this, id,type,couponId, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {

            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                if (response.body().getData()!=null){
                    if (response.body().getData()){
                        mAdapter.getData().get(position).setGetStatus(1);
                        mAdapter.getData().get(position).setGetNumLimit(0);
                    }
                    XToast.toast(mContext,response.body().getMsg());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
