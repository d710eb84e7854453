/*
 * Binds logistics trace rows, each a station text and a time, into a RecyclerView through
 * BaseQuickAdapter. The fold state lives in isAllShow, which is set at construction and changed
 * later by setAllShow, and getItemCount reads it so convert is only asked for the rows it allows.
 * convert then colours the top row and hides the connector line under the last shown row.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.LogisticsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 物流轨迹 rows (station and time). Folded (isAllShow false) it shows the newest three traces, as
 * ServiceOrderInfoActivity offers its expand button only for more than three; setAllShow(true)
 * shows them all. The first row is highlighted.
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.TracesBean, BaseViewHolder> {

    /**
     * Read on every getItemCount call, so a change only shows once the adapter is notified, which
     * setAllShow does.
     */
    private boolean isAllShow;

    public LogisticsAdapter(List<LogisticsBean.TracesBean> data, boolean isAllShow) {
        super(R.layout.item_logistics, data);
        this.isAllShow = isAllShow;
    }

    public void setAllShow(boolean allShow) {
        this.isAllShow = allShow;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 7 traces folded give 3 rows; 2 traces folded give 2, through the base count.
        if (!isAllShow && getData().size() > 3) {
            return 3;
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.TracesBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        View line = helper.getView(R.id.line);
        tvTitle.setText(CommonUtil.stringEmpty(item.getAcceptStation()));
        tvTime.setText(CommonUtil.stringEmpty(item.getAcceptTime()));
        // Layout position 0 is the top row; only it gets the red colour, and every other row gets
        // the grey text colour.
        boolean first = helper.getLayoutPosition() == 0;
        int color = ContextCompat.getColor(mContext, first ? R.color.all_red_color : R.color.all_text9_color);
        tvTitle.setTextColor(color);
        tvTime.setTextColor(color);
        // Compares against the shown count, not the data size, so when folded to 3 the line under
        // row 2 is hidden even when more traces exist.
        line.setVisibility(helper.getLayoutPosition() >= getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
