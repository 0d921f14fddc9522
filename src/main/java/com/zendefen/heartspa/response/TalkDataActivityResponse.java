/*
 * Parses nothing: jsonToObject is empty, so the reply sets no fields here.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;

public class TalkDataActivityResponse extends HttpResponse {

	@Override
	protected void jsonToObject() throws JSONException {
	}

}
