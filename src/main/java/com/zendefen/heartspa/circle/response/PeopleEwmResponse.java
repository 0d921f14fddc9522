/*
 * Accepts the reply without reading anything from it; jsonToObject is empty, so no parsed fields
 * are exposed.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;

/**
 * @see 用户生成二维码Response
 */
public class PeopleEwmResponse extends HttpResponse {

	@Override
	protected void jsonToObject() throws JSONException {
	}


}
