/*
 * Turns a list of experts into ConsultantData objects. When code in the data object is 0, each
 * expert_list entry's expert object is copied field by field into a new ConsultantData and added
 * to list, and is_end is read afterwards. The private data field is only a reused holder for the
 * entry being built.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrvivateDoctorResponse extends HttpResponse {
	public int code;
	public List<ConsultantData> list=new ArrayList<ConsultantData>();
	public boolean is_end;
	private ConsultantData data;
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject=reposonJson.getJSONObject("data");
		code=jsonObject.getInt("code");
		// Any nonzero code leaves list and is_end unchanged.
		if (code==0) {
			JSONArray js=jsonObject.getJSONArray("expert_list");
			for (int i = 0; i < js.length(); i++) {
				JSONObject data=js.getJSONObject(i);
				JSONObject ob=data.getJSONObject("expert");
				this.data=new ConsultantData();
				// Snake-case keys map onto ConsultantData fields, some renamed to camel case, as
				// is_certification becomes isCertification; every value is read as a string.
				this.data.tags=ob.getString("tags");
				this.data.birthday=ob.getString("birthday");
				this.data.createTime=ob.getString("create_time");
				this.data.attentionCount=ob.getString("attention_count");
				this.data.isCertification=ob.getString("is_certification");
				this.data.accpet_question_count=ob.getString("accpet_question_count");
				this.data.speciality=ob.getString("speciality");
				this.data.headerImg=ob.getString("header_img");
				this.data.expertType=ob.getString("expert_type");
				this.data.prizeCount=ob.getString("prize_count");
				this.data.original_price=ob.getString("original_price");
				this.data.city=ob.getString("city");
				this.data.id=ob.getString("id");
				this.data.username=ob.getString("username");
				this.data.gender=ob.getString("gender");
				this.data.real_name=ob.getString("real_name");
				this.data.gold=ob.getString("gold");
				this.data.isRecommend=ob.getString("is_recommend");
				this.data.introduction=ob.getString("introduction");
				this.data.mobile=ob.getString("mobile");
				list.add(this.data);
			}
			// Read only after the whole list is parsed, so a bad entry leaves is_end at its
			// previous value.
			this.is_end=jsonObject.getBoolean("is_end");
			
		}else {
			return;
		}
	}
}
