/*
 * Builds a list of ConsultantData from a paged expert-list reply. On code 0 it reads the end flag,
 * then fills a new ConsultantData for each "expert" entry. Its fields are read as strings, except
 * is_love and is_active, which are ints. lat and lng are optional. Several text fields that arrive
 * as "null" are turned into empty strings before the item is appended to list.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopChooseDiaLogResponse extends HttpResponse{
	/**
	 * Scratch reference for the item being built; each loop pass assigns a fresh object, so list
	 * entries are never shared.
	 */
	private ConsultantData data;
	public int code;
	public String msg;
	public boolean is_end;
	public List<ConsultantData> list;
	/**
	 * list starts empty and is only appended to, so a non-zero code leaves it empty.
	 */
	public TopChooseDiaLogResponse() {
		list=new ArrayList<ConsultantData>();
	}
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		msg=jsonObject.getString("msg");
		if (code==0) {
			is_end=jsonObject.getBoolean("is_end");
			JSONArray jsonArray=jsonObject.getJSONArray("expert_list");
			for (int i = 0; i < jsonArray.length(); i++) {
				data=new ConsultantData();
				// jsonObject is reused for each expert, which is why code, msg and is_end are read
				// before the loop.
				jsonObject=jsonArray.getJSONObject(i);
				jsonObject=jsonObject.getJSONObject("expert");
				data.tags=jsonObject.getString("tags");
				data.birthday=jsonObject.getString("birthday");
				data.createTime=jsonObject.getString("create_time");
				data.attentionCount=jsonObject.getString("attention_count");
				data.isCertification=jsonObject.getString("is_certification");
				data.accpet_question_count=jsonObject.getString("accpet_question_count");
				data.speciality=jsonObject.getString("speciality");
				data.headerImg=jsonObject.getString("header_img");
				data.expertType=jsonObject.getString("expert_type");
				data.prizeCount=jsonObject.getString("prize_count");
				data.original_price=jsonObject.getString("original_price");
				data.certificate_name=jsonObject.getString("certificate_name");
				data.city=jsonObject.getString("city");
				data.id=jsonObject.getString("id");
				data.username=jsonObject.getString("username");
				data.gender=jsonObject.getString("gender");
				data.real_name=jsonObject.getString("real_name");
				data.gold=jsonObject.getString("gold");
				data.isRecommend=jsonObject.getString("is_recommend");
				data.introduction=jsonObject.getString("introduction");
				data.mobile=jsonObject.getString("mobile");
				data.praise_rate=jsonObject.getString("praise_rate");
				data.work=jsonObject.getString("work");
				data.active_name=jsonObject.getString("active_name");
				data.honor=jsonObject.getString("honor");
				data.is_love=jsonObject.getInt("is_love");
				data.is_active=jsonObject.getInt("is_active");
				// A missing lat or lng is stored as the text "null" rather than left unset, so
				// callers always get a non-null string for both.
				if (jsonObject.has("lat")) {
					data.lat=jsonObject.getString("lat");
				}else {
					data.lat="null";
				}
				if (jsonObject.has("lng")) {
					data.lng=jsonObject.getString("lng");
				}else {
					data.lng="null";
				}
				// From here, honor, active_name and work, then profession_auth, school, major and
				// degree, each turn "null" into an empty string; the other string fields may still
				// hold "null".
				if (data.honor.equals("null")) {
					data.honor="";
				}
				if (data.active_name.equals("null")) {
					data.active_name="";
				}
				if (data.work.equals("null")) {
					data.work="";
				}
				data.profession_auth=jsonObject.getString("profession_auth");
				if (data.profession_auth.equals("null")) {
					data.profession_auth="";
				}
				data.school=jsonObject.getString("school");
				if (data.school.equals("null")) {
					data.school="";
				}
				data.major=jsonObject.getString("major");
				if (data.major.equals("null")) {
					data.major="";
				}
				data.degree=jsonObject.getString("degree");
				if (data.degree.equals("null")) {
					data.degree="";
				}
				list.add(data);
			}
		}
	}
}
