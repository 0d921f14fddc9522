/*
 * Parses a list of articles into OverDTData items. list is recreated on every call, and code, msg
 * and is_end are read up front. Each artile_list entry's article object is copied into list only
 * when code is 0.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.OverDTData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverDTResponse extends HttpResponse {
	public int code;
	public List<OverDTData> list;
	public String msg;
	public boolean is_end;
	private OverDTData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		list=new ArrayList<OverDTData>();
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		// Read before code is checked, so is_end must be present even on a nonzero code, or
		// JSONException is thrown.
		is_end=jsonObject.getBoolean("is_end");
		if (code==0) {
			JSONArray js=jsonObject.getJSONArray("artile_list");
			for (int i = 0; i < js.length(); i++) {
				JSONObject data=js.getJSONObject(i);
				JSONObject ob=data.getJSONObject("article");
				// The private data field is only a reused holder for the item being built, and
				// each item is added to list right after it is filled.
				this.data=new OverDTData();
				this.data.content=ob.getString("content");
				// id, reply_count, mental_type_id, praise_count and view_count must be integers,
				// and the rest are strings.
				this.data.id=ob.getInt("id");
				this.data.createTime=ob.getString("createTime");
				this.data.title=ob.getString("title");
				this.data.reply_count=ob.getInt("reply_count");
				this.data.mental_type_id=ob.getInt("mental_type_id");
				this.data.pic_url=ob.getString("pic_url");
				this.data.praise_count=ob.getInt("praise_count");
				this.data.view_count=ob.getInt("view_count");
				list.add(this.data);
			}
		}else {
			return;
		}
	}
}
