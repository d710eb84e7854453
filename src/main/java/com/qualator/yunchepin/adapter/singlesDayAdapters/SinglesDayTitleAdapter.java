/*
 * Renders a list of shop titles whose highlight comes from a boolean array shared with the caller.
 * Binding picks a background from the array. A click clears the array, marks the tapped position,
 * redraws every row, then fires the optional callback and posts the tapped bean on the default
 * EventBus.
 */
package com.qualator.yunchepin.adapter.singlesDayAdapters;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.BaseDelegateAdapter;
import com.qualator.yunchepin.adapter.ViewHolder;
import com.qualator.yunchepin.bean.SinglesDayShopBean;

import org.greenrobot.eventbus.EventBus;

public class SinglesDayTitleAdapter extends BaseDelegateAdapter<SinglesDayShopBean>{

    /**
     * Held by reference, so the caller sees each change. It needs an entry per item, or
     * select[position] throws.
     */
    private boolean[] select=null;
    private int upTag=0;
    public SinglesDayTitleAdapter(LayoutHelper layoutHelper,boolean[] select) {
        super(layoutHelper);
        this.select=select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayShopBean t, int position) {
        holder.setText(R.id.tv_singles_day_title,t.getTheShopName());

        if(select[position]){
            holder.itemView.setBackgroundResource(R.drawable.layout_home_purple_circular_btn);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.layout_btn);
        }
        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: [true, false, false] with a tap on position 2 becomes [false, false,
                // true] with upTag 2, and the full redraw clears the old highlight.
                for(int i=0;i<select.length;i++){
                    select[i]=false;
                }
                select[position]=true;
                upTag=position;
                notifyDataSetChanged();
                if(callBack!=null){callBack.onCallBack();}
                EventBus.getDefault().post(t);
            }
        });
    }

    @Override
    public int inflaterLayout() {
        return R.layout.item_singles_day_title;
    }

    private CallBack callBack;

    public interface CallBack{
        void onCallBack();
    }
    public void setOnCallBackListener(CallBack callBack){
        this.callBack=callBack;
    }
}
