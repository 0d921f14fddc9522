/*
 * Handles the WeChat SDK result after a share. A successful share sends a record request tagged
 * 1003 and, when Datas.isLuck is 2, a chance update tagged 1001; cancel and denial show toasts.
 * The activity finishes right after handling the response, and server replies arrive later in
 * getResult keyed by those tags.
 */
package com.zendefen.heartspa.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.android.volley.attribute.RequestManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zendefen.heartspa.action.ShareForRecordAction;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.WebActivity;
import com.zendefen.heartspa.response.ShareForRecordResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler ,RequestListener{

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// handleIntent dispatches the launching intent to onReq or onResp.
		api = WXAPIFactory.createWXAPI(this, Datas.AppID, false);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Other error codes show nothing and only finish the activity.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Only share flows that set isLuck to 2 trigger the extra chance request.
			if(Datas.isLuck == 2){
				ShareForRecordAction action = new ShareForRecordAction("com.xlspa.service.mc.CjService$updateMyChanceAfterShare",2);
				ShareForRecordResponse response = new ShareForRecordResponse();
				RequestManager.json(action.getUrl(), action.getjsonObject(), this, response ,false,1001,1001);
			}
			ShareForRecordAction action = new ShareForRecordAction("com.xlspa.service.mc.UserService$shareForRecord",0);
			ShareForRecordResponse response = new ShareForRecordResponse();
			RequestManager.json(action.getUrl(), action.getjsonObject(), this, response ,false,1003,1003);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			ToastUtil.showShortToast(this, "分享取消");
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			ToastUtil.showShortToast(this, "分享拒绝");
			break;
		}
		// Called on every result, so the network replies reach getResult after finish and still
		// use this activity for toasts.
		finish();
	}
	@Override
	public void getResult(int type, HttpResponse response) {
		switch (type) {
		case 1001:
			ShareForRecordResponse updateResponse = (ShareForRecordResponse)response;
			// The web page reloads only when the server returns 0 and isLuck is still 2; isLuck is
			// reset afterwards in any case.
			if(updateResponse.code == 0){
				if(Datas.isLuck == 2){
					if(WebActivity.activity!= null){
						WebActivity.activity.reUrl();
					}
				}
			}
			Datas.isLuck = 0;
			break;
		case 1003:
			ShareForRecordResponse recordResponse = (ShareForRecordResponse)response;
			// Code 0 means points were awarded; otherwise the toast still reports the share as
			// successful.
			if(recordResponse.code == 0){
				ToastUtil.showLongToast(this, "分享成功，获得10积分");
			}else {
				ToastUtil.showLongToast(this, "分享成功");
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void requestError(VolleyError volleyError) {
		
	}
}
