package com.qualator.yunchepin.adapter;

import com.qualator.yunchepin.bean.CurrencyScreenBean;

import java.util.List;

/**
 * Filter chips (goods source, date range) of the order-sync filter panel. A tap selects the chip
 * itself: with isSingle only the tapped chip stays selected, otherwise each chip toggles. The
 * caller reads the choice from the select flags.
 */
public class CurrencyPlatformScreenAdapter extends ScreenChipAdapter {

    public CurrencyPlatformScreenAdapter(List<CurrencyScreenBean> data, boolean isSingle) {
        super(data, isSingle ? MODE_SINGLE : MODE_MULTI);
    }
}
