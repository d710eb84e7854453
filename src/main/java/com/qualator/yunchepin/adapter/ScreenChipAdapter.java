/*
 * Filter chips whose selection state lives in each CurrencyScreenBean's select flag, which the
 * chip's own click listener changes according to the mode given at construction. After each change
 * the whole list is redrawn, and the listener, if one is set, receives the tapped item. The
 * visible count is capped separately by mShowCount, so chips past the cap keep their flags while
 * hidden.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CurrencyScreenBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * Chips of the filter dialogs. A tap changes the select flags itself: MODE_SINGLE keeps exactly
 * one chip selected, MODE_RADIO allows one or none (a second tap clears it), MODE_MULTI toggles
 * each chip. setShowCount folds the list to its first chips. OnChangeListener hears each change.
 */
public class ScreenChipAdapter extends BaseQuickAdapter<CurrencyScreenBean, BaseViewHolder> {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_RADIO = 1;
    public static final int MODE_MULTI = 2;

    private int mMode;
    /**
     * -1 means no cap; any value of 0 or more limits the rows.
     */
    private int mShowCount = -1;
    private OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void onChange(CurrencyScreenBean item);
    }

    public ScreenChipAdapter(List<CurrencyScreenBean> data, int mode) {
        super(R.layout.item_screen_chip, data);
        this.mMode = mode;
    }

    /**
     * Shows only the first count chips; a negative count shows them all.
     */
    public void setShowCount(int count) {
        mShowCount = count;
        notifyDataSetChanged();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example: 10 chips with setShowCount(6) give 6 rows; with 4 chips the size is not above
        // 6, so the base count is used. A count of 0 shows no chips at all.
        if (mShowCount >= 0 && getData().size() > mShowCount) {
            return mShowCount;
        }
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CurrencyScreenBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(CommonUtil.stringEmpty(item.getText()));
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tvTitle.setBackgroundResource(R.drawable.layout_red_circular_hollow_btn);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvTitle.setBackgroundResource(R.drawable.layout_gray_circular_btn);
        }
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMode == MODE_MULTI) {
                    item.setSelect(!item.isSelect());
                } else {
                    // MODE_SINGLE always selects, so tapping the selected chip keeps it selected;
                    // MODE_RADIO selects only when the chip was not already selected, so a second
                    // tap leaves every chip cleared. Any mode value other than 2 takes this path.
                    boolean select = mMode == MODE_SINGLE || !item.isSelect();
                    // Clears every chip, hidden ones past the show count included, before setting
                    // the tapped one, which keeps at most one selected.
                    for (CurrencyScreenBean bean : getData()) {
                        bean.setSelect(false);
                    }
                    item.setSelect(select);
                }
                notifyDataSetChanged();
                // Called after the flags and the redraw, so the listener sees the new state.
                if (onChangeListener != null) {
                    onChangeListener.onChange(item);
                }
            }
        });
    }
}
