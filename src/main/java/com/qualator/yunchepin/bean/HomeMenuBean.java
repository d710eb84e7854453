/*
 * Holds one home menu entry: name, icon address, route and route parameter strings, all read-only
 * and unvalidated here.
 */
package com.qualator.yunchepin.bean;

public class HomeMenuBean {
    private String Name;
    private String AppIcon;
    private String RouteUrl;
    private String RoutePara;

    public String getName() {
        return Name;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public String getRouteUrl() {
        return RouteUrl;
    }

    public String getRoutePara() {
        return RoutePara;
    }
}
