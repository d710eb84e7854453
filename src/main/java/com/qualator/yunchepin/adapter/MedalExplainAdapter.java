/*
 * Shows each goods tag as an icon, its name and a short explanation. The icon comes from
 * CommonUtil.getGoodsTagImage for the tag name. The explanation comes from a fixed name-to-text
 * table that is filled once when the class loads and is shared by every instance.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of MedalExplainDialog: each goods tag with its icon and what it means.
 */
public class MedalExplainAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    /**
     * Keyed by the exact tag name, so a name that differs by even one character finds no entry; it
     * is only read after the static block.
     */
    private static final Map<String, String> EXPLAINS = new HashMap<>();

    static {
        EXPLAINS.put("推广", "平台推广的商品");
        EXPLAINS.put("闪电发货", "商家承诺快速发货");
        EXPLAINS.put("大货专区", "支持大批量拿货");
        EXPLAINS.put("云仓直发", "由云仓直接发货");
        EXPLAINS.put("实力商家", "经平台认证的实力商家");
        EXPLAINS.put("8天包退", "收货后8天内可退货");
        EXPLAINS.put("工厂认证", "经平台认证的源头工厂");
        EXPLAINS.put("原图保证", "商品图片为商家原图");
        EXPLAINS.put("特价", "特价销售的商品");
        EXPLAINS.put("清仓", "清仓销售的商品");
        EXPLAINS.put("合作", "与平台合作的商家");
        EXPLAINS.put("只换不退", "售后只支持换货，不支持退货");
        EXPLAINS.put("不退不换", "售后不支持退换");
        EXPLAINS.put("精修大图", "提供精修的商品大图");
    }

    public MedalExplainAdapter(List<HomeTitleBean> data) {
        super(R.layout.item_medal_explain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        Glide.with(mContext).load(CommonUtil.getGoodsTagImage(item.getName())).into(ivImg);
        tvName.setText(CommonUtil.stringEmpty(item.getName()));
        // A name missing from the table, or a null name, gives an empty explanation rather than
        // null text, because HashMap.get returns null for both.
        String explain = EXPLAINS.get(item.getName());
        tvContent.setText(explain == null ? "" : explain);
    }
}
