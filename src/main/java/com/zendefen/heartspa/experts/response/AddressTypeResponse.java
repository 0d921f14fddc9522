/*
 * Parses the appointment-address response: code from the data object, and addr_type (1 preset
 * address, 2 user-entered) only when code is 0.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约地址方式：1 系统设置好的，2 自定义填写的
 */
public class AddressTypeResponse extends HttpResponse {

	public int code;
	public int addr_type;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		// On a non-zero code addr_type keeps its default 0.
		if (code == 0) {
			addr_type = data.getInt("addr_type");
		}
	}

}
