/*
 * Reads code and then msg from the response's data object, both unconditionally, so a missing key
 * throws JSONException and stops parsing there.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号设置的返回数据处理
 */
public class RegistrationSetResponse extends HttpResponse {
    public int code;
    public String msg;
    @Override
    protected void jsonToObject() throws JSONException {
    JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
    }
}
