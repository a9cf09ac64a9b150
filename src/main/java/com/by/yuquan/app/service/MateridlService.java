/*
 * Requests one page of the material list, filling in default category ids first and sending
 * without a token; one shared instance comes from getInstance.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.by.yuquan.base.Url;

import java.util.HashMap;

public class MateridlService extends BaseServiceImp {

	private static MateridlService materidlService;

	private MateridlService(Context context) {
		super(context);
	}

	public static MateridlService getInstance(Context context) {
		if (materidlService == null) {
			materidlService = new MateridlService(context);
			return materidlService;
		}
		return materidlService;
	}
	
	/**
	 * 物料精选列表获取
	 * */
	public void getMaterialList(int page,String fcid,String cid,ServiceCallBack callBack){
      	HashMap<String,String> params = new HashMap<>();
      	params.put("page",String.valueOf(page));
      	// A null or empty fcid is sent as "", and an empty cid as "all"; page 1 with neither id
      	// sends page=1, fcid="" and cid=all.
      	if (TextUtils.isEmpty(fcid)) {
			params.put("fcid", "");
		}else {
			params.put("fcid", fcid);
		}
      	if (TextUtils.isEmpty(cid)) {
      		params.put("cid", "all");
		}else{
			params.put("cid", cid);
		}
      	call(Url.MATERIAL_DATA, params, callBack);
      }

}
