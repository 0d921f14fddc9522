/*
 * Parses the upload reply. code and msg are always read, and file_id only when code is 0,
 * otherwise it stays null. A missing msg throws JSONException.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件的返回：file_id
 */
public class UploadResponse extends HttpResponse {
	public int code;
	public String msg;
	public String file_id;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = reposonJson.getJSONObject("data");
		code = jsonObject.getInt("code");
		msg = jsonObject.getString("msg");
		if (code == 0) {
			file_id = jsonObject.getString("file_id");
		}
	}

}
