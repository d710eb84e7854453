/*
 * Lists the user's saved addresses and handles the actions on each row. getAddressList replaces
 * mDatas with the server list and redraws. It runs on start, after setting a default, after a
 * delete, and after an add or edit page returns RESULT_OK under REQUEST_EDIT. Row taps are routed
 * by the id of the child view tapped: select (only when type is 1), set as default, edit in
 * AddressAddActivity with type 1, or delete after a confirmation. Deletes and edits also post
 * EventBus messages so other screens that hold an address can react.
 */
package com.qualator.yunchepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.AddressManagementAdapter;
import com.qualator.yunchepin.bean.AddressManagementBean;
import com.qualator.yunchepin.bean.BaseResult;
import com.qualator.yunchepin.bean.GroupBuyGoodsDialogMsgBean;
import com.qualator.yunchepin.bean.OrderConfirmMsgBean;
import com.qualator.yunchepin.dialog.HintConfirmDialog;
import com.qualator.yunchepin.network.Api;
import com.qualator.yunchepin.network.JsonCallback;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址管理：列表、新增、编辑、删除、设为默认。
 * "type" 为 1 时是选择地址：点一行把它作为结果 "data" 返回（OrderConfirmActivity 请求码 1000），
 * 同时发给拼团下单弹窗（GroupBuyGoodsDialogMsgBean type 0）。
 */
public class AddressManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by add and edit, so one result branch reloads the list after either.
     */
    private static final int REQUEST_EDIT = 1002;

    private TextView tvTitle;
    private RecyclerView mRecyclerView;

    private AddressManagementAdapter mAdapter;
    /**
     * The adapter is built on this same list, so clearing and refilling it and then notifying is
     * enough to redraw.
     */
    private List<AddressManagementBean> mDatas = new ArrayList<>();
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void initView() {
        // 0 means plain management; only 1 makes a row tap return the address.
        type = getIntent().getIntExtra("type", 0);
        tvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);
        tvTitle.setText(type == 1 ? "选择收货地址" : "收货地址");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_add)).setOnClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AddressManagementAdapter(mDatas);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastDoubleClick()) return;
                // position indexes mDatas, the list the adapter was built with.
                final AddressManagementBean bean = mDatas.get(position);
                switch (view.getId()) {
                    case R.id.lay_all:
                        // Outside selection mode a row tap does nothing.
                        if (type == 1) {
                            EventBus.getDefault().post(new GroupBuyGoodsDialogMsgBean(0, bean));
                            setResult(RESULT_OK, new Intent().putExtra("data", bean));
                            finish();
                        }
                        break;
                    case R.id.lay_default:
                        // A row that is already the default sends no request.
                        if (bean.getStat() != 1) {
                            setDefaultAddress(bean.getId());
                        }
                        break;
                    case R.id.tv_edit:
                        startActivityForResult(new Intent(mContext, AddressAddActivity.class)
                                .putExtra("type", 1)
                                .putExtra("data", bean), REQUEST_EDIT);
                        break;
                    case R.id.tv_delete:
                        final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "确定删除该地址？", "");
                        dialog.setButtonText("取消", "删除");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                deleteAddress(bean.getId());
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getAddressList();
    }

    public void getAddressList() {
        OkGo.<BaseResult<List<AddressManagementBean>>>post(Api.getUrlFilter(Api.ADDRESS_LIST))
                .tag(this)
                .execute(new JsonCallback<BaseResult<List<AddressManagementBean>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<BaseResult<List<AddressManagementBean>>> response) {
                        // A null item list empties the page, which then shows the empty view.
                        mDatas.clear();
                        if (response.body().getItems() != null) {
                            mDatas.addAll(response.body().getItems());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void setDefaultAddress(int id) {
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.DEFAULT_ADDRESS))
                .params("Id", id)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "已设为默认地址");
                        getAddressList();
                    }
                });
    }

    private void deleteAddress(final int id) {
        OkGo.<BaseResult<Object>>post(Api.getUrlFilter(Api.DELETE_ADDRESS))
                .params("Id", id)
                .tag(this)
                .execute(new JsonCallback<BaseResult<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<BaseResult<Object>> response) {
                        XToast.toast(mContext, "删除成功");
                        // 下单页正用着这个地址时清掉它；拼团弹窗按 id 重新取地址，删光了则清空
                        EventBus.getDefault().post(new OrderConfirmMsgBean(0, id));
                        // mDatas still contains the deleted row at this point: with two or more
                        // rows before the delete this sends 1, and with one row (none left) it
                        // sends 2.
                        EventBus.getDefault().post(new GroupBuyGoodsDialogMsgBean(mDatas.size() > 1 ? 1 : 2));
                        getAddressList();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit returns no RESULT_OK, so neither the event nor the reload
        // happens.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // 地址改过：拼团弹窗按 id 重新取它选中的地址
            EventBus.getDefault().post(new GroupBuyGoodsDialogMsgBean(1));
            getAddressList();
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // Type 0 opens the form as a new address book entry; its result comes back under
                // REQUEST_EDIT.
                startActivityForResult(new Intent(mContext, AddressAddActivity.class).putExtra("type", 0), REQUEST_EDIT);
                break;
            default:
                break;
        }
    }
}
