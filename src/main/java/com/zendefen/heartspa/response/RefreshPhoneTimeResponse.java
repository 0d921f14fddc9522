/*
 * Accepts a response without reading anything from it: jsonToObject is empty and the class
 * declares no fields.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;

/**
 * 刷新服务
 */
public class RefreshPhoneTimeResponse extends HttpResponse {
	@Override
	protected void jsonToObject() throws JSONException {
	}
}
