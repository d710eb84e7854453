/*
 * Shows the current user's group-buy orders in a list. Each adapter instance is fixed to one order
 * state by the index passed at construction. convert resets every optional view, then reveals what
 * that state needs: a countdown, the number of members still missing, or a buy or view button. The
 * constructor starts a ticker whose TimerTask posts message 2 to a Handler. The handler lowers the
 * countdown field of every item by one, redraws the list and then calls the registered CallBack.
 * releaseTimerTimeCount stops the ticker and drops queued messages, and it is the only way the
 * shown code stops the ticks.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GroupBuyMineOrderBean;
import com.qualator.yunchepin.utils.CommonUtil;
import com.qualator.yunchepin.utils.TimeCountTask;
import com.qualator.yunchepin.utils.XDateUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GroupBuyMineOrderAdapter extends BaseQuickAdapter<GroupBuyMineOrderBean, BaseViewHolder> {

    public interface CallBack{
        void onCallBack();
    }

    /**
     * Runs on the handler's thread after each tick has updated the data and redrawn the list. It
     * can be set through setOnCallBackListener or directly; null means nothing is called.
     */
    public CallBack callBack;

    /**
     * Stays fixed for the adapter's life. It picks the branch in convert and the countdown field
     * the ticker lowers: timeToFinish for 0, timeToDraw for 1. States 2 to 4, and any other value,
     * get no countdown.
     */
    private int mIndex = 0;//0 未满员 1已成团 2已中奖 3未中奖 4未成团
    public GroupBuyMineOrderAdapter(List<GroupBuyMineOrderBean> dataList,int index) {
        super(R.layout.item_group_buy_mine_order, dataList);
        this.mIndex = index;
        // Starts the ticker right away, so every adapter built here keeps ticking until
        // releaseTimerTimeCount is called.
        setTimeCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyMineOrderBean item) {
        // Clicks on the whole row and on the action button both go through the adapter's
        // child-click listener, so the screen tells them apart by view id.
        holder.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_start);

        // Keywords win over the product name whenever they are non-empty.
        holder.setText(R.id.tv_title, CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords())? item.getProName():item.getKeywords()));
        // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 12.0 shows as
        // "12" and 12.34 as "12.3".
        holder.setText(R.id.tv_price, new DecimalFormat("#.#").format(item.getGroupPrice()));
        holder.setText(R.id.tv_original_price, "¥"+CommonUtil.decimal(item.getFakePrice()));
        holder.setText(R.id.tv_hintss, CommonUtil.stringEmpty(item.getMessage()));
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        Glide.with(mContext)
                .load(item.getImage())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation(
                        new CenterCrop(), new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL))
                ).placeholder(R.mipmap.bg_img_default))
                .into((ImageView) holder.getView(R.id.iv_img));

        TextView tvTimeH = holder.getView(R.id.tv_time_h);
        TextView tvTimeM = holder.getView(R.id.tv_time_m);
        TextView tvTimeS = holder.getView(R.id.tv_time_s);
        // Recycled holders keep the text, colour and visibility of the row they last showed. The
        // countdown boxes, the colour and the optional views are reset here so the switch only has
        // to reveal what its state needs.
        tvTimeH.setText("");
        tvTimeM.setText("");
        tvTimeS.setText("");

        holder.setTextColor(R.id.tv_original_num, ContextCompat.getColor(mContext, R.color.all_text9_color));
        holder.getView(R.id.lay_time).setVisibility(View.GONE);
        holder.getView(R.id.tv_hint).setVisibility(View.GONE);
        holder.getView(R.id.tv_hints).setVisibility(View.GONE);

        holder.getView(R.id.tv_hintss).setVisibility(View.GONE);
        holder.getView(R.id.tv_original_num).setVisibility(View.GONE);
        holder.getView(R.id.lay_price).setVisibility(View.GONE);
        switch (mIndex){
            case 0:
                //未成团
                String timeToFinishd = XDateUtils.format(item.getTimeToFinish());
                tvTimeH.setText(CommonUtil.cutTimeHMS(timeToFinishd, 0));
                tvTimeM.setText(CommonUtil.cutTimeHMS(timeToFinishd, 1));
                tvTimeS.setText(CommonUtil.cutTimeHMS(timeToFinishd, 2));
                holder.getView(R.id.tv_hints).setVisibility(View.VISIBLE);
                holder.getView(R.id.lay_time).setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.tv_original_num, ContextCompat.getColor(mContext, R.color.all_text3_color));
                // Html.fromHtml paints only the count red. With 2 remaining, the text reads 还差2人成团
                // with the 2 in red.
                holder.setText(R.id.tv_original_num, Html.fromHtml("还差<font color='#FF414D'>" + item.getRemainingNumber() + "</font>人成团"));
                holder.setText(R.id.tv_start, "邀好友参团");
                holder.getView(R.id.tv_original_num).setVisibility(View.VISIBLE);
                break;
            case 1:
                //已成团
                String timeToDraw = XDateUtils.format(item.getTimeToDraw());
                tvTimeH.setText(CommonUtil.cutTimeHMS(timeToDraw, 0));
                tvTimeM.setText(CommonUtil.cutTimeHMS(timeToDraw, 1));
                tvTimeS.setText(CommonUtil.cutTimeHMS(timeToDraw, 2));
                holder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
                holder.getView(R.id.lay_time).setVisibility(View.VISIBLE);
                holder.setTextColor(R.id.tv_original_num, ContextCompat.getColor(mContext, R.color.all_text3_color));
                holder.setText(R.id.tv_original_num, "已成团，待开奖");
                holder.setText(R.id.tv_start, "免费拿更多");
                holder.getView(R.id.tv_original_num).setVisibility(View.VISIBLE);
                break;
            case 2:
                //中奖
                holder.setText(R.id.tv_original_num, "中奖后24小时发货");
                holder.setText(R.id.tv_start, "查看订单");
                holder.getView(R.id.lay_price).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_original_num).setVisibility(View.VISIBLE);

                // With an order id of 0 the view-order button is hidden; any other id shows it.
                if(item.getOrderId() == 0){
                    holder.getView(R.id.tv_start).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                //未中奖
                holder.setText(R.id.tv_original_num, "很遗憾您未中奖");
                holder.setText(R.id.tv_start, "单独购买");
                holder.getView(R.id.lay_price).setVisibility(View.VISIBLE);

                // An isDown value of 1 hides the buy-alone button; any other value shows it. Case
                // 4 applies the same rule.
                if(item.getIsDown() == 1){
                    holder.getView(R.id.tv_start).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.tv_original_num).setVisibility(View.VISIBLE);
                break;
            case 4:
                //未成团
                holder.setText(R.id.tv_start, "单独购买");

                // INVISIBLE rather than GONE keeps the message row's space when there is no
                // message.
                if(TextUtils.isEmpty(item.getMessage())){
                    holder.getView(R.id.tv_hintss).setVisibility(View.INVISIBLE);
                }else{
                    holder.getView(R.id.tv_hintss).setVisibility(View.VISIBLE);
                }

                holder.getView(R.id.lay_price).setVisibility(View.VISIBLE);


                if(item.getIsDown() == 1){
                    holder.getView(R.id.tv_start).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.tv_start).setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    private TimeCountTask taskTimeCount ;
    private Handler mHandlerTimeCount;
    /**
     * The two null checks make a second call do nothing, so at most one ticker and one handler
     * exist per adapter.
     */
    private void setTimeCount(){
        if(taskTimeCount != null){return;}
        if(mHandlerTimeCount != null){return;}
        // The TimerTask only posts message 2. All item changes and the redraw happen in
        // handleMessage on the handler's thread.
        taskTimeCount = new TimeCountTask(1000, new TimerTask() {
            @Override
            public void run() {
                if (mHandlerTimeCount != null) {
                    mHandlerTimeCount.sendEmptyMessage(2);
                }
            }
        });
        // The no-argument Handler binds to the Looper of the thread that built the adapter, so
        // handleMessage runs on that thread.
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    for(int i = 0 ;i<getData().size();i++){
                        if(getData().get(i) == null){continue;}
                        switch (mIndex){
                            case 0:
                                // Values above 0 drop by one and stop at 0, while values at or
                                // below 0 are left alone. For example, 5 becomes 4 and 1 becomes
                                // 0.
                                if(getData().get(i).getTimeToFinish() > 0){
                                    if(getData().get(i).getTimeToFinish()-1 <= 0){
                                        getData().get(i).setTimeToFinish(0);
                                    }else{
                                        getData().get(i).setTimeToFinish(getData().get(i).getTimeToFinish()-1);
                                    }
                                }
                                break;
                            case 1:
                                if(getData().get(i).getTimeToDraw() > 0){
                                    if(getData().get(i).getTimeToDraw()-1 <= 0){
                                        getData().get(i).setTimeToDraw(0);
                                    }else{
                                        getData().get(i).setTimeToDraw(getData().get(i).getTimeToDraw()-1);
                                    }
                                }
                                break;
                        }
                    }
                    // The whole list is redrawn every tick, which makes convert reformat each
                    // visible countdown. In states 2 to 4 the list is redrawn as well, even though
                    // no field changed.
                    notifyDataSetChanged();
                    if(callBack != null){
                        callBack.onCallBack();
                    }
                }
            }
        };
        // Started only after mHandlerTimeCount is assigned, so the first run already finds a
        // handler to post to.
        taskTimeCount.start();
    }

    /**
     * Stops the ticker and clears every pending message and callback on the handler. The fields
     * stay set afterwards, so setTimeCount's guards would still refuse to build a new ticker.
     */
    public void releaseTimerTimeCount(){
        if(taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeMessages(0);
            mHandlerTimeCount.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置每秒倒计时刷新后的回调
     */
    public void setOnCallBackListener(CallBack callBack){
        this.callBack = callBack;
    }

}
