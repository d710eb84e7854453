package com.qualator.yunchepin.constant;

/**
 * 全局常量与运行时共享的状态。
 * THE_SHOP_ID、HOME_THE_SHOP_ID 等是可变的静态字段，首页切换货源时改写；两个 SP 键是常量。
 */
public class Constant {

    /**
     * 当前货源（供货主体）id。首页切换货源时改写，99998 与 999 存为 1。
     */
    public static int THE_SHOP_ID = 1;

    /**
     * 首页选中的货源原始 id，不做映射。
     */
    public static int HOME_THE_SHOP_ID = 1;

    /**
     * SP 键：同步订单默认的三方平台（toporder、pinduoduo…）。
     */
    public static final String DEFAULT_TRIPARTITE_PLATFORM = "default_tripartite_platform";

    /**
     * SP 键：加密订单下单前是否还显示提示。
     */
    public static final String IS_SHOW_ENCRYPTED_ORDER = "is_show_encrypted_order";

    /**
     * 为 true 时新人专区打开后先做一次登录判断，判断后置回 false。
     */
    public static boolean IS_NEW_PEOPLE_LOGIN = false;

    /**
     * 活动列表勋章图片地址，由活动基本信息接口返回后写入。
     */
    public static String ACTIVITYLISTMEDAL = "";

    /**
     * 搜索框提示语，CommonUtil.searchHintChange 在货源切换后更新。
     */
    public static String SEARCH_HINT = "请输入关键字（如：坐垫、脚垫）";
}
