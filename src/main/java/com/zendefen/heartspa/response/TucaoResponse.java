/*
 * Reads a paged list of items, each with its own nested replies. On code 0 it takes is_end,
 * creates list, then fills a new TucaoData for each "tc" entry. Each entry of that item's
 * "reply_list" becomes a RelatedToMeData added to the item's own list. Empty or "null" nicknames
 * at both levels become the anonymous-user label.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.TucaoData;
import com.zendefen.heartspa.experts.data.RelatedToMeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TucaoResponse extends HttpResponse{
	/**
	 * Holds the item being filled; it must keep pointing at that item while its replies are added.
	 */
	private TucaoData data;
	public int code;
	public String msg;
	public boolean is_end;
	/**
	 * Created only on code 0, so it is null after any other code.
	 */
	public List<TucaoData> list;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		if (code==0) {
			is_end=jsonObject.getBoolean("is_end");
			JSONArray jsonArray=jsonObject.getJSONArray("tc_list");
			list=new ArrayList<TucaoData>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// jsonObject first points at each tc, and all of its fields must be read before
				// the reply loop below overwrites it.
				jsonObject=jsonArray.getJSONObject(i);
				jsonObject=jsonObject.getJSONObject("tc");
				data=new TucaoData();
				data.last_reply_time=jsonObject.getString("last_reply_time");
				data.nickname=jsonObject.getString("nickname");
				data.nickname+="";
				if (data.nickname.equals("")||data.nickname.equals("null")) {
					data.nickname="匿名用户";
				}
				data.reply_count=jsonObject.getString("reply_count");
				data.content=jsonObject.getString("content");
				data.id=jsonObject.getString("id");
				data.username=jsonObject.getString("username");
				data.pics=jsonObject.getString("pics");
				data.header_img=jsonObject.getString("header_img");
				data.attention_count=jsonObject.getString("attention_count");
				data.real_name=jsonObject.getString("real_name");
				data.create_time=jsonObject.getString("create_time");
				data.gender=jsonObject.getString("gender");
				data.is_hot=jsonObject.getString("is_hot");
				data.report_id=jsonObject.getString("report_id");
				data.user_id=jsonObject.getString("user_id");
				data.is_essence=jsonObject.getString("is_essence");
				data.view_count=jsonObject.getString("view_count");
				data.praise_count=jsonObject.getString("praise_count");
				// praise_id, is_stick and is_anonymous are read as ints, so a non-numeric value
				// throws JSONException.
				data.praise_id=jsonObject.getInt("praise_id");
				data.is_stick=jsonObject.getInt("is_stick");
				data.is_anonymous=jsonObject.getInt("is_anonymous");
				// reply_list is required on each item; an empty array simply adds no replies.
				JSONArray ary=jsonObject.getJSONArray("reply_list");
				for (int j = 0; j < ary.length(); j++) {
					// Reassigning jsonObject here works only because nothing of the outer tc is
					// read after this loop.
					jsonObject=ary.getJSONObject(j);
					jsonObject=jsonObject.getJSONObject("reply");
					RelatedToMeData data2=new RelatedToMeData();
					data2.to_user_id=jsonObject.getInt("to_user_id");
					data2.content=jsonObject.getString("content");
					data2.id=jsonObject.getInt("id");
					data2.username=jsonObject.getString("username");
					data2.header_img=jsonObject.getString("header_img");
					data2.nickname=jsonObject.getString("nickname");
					data2.nickname+="";
					if (data2.nickname.equals("")||data2.nickname.equals("null")) {
						data2.nickname="匿名用户";
					}
					data2.real_name=jsonObject.getString("real_name");
					data2.create_time=jsonObject.getString("create_time");
					data2.gender=jsonObject.getInt("gender");
					data2.tc_id=jsonObject.getInt("tc_id");
					data2.user_id=jsonObject.getInt("user_id");
					// to_nickname is optional; when absent it keeps the new object's starting
					// value and is not relabelled.
					if (jsonObject.has("to_nickname")) {
						data2.to_nickname=jsonObject.getString("to_nickname");
						data2.to_nickname+="";
						if (data2.to_nickname.equals("")||data2.to_nickname.equals("null")) {
							data2.to_nickname="匿名用户";
						}
					}
					data.list.add(data2);
				}
				list.add(data);
			}
		}
	}

}
