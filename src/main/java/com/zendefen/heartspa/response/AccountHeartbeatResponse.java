/*
 * Response type that extracts no fields, because its jsonToObject is empty.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;

public class AccountHeartbeatResponse extends HttpResponse {

	@Override
	protected void jsonToObject() throws JSONException {
	}

}
