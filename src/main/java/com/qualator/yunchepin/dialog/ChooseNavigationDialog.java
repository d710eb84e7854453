/*
 * Bottom sheet that opens driving directions to one point and address in Baidu, Gaode or Tencent
 * maps. Each button builds that app's deep-link string and passes it to open(), which fires an
 * ACTION_VIEW intent. The Baidu link takes the stored BD-09 point with coord_type=bd09ll, while
 * the Gaode and Tencent links first run it through bd09ToGcj02. When no app handles the link,
 * open() shows a toast and leaves the dialog open so another app can be picked.
 */
package com.qualator.yunchepin.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.XToast;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 选择导航: hands the stall's position (Baidu coordinates) and address to the chosen map app for a
 * route there. Amap and Tencent maps take GCJ-02 coordinates, so the point is converted for them.
 * A map app that is not installed gets a toast.
 */
public class ChooseNavigationDialog extends Dialog {

    private Context mContext;
    /**
     * Must be non-null: every map button reads its latitude and longitude.
     */
    private LatLng mLatLng;
    private String mAddress;
    private TextView tvBaidu, tvGaode, tvTencent, tvCancel;

    public ChooseNavigationDialog(Context context, LatLng latLng, String address) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mLatLng = latLng;
        // Null becomes an empty string before any link is built, so Uri.encode always gets a
        // string.
        this.mAddress = address == null ? "" : address;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);
        setContentView(R.layout.dialog_choose_navigation);
        getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        tvBaidu = (TextView) findViewById(R.id.tv_baidu);
        tvGaode = (TextView) findViewById(R.id.tv_gaode);
        tvTencent = (TextView) findViewById(R.id.tv_tencent);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open("baidumap://map/direction?destination=latlng:" + mLatLng.latitude + "," + mLatLng.longitude
                        + "|name:" + Uri.encode(mAddress) + "&coord_type=bd09ll&mode=driving", "百度地图");
            }
        });
        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gcj[0] is latitude and gcj[1] longitude, matching the {lat, lng} order that
                // bd09ToGcj02 returns.
                double[] gcj = bd09ToGcj02(mLatLng.latitude, mLatLng.longitude);
                open("androidamap://route?sourceApplication=" + Uri.encode(mContext.getPackageName())
                        + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + Uri.encode(mAddress) + "&dev=0&t=0", "高德地图");
            }
        });
        tvTencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double[] gcj = bd09ToGcj02(mLatLng.latitude, mLatLng.longitude);
                open("qqmap://map/routeplan?type=drive&to=" + Uri.encode(mAddress) + "&tocoord=" + gcj[0] + "," + gcj[1]
                        + "&referer=" + Uri.encode(mContext.getPackageName()), "腾讯地图");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void open(String uri, String name) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets the start work even when mContext is not an Activity; dismiss runs
            // only after startActivity returns without throwing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            dismiss();
        } catch (ActivityNotFoundException e) {
            XToast.toast(mContext, "未安装" + name);
        }
    }

    /**
     * BD-09 to GCJ-02, the usual inverse of Baidu's offset: returns {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        // Shifts the point back by 0.0065 in longitude and 0.006 in latitude. It then turns the
        // point into a radius z and an angle theta, each nudged by a small sine or cosine term of
        // xPi, and rebuilds lat = z·sin(theta), lng = z·cos(theta). Example: lat 0.006, lng 0.0065
        // gives x = y = 0, so z = 0 and the result is {0, 0}.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
