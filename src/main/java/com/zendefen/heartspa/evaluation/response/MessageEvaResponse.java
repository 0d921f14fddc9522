/*
 * Parses a page of messages. For code 0 it reads is_end and turns each "message" entry of
 * "message_list" into a new MessageEvaData appended to list.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.MessageEvaData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageEvaResponse extends HttpResponse {
		
	public int code;
	public boolean is_end ;
	public List<MessageEvaData> list;
	private MessageEvaData data;
	
	@Override
	protected void jsonToObject() throws JSONException {
		// list is built before the code check, so it is empty, not null, on a non-zero code.
		list = new ArrayList<MessageEvaData>();
		JSONObject object = reposonJson.getJSONObject("data");
		code = object.getInt("code");
		if(code == 0){
			// getBoolean throws when is_end is missing, so this key is required on a code-0 reply.
			is_end = object.getBoolean("is_end");
			JSONArray array = object.getJSONArray("message_list");	
			for(int x=0;x<array.length();x++){
				// Each array element wraps its record under a "message" key; one without it throws
				// JSONException.
				JSONObject ob = array.getJSONObject(x).getJSONObject("message");
				data = new MessageEvaData();
				data.content = ob.getString("content");
				data.id = ob.getInt("id");
				data.username = ob.getString("username");
				data.header_img = ob.getString("header_img");
				data.nickname = ob.getString("nickname");
				data.create_time = ob.getString("create_time");
				data.user_id = ob.getInt("user_id");
				data.type_id = ob.getInt("type_id");
				list.add(data);
			}
		}
	}
}
