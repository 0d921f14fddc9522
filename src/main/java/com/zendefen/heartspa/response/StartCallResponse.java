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
		// imCalling is read whatever the code, so even an error reply must carry it or parsing
		// throws.
		objects=objects.getJSONObject("imCalling");
		isFree=objects.getInt("isFree");
		price=objects.getString("price");
		id=objects.getInt("id");
	}

}
