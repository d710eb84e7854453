package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 新人优惠券 dialog: HomeFragment only declares a field of this type, and nothing constructs it.
 */
public class NewCouponDialog extends Dialog {

    public NewCouponDialog(Context context) {
        super(context);
    }
}
