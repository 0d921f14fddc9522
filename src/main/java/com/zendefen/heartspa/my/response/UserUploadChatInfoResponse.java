/*
 * jsonToObject here extracts nothing, so no part of the reply is read into fields.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;

public class UserUploadChatInfoResponse extends HttpResponse{

	@Override
	protected void jsonToObject() throws JSONException {
		
	}

}
