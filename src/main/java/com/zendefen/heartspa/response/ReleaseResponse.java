/*
 * Reads a version-check reply: the "code" inside "data" and, when it is 0, app_url, version,
 * must_upgrade and description from its "appVersion" object.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseResponse extends HttpResponse{
	public String app_url;//地址
	public String version;//版本号
	public int must_upgrade;//是否需要升级
	public String description;//升级说明
	public int code;//返回值
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject objects=reposonJson.getJSONObject("data");
		code=objects.getInt("code");
		// Any other code skips "appVersion" entirely, leaving the four update fields at null or 0.
		if (code==0) {
			objects=objects.getJSONObject("appVersion");
			app_url=objects.getString("app_url");
			version=objects.getString("version");
			must_upgrade=objects.getInt("must_upgrade");
			description=objects.getString("description");
		}
	}

}
