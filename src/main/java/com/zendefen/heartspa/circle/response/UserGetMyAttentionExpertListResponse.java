/*
 * Parses a list of followed experts into ConsultantData objects. With code 0 in the body's "data"
 * object, each "expert_list" entry's "expert" object is copied field by field. Text fields that
 * the server sends as JSON null come back from getString as the text "null". These are turned into
 * empty strings, either through getAddress or through inline checks. Optional keys are read only
 * when present. Any other missing key throws JSONException partway through, leaving the experts
 * parsed so far in list.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetMyAttentionExpertListResponse extends HttpResponse{

	public int code;
	public String msg;
	public boolean is_end;
	/**
	 * Created eagerly, so a nonzero code yields an empty list instead of null.
	 */
	public List<ConsultantData> list=new ArrayList<ConsultantData>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject obj = reposonJson.getJSONObject("data");
		code = obj.getInt("code");
		msg = obj.getString("msg");
		if (code == 0) {
			is_end=obj.getBoolean("is_end");
			JSONArray array = obj.getJSONArray("expert_list");
			for (int i = 0; i < array.length(); i++) {
				ConsultantData data=new ConsultantData();
				JSONObject obj2 = array.getJSONObject(i).getJSONObject("expert");
				// getAddress maps the text "null" to "" for the display fields wrapped in it.
				data.tags = getAddress(obj2.getString("tags"));
				data.birthday = obj2.getString("birthday");
				data.createTime = obj2.getString("create_time");
				data.attentionCount = obj2.getString("attention_count");
				data.isCertification = obj2.getString("is_certification");
				data.accpet_question_count = obj2.getString("accpet_question_count");
				data.speciality = getAddress(obj2.getString("speciality"));
				data.headerImg = obj2.getString("header_img");
				data.expertType = obj2.getString("expert_type");
				// prize_count, pic_url and certificate_name are optional; when absent, those
				// fields are not set here.
				if (obj2.has("prize_count")) {
					data.prizeCount = obj2.getString("prize_count");
				}
				data.original_price=obj2.getString("original_price");
				data.city = getAddress(obj2.getString("city"));
				data.id = obj2.getString("id");
				data.username = obj2.getString("username");
				data.gender = obj2.getString("gender");

				data.real_name = getAddress(obj2.getString("real_name"));
				data.gold = obj2.getString("gold");
				data.isRecommend = obj2.getString("is_recommend");
				data.introduction = getAddress(obj2.getString("introduction"));
				data.mobile = obj2.getString("mobile");
				data.praise_rate = getAddress(obj2.getString("praise_rate"));
				data.expert_mental_service_id = obj2.getString("expert_mental_service_id");
				data.address = getAddress(obj2.getString("address"));
				data.honor = getAddress(obj2.getString("honor"));
				// is_love and is_active are read as ints, so non-numeric values throw.
				data.is_love = obj2.getInt("is_love");
				data.is_active = obj2.getInt("is_active");
				// Missing coordinates become the literal text "null", not an empty string, so code
				// reading lat and lng must compare against that text.
				if (obj2.has("lat")) {
					data.lat = obj2.getString("lat");
				} else {
					data.lat="null";
				}
				if (obj2.has("lng")) {
					data.lng = obj2.getString("lng");
				} else {
					data.lng="null";
				}
				if (obj2.has("pic_url")) {
					data.pic_url = obj2.getString("pic_url");
				}
				if (obj2.has("certificate_name")) {
					data.certificate_name = getAddress(obj2.getString("certificate_name"));
				}
				if (obj2.has("active_name")) {
					data.active_name = getAddress(obj2.getString("active_name"));
				}

				data.work = obj2.getString("work");
				// This read replaces the value set just above. optString gives "" when the key is
				// absent, and the check below turns a JSON null into "".
				data.active_name = obj2.optString("active_name", "");
				// 判空
				if (data.active_name.equals("null")) {
					data.active_name = "";
				}
				// work, profession_auth, school, major and degree are required keys; only their
				// "null" text is emptied.
				if (data.work.equals("null")) {
					data.work = "";
				}
				data.profession_auth = obj2.getString("profession_auth");
				// 判空
				if (data.profession_auth.equals("null")) {
					data.profession_auth = "";
				}
				// 学校等
				data.school = obj2.getString("school");
				if (data.school.equals("null")) {
					data.school = "";
				}
				data.major = obj2.getString("major");
				if (data.major.equals("null")) {
					data.major = "";
				}
				data.degree = obj2.getString("degree");
				if (data.degree.equals("null")) {
					data.degree = "";
				}
				list.add(data);
			}
		}
	}
	
	/**
	 * Maps the exact text "null" to "" and returns anything else unchanged, so "null" gives "" and
	 * "Beijing" gives "Beijing". address must not be null, because equals is called on it.
	 */
	public String getAddress(String address) {
		String ress = "";
		if (address.equals("null")) {
			ress = "";
		} else {
			ress = address;
		}
		return ress;

	}

}
