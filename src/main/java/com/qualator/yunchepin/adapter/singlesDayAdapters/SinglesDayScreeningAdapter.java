/*
 * Binds the filter bar of the event page: a horizontal list of shops plus sort tabs and a category
 * tab. Each sort tab writes a sort code into the shared SinglesDayBean, posts that same bean on
 * the default EventBus, and recolors the tabs so only the tapped one is highlighted. The category
 * tab instead calls a SinglesDayScreenListener, which has to be set through
 * setSinglesDayScreenListener before the user taps it.
 */
package com.qualator.yunchepin.adapter.singlesDayAdapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.BaseDelegateAdapter;
import com.qualator.yunchepin.adapter.ViewHolder;
import com.qualator.yunchepin.bean.SinglesDayBean;

import org.greenrobot.eventbus.EventBus;

public class SinglesDayScreeningAdapter extends BaseDelegateAdapter<SinglesDayBean> {
    /**
     * Null until the setter runs, and tapping the fenlei tab while it is null throws
     * NullPointerException.
     */
    private SinglesDayScreenListener singlesDayScreenListener;


    public SinglesDayScreeningAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayBean data, int position) {
        RecyclerView singlesDayScreenRv = ((RecyclerView) (holder.getView(R.id.singles_day_screen_recycle_view)));
        // A new LinearLayoutManager and SinglesDayTitleAdapter are created on every bind, so the
        // nested list is rebuilt from data.getTheShopList(), with data.getSelect() passed as the
        // second constructor argument.
        singlesDayScreenRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SinglesDayTitleAdapter singlesDayTitleAdapter = new SinglesDayTitleAdapter(null, data.getSelect());
        singlesDayTitleAdapter.replaceDatas(data.getTheShopList());
        singlesDayScreenRv.setAdapter(singlesDayTitleAdapter);
        // renqi is highlighted with singles_coupon_price_red, while the other three tabs use
        // singles_screening_price_red.
        holder.getView(R.id.singles_day_renqi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is changed before it is posted, so subscribers read the new orderFiled
                // from the same instance. renqi posts 1, xiaoliang 4, jiage 5 and zuixin 1.
                data.setOrderFiled(1);
                EventBus.getDefault().post(data);
                ((TextView) (holder.getView(R.id.singles_day_renqi_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_coupon_price_red));
                ((TextView) (holder.getView(R.id.singles_day_xiaoliang_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_jiage_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_zuixin_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
            }
        });
        // Tab colors are set only in these click handlers, and convert does not reset them, so a
        // highlight stays in the views until another tab is tapped.
        holder.getView(R.id.singles_day_xiaoliang_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setOrderFiled(4);
                EventBus.getDefault().post(data);
                ((TextView) (holder.getView(R.id.singles_day_renqi_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_xiaoliang_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_screening_price_red));
                ((TextView) (holder.getView(R.id.singles_day_jiage_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_zuixin_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
            }
        });
        holder.getView(R.id.singles_day_jiage_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setOrderFiled(5);
                EventBus.getDefault().post(data);
                ((TextView) (holder.getView(R.id.singles_day_renqi_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_xiaoliang_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_jiage_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_screening_price_red));
                ((TextView) (holder.getView(R.id.singles_day_zuixin_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
            }
        });
        holder.getView(R.id.singles_day_zuixin_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zuixin posts the same code as renqi; the two differ only in which tab is
                // highlighted.
                data.setOrderFiled(1);
                EventBus.getDefault().post(data);
                ((TextView) (holder.getView(R.id.singles_day_renqi_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_xiaoliang_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_jiage_tv))).setTextColor(mContext.getResources().getColor(R.color.gray_94));
                ((TextView) (holder.getView(R.id.singles_day_zuixin_tv))).setTextColor(mContext.getResources().getColor(R.color.singles_screening_price_red));
            }
        });

        holder.getView(R.id.singles_day_fenlei_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Handling of the category tap is left entirely to the host through this callback.
                singlesDayScreenListener.onClick();

            }
        });
    }

    /**
     * Only one listener is stored, so a later call replaces the earlier one.
     */
    public void setSinglesDayScreenListener(SinglesDayScreenListener singlesDayScreenListener) {
        this.singlesDayScreenListener = singlesDayScreenListener;


    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_screen;
    }

    /**
     * Callback with no arguments, fired when the fenlei tab is tapped.
     */
    public interface SinglesDayScreenListener {
        void onClick();
    }
}
