/*
 * Builds request parameters for goods endpoints and hands them to the inherited call helpers,
 * which report results to a ServiceCallBack. Most methods read the stored "TOKEN" preference on
 * every call: a non-empty value routes the request through callAsToken, otherwise through call.
 * Two methods send only when a token exists and otherwise do nothing, three always send with the
 * token, and a few never use it. Share images skip the helpers: a query string is assembled by
 * hand and downloaded on a new thread into a Bitmap. One instance is shared through getInstance.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.HttpUitl;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GoodService extends BaseServiceImp {

	/**
	 * Kept in a static field, so it holds the Context from the first getInstance call for as long
	 * as the class stays loaded.
	 */
	private static GoodService goodservice;

	private GoodService(Context context) {
		super(context);
	}

	/**
	 * Creates the instance on first use; any later call returns that instance and ignores its own
	 * context argument.
	 */
	public static GoodService getInstance(Context context) {
		if (goodservice == null) {
			goodservice = new GoodService(context);
			return goodservice;
		}
		return goodservice;
	}

	/**
	 * 获取商品列表频道
	 */
	public void getGoodChannel(String type,ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", type);
		// Always sent without a token, whatever the login state; a null type is stored in the map
		// as a null value.
		call(Url.CHANNEL, params, callBack);
	}
	/**
	 * 获取商品列表分类
	 */
	public void getGoodCategory(String cid, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("cid", cid);
		call(Url.CATEGORY, params, callBack);
	}
	/**
	 * 热搜
	 */
	public void getSearchHot( ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		// No parameters and no token, even for a logged-in user.
		call(Url.SEARCH_HOT, params, callBack);
	}

	/**
	 * 获取商品列表
	 */
	public void getGoodsList(int page, String type, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", type);
		params.put("page", String.valueOf(page));
		// Token check used throughout this class: the stored "TOKEN" value is turned into a
		// string, and when it is non-empty the request goes through callAsToken, else through the
		// anonymous call.
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GOODS, params,callBack);
		}else{
			callAsToken(Url.GOODS, params,callBack);
		}
	}
	
	/**
	 * 获取首页推荐商品列表
	 */
	public void getHomeRecommendList(int page,ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(page));
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.HOME_RECOMMENDLIST, params,callBack);
		}else{
			callAsToken(Url.HOME_RECOMMENDLIST, params,callBack);
		}
	}

	/**
	 * 获取秒杀商品列表
	 */
	public void getMiaoshaGoodsList(String hour_type, String page, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("hour_type", hour_type);
		// page arrives as a string and is sent unchanged, unlike the int pages the other list
		// methods convert.
		params.put("page", page);
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GOODS_NEW, params,callBack);
		}else{
			callAsToken(Url.GOODS_NEW, params,callBack);
		}
	}
	/**
	 * 获取商品列表
	 */
	public void getGoodsList(int page, String cid,int sort, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		// cid is left out entirely when null or empty, so no category filter is sent; sort is
		// always sent, e.g. sort 0 becomes "0".
		if(!TextUtils.isEmpty(cid)){
			params.put("cid", cid);
		}
		params.put("page", String.valueOf(page));
		params.put("sort", String.valueOf(sort));
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GOODS, params,callBack);
		}else{
			callAsToken(Url.GOODS, params,callBack);
		}
	}

	/**
	 * 按关键词获取商品列表
	 */
	public void getHao_keyword_items(int page, String keyword,String cid,String sort, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();

		// Only page is always present; each optional filter is dropped when null or empty. For
		// page 2 and keyword "shoe" with no cid or sort, the map holds just page=2 and
		// keyword=shoe.
		params.put("page", String.valueOf(page));
		if(!TextUtils.isEmpty(cid)){
			params.put("cid", cid);
		}
		if(!TextUtils.isEmpty(sort)){
			params.put("sort", sort);
		}
		if(!TextUtils.isEmpty(keyword)){
			params. put("keyword", keyword);
		}
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.HAO_KEYWORD_ITEMS, params,callBack);
		}else{
			callAsToken(Url.HAO_KEYWORD_ITEMS, params,callBack);
		}
	}
	/**
	 * 获取商品列表
	 */
	public void getGoodsList(int page, String cid,String sort,String type,String keyword, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();

		// Same pattern as the overload above, with type added: the four string filters are each
		// omitted when empty, so the getGoodsList overloads share Url.GOODS and differ only in
		// which keys they fill.
		params.put("page", String.valueOf(page));
		if(!TextUtils.isEmpty(cid)){
			params.put("cid", cid);
		}
		if(!TextUtils.isEmpty(sort)){
			params.put("sort", sort);
		}
		if(!TextUtils.isEmpty(keyword)){
			params. put("keyword", keyword);
		}
		if(!TextUtils.isEmpty(type)){
			params.put("type", type);
		}
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GOODS, params,callBack);
		}else{
			callAsToken(Url.GOODS, params,callBack);
		}
	}

	/**
	 * 搜索商品
	 */
	public void searchGoods(int type,int page, String sort,String cid ,String keyword,String isCoupon,
			ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();

		params.put("page", String.valueOf(page));
		if(!TextUtils.isEmpty(sort)){
			params.put("sort", sort);
		}
		if(!TextUtils.isEmpty(keyword)){
			params.put("keyword", keyword);
		}
		// The coupon filter comes from the stored "showyouhuiquan" preference: true sends "1",
		// false or absent sends "0". The cast expects a Boolean to be stored under that key.
		boolean ishowyouhuiquan = (boolean) SharedPreferencesUtils.get(context, "showyouhuiquan", false);
		if(ishowyouhuiquan){
			params.put("isCoupon", "1");
		}else{
			params.put("isCoupon", "0");
		}
		if(!TextUtils.isEmpty(cid)){
			params.put("cid", cid);
		}
		// type picks the endpoint: 1 SEARCH_TAOBAO, 2 SEARCH_JD, 3 SEARCH_PDD; any other value,
		// such as 0, falls back to SEARCH_TAOBAO. Each branch repeats the token check.
		switch (type){
			case 1:
				if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
					call(Url.SEARCH_TAOBAO, params,callBack);
				}else{
					callAsToken(Url.SEARCH_TAOBAO, params,callBack);
				}
				break;
			case 2:
				if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
					call(Url.SEARCH_JD, params,callBack);
				}else{
					callAsToken(Url.SEARCH_JD, params,callBack);
				}
				break;
			case 3:
				if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
					call(Url.SEARCH_PDD, params,callBack);
				}else{
					callAsToken(Url.SEARCH_PDD, params,callBack);
				}
				break;
			default:
				if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
					call(Url.SEARCH_TAOBAO, params,callBack);
				}else{
					callAsToken(Url.SEARCH_TAOBAO, params,callBack);
				}
				break;
		}

	}

	/**
	 * 站内搜索/全网搜索
	 */
	public void getTaobaoDataForm_znOrqw(boolean isZn,int page, String keyword,int sort,String price_min, String price_max, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(page));
		// Unlike searchGoods, every field is sent even when empty: String.valueOf turns a null
		// keyword or price bound into the text "null".
		params.put("keyword", String.valueOf(keyword));
		params.put("sort", String.valueOf(sort));
		params.put("price_min", String.valueOf(price_min));
		params.put("price_max", String.valueOf(price_max));
		boolean ishowyouhuiquan = (boolean) SharedPreferencesUtils.get(context, "showyouhuiquan", false);
		if(ishowyouhuiquan){
			params.put("isCoupon", "1");
		}else{
			params.put("isCoupon", "0");
		}
		// isZn true sends to SEARCH_TAOBAO_QUANWANG and false to SEARCH_TAOBAO_ZHANNEI; the
		// parameters are identical in both cases.
		if(isZn){
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				call(Url.SEARCH_TAOBAO_QUANWANG, params,callBack);
			}else{
				callAsToken(Url.SEARCH_TAOBAO_QUANWANG, params,callBack);
			}

		}else{
			if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
				call(Url.SEARCH_TAOBAO_ZHANNEI, params,callBack);
			}else{
				callAsToken(Url.SEARCH_TAOBAO_ZHANNEI, params,callBack);
			}
		}
	}
	/**
	 * 自选商品列表
	 */
	public void getZixuanGoodsList(int page, String type,String sort, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();

		params.put("page", String.valueOf(page));
		// Posts to Url.GOODS like getGoodsList, but type and sort are always sent, so a null one
		// arrives as "null".
		params.put("type", String.valueOf(type));
		params.put("sort", String.valueOf(sort));
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GOODS, params,callBack);
		}else{
			callAsToken(Url.GOODS, params,callBack);
		}
	}
	/**
	 * 通过id获取商品详情
	 */
	public void getGoodsInfoFromId(String id, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("item_id", id);
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GOODS_ITEM, params,callBack);
		}else{
			callAsToken(Url.GOODS_ITEM, params,callBack);
		}
	}
	/**
	 * Fetches the given URL through HttpUitl with no parameters and no token check, outside the
	 * base-class helpers, and parses the body itself.
	 */
	public void getTb_PlDataInfo(String url, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		HttpUitl.get(url,params, new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure yields an empty map, the same value the parse failure below
				// produces, so callers cannot tell the two apart.
				callBack.fail(new HashMap<String, Object>());
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// strip the JSONP wrapper around the JSON body
				String body = response.body().string();
				// Drops the first 11 characters and the last one. A 50-character body leaves
				// characters 11 to 48, a 38-character JSON string. A body shorter than 12
				// characters, or one that leaves no JSON object, fails with an empty map.
				String json = body.length() > 11 ? body.substring(11, body.length() - 1) : "";
				HashMap<String, Object> map = JsonUtils.stringToJsonObject(json);
				if (map == null) {
					callBack.fail(new HashMap<String, Object>());
					return;
				}
				callBack.success(map);
			}
		});
	}
	/**
	 * 通过id获取商品详情
	 */
	public void getGoodsDetailFromId(String id, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("item_id", id);
		// Same item_id request as getGoodsInfoFromId, but sent to GOODS_TB_DETAIL through the
		// NoToast variants of the helpers.
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			callNoToast(Url.GOODS_TB_DETAIL, params,callBack);
		}else{
			callAsTokenNoToast(Url.GOODS_TB_DETAIL, params,callBack);
		}
	}
	/**
	 * 通过URL获取信息
	 */

	public void getInfoFromUrlToString(String url, ServiceCallBack callBack) {
		// Passes the URL straight to callGetAllToString; nothing is added here, not even a token
		// check.
		callGetAllToString(url, callBack);
	}
	/**
	 * 获取淘宝商品详情信息
	 */
	public void getTaobaoGoodsDetailUrlInfo(String item_id, String shopname,ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("item_id", item_id);
		// shopname is sent even when null or empty, unlike the optional filters in the list
		// methods.
		params.put("shopname", shopname);
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			callNoToast(Url.GOODS_TB_DETALL_NEW, params,callBack);
		}else{
			callAsTokenNoToast(Url.GOODS_TB_DETALL_NEW, params,callBack);
		}
	}
	/**
	 * 通过id获取京东商品详情
	 */
	public void getGoods_jd_DetailFromId(String item_id,ServiceCallBack callBack) {
		// Both branches build the same single-key map; only the helper differs.
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			HashMap<String, String> params = new HashMap<>();
			params.put("item_id", item_id);
			callNoToast(Url.GOODS_JD_DETAIL, params,callBack);
		}else{
			HashMap<String, String> params = new HashMap<>();
			params.put("item_id", item_id);
			callAsTokenNoToast(Url.GOODS_JD_DETAIL, params,callBack);
		}
	}

	/**
	 * 获取物料详情
	 */
	public void getmaterial_detail(String from_id,String goods_id,ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("from_id", from_id);
		params.put("goods_id", goods_id);
		// Always uses callAsToken, with no check that a token is stored.
		callAsToken(Url.MATERIAL_DETAIL, params,callBack);
	}

	/**
	 * 获取京东购买链接
	 */
	public void getJdUri(String item_id,String coupon_url,ServiceCallBack callBack) {
		// Sends only when a token is stored; with none the method returns without invoking
		// callBack, so a caller waiting on it gets no reply. coupon_url is omitted when empty.
		if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))) {
			HashMap<String, String> params = new HashMap<>();
			params.put("item_id", item_id);
			if(!TextUtils.isEmpty(coupon_url)){
				params.put("coupon_url", coupon_url);
			}
			callAsToken(Url.JD_PROMOTION_URL, params,callBack);
		}
	}
	/**
	 * 通过id获取拼多多商品详情
	 */
	public void getGoods_pdd_DetailFromId(String item_id,ServiceCallBack callBack) {

		// The test is written the other way round, token present first, but the routing matches
		// the other detail methods.
		if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			HashMap<String, String> params = new HashMap<>();
			params.put("item_id", item_id);
			callAsTokenNoToast(Url.GOODS_PDD_DETAIL, params,callBack);
		}else{
			HashMap<String, String> params = new HashMap<>();
			params.put("item_id", item_id);
			callNoToast(Url.GOODS_PDD_DETAIL, params,callBack);
		}
	}

	/**
	 * 获取京东商店名称
	 */
	public void get_jd_ShopNameFromId(String item_id,ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("item_id", item_id);
		// Always sent without a token.
		call(Url.GOODS_JD_SHOPNAME, params,callBack);
	}

	/**
	 * 猜你喜欢
	 */
	public void getGuessLikeFromId(String id, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		// This endpoint takes the key "id" rather than the "item_id" used by the detail methods.
		params.put("id", id);
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.GUESS_LIKE, params,callBack);
		}else{
			callAsToken(Url.GUESS_LIKE, params,callBack);
		}
	}

	/**
	 * Assembles a share-image URL from the product fields, then downloads and decodes it on a new
	 * thread and hands the Bitmap to callBack on that worker thread, not the main thread, so a
	 * caller that updates views has to switch threads.
	 */
	public void getShareIamge(String num_iid, String item_url, String type,
			String title, String thumb, String coupon_money,
			String coupon_price, String origin_price, String uid,
			LoadImageCallBack callBack
	) {

		HashMap<String, String> params = new HashMap<>();
		params.put("num_iid", num_iid);
		params.put("item_url", item_url);
		params.put("type", type);
		params.put("title", title);
		params.put("thumb", thumb);
		params.put("coupon_money", coupon_money);
		params.put("coupon_price", coupon_price);
		params.put("origin_price", origin_price);
		params.put("uid", uid);


		StringBuffer getUrl = new StringBuffer(Url.SHARE_IAMGE);
		// "1=1" is a fixed first pair, so every real parameter can be prefixed with "&". Values
		// are encoded, and null values appear as "null".
		getUrl.append("?1=1");
		// HashMap iteration order is unspecified, so the parameters follow "1=1" in no fixed
		// order; the server has to read them by name.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			getUrl.append("&");
			getUrl.append(entry.getKey());
			getUrl.append("=");
			getUrl.append(Uri.encode(entry.getValue()));
		}
		// Logs the full URL, uid and every value included, under the HttpUitl tag.
		Log.i("HttpUitl", getUrl.toString());
		final String path = getUrl.toString();
		new Thread() {
			public void run() {
				super.run();
				URL url = null;
				try {
					url = new URL(path);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) url.openConnection();
				} catch (IOException e) {
					e.printStackTrace();
				}
				InputStream is = null;
				try {
					is = conn.getInputStream();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// BitmapFactory.decodeStream returns null when the stream cannot be decoded, so
				// callBack can receive null.
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				// The connection is released before the callback runs, so it is not held while the
				// caller handles the image.
				if (conn != null) {
					conn.disconnect();
				}
				callBack.callback(bitmap);
			};
		}.start();
	}
	/**
	 * Builds the same URL as the asynchronous overload but returns it without any network request;
	 * the two copies of the parameter list have to stay in step.
	 */
	public String getShareIamge(String num_iid, String item_url, String type,
						String title, String thumb, String coupon_money,
						String coupon_price, String origin_price, String uid) {

		HashMap<String, String> params = new HashMap<>();
		params.put("num_iid", num_iid);
		params.put("item_url", item_url);
		params.put("type", type);
		params.put("title", title);
		params.put("thumb", thumb);
		params.put("coupon_money", coupon_money);
		params.put("coupon_price", coupon_price);
		params.put("origin_price", origin_price);
		params.put("uid", uid);


		StringBuffer getUrl = new StringBuffer(Url.SHARE_IAMGE);
		getUrl.append("?1=1");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			getUrl.append("&");
			getUrl.append(entry.getKey());
			getUrl.append("=");
			getUrl.append(Uri.encode(entry.getValue()));
		}
		return getUrl.toString();
	}

	/**
	 * Receives the decoded share image, which may be null, on the download thread.
	 */
	public static interface LoadImageCallBack {

		void callback(Bitmap bitmap);

	}
	/**
	 * 收藏商品
	 */
	public void collection(String origin_id, String commission_rate, String status,
						   String coupon_money,String good_image, String sales_num,
						   String item_url, String coupon_price, String origin_price,
						   String level_commission_money, String commission_money,
						   String title,String type,
						   ServiceCallBack callBack) {
		// Sends only for a logged-in user; without a stored token nothing is sent and callBack is
		// never called.
		if(!TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))) {
			HashMap<String, String> params = new HashMap<>();
			params.put("origin_id", origin_id);
			params.put("status", status);
			params.put("coupon_money", coupon_money);
			params.put("good_image", good_image);
			params.put("sales_num", sales_num);
			params.put("coupon_price", coupon_price);
			params.put("origin_price", origin_price);
			params.put("level_commission_money", level_commission_money);
			params.put("commission_money", commission_money);
			params.put("title", title);
			params.put("type", type);
			params.put("commission_rate", commission_rate);
			params.put("item_url", item_url);

			// All thirteen product fields are sent, including any null ones; status is passed
			// through exactly as the caller gives it.
			callAsToken(Url.COLLECTION, params,callBack);
		}
	}

	/**
	 * 获取自选商品列表
	 */
	public void opgoods_optional_goods(int page, ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(page));
		if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(context,"TOKEN","")))){
			call(Url.OPGOODS_OPTIONAL_GOODS, params, callBack);
		}else {
			callAsToken(Url.OPGOODS_OPTIONAL_GOODS, params, callBack);
		}
	}
	/**
	 * Always sent with the token; shop and title go through unchanged.
	 */
	public void tb_shop_car(String shop, String title,ServiceCallBack callBack){
		HashMap<String, String> params = new HashMap<>();
		params.put("shop", shop);
		params.put("title", title);
		callAsToken(Url.TB_SHOP_CAR, params,callBack);
	}
	/**
	 * Sends an empty map to TASK_COLLECTION with the token, so the endpoint and the token make up
	 * the whole request.
	 */
	public void shareCallback(ServiceCallBack callBack) {
		HashMap<String, String> params = new HashMap<>();
		callAsToken(Url.TASK_COLLECTION, params,callBack);
	}
}
