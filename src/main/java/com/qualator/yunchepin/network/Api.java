/*
 * Holds the network addresses the app uses: four reassignable base hosts, one custom-scheme
 * payment prefix, and many fixed strings. Each fixed string is a server path starting with
 * "/server/", an in-page route starting with "#/", or a full absolute address. A caller builds a
 * request address by passing a path constant to getUrlFilter, which puts BASE_URL in front, or a
 * route constant to getH5UrlFilter, which puts H5_BASE_URL in front. The only shared state is the
 * static base fields, read afresh on every call. Some constants repeat a value, such as
 * AUTH_ONEKEY_AUTHINFOLIST and EMPOWER_CHECK_LIST, so each copy must be edited on its own.
 */
package com.qualator.yunchepin.network;

/**
 * Acts purely as a static holder: every member is static, so callers reach everything through the
 * class name and never need an instance. The path constants are static final Strings set from
 * literals, which makes them constant expressions usable in switch case labels and annotation
 * values. The five fields at the top lack final, so they cannot be used that way, and any class
 * can replace their values at run time.
 */
public class Api {

    /**
     * Reassignable host kept beside BASE_URL under a separate name. Neither helper method in this
     * class reads it: getUrlFilter concatenates BASE_URL only, so it yields this host only after
     * BASE_URL has been given this value. It currently holds the same text as H5_BASE_URL_DEBUG,
     * but the two are independent fields, so changing one leaves the other as it was. Like
     * BASE_URL it has no trailing slash, which fits the leading slash of every server path.
     */
    public static String BASE_URL_DEBUG = "http://test-app-h5.shop.example:60607";
    /**
     * Host that getUrlFilter puts in front of every server path. It is neither final nor private,
     * so any class may replace it at run time. getUrlFilter reads it on each call, so addresses
     * built after a change use the new host, while strings built earlier keep the old one. It has
     * no trailing slash and each server path begins with "/", so joining them gives exactly one
     * separator. A trailing slash added here would produce a doubled slash before "server". If it
     * were set to null, results would begin with the text "null".
     */
    public static String BASE_URL = "https://app-h5.shop.example";
    /**
     * Reassignable counterpart of H5_BASE_URL, with the same relation to getH5UrlFilter that
     * BASE_URL_DEBUG has to getUrlFilter: the helper never reads this field. It produces this host
     * only after H5_BASE_URL has been given this value. It is separate from BASE_URL_DEBUG even
     * though both currently hold identical text, so editing one does not move the other.
     */
    public static String H5_BASE_URL_DEBUG = "http://test-app-h5.shop.example:60607";
    /**
     * Host that getH5UrlFilter puts in front of the "#/" route constants such as USER_AGREEMENT
     * and PRIVACY_POLICY. There is no slash between host and route: getH5UrlFilter(PRIVACY_POLICY)
     * returns this text followed immediately by "#/privacyStatement", so everything from "#"
     * onward is the URI fragment. A trailing slash added here would insert "/" before "#" and
     * change the path part of each result. It holds the same text as BASE_URL today, so both
     * helpers return equal strings for the same argument until one field is reassigned.
     */
    public static String H5_BASE_URL = "https://app-h5.shop.example";
    /**
     * Custom-scheme prefix, not an http path, so it must not go through getUrlFilter or
     * getH5UrlFilter, which would put a host in front of it. It ends with an empty "qrcode="
     * parameter, so the caller's text appended directly after it becomes that parameter's value.
     * Like the base hosts it lacks final, so its value can be replaced at run time, and callers
     * that read it later see the replacement.
     */
    public static String ALIPAY_PAYMENT_SCHEME = "alipayqr://platformapi/startapp?saId=10000007&qrcode=";

    //登录相关

    //登录
    public static final String LOGIN = "/server/User/GetToken";
    //找回登录密码
    public static final String FINDPWD_SEND_CODE = "/server/CheckCode/FindPwdCodeSend";
    //找回登录密码
    public static final String FIND_PASSWORD_CHECK = "/server/User/FindPasswordApply";
    //登录验证码发送
    public static final String LOGIN_CODE = "/server/CheckCode/SendCodeForLoginNew";
    //换绑支付宝验证码发送
    public static final String CHANGEALIPAYSEND = "/server/Checkcode/ChangeAlipaySend";
    //换绑手机验证码
    public static final String CHANGEMOBILESEND = "/server/CheckCode/ChangeMobileSend";
    //补全手机验证码
    public static final String BINDMOBILESEND = "/server/CheckCode/BindMobileSend";
    //绑定手机
    public static final String MOBILEPHONEUPDATE = "/server/User/MobilePhoneUpdate";
    //绑定手机申请
    public static final String MOBILEPHONEAPPLYUPDATE = "/server/User/MobilePhoneApplyUpdate";
    //退出登录
    public static final String LOGIN_OUT = "/server/User/LoginOut";
    //用户协议
    public static final String USER_AGREEMENT = "#/userAgreementUntitled";
    //隐私协议
    public static final String PRIVACY_POLICY = "#/privacyStatement";
    //设置密码
    public static final String SET_PASSWORD = "/server/User/NewPasswordSet";
    //设置密码
    public static final String TOKEN_SET_PASSWORD = "/server/User/NewUserPasswordUpdate";
    //修改密码
    public static final String PASSWORD_UPDATE = "/server/User/PasswordUpdate";

    //首页

    //配置信息/tab信息
    public static final String INDEX_CONFIG_DATA = "/server/Home/IndexConfigData";
    //获取新人专区信息
    public static final String FIRST_ORDER_AREA = "/server/User/FirstOrderArea";
    //服务时间
    public static final String SERVER_TIME = "/server/Home/ServerTime";
    //封面推荐分类
    public static final String RECOMMEND_CLASS = "/server/Advertising/HotClassList";
    //封面推荐商城
    public static final String RECOMMEND_MALL = "/server/Home/RecommendMallList";
    //领取首单专区优惠券
    public static final String RECEIVE_FIRST_ORDER_COUPON = "/server/User/FirstOrderAreaReceiveCoupon";
    //首页商品来源
    public static final String HOME_GOODS_SOURCE_LIST = "/server/Common/IndexTheShopList";
    //一键上传提醒信息
    public static final String ONE_CLICK_UPLOAD_TIPS = "/server/Search/GetProductUpLogRemindInfo";
    //一件上传
    public static final String ONE_KEY_UPLOAD = "/server/Upload/NewOneKeyUpload_Android";
    //一键上传查询
    public static final String ONE_KEY_UPLOAD_TASK_QUERY = "/server/Upload/GetTaskState";
    //开屏广告
    public static final String OPEN_SCREEN_ADVERTISING = "/server/Advertising/PopupAdvertisementList";
    //开屏广告记录
    public static final String RECORD_OPEN_SCREEN_ADVERTISING = "/server/Advertising/AdPopupAdClick";
    //上传商品的分类请求
    public static final String UPLOAD_CLASS_LIST = "/server/Upload/shopClassList";
    //更新用户动线
    public static final String UPDATE_USER_OPERATION_TRACE = "/server/User/SetUserOperationRrace";
    //获取用户动线
    public static final String USER_OPERATION_TRACE = "/server/User/GetUserOperationRrace";
    //设置用户首页引导信息
    public static final String PREFERENCE_SET = "/server/User/UserPreferenceSave";
    //用户首页引导偏好设置信息
    public static final String PREFERENCE_SET_CONFIG = "/server/User/PreferenceManageList";
    //用户首页引导偏好设置查询
    public static final String PREFERENCE_SET_POPUP = "/server/User/HomeJumpUserPreference";
    //跳过偏好设置
    public static final String SKIP_PREFERENCE_SET = "/server/User/UserPreferenceJump";

    //检查版本
    public static final String CHECK_VERSIONS = "/server/Home/CheckAndroidVersions";
    //联系客服
    public static final String SERVICE_CHAT = "/server/Home/ToQiyuKeFu";
    //会员客服
    public static final String PAY_WECHAT_SERVICE = "/server/User/MemberCSM";

    //配送运费模版列表
    public static final String FREIGHT_TEMPLATE_LIST = "/server/Upload/freTemplateList";

    //商品

    //商品推荐(今日上新)
    public static final String GOODS_RECOMMEND_LSIT = "/server/Home/HighpickList";
    //闪电发货
    public static final String LIGHTNING_DELIVERY_LSIT = "/server/Search/SendFastList";
    //销量记录
    public static final String GOODS_SALES_RECORD = "/server/Search/ProductSales";

    //商品列表
    public static final String GOODS_SEARCH_LSIT = "/server/Search/ProductList";
    //按ID获取商品列表
    public static final String GOODS_LISTS = "/server/Search/ProductListByIds";
    //款式列表
    public static final String GOODS_STYLE_LIST = "/server/Search/StyleList";
    //更新商品下载量 和 上传量
    public static final String GOODS_UPLOAD_DOWNLOAD_COUNT = "/server/Search/ProductUploadanddownloadCount";
    // 商圈列表
    public static final String MATERIAL_CIRCLE_LIST = "/server/Search/WechatBusinessList";
    //专区商品列表
    public static final String SPECIAL_AREA_GOODS_LSIT = "/server/Search/MarketingProductList";
    //专区模板信息
    public static final String SPECIAL_AREA_INFO = "/server/Search/MarketingH5TemplateInfo";
    //潜力商品
    public static final String POTENTIAL_GOODS_SEARCH_LSIT = "/server/Search/PotentialList";
    //商品详情预览
    public static final String GOODS_DETAIL = "/server/Search/ProductDetail";
    //商品图搜
    public static final String GOODS_PICTURE_SEARCH_LSIT = "/server/Search/ProductSimilarListGet";

    /************************************************** 服务信息 START **************************************************/
    //商城
    public static final String MALL_LIST = "/server/Common/MallList";
    //店铺列表
    public static final String SHOP_SEARCH_LSIT = "/server/Brand/BrandList";
    //店铺上新列表
    public static final String SHOP_SEARCH_NEW_LSIT = "/server/Search/BrandUploadList";
    //店铺下架商品列表
    public static final String SHOP_DOWN_GOODS_SEARCH_LSIT = "/server/Search/BrandOutLogList";
    //店铺企业图片
    public static final String SHOP_ENTERPRISE_IMGS = "/server/Brand/BrandInfoImgList";
    //短视频列表
    public static final String SHORT_VIDEO_LIST = "/server/Search/VideoList";
    //清仓商品列表
    public static final String CLEARANCE_LIST = "/server/Search/ClearanceProductsList";

    /************************************************** 服务信息 END **************************************************/

    //商品来源列表（公共所有商城）
    public static final String GOODS_SOURCE_LIST = "/server/Common/TheShopList";
    //品牌发货信息列表
    public static final String BRAND_DELIVER_INFO_LIST = "/server/Common/BrandDeliverInfoList";
    //感兴趣的商品
    public static final String GOODS_RECOMMEND = "/server/Search/YouListList";
    //感兴趣的商品
    public static final String GOODS_RECOMMEND_LIST = "/server/Search/NewYouLikeList";
    //搜索排行关键字列表
    public static final String HOT_SEARCH_GOODS_LIST = "/server/Advertising/HotKeywordsList";
    //快捷导航
    public static final String QUICK_NAVIGATION = "/server/Advertising/ProductTopMenu";
    //搜索时，搜索关键字
    public static final String SEARCH_KEYWORD_LIST = "/server/Search/SearchKeyword";
    //热门搜索店铺列表
    public static final String HOT_SEARCH_SHOP_LIST = "/server/Advertising/HotBrandList";
    //商品详情广告
    public static final String GOODS_BANNER = "/server/Advertising/ProductSubClassA";
    //商城2级列表
    public static final String GOODS_CLASSIFY = "/server/Class/ProductClassSubRequest";
    //首页二级分类
    public static final String HOME_SECONDARY_CLASSIFY = "/server/Advertising/IndexListType";
    //分享海报
    public static final String GOODS_WX_SHARE_PICTURE = "/server/Search/GetWechatBusinessInfo";
    //一级二级分类、分类列表
    public static final String GOODS_ONE_TWO_CLASSIFY = "/server/Class/TopClassList";
    //上传分类列表
    public static final String UPLOAD_RECORDS_CLASS_LIST = "/server/Product/UploadProductClassList";
    //上传记录列表
    public static final String UPLOAD_RECORDS_LIST = "/server/Product/UploadProductList";
    //获取专题页信息
    public static final String NEW_SPECIAL_AREA_INFO = "/server/Search/GetTopicPagesInfo";
    //记录浏览
    public static final String GOODS_BROWSE_ADD = "/server/Common/ScanlogAdd";
    //记录商品被点击加微信
    public static final String GOODS_ADD_WECHAT_CLICK = "/server/Search/AddWechatBusinessClick";

    //省市区列表
    public static final String PROVINCE_CITY_DISTRICT_LIST = "/server/Common/ProvincesAllList";
    //加入购物车
    public static final String ADD_SHOPPING_CART = "/server/ShoppingCart/BatchAdd";
    //新人中奖提示
    public static final String FIRST_ORDER_LOTTERY_LIST = "/server/Message/FirstOrderLotteryTips";

    //拉新

    //拉新信息
    public static final String PULL_NEW_INFO = "/server/User/LaXinQrCodeCommon";
    //拉新拉新邀请明细
    public static final String PULL_NEW_INVITE_LIST = "/server/User/MyLaXinList";
    //拉新奖励排行
    public static final String PULL_NEW_BONUS_RANK = "/server/User/PullNewBonusRank";
    //拉新说明奖励等配置
    public static final String PULL_NEW_CONFIG = "/server/User/BonusAmountConfig";
    //拉新弹幕列表
    public static final String PULL_NEW_BARRAGE_LIST = "/server/User/PullNewBonusTips";
    //拉新获得红包
    public static final String PULL_NEW_BONUS = "/server/User/MyBonusList";
    //拉新规则
    public static final String PULL_NEW_RULE = "#/bountryRule";

    //商品详情

    //取消订单
    public static final String CANCEL_ORDER = "/server/Order/Cancel";
    //收藏状态
    public static final String GOODS_COLLECTION_STATE = "/server/Collection/CollectionInfoListGet";
    //收藏
    public static final String GOODS_COLLECTION = "/server/Collection/CollectionAddRequest";
    //取消收藏
    public static final String GOODS_CANCEL_COLLECTION = "/server/Collection/Cancel";
    //购物车列表
    public static final String SHOPPING_CART_LIST = "/server/ShoppingCart/NewList";
    //购物车更新
    public static final String SHOPPING_CART_UPDATE = "/server/ShoppingCart/ShoppingCartUpdate";
    //购物车删除
    public static final String SHOPPING_CART_GOODS_DELETE = "/server/ShoppingCart/ShoppingCartDelete";
    //清理无效商品
    public static final String INVALID_GOODS_CLEAN = "/server/ShoppingCart/ShoppingCartDeleteByExpires";
    //可发货通知
    public static final String GOODS_ADVANCE = "/server/Order/AvailableSend";

    //店铺

    //取消授权
    public static final String AUTH_CANCEL = "/server/Auth/CancelAuth";

    //授权列表
    public static final String AUTH_ONEKEY_AUTHINFOLIST = "/server/Auth/OneKeyAuthInfoList";
    //三方授权
    public static final String AUTH_GETONEKEY_AUTHINFO = "/server/Auth/GetOneKeyAuthInfo";
    //设置店铺利润计费方式
    public static final String AUTH_SET_PROFIT_TYPE = "/server/Auth/SetProfitType";
    //淘宝授权回调
    public static final String AUTH_CALL_BACK = "#/AuthCallBack";
    //授权结果(授权列表查询)
    public static final String EMPOWER_CHECK = "/server/Auth/GetOneKeyAuthResult";
    //三方授权列表
    public static final String EMPOWER_CHECK_LIST = "/server/Auth/OneKeyAuthInfoList";
    //授权说明
    public static final String COMPETENCE_EXPLAIN = "#/competenceExplain";
    //服务说明
    public static final String STORAGE_SERVICE = "#/iwdServiceExplain";
    //第三方sdk列表说明
    public static final String TRIPARTITE_SDK_LIST = "#/tripartiteSDKListExplain";
    //个人使用信息收集与共享清单
    public static final String USER_INFO_COLLECT_LIST_EXPLAIN = "#/userInfoCollectListExplain";
    //个人脱敏信息共享清单
    public static final String USER_INFO_SHARE_LIST_EXPLAIN = "#/userInfoShareListExplain";
    //意见反馈
    public static final String FEEDBACK = "#/adviceListUntitled";
    //商家入驻
    public static final String SHOP_SETTLED = "#/applicationUntitled";
    //消息盒子
    public static final String MESSGAE = "#/messageBoxUntitled";
    //帮助中心
    public static final String HELP_CENTER = "#/helpCenterUntitled";
    //注销协议
    public static final String UNSUBSCRIBE_AGREEMENT = "#/unsubscribeAgreement";
    //首单抽奖
    public static final String FIRST_ORDER_DRAW_LOTTERY = "/server/Order/FirstOrderDrawLottery";
    //获取店铺详情-老板的
    public static final String SHOP_DETAIL = "/server/Common/BrandGet";

    /************************************************** 我的相关 START **************************************************/
    //用户信息
    public static final String USER_INFO = "/server/User/GetInfo";
    //获取审核中和审核中状态的个数
    public static final String USER_INFO_COUNT = "/server/User/InfoCount";
    //新增收货地址
    public static final String ADDRESS_ADD = "/server/Address/AddressAdd";
    //订单
    public static final String ORDER_LIST = "/server/Order/List_NewApp";
    //修改订单地址
    public static final String MODIFY_ORDER_ADDRESS = "/server/Order/ModifyAddress";
    //设置首次提醒中奖后已读的消息
    public static final String MESSAGE_READ_FLAG = "/server/Message/SetUserMessageReader";
    //账单
    public static final String BILL_LIST = "/server/DepositHis/List";
    //渠道激活统计
    public static final String CHANNEL_CENSUS = "/server/User/AddActivateLog";
    //地址解析
    public static final String ADDRESS_ANALYSIS = "/server/Address/Analysis";
    //地址编辑
    public static final String ADDRESS_UPDATE = "/server/Address/AddressUpdate";
    //删除地址
    public static final String DELETE_ADDRESS = "/server/Address/AddressDelete";
    //默认地址
    public static final String DEFAULT_ADDRESS = "/server/Address/AddressDefaultSet";
    //地址管理
    public static final String ADDRESS_LIST = "/server/Address/AddressList";
    //获取待付款 和待发货 以及 代提货
    public static final String ORDER_COUNT = "/server/order/StatusCount";
    //收藏商品列表
    public static final String GOODS_COLLECTION_LIST = "/server/Collection/ProductCollectionListGet";
    //收藏店铺列表
    public static final String COLLECTION_SHOP_LIST = "/server/Collection/BrandCollectionListGet";
    //注销账号
    public static final String USER_UNSUBSCRIBE = "/server/User/WriteOff";
    //消息未读数量
    public static final String MESSAGE_NO_READ_COUNT = "/server/Message/UserMessageNoReadCount";
    //消息推动设置
    public static final String SET_MESSGAE_LIST = "/server/Message/PushMessageRoleList";
    //设置开关
    public static final String SET_SWITCH_STATE = "/server/Message/UserMessageRoleSet";
    //更新用户信息
    public static final String UPDATE_USER_INFO = "/server/User/Update";
    //上传文件
    public static final String UPLOAD_FILE = "/server/Common/UploadFile";
    //收藏批量操作
    public static final String GOODS_COLLECTION_BATCH = "/server/Collection/BatchCollectionOper";
    //收藏分类列表
    public static final String GOODS_COLLECTION_CLASSIFY_LIST = "/server/Collection/ProductClassList";
    //关闭支付密码
    public static final String CLOSE_PAY_PASSWORD = "/server/User/PayPassWordClose";
    //开启支付密码
    public static final String OPEN_PAY_PASSWORD = "/server/User/PayPassWordOpen";
    //领取优惠券
    public static final String GET_COUPON = "/server/User/PickFestivalCoupon";

    //优惠券

    //全部优惠券
    public static final String ALL_COUPON_LIST = "/server/Coupon/CenterCouponsList";
    //我的优惠券列表
    public static final String COUPON_LIST = "/server/Coupon/NewCouponList";
    //新人优惠券列表
    public static final String NEW_COUPON_LIST = "/server/Coupon/RegisterCouponList";
    //福工优惠券列表
    public static final String WORK_NEW_COUPON_LIST = "/server/Coupon/FuGongCouponList";

    //购物车、订单优惠券列表
    public static final String SHOP_COUPON_LIST = "/server/Coupon/BrandCouponList";
    //指定品牌优惠券列表
    public static final String GOODS_COUPON_LIST = "/server/Coupon/BrandCouponSpecifyList";
    //首页优惠券列表 首页推荐优惠券
    public static final String RECOMMEND_COUPON_LIST = "/server/Coupon/CenterAdCouponsList";

    //领券中心
    //搜索页优惠券列表
    public static final String COUPON_PICK_LIST = "/server/Coupon/CouponPickList";
    //搜索页领取优惠券
    public static final String COUPON_PICK = "/server/Coupon/PickCoupon";
    //弹框上的优惠券列表
    public static final String COUPON_PICK_INFO = "/server/Coupon/PickCouponInfo";
    //一键领券
    public static final String AUTO_COUPON_PICK = "/server/Coupon/AutoPickCoupon";

    //需求
    //查看缺货商品
    public static final String GOODS_CHECK_SHORTAGE = "/server/Product/StockOutList";
    //更新发货信息
    public static final String USERDE_SHIPPING_INFO = "/server/User/DeliverInfoUpdate";
    //退货政策信息
    public static final String RETURN_POLICY_INFO = "/server/Return/Get";
    //退货政策申请
    public static final String RETURN_POLICY_APPLY = "/server/Return/Submit";

    //订单详情
    public static final String ORDER_INFO = "/server/Order/GetOrder";
    //快递列表
    public static final String EXPRESS_LIST = "/server/Common/DeliverList";
    //提货
    public static final String RECEIVING_GOODS = "/server/Order/OrderComplete";
    //退款单列表
    public static final String SERVICE_RETURN_LIST = "/server/Return/List";
    //查看物流
    public static final String ORDER_LOGISTICS = "/server/Order/OrderLogistics";
    //申请退款
    public static final String CANCEL_ORDER_PAY = "/server/Refund/Apply";
    //查看退款详情
    public static final String REFUND_INFO = "/server/Refund/Get";
    //客服群列表
    public static final String GROUP_SERVICE_ID = "/server/User/CSMGroupList";

    //售后服务

    //添加售后获取可退货数量列表
    public static final String SERVICE_CAN_RETURN_NUM_LIST = "/server/Return/ReturnProductNumList";
    //退货单取消
    public static final String SERVICE_CANCEL = "/server/Return/Cancel";
    //快递寄出获取退货地址
    public static final String SERVICE_RETURN_ADDRESS_LIST = "/server/Return/ReturnStorages";
    //退货单查看物流
    public static final String SERVICE_LOGISTIC = "/server/Return/ExpressLogistics";

    //钱包

    //钱包
    public static final String WALLET_INFO = "/server/Deposit/Get";
    //提现
    public static final String WITHDRAW = "/server/Deposit/Cash";

    //支付password

    //余额充值
    public static final String RECHARGE = "/server/Payment/PayDepositRecharge";
    //充值订单支付信息
    public static final String PAY_INFO = "/server/Payment/GetDepositOrderInfo";
    //余额充值支付类型切换
    public static final String RECHARGE_PAY_TYPE_SWITCH = "/server/Payment/RechargePayTypeSwitch";
    //余额支付订单支付信息：包括订单列表、总金额等
    public static final String BALANCE_INFO = "/server/Payment/GetBatchPayInfo";
    //余额批量订单跳支付
    public static final String BALANCE_PAYMENT = "/server/Payment/BatchDepositPay";
    //额度支付淘宝订单跳支付
    public static final String ORDER_TAOBAO_PAYMENT = "/server/Payment/GetTaoBaoOrderBatchPayInfo";
    //支付类型切换
    public static final String PAY_TYPE_SWITCH = "/server/Payment/PayTypeSwitch";
    //微信支付
    public static final String WECHAT_PAY = "/server/Payment/NewWxpayApp";
    //支宝支付
    public static final String ALIPAY = "/server/Payment/NewAlipayApp";
    //查看是否设置了支付密码
    public static final String CHECK_PAY_PASSWORD = "/server/Payment/CheckPayPassWord";

    //切换后新支付password
    //微信支付
    public static final String WECHAT_PAY_NEW = "/server/Payment/UpbcWxpayApp";
    //支付宝支付
    public static final String ALIPAY_NEW = "/server/Payment/UpbcAlipayApp";
    //微信充值新支付
    public static final String RECHARGE_WECHAT_NEW = "/server/Payment/UpbcWxpayDepositRecharge";
    //支付宝充值
    public static final String RECHARGE_ALIPAY_NEW = "/server/Payment/UpbcAlipayDepositRecharge";
    //支付宝已绑定信息
    public static final String ALIPAY_BIND_INFO = "/server/Alibaba/AlipayBindInfo";
    //绑定支付宝
    public static final String ALIPAYBIND = "/server/Alibaba/AlipayBind";

    //退货

    //快递列表
    public static final String DELIVER_LIST = "/server/Return/DeliverList";

    //活动与规则

    //订单页广告
    public static final String ORDER_ADVERTISEMENT = "/server/Advertising/OrderList_A";
    //首单活动查询
    public static final String PAY_RESULT_QUERY = "/server/Order/FirstOrderActivity";
    //领取首单优惠券
    public static final String PAY_RECEIVE_FIRST_ORDER_COUPON = "/server/Order/ReceiveFirstOrderCoupon";
    /**
     * 新人规则
     */
    public static final String NEW_PEOPLE_ACTIVITY_RULE = "#/NewPeopleActivityRule";
    /**
     * 抽奖活动规则
     */
    public static final String LUCK_DRAW_ACTIVITY_RULE = "#/LuckDrawActivityRule";
    /**
     * 成团活动规则
     */
    public static final String GROUP_ACTIVITIES_RULE = "#/GroupActivitiesRule";

    //拼团功能

    /**
     * 获取零元购商品列表
     */
    public static final String GROUP_BUY_GOODS_LIST = "/server/Search/ZeroGroupProductList";
    /**
     * 获取零元购商品规格状态
     */
    public static final String GROUP_BUY_GOODS_SUK_CHECK = "/server/Search/PorductSpecStatusInfo";
    /**
     * 获取零元购商品等待列表
     */
    public static final String GROUP_BUY_GOODS_WAITING_LIST = "/server/Search/ZeroGroupProductWaitingList";

    /**
     * 零元购参团成员列表
     */
    public static final String JOIN_GROUP_BUY_MEMBERS_LIST = "/server/Search/JoinGroupMembers";

    /**
     * 零元购中奖用户列表
     */
    public static final String GROUP_BUY_WINNING_LIST = "/server/Search/ZeroGroupActivityProductLotteryUser";

    /**
     * 零元购中奖商品信息
     */
    public static final String GROUP_BUY_PRIZE_GOODS_INFO = "/server/Search/ZeroGroupActivityProductInfo";

    /**
     * 零元购确认并开启活动
     */
    public static final String GROUP_BUY_START_ACTIVITY = "/server/Search/StartGroupActivity";

    /**
     * 零元购获奖提示
     */
    public static final String GROUP_BUY_PRIZE_LIST = "/server/Search/ShowLotteryTips";

    /**
     * 零元购获奖提示已读
     */
    public static final String GROUP_BUY_PRIZE_READ = "/server/Search/RemoveLotteryTips";

    /**
     * 零元购订阅消息获取模版列表
     */
    public static final String GROUP_BUY_SUBSCRIBE_MESSAGE = "/server/Search/GroupSubscribeMessage";

    /**
     * 零元购订单列表
     */
    public static final String GROUP_BUY_ORDER_LIST = "/server/Search/MyGroupBuyList";

    /**
     * 零元购订单详情
     */
    public static final String GROUP_BUY_ORDER_INFO = "/server/Search/WaitingForGroupProductDetail";

    /**
     * 淘宝订单列表
     */
    public static final String ORDER_LIST_TAOBAO = "/server/TaobaoOrder/OrderList";
    /**
     * 淘宝增量同步订单
     */
    public static final String ORDER_TAOBAO_INCREMENT_SYNCPRO = "/server/TaobaoOrder/IncrementSyncOrderInfo";
    /**
     * 下单临时接口(生成后台淘宝订单)
     */
    public static final String ORDER_TAOBAO_PLACE = "/server/TaobaoOrder/OrderPlace";
    /**
     * 取消订单临时接口(淘宝订单状态更新)
     */
    public static final String ORDER_TAOBAO_CANCEL = "/server/TaobaoOrder/OrderCancel";
    /**
     * 取消订单临时接口(批量)
     */
    public static final String ORDER_TAOBAO_CANCELS = "/server/TaobaoOrder/BatchCancelOrder";
    /**
     * 删除订单临时接口
     */
    public static final String ORDER_TAOBAO_DELETE = "/server/TaobaoOrder/OrderDelete";
    /**
     * 订单同步发货
     */
    public static final String ORDER_TAOBAO_SYNCPRO_SEND = "/server/TaobaoOrder/OrderSyncSend";
    /**
     * 同步订单
     */
    public static final String ORDER_TAOBAO_SYNCPRO = "/server/TaobaoOrder/SyncOrder";
    /**
     * 批量下单
     */
    public static final String ORDER_TAOBAO_BATCH_PLACE = "/server/TaobaoOrder/OrderBatchPlace";
    /**
     * 批量确定提货
     */
    public static final String ORDER_TAOBAO_TAKE_DELIVERY = "/server/TaobaoOrder/BatchSetComplete";
    /**
     * 批量已发可售
     */
    public static final String ORDER_TAOBAO_HAVE_SEND = "/server/TaobaoOrder/BatchSetSendAvailable";
    /**
     * 商品多选关联
     */
    public static final String GOODS_TAOBAO_RELATION = "/server/TaobaoProduct/ProductRelation";
    /**
     * 商品多选取消关联
     */
    public static final String GOODS_TAOBAO_CANCEL_RELATION = "/server/TaobaoProduct/CancelRelation";
    /**
     * 获取淘宝商品
     */
    public static final String GET_TAOBAO_PRODUCT = "/server/TaobaoProduct/GetTaobaoProduct";
    /**
     * 获取淘宝商品处理
     */
    public static final String GOODS_TAOBAO_DEALED = "/server/TaobaoProduct/ProductDealed";
    /**
     * 获取淘宝商品已上架
     */
    public static final String GOODS_TAOBAO_INSTOCK = "/server/TaobaoProduct/ProductInstock";
    /**
     * 商品同步
     */
    public static final String GOODS_TAOBAO_SYNCPRO = "/server/TaobaoProduct/SyncPro";

    /**
     * 获取淘宝商品列表
     */
    public static final String GET_TAOBAO_LIST = "/server/TaobaoProduct/TapbaoProductList";

    /**
     * 淘宝商品增量同步商品
     */
    public static final String TAOBAO_GOODS_INCREMENTSYNCPROINFO = "/server/TaobaoProduct/IncrementSyncProInfo";

    /**
     * 第三方清仓商品列表
     */
    public static final String YUN_CANG_GOODS_LIST = "/server/Search/ActivityList";

    /**
     * 第三方一级头部标签
     */
    public static final String YUN_CANG_ONE_CLASS = "/server/Class/ActivityTopClassList";

    /**
     * 第三方一级头部标签对应二级分类
     */
    public static final String YUN_CANG_CLASS = "/server/Search/ActivityClassList";


    /**
     * Server path joined to BASE_URL by getUrlFilter like the other "/server/" paths:
     * getUrlFilter(PLACE_INFO) returns BASE_URL followed by "/server/Order/PlaceInfo". It sits
     * under the same "/server/Order/" segment as CANCEL_ORDER and ORDER_INFO, so a change to that
     * segment on the server side means editing each of these constants separately.
     */
    public static final String PLACE_INFO = "/server/Order/PlaceInfo";

    /**
     * Its value is "/server/Order/PlaceConfig", so the constant's name and the action in its path
     * differ. When tracing which endpoint a caller reaches, search by the value rather than by the
     * name.
     */
    public static final String PLACE_DEFAULT = "/server/Order/PlaceConfig";

    /**
     * Path ends in "/server/Order/BatchPlace", which is distinct from ORDER_TAOBAO_BATCH_PLACE
     * ("/server/TaobaoOrder/OrderBatchPlace") and from BALANCE_PAYMENT
     * ("/server/Payment/BatchDepositPay"), despite the similar batch wording. Swapping one for
     * another still produces a well-formed address through getUrlFilter, so nothing in this class
     * would catch a mix-up.
     */
    public static final String CREATE_ORDER = "/server/Order/BatchPlace";

    /**
     * Points to "/server/Search/ActivityBaseInfo", under the Search segment rather than Order like
     * the three paths above it. YUN_CANG_GOODS_LIST ("/server/Search/ActivityList") shares that
     * segment and prefix. Identify the endpoint by this value, not by the constant's name.
     */
    public static final String DOUBLE_ELEVEN = "/server/Search/ActivityBaseInfo";

    //小程序二维码
    public static final String WX_SMALL_JESUS_QR_CODE = "https://mp.shop.example/api/mp/QrCode/common?";
    /**
     * Complete absolute address rather than a path, so callers use it directly instead of passing
     * it to getUrlFilter, which would put BASE_URL in front of a second host. Like
     * WX_SMALL_JESUS_QR_CODE above it, it ends with "?", so a query string such as name=value
     * pairs appended by the caller completes it. Adding another "?" before those pairs would make
     * the query begin with that character.
     */
    public static final String WX_SMALL_PROCEDURES_QR_CODE = "https://www.shop.example/getWechatBusiQrCode?";
    /**
     * Absolute prefix ending in "/", so the caller's appended text becomes the last path segment
     * rather than a query string. It is not meant for either helper method, since both would put a
     * base host in front of an already complete address.
     */
    public static final String WX_SMALL_QR_CODE = "https://img.cdn.example/";

    /**
     * Builds a server address by plain string concatenation of BASE_URL and the argument, with no
     * checks, encoding or slash handling. For example, getUrlFilter(LOGIN) returns BASE_URL
     * followed by "/server/User/GetToken". An argument without a leading slash runs straight into
     * the host text, and a null argument appends the four characters "null", as Java string
     * concatenation does. BASE_URL is read at call time, so the result reflects any earlier
     * reassignment. A "#/" route passed here still returns a string, with BASE_URL rather than
     * H5_BASE_URL in front.
     */
    public static String getUrlFilter(String url) {
        return BASE_URL + url;
    }

    /**
     * Builds a page address the same way, by concatenating H5_BASE_URL and the argument with
     * nothing in between. For example, getH5UrlFilter(FEEDBACK) returns H5_BASE_URL followed
     * directly by "#/adviceListUntitled". A null argument appends "null". The method accepts any
     * string, so passing a "/server/" path here yields that path on H5_BASE_URL, which currently
     * holds the same text as BASE_URL and gives the same result as getUrlFilter.
     */
    public static String getH5UrlFilter(String url) {
        return H5_BASE_URL + url;
    }
}
