/*
 * Reads a reply that always holds "code" and "msg" in "data" and, on success, also carries an IM
 * account, an is_400 value and an "imCalling" record whose values are all kept as strings.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class StartIMCallingResponse extends HttpResponse{
	public int code;//状态码 :0,表示调用成功
	public String msg;//信息
	
	public String is_400;
	public String imAccount;
	
	public String amount;
	public String id;
	public String callToType;
	public String createTime;
	public String price;
	public String listener_id;
	public String isFree;
	public String callFrom;
	public String callTime;
	public String callTo;
	public String callFromType;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject objects=getJSONObject();
		JSONObject data=objects.getJSONObject("data");
		code=data.getInt("code");
		msg=data.getString("msg");
		// Only code 0 reads the rest: imAccount, is_400 and an "imCalling" object with all eleven
		// keys must then exist, or JSONException is thrown. Other codes leave these fields null.
		if(code == 0){
			imAccount = data.getString("imAccount");
			is_400=data.getString("is_400");
			
			objects=data.getJSONObject("imCalling");
			amount=objects.getString("amount");
			id=objects.getString("id");
			callToType=objects.getString("callToType");
			createTime=objects.getString("createTime");
			price=objects.getString("price");
			listener_id=objects.getString("listener_id");
			isFree=objects.getString("isFree");
			callFrom=objects.getString("callFrom");
			callTime=objects.getString("callTime");
			callTo=objects.getString("callTo");
			callFromType=objects.getString("callFromType");
		}
	}
}
