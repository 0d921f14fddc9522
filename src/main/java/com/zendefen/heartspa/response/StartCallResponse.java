package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class StartCallResponse extends HttpResponse{
	public int isFree;// 是否免费
	public String price;// 单价
	public int id;// id
	public int code;//返回值
	public String msg;//错误信息
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject objects=reposonJson.getJSONObject("data");
		code=objects.getInt("code");
		msg=objects.getString("msg");
		// imCalling is read only when present, so an error reply without it still parses
		// and keeps its code and msg.
		objects=objects.optJSONObject("imCalling");
		if(objects==null){
			return;
		}
		isFree=objects.getInt("isFree");
		price=objects.getString("price");
		id=objects.getInt("id");
	}

}
