/*
 * Parses a "related to me" reply. The "data" object always supplies code and msg. Only when code
 * is 0 are is_end and the "related_list" entries read. Each entry's nested "related" object
 * becomes a RelatedToMeDetailes, appended to datas in array order.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.data.RelatedToMeDetailes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedToMeResponse extends HttpResponse {
	public int code;
	public String msg;
	public boolean is_end;
	/**
	 * Created empty in the constructor, so it is readable even when the code is nonzero or parsing
	 * stops part way.
	 */
	public List<RelatedToMeDetailes> datas;
	public RelatedToMeResponse() {
		super();
		datas = new ArrayList<RelatedToMeDetailes>();
	}
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=this.getJSONObject().getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		// On a nonzero code only code and msg are filled; is_end stays false and datas stays
		// empty.
		if(code==0){
			is_end=jsonObject.getBoolean("is_end");
			JSONArray array=jsonObject.getJSONArray("related_list");
			for (int x = 0; x < array.length(); x++) {
				JSONObject ob=array.getJSONObject(x).getJSONObject("related");
				RelatedToMeDetailes data=getRelatedToMeDetailes(ob);
				datas.add(data);
			}
		}
	}
	/**
	 * Every key is read with a strict getter, so one missing key throws JSONException and ends
	 * parsing, while entries added earlier stay in datas. tc_grade_id is the only field read as an
	 * int.
	 */
	RelatedToMeDetailes getRelatedToMeDetailes(JSONObject ob) throws JSONException{
		RelatedToMeDetailes data=new RelatedToMeDetailes();
		data.content=ob.getString("content");
		data.create_time=ob.getString("create_time");
		data.from_gender=ob.getString("from_gender");
		data.from_header_img=ob.getString("from_header_img");
		data.from_nickname=setName(ob.getString("from_nickname"));
		data.from_real_name=ob.getString("from_real_name");
		data.from_user_id=ob.getString("from_user_id");
		data.from_username=ob.getString("from_username");
		data.id=ob.getString("id");
		data.is_read=ob.getString("is_read");
		data.related_type=ob.getString("related_type");
		data.reply_id=ob.getString("reply_id");
		data.tc_content=ob.getString("tc_content");
		data.tc_gender=ob.getString("tc_gender");
		data.tc_header_img=ob.getString("tc_header_img");
		data.tc_id=ob.getString("tc_id");
		data.tc_nickname=ob.getString("tc_nickname");
		data.tc_pics=ob.getString("tc_pics");
		data.tc_real_name=ob.getString("tc_real_name");
		data.tc_username=ob.getString("tc_username");
		data.to_user_id=ob.getString("to_user_id");
		data.tc_grade_name=ob.getString("tc_grade_name");
		data.is_anonymous=ob.getString("is_anonymous");
		data.tc_grade_id=ob.getInt("tc_grade_id");
		data.tc_user_id=ob.getString("tc_user_id");
		return data;
	}
	public String setName(String Name){
		String names=Name;
		// With org.json, getString turns a JSON null into the text "null". That text is swapped
		// for a fixed anonymous-user label; any other name, even an empty one, passes unchanged.
		if(names.equals("null")){
			names="匿名用户";
		}
		return names;
	}
}
