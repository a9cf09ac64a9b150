/*
 * Holds every server address the app uses as static strings, all built once when the class is
 * first loaded. API endpoints join the host BASEURL, the path prefix PROJECTROOT and a route.
 * In-app web pages add a hash route to BASE_HTML_URL, and a few static pages are written out in
 * full. Callers read the fields directly, and GlobalCrashCapture takes BIZID and LOGURL from here
 * to report crashes.
 */
package com.by.yuquan.base;

import android.os.Environment;

/**
 * 链接集合
 */

public class Url {

    /**
     * As a static final String literal this is a compile-time constant, so every BASEURL +
     * PROJECTROOT + route expression below is folded by the compiler and does not depend on field
     * order. It has no trailing slash because PROJECTROOT supplies the leading one.
     */
    public static final String BASEURL ="http://native.couponapp.example";

    /**
     * The 144 segment is written out here and not built from BIZID, so changing BIZID leaves every
     * API path unchanged.
     */
    public static final String PROJECTROOT ="/api/144/amoy";
    /**
     * Sent as the biz_id form field with each crash log in GlobalCrashCapture.postEx.
     */
    public final static  String BIZID = "144";
    /**
     * Not final, but DEFAULT_CACHE_DIR copies it during class initialization, so assigning a new
     * folder name later does not move the cache directory.
     */
    public static String FOLDERNAME = "/uquan";
    /**
     * Evaluated once when the class loads: the external storage root File is turned into its path
     * string and the folder name is appended. With a root of /sdcard the result is /sdcard/uquan.
     */
    public static String DEFAULT_CACHE_DIR = Environment.getExternalStorageDirectory() + FOLDERNAME;


    public static String LOGURL = BASEURL + PROJECTROOT + "/log/addlog";
    //用户登录
    public static String PHONE_LOGIN = BASEURL+PROJECTROOT+"/auth/login";
    //用户注册
    public static String REGISTER = BASEURL+PROJECTROOT+"/auth/register";
    //个人信息
    public static String USER_INFO = BASEURL+PROJECTROOT+"/user/user-info";
    //短信验证码
    public static String VERIFYCODE = BASEURL+PROJECTROOT+"/auth/sms-verifycode";
    //重置密码
    public static String RESETPWD = BASEURL+PROJECTROOT+"/auth/reset";
    // 首页导航列表
    public static String CHANNEL = BASEURL+PROJECTROOT+"/home/channel";
    //商品分类 /user/get-category
    public static String CATEGORY = BASEURL+PROJECTROOT+"/user/get-category";
    //商品信息表数据接口
    public static String GOODS = BASEURL + PROJECTROOT + "/home/goods-list";
    //获取商品信息
    public static String GOODS_NEW = BASEURL + PROJECTROOT + "/hao/miaosha";
    //任务专区
    public static String TASK_COLLECTION = BASEURL + PROJECTROOT + "/task/collection";
    //超值优选
    public static String OPGOODS_OPTIONAL_GOODS = BASEURL + PROJECTROOT + "/opgoods/optional-goods";

    //淘宝搜索
    public static String SEARCH_TAOBAO = BASEURL + PROJECTROOT + "/taobao/search";
    //全网搜索
    public static String SEARCH_TAOBAO_QUANWANG = BASEURL + PROJECTROOT + "/taobao/quanwang";
    //淘宝站内搜索
    public static String SEARCH_TAOBAO_ZHANNEI = BASEURL + PROJECTROOT + "/taobao/zhannei";


    //近期是否有优惠券
    public static String SEARCH_ISYOUHUIQUAN = BASEURL + PROJECTROOT + "/home/isyouhuiquan";
    //京东搜索
    public static String SEARCH_JD = BASEURL + PROJECTROOT + "/jd/search";
    //拼多多搜索
    public static String SEARCH_PDD = BASEURL + PROJECTROOT + "/pdd/search";
    //淘宝商品信息
    public static String GOODS_ITEM = BASEURL + PROJECTROOT + "/taobao/goods-item";
    //淘宝商品清水详情
    public static String GOODS_TB_DETAIL = BASEURL + PROJECTROOT + "/taobao/goods-detail";
    /**
     * Sits under the same /taobao route as GOODS_TB_DETAIL but ends in goods-detail-url, so the
     * two are separate endpoints and not aliases of each other.
     */
    public static String GOODS_TB_DETALL_NEW = BASEURL + PROJECTROOT + "/taobao/goods-detail-url";
    //京东商品清水详情
    public static String GOODS_JD_DETAIL = BASEURL + PROJECTROOT + "/jd/detail";
     //首页猜你喜欢物料id记录
    public static String MATERIAL_DETAIL = BASEURL + PROJECTROOT + "/material/material-click";



    //自定义物料详情
    public static String HAO_KEYWORD_ITEMS = BASEURL + PROJECTROOT + "/hao/keyword-items";
    //拼多多商品清水详情
    public static String GOODS_PDD_DETAIL = BASEURL + PROJECTROOT + "/pdd/goods-detail";
    //商品详情店铺名称
    public static String GOODS_JD_SHOPNAME = BASEURL + PROJECTROOT + "/jd/shop-name";

    //收藏商品
    public static String COLLECTION = BASEURL + PROJECTROOT + "/user/collection";
    //取消收藏
    public static String USER_DELETE_COLLECTION = BASEURL + PROJECTROOT + "/user/delete-collection";
    //弹幕
    public static String GOODS_BARRAGE = BASEURL + PROJECTROOT + "/taobao/barrage";
    //猜你喜欢
    public static String GUESS_LIKE = BASEURL + PROJECTROOT + "/hao/guess-like";
    //搜索热词
    public static String SEARCH_HOT = BASEURL + PROJECTROOT + "/home/search-hot";
   //app引导页设置
    public static String APP_DESIGN = BASEURL + PROJECTROOT + "/app/design";
    //首页banner
    public static String HOME_SLIDES = BASEURL + PROJECTROOT + "/home/slides";
   //首页公告信息
    public static String ANNOUNCEMENT = BASEURL + PROJECTROOT + "/home/announcement";
    //消息列表
    public static String MESSAGE_LIST = BASEURL + PROJECTROOT + "/user/message-list";

    //任务中心任务信息
    public static String TASKINFP = BASEURL + PROJECTROOT + "/task/index";
    //签到任务
    public static String TASKSIGN = BASEURL + PROJECTROOT + "/task/sign";
    //任务获取
    public static String GETTASK = BASEURL + PROJECTROOT + "/task/sprog";
    //任务提取
    public static String TASK_DRAW = BASEURL + PROJECTROOT + "/task/draw";
    //百宝箱
    public static String MATERIAL_CATE = BASEURL + PROJECTROOT + "/material/material-cate";
   //百宝箱数据
    public static String MATERIAL_DATA = BASEURL + PROJECTROOT + "/material/material-data";
    //用户昵称修改
    public static String UPDATE_NICK = BASEURL + PROJECTROOT + "/user/update-nick";
    //总收益
    public static String TOTAL_INCOME = BASEURL + PROJECTROOT + "/user/total-income";
    //账号详情
    public static String MY_PROFIT = BASEURL + PROJECTROOT + "/user/my-income";
    //今日收益 详情
    public static String USER_USERNEW = BASEURL + PROJECTROOT + "/user/user-new";
    //按月汇总
    public static String MY_PROFIT_DAILY_MONTHLY = BASEURL + PROJECTROOT + "/user/report";
    //明细
    public static String USER_INCOME_DETAIL = BASEURL + PROJECTROOT + "/user/income-detail";
    //用户提现
    public static String WITHDRAW = BASEURL + PROJECTROOT + "/user/withdraw";
    //任务中心提现
    public static String WITHDRAW_TASK = BASEURL + PROJECTROOT + "/task/withdraw";
   //提现列表
    public static String USER_WITHDRAW_LIST = BASEURL + PROJECTROOT + "/user/withdraw-list";
    //任务中心提现列表
    public static String WITHDRAW_LIST_TASK = BASEURL + PROJECTROOT + "/task/withdraw-list";
    //我享超值钜惠接口
    public static String USER_REBATE = BASEURL + PROJECTROOT + "/user/rebate";
    //京东换取推广链接
    public static String JD_PROMOTION_URL = BASEURL + PROJECTROOT + "/jd/promotion-url";
    //用户绑定信息获取
    public static String BIND_INFO_ZFB = BASEURL + PROJECTROOT + "/user/bind-info";
    //微信登录
    public static String WE_LOGIN = BASEURL + PROJECTROOT + "/auth/we-login";
    //分享图片
    public static String SHARE_IAMGE = BASEURL + PROJECTROOT + "/user/create-share";
    //我的足迹
    public static String MYFOOD_URL = BASEURL + PROJECTROOT + "/user/collection-list";
    //获取邀请码
    public static String INVITATION_URL = BASEURL + PROJECTROOT + "/user/invite";
    //邀请海报
    public static String INVITATION_POSTER_URL = BASEURL + PROJECTROOT + "/user/invite-poster";
    //邀请海报 添加版
    public static String INVITE_POSTER_PRE = BASEURL + PROJECTROOT + "/user/invite-poster-pre";
    //我的团队
    public static String USER_TEAM = BASEURL + PROJECTROOT + "/user/team";
    //我的粉丝
    public static String USER_FANS_DETAIL = BASEURL + PROJECTROOT + "/user/fans-detail";
    //我的订单
    public static String ORDER_LIST = BASEURL + PROJECTROOT + "/user/order-list";
    //用户升级
    public static String UPGRADE_AGENT = BASEURL + PROJECTROOT + "/user/upgrade-agent";
    //客服二维码
    public static String USER_SERVICE_QRCODE = BASEURL + PROJECTROOT + "/user/service-qrcode";
    /**
     * This and the next field are order routes under /user, next to ORDER_LIST.
     */
    public static String USER_SEE_ORDER = BASEURL + PROJECTROOT + "/user/see-order";
    public static String USER_SEARCH_ORDER = BASEURL + PROJECTROOT + "/user/search-order";
    /**
     * Routed under /home with the other home screen endpoints such as HOME_SLIDES and
     * ANNOUNCEMENT.
     */
    public static String HOME_BOBAO_LIST = BASEURL + PROJECTROOT+"/home/bobao-list";
    //搜索框指引
    public static String HOME_SEARCH_GUIDE = BASEURL + PROJECTROOT+"/home/search-guide";
    /**
     * Routed under /taobao like the other Taobao endpoints, although it sits among the /home
     * fields.
     */
    public static String TB_SHOP_CAR = BASEURL + PROJECTROOT+"/taobao/tb-shop-car";
    //版本更新
    public static String UPDATEAPP = BASEURL + PROJECTROOT+"/app/version";
    //申请券
    public static String USER_APPLINGQUAN = BASEURL + PROJECTROOT+"/user/applingquan";
    //首页推荐列表
    public static String HOME_RECOMMENDLIST = BASEURL + PROJECTROOT+"/hao/guess-like1";
    //绑定或者解绑微信
    public static String MY_BIND_UNBIND_WX = BASEURL + PROJECTROOT+"/user/bind-wx";
    /**
     * Holds only the scheme and its colon, without the two slashes.
     */
    public static String HTTP = "http:";

    /**
     * Repeats the host instead of building on BASEURL, so changing BASEURL alone does not move the
     * web pages. Ending in # makes each appended route a URL fragment, which stays in the browser
     * and is not sent to the server. Every route therefore requests the same /dist/ page and is
     * told apart on the client.
     */
    public static String BASE_HTML_URL = "http://native.couponapp.example/dist/#";

    /**
     * This and the next six pages are complete addresses on the same host, written out literally,
     * so they also ignore changes to BASEURL. They sit under uquanW/templates or uqWeb/html,
     * outside the /dist/ hash routes.
     */
    public static String AGREEMENT="http://native.couponapp.example/uquanW/templates/agreement.html";
    public static String ABOUTUS="http://native.couponapp.example/uquanW/templates/aboutUs.html";
    public static String SERVICEAGEREEMENT="http://native.couponapp.example/uquanW/templates/serviceAgereement.html";
    public static String PROTOCOL="http://native.couponapp.example/uquanW/templates/protocol.html";
    public static String VIDEO_COUPON="http://native.couponapp.example/uqWeb/html/video_coupon.html";
    public static String ORDER_RED_BAG="http://native.couponapp.example/uqWeb/html/order_red_bag/order_red_bag.html";
    public static String XIYONGKA="http://native.couponapp.example/uqWeb/html/credit_card/credit_card_main_body.html";


    //新手任务
    public static String PULLNEW = BASE_HTML_URL + "/pullNew";

    //    疯抢进行中
    public static String WEIGHTING = BASE_HTML_URL + "/weighting";
    //    疯抢未开始
    public static String TICKETEXIST = BASE_HTML_URL + "/ticketexist";
    //首页打卡
    public static String CLOCKIN_URL = BASE_HTML_URL + "/clockIn";
    //分类打样
    public static String CLASSIFY_SD = BASE_HTML_URL + "/dayingList";
    //    单品购
    public static String SINGLE = BASE_HTML_URL + "/single";
    //优质视频
    public static String VIDEOHOME = BASE_HTML_URL + "/videoHome";
    //优质视频推广链接
    public static String VIDEOLIST = BASE_HTML_URL + "/videoList";
    public static String RIGHTSCONTER = BASE_HTML_URL + "/rightsConter";
    //商城首页
    public static String MALL_HOME = BASE_HTML_URL + "/mall/home";
    //商城下架 活动结束跳转页面
    public static String MALL_UNDERSHOP = BASE_HTML_URL + "/mall/underShop";
    //加群领取优惠券
    public static String BLOCK = BASE_HTML_URL + "/block";
    //新手教程
    public static String BEGINNERGUIDER = BASE_HTML_URL + "/beginnerGuider";
    //品牌汇
    public static String Brand_HAO = BASEURL + PROJECTROOT + "/hao/brand";
    /**
     * Grouped with Brand_HAO under the same heading, but routed under /user and not /hao as
     * Brand_HAO and Brand_MAIN are.
     */
    public static String Brand_All = BASEURL + PROJECTROOT + "/user/super-enter";
    public static String Brand_MAIN = BASEURL + PROJECTROOT + "/hao/brand-info";
    //帮助中心
    public static String HELPCENTER = BASE_HTML_URL + "/helpCenter";
    //我要升级
    public static String UPGRADEOPERATOR=BASE_HTML_URL + "/upgradeOperator";
    //我要升级
    public static String UPGRADEAGENCY=BASE_HTML_URL + "/upgradeAgency";
    //我要升级
    public static String PARTNERSHIP=BASE_HTML_URL + "/partnership";
    //免费升级
    public static String FREEUPGRADE=BASE_HTML_URL + "/freeUpgrade";
    //个人说
    public static String PERSONSPEAK=BASE_HTML_URL + "/personSpeak";

    /**
     * These three are further hash routes on BASE_HTML_URL. Each route keeps its case exactly as
     * written, so BusinessPages goes out with a capital B.
     */
    public static String NEWFREE=BASE_HTML_URL + "/newFree";
    public static String NEWACTIVITIES=BASE_HTML_URL + "/newactivities";
    public static String BUSINESSPAGES=BASE_HTML_URL + "/BusinessPages";
    //视频导购
    public static String VODELBUGURL=BASE_HTML_URL +"/classify?title=视频导购&type=hdk_10";


    //开机APP欢迎页接口
    public static String ENTER_WELCOME_PAGE=BASEURL+PROJECTROOT+"/app/info";
    //App引导图接口

    public static String ENTER_GUIDE_PAGE=BASEURL+PROJECTROOT+"/app/guide";
}
