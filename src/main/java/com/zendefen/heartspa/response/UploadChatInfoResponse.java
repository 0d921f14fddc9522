/*
 * Response type whose parsing step reads no JSON, so it exposes no fields of its own.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;

public class UploadChatInfoResponse extends HttpResponse {

	@Override
	protected void jsonToObject() throws JSONException {
		
	}

}
