/*
 * Connects a CodeVerifyActivity to its views: the constructor looks up the title, phone, get-code,
 * code-entry and next views, stores them in the activity's fields, and attaches debounced click
 * listeners to the get-code, next and back views that forward to the activity's onViewClicked.
 * unbind undoes all of this and may run only once per binding.
 */
package com.qualator.yunchepin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;

public class CodeVerifyActivity_ViewBinding implements Unbinder {
    private CodeVerifyActivity target;
    private View tvGetCodeView;
    private View tvNextView;
    private View ivBackView;

    /**
     * The root searched is the activity window's decor view, so this constructor works only after
     * the activity has a window with its content set.
     */
    public CodeVerifyActivity_ViewBinding(CodeVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent under source or the view has the wrong type; the
     * quoted strings name the field or method in that error.
     */
    public CodeVerifyActivity_ViewBinding(CodeVerifyActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        // The view is kept separately so unbind can detach its listener after the activity field
        // is nulled.
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is only a click target, so no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a second unbind fail with
        // IllegalStateException rather than null fields twice.
        CodeVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPhone = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.tvNext = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
