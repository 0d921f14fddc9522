/*
 * Reads one complaint's details and turns its reason and state codes into display text. Only code
 * is read from "data". When code is 0, the nested "complaint" object supplies the fields, and
 * getres and getstate replace the raw codes with labels.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationDelitResponse extends HttpResponse {

	public String reason_id,content,create_time,state;
	public int code;
	
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=getJSONObject().getJSONObject("data");
		code=jsonObject.getInt("code");

		if (code == 0) {
			
			 // Reassigns jsonObject to the nested object, so from here on it no longer refers to
			 // "data".
			 jsonObject=jsonObject.getJSONObject("complaint");
			 reason_id=jsonObject.getString("reason_id");
			 reason_id=getres(reason_id);
			 content=jsonObject.getString("content");
			 create_time=jsonObject.getString("create_time");
			 state=jsonObject.getString("state");
			 state=getstate(state);
		}

	}
	/**
	 * Only "1" maps to "客服已处理"; any other value gives "处理中".
	 */
	public String getstate(String sta){
		if (sta.equals("1")) {
			sta="客服已处理";
		}else {
			sta="处理中";
		}
		return sta;
	}
	/**
	 * "0", "1" and "2" each have their own label; any other code, such as "7", falls through to
	 * "回复太慢".
	 */
	public String getres(String reason_id){
		if (reason_id.equals("0")) {
			reason_id="其他";
		}else if (reason_id.equals("1")) {
			reason_id="不专业";
		}else if (reason_id.equals("2")) {
			reason_id="服务态度";
		}else {
			reason_id="回复太慢";
		}
		return reason_id;
	}

}
