/*
 * Parses an organisation list. code and msg are always read; for code 0, each "org" entry of
 * "org_list" becomes a new PasswordOrgData with id, org_name, create_time, unit_id and parent_id,
 * appended to list.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.PasswordOrgData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordOrgResponse extends HttpResponse {
	public int code;
	public String msg;
	public List<PasswordOrgData> list;
	private PasswordOrgData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject object = reposonJson.getJSONObject("data");
		// list is created before the code check, so it is empty, not null, when code is non-zero.
		// msg is read either way, so a reply without it throws JSONException.
		list = new ArrayList<PasswordOrgData>();
		code = object.getInt("code");
		msg = object.getString("msg");
		if(code == 0){
			JSONArray array = object.getJSONArray("org_list");	
			for(int x=0;x<array.length();x++){
				JSONObject ob = array.getJSONObject(x).getJSONObject("org");
				data = new PasswordOrgData();
				data.id = ob.getInt("id");
				data.org_name = ob.getString("org_name");
				data.create_time = ob.getString("create_time");
				data.unit_id = ob.getInt("unit_id");
				data.parent_id = ob.getInt("parent_id");
				list.add(data);
			}
		}
	}
}
