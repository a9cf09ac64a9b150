/*
 * Builds request parameters for the signed-in user's account screens (profile edits, income and
 * profit summaries, withdrawals, team, orders, favourites, invitations, agent upgrades and order
 * lookups). Each map is handed, with an endpoint from Url, to callAsToken or callGetAsToken, and
 * the result arrives on the given ServiceCallBack. Every method starts from a fresh HashMap, so
 * calls share no request state. The only shared state is the single instance and the Context held
 * by its base class. Several methods first read the stored TOKEN and send nothing when it is
 * empty, and in that case the callback is not invoked at all.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.util.HashMap;

public class MySelfService extends BaseServiceImp {
    private MySelfService(Context context) {
        super(context);
    }

    private static MySelfService service;

    /**
     * Lazily creates one shared instance. Only the Context from the first call reaches the base
     * class, and the Context passed on any later call is ignored.
     */
    public static MySelfService getInstance(Context context) {
        if (service == null) {
            service = new MySelfService(context);
        }
        return service;
    }

    /**
     * 我的个人信息
     *
     * @param callBack
     */
    public void changeUserInfo(String avatar, String
            nickname, String realname, String person_signature, String service_qrcode, String wx_number, ServiceCallBack callBack) {
        // Only non-empty fields go into the map, so a partial update can be sent: passing only a
        // nickname sends a single "nickname" entry and omits the rest. Unlike the methods that
        // follow, this one does not check TOKEN first.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            map.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(realname)) {
            map.put("realname", realname);
        }
        if (!TextUtils.isEmpty(person_signature)) {
            map.put("person_signature", person_signature);
        }

        if (!TextUtils.isEmpty(service_qrcode)) {
            map.put("service_qrcode", service_qrcode);
        }

        if (!TextUtils.isEmpty(wx_number)) {
            map.put("wx_number", wx_number);
        }

        callAsToken(Url.UPDATE_NICK, map, callBack);
    }

    /**
     * order_type is sent as its decimal text, so 2 becomes "2". The request is skipped entirely,
     * with no callback, when no TOKEN is stored.
     */
    public void getMyShouyiInfo(int order_type, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_type", String.valueOf(order_type));
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callAsToken(Url.TOTAL_INCOME, map, callBack);
    }

    /**
     * Sends no parameters at all, and is skipped without a callback when TOKEN is empty.
     */
    public void getUser_usernewInfo(ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callAsToken(Url.USER_USERNEW, map, callBack);
    }


    public void getMyProfitInfo(String type, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callAsToken(Url.MY_PROFIT, map, callBack);
    }


    /**
     * type, date and types go into the map as given, even when null or empty, so only the TOKEN
     * guard can stop the request.
     */
    public void getMyProfitDialyMonthlyInfo(String type, String date, String types, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("date", date);
        map.put("types", types);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callAsToken(Url.MY_PROFIT_DAILY_MONTHLY, map, callBack);
    }

    /**
     * 绑定 换绑微信
     *
     * @param code     微信code
     * @param callBack
     */
    public void requestBindUnbindWx(String code, String type, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("type", type);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callAsToken(Url.MY_BIND_UNBIND_WX, map, callBack);
    }

    /**
     * 按年月查询收益明细
     *
     * @param year
     * @param callBack
     */
    public void user_income_detail(String year, String month, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""))))
            callAsToken(Url.USER_INCOME_DETAIL, map, callBack);
    }

    /**
     * 提现信息，type 0 请求 WITHDRAW_TASK，1 请求 WITHDRAW
     *
     * @param callBack
     */
    public void getWithDrawInfo(int type, ServiceCallBack callBack) {
        // The TOKEN check wraps both branches, and any type other than 0 or 1 sends no request.
        // Type 0 sends an empty map to WITHDRAW_TASK, while type 1 adds "type"="1" and goes to
        // WITHDRAW instead.
        if (!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", "")))) {
            HashMap<String, String> map = new HashMap<>();
            if (type == 0)
                callAsToken(Url.WITHDRAW_TASK, map, callBack);
            else if (type == 1) {
                map.put("type", String.valueOf(type));
                callAsToken(Url.WITHDRAW, map, callBack);
            }
        }
    }

    /**
     * 提现集分宝
     *
     * @param credit (集分宝个数)
     * @param type   提现方式
     */
    public void alipayJiFenBao(int credit, String type, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // The "type" key is fixed to "save", so the caller's withdrawal method travels under
        // "withdrawType"; for example, credit 500 is sent as "500". Neither this method nor the
        // later list, team, order and favourite methods check TOKEN before sending.
        map.put("type", "save");
        map.put("credit", String.valueOf(credit));
        map.put("withdrawType", type);
        callAsToken(Url.WITHDRAW_TASK, map, callBack);
    }

    /**
     * 提现余额
     *
     * @param type 提现方式
     */
    public void alipayCash(String money, String type, boolean isLaxin, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", money);
        map.put("type", type);
        // The extra "types"="laxin_balance" entry is added only when isLaxin is true. Otherwise
        // the map holds just money and type, and both cases go to WITHDRAW.
        if (isLaxin) {
            map.put("types", "laxin_balance");
        }
        callAsToken(Url.WITHDRAW, map, callBack);
    }


    /**
     * 提现列表
     *
     * @param page
     * @param type
     */
    public void withdrawListTask_jfb(int page, int type,  ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        callAsToken(Url.WITHDRAW_LIST_TASK, map, callBack);
    }

    /**
     * 余额提现列表
     *
     * @param page
     */
    public void withdrawList_userMoney(int page, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        callAsToken(Url.USER_WITHDRAW_LIST, map, callBack);
    }

    /**
     * 我的返利
     */
    public void userRebateInfo(int page, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        callAsToken(Url.USER_REBATE, map, callBack);
    }

    /**
     * 我的团队
     */
    public void userTeamInfo(int page, int type,String nickname, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        // String.valueOf turns a null nickname into the text "null" rather than leaving the key
        // out, unlike the isEmpty checks used elsewhere in this class.
        map.put("nickname", String.valueOf(nickname));
        callAsToken(Url.USER_TEAM, map, callBack);
    }


    /**
     * 我的团队
     */
    public void userTeamInfo(String fansId, ServiceCallBack callBack) {
        // This overload shares its name with the team list but targets USER_FANS_DETAIL, sending
        // only fansId.
        HashMap<String, String> map = new HashMap<>();
        map.put("fansId", String.valueOf(fansId));
        callAsToken(Url.USER_FANS_DETAIL, map, callBack);
    }

    /**
     * 我的收货/我的订单
     */
    public void userOrderInfo(int page, int type, int order_type, String order_status, String trade_id, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("order_type", String.valueOf(order_type));
        map.put("order_status", String.valueOf(order_status));
        // trade_id is optional and is added only when non-empty. order_status, like nickname
        // above, becomes the text "null" when it is null.
        if (!TextUtils.isEmpty(trade_id)) {
            map.put("trade_id", trade_id);
        }
        callAsToken(Url.ORDER_LIST, map, callBack);
    }

    /**
     * 修改支付宝信息
     */
    public void bind_info_zfb(String realname, String alipayid, String smsCode, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("realname", realname);
        map.put("alipayid", alipayid);
        map.put("smsCode", smsCode);
        callAsToken(Url.BIND_INFO_ZFB, map, callBack);
    }

    /**
     * 我的收藏
     */
    public void getMyFoodInfo(String status, String page, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        callAsToken(Url.MYFOOD_URL, map, callBack);
    }


    public void delete_collection(String id, ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        callAsToken(Url.USER_DELETE_COLLECTION, map, callBack);
    }


    /**
     * 邀请新人
     *
     * @param callBack
     */
    public void getInvitationInfo(ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        callAsToken(Url.INVITATION_POSTER_URL, map, callBack);
    }

    public void postInvitationData(ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        callAsToken(Url.INVITE_POSTER_PRE, map, callBack);
    }


    public void getUpgrade_agentinfo(String id, String upgrade_type, String type,  String terms,ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("upgrade_type", upgrade_type);
        map.put("type", type);
        // terms is optional, while id, upgrade_type and type are always sent, even when empty.
        if (!TextUtils.isEmpty(terms)) {
            map.put("terms", terms);
        }
        callAsToken(Url.UPGRADE_AGENT, map, callBack);

    }

    public void user_service_qrcode( ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        callAsToken(Url.USER_SERVICE_QRCODE, map, callBack);
    }

    public void getorderPageInfo( ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Hits the same USER_SEE_ORDER endpoint as user_see_order, but through the GET variant and
        // with no parameters. user_see_order instead uses callAsToken and may carry an orderId.
        callGetAsToken(Url.USER_SEE_ORDER, map, callBack);
    }

    public void user_see_order(String orderId,  ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // An empty orderId leaves the map empty, and the request still goes out without an orderId
        // key.
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        callAsToken(Url.USER_SEE_ORDER, map, callBack);
    }

    public void user_search_order(String orderId,  ServiceCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        callAsToken(Url.USER_SEARCH_ORDER, map, callBack);
    }
}
