/*
 * Pins the jobs of four services to their method, address and exact parameters with
 * Backend.expect, as GoodServiceTest does. Each service keeps the Context of its first
 * getInstance, so token writes TOKEN through every service's own context. Tests call token("") to
 * act as a guest, and a guest job that needs the token must then send nothing.
 */
package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;

import com.by.yuquan.Backend;
import com.by.yuquan.base.Url;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The jobs of LoginService, MateridlService, MySelfService and SuperService.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Rule
    public Backend backend = new Backend();

    private LoginService login;
    private MateridlService materidl;
    private MySelfService my;
    private SuperService brands;

    @Before
    public void loggedIn() {
        login = LoginService.getInstance(RuntimeEnvironment.getApplication());
        materidl = MateridlService.getInstance(RuntimeEnvironment.getApplication());
        my = MySelfService.getInstance(RuntimeEnvironment.getApplication());
        brands = SuperService.getInstance(RuntimeEnvironment.getApplication());
        token("t");
    }

    private void token(String token) {
        for (BaseServiceImp service : new BaseServiceImp[]{login, materidl, my, brands}) {
            // clear also drops keys such as a stored registration id, so each test starts from the
            // same preferences.
            Backend.prefs(service.context).clear().putString("TOKEN", token).commit();
        }
    }

    @Test
    public void loginByPasswordOrSmsCode() throws Exception {
        // A stored registration id is sent as registration_id; once it is removed below, the
        // parameter is left out.
        Backend.prefs(login.context).putString("cn.jpush.android.intent.REGISTRATION", "r1").commit();
        // An empty sms code means a password login: mobile and password are sent, sms_code is not.
        backend.expect("POST", Url.PHONE_LOGIN, Map.of("mobile", "138", "password", "pw", "registration_id", "r1"),
                a -> login.login("138", "pw", "", a));
        Backend.prefs(login.context).remove("cn.jpush.android.intent.REGISTRATION").commit();
        // A null password together with a code sends the sms_code form instead.
        backend.expect("POST", Url.PHONE_LOGIN, Map.of("mobile", "138", "sms_code", "1234"),
                a -> login.login("138", null, "1234", a));
    }

    @Test
    public void register() throws Exception {
        // The arguments run mobile, code, invite code, password and repeated password; the job
        // adds type=register.
        backend.expect("POST", Url.REGISTER, Map.of("mobile", "138", "type", "register", "sms_code", "1234",
                "invite_code", "i", "password", "p", "re_password", "p"), a -> login.register("138", "1234", "i", "p", "p", a));
    }

    @Test
    public void anSmsCodeIsAskedForWithoutACallback() throws Exception {
        // Queued even though no callback is given, so the call still gets an answer.
        backend.answer(Backend.OK);
        // SMS_TYPE_RESET is sent as type=reset.
        login.getSmsCode("138", LoginService.SMS_TYPE_RESET);
        RecordedRequest request = backend.next();
        assertEquals(Url.VERIFYCODE, Backend.url(request));
        assertEquals(Map.of("mobile", "138", "type", "reset"), Backend.params(request));
    }

    @Test
    public void resetPassword() throws Exception {
        backend.expect("POST", Url.RESETPWD, Map.of("mobile", "138", "sms_code", "1", "password", "p", "re_password", "p"),
                a -> login.reSetPWD("138", "1", "p", "p", a));
    }

    @Test
    public void userInfoOnlyWithAToken() throws Exception {
        backend.expect("POST", Url.USER_INFO, Map.of("token", "t"), a -> login.getUserInfo(a));
        // As a guest, getUserInfo must send nothing; the password reset then shows that guest jobs
        // still go out, which makes the count 2.
        token("");
        login.getUserInfo(new Backend.Answer());
        backend.expect("POST", Url.RESETPWD, Map.of("mobile", "1", "sms_code", "1", "password", "p", "re_password", "p"),
                a -> login.reSetPWD("1", "1", "p", "p", a));
        assertEquals(2, backend.server.getRequestCount());
    }

    @Test
    public void weChatLoginAndBinding() throws Exception {
        // Code login and binding post to the same address, without a token.
        backend.expect("POST", Url.WE_LOGIN, Map.of("code", "c"), a -> login.weiLogin("c", a));
        backend.expect("POST", Url.WE_LOGIN, Map.of("mobile", "138", "sms_code", "1", "invite_code", "i",
                "access_token", "at", "openid", "o"), a -> login.bindWeixin("138", "1", "i", "at", "o", a));
    }

    @Test
    public void guideAndWelcomeImages() throws Exception {
        // Neither start-screen image job sends any parameter, not even a token.
        backend.expect("POST", Url.ENTER_GUIDE_PAGE, Map.of(), a -> login.getGuidPage(a));
        backend.expect("POST", Url.ENTER_WELCOME_PAGE, Map.of(), a -> login.getWelcomeImage(a));
    }

    @Test
    public void materialList() throws Exception {
        // A null fcid is expected as an empty value and an empty cid as all, and no token is sent.
        backend.expect("POST", Url.MATERIAL_DATA, Map.of("page", "2", "fcid", "", "cid", "all"),
                a -> materidl.getMaterialList(2, null, "", a));
    }

    @Test
    public void editProfile() throws Exception {
        // Empty and null arguments are left out; only avatar, nickname, wx_number and the token
        // go.
        backend.expect("POST", Url.UPDATE_NICK, Map.of("avatar", "a", "nickname", "n", "wx_number", "w", "token", "t"),
                a -> my.changeUserInfo("a", "n", "", null, "", "w", a));
    }

    @Test
    public void income() throws Exception {
        backend.expect("POST", Url.TOTAL_INCOME, Map.of("order_type", "1", "token", "t"), a -> my.getMyShouyiInfo(1, a));
        backend.expect("POST", Url.USER_USERNEW, Map.of("token", "t"), a -> my.getUser_usernewInfo(a));
        backend.expect("POST", Url.MY_PROFIT, Map.of("type", "d", "token", "t"), a -> my.getMyProfitInfo("d", a));
        // The three string arguments arrive as type, date and types.
        backend.expect("POST", Url.MY_PROFIT_DAILY_MONTHLY, Map.of("type", "m", "date", "2026-12", "types", "x", "token", "t"),
                a -> my.getMyProfitDialyMonthlyInfo("m", "2026-12", "x", a));
        backend.expect("POST", Url.USER_INCOME_DETAIL, Map.of("year", "2026", "month", "12", "token", "t"),
                a -> my.user_income_detail("2026", "12", a));
    }

    @Test
    public void bindOrUnbindWeChat() throws Exception {
        backend.expect("POST", Url.MY_BIND_UNBIND_WX, Map.of("code", "c", "type", "bind", "token", "t"),
                a -> my.requestBindUnbindWx("c", "bind", a));
    }

    @Test
    public void withdrawals() throws Exception {
        // The int argument picks the address: 0 sends only the token to one address, 1 sends
        // type=1 to another.
        backend.expect("POST", Url.WITHDRAW_TASK, Map.of("token", "t"), a -> my.getWithDrawInfo(0, a));
        backend.expect("POST", Url.WITHDRAW, Map.of("type", "1", "token", "t"), a -> my.getWithDrawInfo(1, a));
        // The int credit arrives as "100", and the job adds type=save.
        backend.expect("POST", Url.WITHDRAW_TASK, Map.of("type", "save", "credit", "100", "withdrawType", "alipay", "token", "t"),
                a -> my.alipayJiFenBao(100, "alipay", a));
        // true adds the types parameter.
        backend.expect("POST", Url.WITHDRAW, Map.of("money", "5", "type", "alipay", "types", "laxin_balance", "token", "t"),
                a -> my.alipayCash("5", "alipay", true, a));
        backend.expect("POST", Url.WITHDRAW_LIST_TASK, Map.of("page", "1", "type", "2", "token", "t"),
                a -> my.withdrawListTask_jfb(1, 2, a));
        backend.expect("POST", Url.USER_WITHDRAW_LIST, Map.of("page", "1", "token", "t"), a -> my.withdrawList_userMoney(1, a));
    }

    @Test
    public void rebateTeamAndFans() throws Exception {
        backend.expect("POST", Url.USER_REBATE, Map.of("page", "2", "token", "t"), a -> my.userRebateInfo(2, a));
        backend.expect("POST", Url.USER_TEAM, Map.of("type", "2", "page", "1", "nickname", "n", "token", "t"),
                a -> my.userTeamInfo(1, 2, "n", a));
        // The single-string overload goes to a different address, with fansId.
        backend.expect("POST", Url.USER_FANS_DETAIL, Map.of("fansId", "f", "token", "t"), a -> my.userTeamInfo("f", a));
    }

    @Test
    public void orders() throws Exception {
        // The ints fill page, type and order_type in that order, and the empty last argument is
        // left out.
        backend.expect("POST", Url.ORDER_LIST, Map.of("type", "2", "page", "1", "order_type", "3", "order_status", "s", "token", "t"),
                a -> my.userOrderInfo(1, 2, 3, "s", "", a));
        // The same address gets a GET carrying only the token and a POST carrying orderId.
        backend.expect("GET", Url.USER_SEE_ORDER, Map.of("token", "t"), a -> my.getorderPageInfo(a));
        backend.expect("POST", Url.USER_SEE_ORDER, Map.of("orderId", "o", "token", "t"), a -> my.user_see_order("o", a));
        backend.expect("POST", Url.USER_SEARCH_ORDER, Map.of("orderId", "o", "token", "t"), a -> my.user_search_order("o", a));
    }

    @Test
    public void bindAlipay() throws Exception {
        backend.expect("POST", Url.BIND_INFO_ZFB, Map.of("realname", "r", "alipayid", "a", "smsCode", "s", "token", "t"),
                a -> my.bind_info_zfb("r", "a", "s", a));
    }

    @Test
    public void favourites() throws Exception {
        backend.expect("POST", Url.MYFOOD_URL, Map.of("status", "1", "page", "2", "token", "t"), a -> my.getMyFoodInfo("1", "2", a));
        backend.expect("POST", Url.USER_DELETE_COLLECTION, Map.of("id", "3", "token", "t"), a -> my.delete_collection("3", a));
    }

    @Test
    public void invitationPoster() throws Exception {
        backend.expect("POST", Url.INVITATION_POSTER_URL, Map.of("token", "t"), a -> my.getInvitationInfo(a));
        backend.expect("POST", Url.INVITE_POSTER_PRE, Map.of("token", "t"), a -> my.postInvitationData(a));
    }

    @Test
    public void upgrade() throws Exception {
        // The empty fourth argument is left out.
        backend.expect("POST", Url.UPGRADE_AGENT, Map.of("id", "1", "upgrade_type", "u", "type", "2", "token", "t"),
                a -> my.getUpgrade_agentinfo("1", "u", "2", "", a));
    }

    @Test
    public void serviceQrCode() throws Exception {
        backend.expect("POST", Url.USER_SERVICE_QRCODE, Map.of("token", "t"), a -> my.user_service_qrcode(a));
    }

    @Test
    public void brandsAreGetRequests() throws Exception {
        // Brand jobs are GETs, so the token travels in the query.
        backend.expect("GET", Url.Brand_HAO, Map.of("page", "1", "token", "t"), a -> brands.getBrandList("1", a));
        backend.expect("GET", Url.Brand_All, Map.of("token", "t"), a -> brands.getBrandListAll(a));
        // As a guest, the brand main job still goes out, with only its id.
        token("");
        backend.expect("GET", Url.Brand_MAIN, Map.of("id", "5"), a -> brands.getBrandMain("5", a));
    }
}
