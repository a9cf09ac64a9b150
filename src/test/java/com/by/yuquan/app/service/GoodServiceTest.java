/*
 * Pins each GoodService job to the method, address and exact parameters it sends, one
 * Backend.expect per job. Every test starts with TOKEN set to t, so token jobs must send token=t
 * and guest jobs must visibly leave it out. Int arguments arrive as decimal text. Other tests
 * cover the coupon flag, guest mode, jsonp and text pages, the share image, and a job with too
 * many parameters to list.
 */
package com.by.yuquan.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.by.yuquan.Backend;
import com.by.yuquan.base.Url;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class GoodServiceTest {

    @Rule
    public Backend backend = new Backend();

    private GoodService goods;

    @Before
    public void loggedIn() {
        // The singleton keeps the Context of its first getInstance, so preferences are written
        // through goods.context rather than this test's Application.
        goods = GoodService.getInstance(RuntimeEnvironment.getApplication());
        // clear drops flags such as showyouhuiquan left by an earlier test before TOKEN is set.
        Backend.prefs(goods.context).clear().putString("TOKEN", "t").commit();
    }

    @Test
    public void channelsAndCategories() throws Exception {
        backend.expect("POST", Url.CHANNEL, Map.of("type", "1"), a -> goods.getGoodChannel("1", a));
        // last holds the job's success map, Backend.OK parsed; its data is a map whose list holds
        // maps.
        Map<?, ?> data = (Map<?, ?>) backend.last.success.get("data");
        // Compared with int 7 because JsonUtils keeps JSON whole numbers as Integer.
        assertEquals(7, ((Map<?, ?>) ((List<?>) data.get("list")).get(0)).get("id"));
        backend.expect("POST", Url.CATEGORY, Map.of("cid", "5"), a -> goods.getGoodCategory("5", a));
    }

    @Test
    public void hotSearchWords() throws Exception {
        backend.expect("POST", Url.SEARCH_HOT, Map.of(), a -> goods.getSearchHot(a));
    }

    @Test
    public void goodsListsSendTheToken() throws Exception {
        backend.expect("POST", Url.GOODS, Map.of("type", "2", "page", "1", "token", "t"),
                a -> goods.getGoodsList(1, "2", a));
        // In this overload the empty type is left out, and the int sort 3 is sent as "3".
        backend.expect("POST", Url.GOODS, Map.of("page", "2", "sort", "3", "token", "t"),
                a -> goods.getGoodsList(2, "", 3, a));
        backend.expect("POST", Url.GOODS, Map.of("page", "1", "cid", "c", "sort", "s", "type", "ty", "keyword", "k", "token", "t"),
                a -> goods.getGoodsList(1, "c", "s", "ty", "k", a));
        backend.expect("POST", Url.HOME_RECOMMENDLIST, Map.of("page", "3", "token", "t"),
                a -> goods.getHomeRecommendList(3, a));
        backend.expect("POST", Url.GOODS_NEW, Map.of("hour_type", "10", "page", "1", "token", "t"),
                a -> goods.getMiaoshaGoodsList("10", "1", a));
        backend.expect("POST", Url.GOODS, Map.of("page", "1", "type", "z", "sort", "s", "token", "t"),
                a -> goods.getZixuanGoodsList(1, "z", "s", a));
        // The null and "" arguments send nothing; only page, keyword and token go out.
        backend.expect("POST", Url.HAO_KEYWORD_ITEMS, Map.of("page", "1", "keyword", "k", "token", "t"),
                a -> goods.getHao_keyword_items(1, "k", null, "", a));
        backend.expect("POST", Url.OPGOODS_OPTIONAL_GOODS, Map.of("page", "4", "token", "t"),
                a -> goods.opgoods_optional_goods(4, a));
    }

    @Test
    public void searchPicksTheShopByTypeAndSendsTheCouponFlag() throws Exception {
        // With showyouhuiquan set, every search sends isCoupon=1.
        Backend.prefs(goods.context).putBoolean("showyouhuiquan", true).commit();
        Map<String, String> sent = Map.of("page", "1", "keyword", "k", "isCoupon", "1", "token", "t");
        // The first argument picks the address: 1, 2 and 3 each have their own, and any other
        // value, here 9, falls back to the address of 1.
        backend.expect("POST", Url.SEARCH_TAOBAO, sent, a -> goods.searchGoods(1, 1, "", null, "k", "0", a));
        backend.expect("POST", Url.SEARCH_JD, sent, a -> goods.searchGoods(2, 1, "", null, "k", "0", a));
        backend.expect("POST", Url.SEARCH_PDD, sent, a -> goods.searchGoods(3, 1, "", null, "k", "0", a));
        backend.expect("POST", Url.SEARCH_TAOBAO, sent, a -> goods.searchGoods(9, 1, "", null, "k", "0", a));
        Map<String, String> all = Map.of("page", "1", "keyword", "k", "sort", "2", "price_min", "1",
                "price_max", "null", "isCoupon", "1", "token", "t");
        // true picks the first address and false the second; the parameters stay the same.
        backend.expect("POST", Url.SEARCH_TAOBAO_QUANWANG, all, a -> goods.getTaobaoDataForm_znOrqw(true, 1, "k", 2, "1", null, a));
        backend.expect("POST", Url.SEARCH_TAOBAO_ZHANNEI, all, a -> goods.getTaobaoDataForm_znOrqw(false, 1, "k", 2, "1", null, a));
    }

    @Test
    public void goodsDetails() throws Exception {
        // The detail jobs share one parameter map; only the shop-name job below goes without the
        // token.
        Map<String, String> item = Map.of("item_id", "9", "token", "t");
        backend.expect("POST", Url.GOODS_ITEM, item, a -> goods.getGoodsInfoFromId("9", a));
        backend.expect("POST", Url.GOODS_TB_DETAIL, item, a -> goods.getGoodsDetailFromId("9", a));
        backend.expect("POST", Url.GOODS_TB_DETALL_NEW, Map.of("item_id", "9", "shopname", "s", "token", "t"),
                a -> goods.getTaobaoGoodsDetailUrlInfo("9", "s", a));
        backend.expect("POST", Url.GOODS_JD_DETAIL, item, a -> goods.getGoods_jd_DetailFromId("9", a));
        backend.expect("POST", Url.GOODS_PDD_DETAIL, item, a -> goods.getGoods_pdd_DetailFromId("9", a));
        backend.expect("POST", Url.GOODS_JD_SHOPNAME, Map.of("item_id", "9"), a -> goods.get_jd_ShopNameFromId("9", a));
    }

    @Test
    public void guessLikeAndMaterialClick() throws Exception {
        backend.expect("POST", Url.GUESS_LIKE, Map.of("id", "3", "token", "t"), a -> goods.getGuessLikeFromId("3", a));
        backend.expect("POST", Url.MATERIAL_DETAIL, Map.of("from_id", "f", "goods_id", "g", "token", "t"),
                a -> goods.getmaterial_detail("f", "g", a));
    }

    @Test
    public void jdBuyingLink() throws Exception {
        backend.expect("POST", Url.JD_PROMOTION_URL, Map.of("item_id", "9", "coupon_url", "u", "token", "t"),
                a -> goods.getJdUri("9", "u", a));
    }

    @Test
    public void aGuestSendsNoTokenAndTheTokenOnlyJobsSendNothing() throws Exception {
        Backend.prefs(goods.context).putString("TOKEN", "").commit();
        // No Answer is awaited: as a guest these two token jobs must send nothing, which the
        // request count proves.
        goods.getJdUri("9", "u", new Backend.Answer());
        goods.collection("1", "", "", "", "", "", "", "", "", "", "", "", "", new Backend.Answer());
        backend.expect("POST", Url.GOODS, Map.of("type", "2", "page", "1"), a -> goods.getGoodsList(1, "2", a));
        // Each test gets a fresh server, so the count covers only this test, where the guest goods
        // list is the one request.
        assertEquals(1, backend.server.getRequestCount());
    }

    @Test
    public void jsonpIsStrippedAndAPageComesAsText() throws Exception {
        // The answer is wrapped as a jsonp call; the job must strip the wrapper and parse what is
        // inside.
        backend.answer("mtopjsonp1({\"data\":{\"x\":1}})");
        Backend.Answer answer = new Backend.Answer();
        goods.getTb_PlDataInfo("http://h5.couponapp.example/h5/item?callback=mtopjsonp1", answer);
        // Only the inner object arrives, with x as Integer 1.
        assertEquals(Map.of("data", Map.of("x", 1)), answer.await().success);
        RecordedRequest request = backend.next();
        // The url is sent unchanged: its own query is kept and nothing is added.
        assertEquals("GET http://h5.couponapp.example/h5/item?callback=mtopjsonp1 HTTP/1.1", request.getRequestLine());

        // An empty body must fail with an empty map, with no msg key.
        backend.answer("");
        answer = new Backend.Answer();
        goods.getTb_PlDataInfo("http://h5.couponapp.example/h5/item?callback=mtopjsonp1", answer);
        assertEquals(Map.of(), answer.await().fail);
        // Drains that request so the next call to next sees the page request.
        backend.next();

        // Not JSON, yet a success: the page arrives as text under data.
        backend.answer("<p>terms</p>");
        answer = new Backend.Answer();
        goods.getInfoFromUrlToString(Url.AGREEMENT, answer);
        assertEquals("<p>terms</p>", answer.await().success.get("data"));
        assertEquals(Url.AGREEMENT, Backend.url(backend.next()));
    }

    @Test
    public void theShareImageIsFetchedAndDecoded() throws Exception {
        // A 3 by 2 PNG built in memory, so the decoded Bitmap's width can be checked.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        backend.server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        // The callback comes on another thread, so the bitmap is passed out through an array and
        // the latch.
        final Bitmap[] image = new Bitmap[1];
        final CountDownLatch done = new CountDownLatch(1);
        String itemUrl = "http://i.example/item?id=1&from=app";
        // The title holds & and a non-ASCII character, and itemUrl holds its own ? and &, to check
        // that both survive query encoding.
        goods.getShareIamge("1", itemUrl, "2", "t & 伞", "th", "3", "4", "5", "6", new GoodService.LoadImageCallBack() {
            @Override
            public void callback(Bitmap bitmap) {
                image[0] = bitmap;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(image[0]);
        assertEquals(3, image[0].getWidth());
        // The overload without a callback returns the address it would request, so the recorded
        // request line can be compared with it.
        String path = goods.getShareIamge("1", itemUrl, "2", "t & 伞", "th", "3", "4", "5", "6");
        assertTrue(path.startsWith(Url.SHARE_IAMGE + "?1=1&"));
        RecordedRequest request = backend.next();
        assertEquals("GET " + path + " HTTP/1.1", request.getRequestLine());
        // Decoded from the query, the item url and the title come back exactly as given.
        assertEquals(itemUrl, Backend.params(request).get("item_url"));
        assertEquals("t & 伞", Backend.params(request).get("title"));
    }

    @Test
    public void collectShopCarAndShareReward() throws Exception {
        // Thirteen arguments plus the token give 14 parameters; besides the count, only two are
        // checked by name.
        RecordedRequest request = backend.send(a -> goods.collection("o", "r", "s", "cm", "img", "n", "url", "cp", "op",
                "lcm", "c", "title", "1", a));
        assertEquals(Url.COLLECTION, Backend.url(request));
        HashMap<String, String> params = Backend.params(request);
        assertEquals(14, params.size());
        assertEquals("o", params.get("origin_id"));
        assertEquals("t", params.get("token"));
        backend.expect("POST", Url.TB_SHOP_CAR, Map.of("shop", "s", "title", "x", "token", "t"),
                a -> goods.tb_shop_car("s", "x", a));
        // The share reward job sends only the token.
        backend.expect("POST", Url.TASK_COLLECTION, Map.of("token", "t"), a -> goods.shareCallback(a));
    }
}
