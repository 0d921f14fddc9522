/*
 * Reads a paged reply list into RelatedToMeData objects. On code 0 it takes is_end and
 * total_record, creates list, then unwraps each "reply" entry. Ids and gender are copied as ints
 * and text as strings. An empty or "null" nickname or to_nickname is replaced with the
 * anonymous-user label.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.data.RelatedToMeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TucaoHfResponse extends HttpResponse{
	private RelatedToMeData data;
	public int code;
	public String msg;
	public boolean is_end;
	public int total_record;
	/**
	 * Created only on code 0, so it is null after any other code.
	 */
	public List<RelatedToMeData> list;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		if (code==0) {
			is_end=jsonObject.getBoolean("is_end");
			total_record=jsonObject.getInt("total_record");
			JSONArray jsonArray=jsonObject.getJSONArray("reply_list");
			list=new ArrayList<RelatedToMeData>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// jsonObject is reused for each reply, so the top-level values are read before the
				// loop.
				jsonObject=jsonArray.getJSONObject(i);
				jsonObject=jsonObject.getJSONObject("reply");
				data=new RelatedToMeData();
				data.to_user_id=jsonObject.getInt("to_user_id");
				data.content=jsonObject.getString("content");
				data.id=jsonObject.getInt("id");
				data.username=jsonObject.getString("username");
				data.header_img=jsonObject.getString("header_img");
				data.nickname=jsonObject.getString("nickname");
				data.floor=jsonObject.getString("floor");
				data.nickname+="";
				if (data.nickname.equals("")||data.nickname.equals("null")) {
					data.nickname="匿名用户";
				}
				data.real_name=jsonObject.getString("real_name");
				data.create_time=jsonObject.getString("create_time");
				data.gender=jsonObject.getInt("gender");
				data.tc_id=jsonObject.getInt("tc_id");
				data.user_id=jsonObject.getInt("user_id");
				// to_nickname is optional; when absent it keeps the value the new RelatedToMeData
				// starts with and is not relabelled.
				if (jsonObject.has("to_nickname")) {
					data.to_nickname=jsonObject.getString("to_nickname");
					data.to_nickname+="";
					if (data.to_nickname.equals("")||data.to_nickname.equals("null")) {
						data.to_nickname="匿名用户";
					}
				}
				list.add(data);
			}
		}
	}
}
