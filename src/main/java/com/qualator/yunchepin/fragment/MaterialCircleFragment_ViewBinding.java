/*
 * Connects a MaterialCircleFragment to its inflated layout. The constructor looks up each view by
 * id, assigns it to the fragment's fields, and routes taps on the back-to-top button and the four
 * sort tabs to onViewClicked. unbind undoes this and may be called only once per binding. Views
 * with listeners are also kept in fields here so unbind can detach their listeners after the
 * fragment's references are cleared.
 */
package com.qualator.yunchepin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualator.yunchepin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialCircleFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private MaterialCircleFragment target;

    private View ivTopView;
    private View layPopularityView;
    private View laySalesVolumeView;
    private View laySheraView;
    private View layUpToDateView;

    @UiThread
    public MaterialCircleFragment_ViewBinding(final MaterialCircleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so the layout and these fields must stay in step.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
        target.tvShera = Utils.findRequiredViewAsType(source, R.id.tv_shera, "field 'tvShera'", TextView.class);
        target.tvUpToDate = Utils.findRequiredViewAsType(source, R.id.tv_up_to_date, "field 'tvUpToDate'", TextView.class);
        View view;
        // iv_top is both a field and a click target, so it is found once and then cast; the
        // description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        ivTopView = view;
        // The debouncing listener drops extra clicks arriving in quick succession; onViewClicked
        // also applies its own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The tab containers are click targets only and are not assigned to fragment fields.
        view = Utils.findRequiredView(source, R.id.lay_popularity, "method 'onViewClicked'");
        layPopularityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_sales_volume, "method 'onViewClicked'");
        laySalesVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_shera, "method 'onViewClicked'");
        laySheraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_up_to_date, "method 'onViewClicked'");
        layUpToDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialCircleFragment target = this.target;
        // A second unbind fails here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which the refreshLayout null checks in
        // its response handlers rely on.
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.tvPopularity = null;
        target.tvSalesVolume = null;
        target.tvShera = null;
        target.tvUpToDate = null;
        target.ivTop = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // click handlers.
        ivTopView.setOnClickListener(null);
        ivTopView = null;
        layPopularityView.setOnClickListener(null);
        layPopularityView = null;
        laySalesVolumeView.setOnClickListener(null);
        laySalesVolumeView = null;
        laySheraView.setOnClickListener(null);
        laySheraView = null;
        layUpToDateView.setOnClickListener(null);
        layUpToDateView = null;
    }
}
