/*
 * Parses a list of sign records. list is recreated on every call, and only when code is 0 are
 * is_end and each sign_record_list entry's sign_record object read into RecordData items.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordResponse extends HttpResponse {
	public int code;
	public List<RecordData> list;
	public String msg;
	public boolean is_end;
	/**
	 * Holds the RecordData being filled, and after parsing it still points at the last one built.
	 */
	private RecordData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		list=new ArrayList<RecordData>();
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		// On a nonzero code, list stays as the empty list created above, not null, and is_end is
		// not read.
		if (code==0) {
			is_end=jsonObject.getBoolean("is_end");
			JSONArray js=jsonObject.getJSONArray("sign_record_list");
			for (int i = 0; i < js.length(); i++) {
				JSONObject data=js.getJSONObject(i);
				JSONObject ob=data.getJSONObject("sign_record");
				this.data=new RecordData();
				// id must be an integer, while days, create_time and user_id are read as strings.
				this.data.id=ob.getInt("id");
				this.data.days=ob.getString("days");
				this.data.create_time=ob.getString("create_time");
				this.data.user_id=ob.getString("user_id");
				list.add(this.data);
			}
		}else {
			return;
		}
	}
	public class RecordData{
		public int id;
		public String days,create_time,user_id;
	}

}
