/*
 * Parses the same apply_talking_list reply shape into SetPhoneApply records, but with a wider
 * profile mapping. jsonToObject reads code and msg, and on code 0 reads the paging fields and
 * passes each entry's "apply_talking" object to getSetPhoneApply. That method maps the object
 * field by field. setName puts the placeholder "匿名用户" in place of a null name, and getNumber puts
 * "0" in place of a null count.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.SetPhoneApply;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFragmentResponse extends HttpResponse {  
    /**
     * Stays empty when code is nonzero.
     */
    public List<SetPhoneApply> datas=new ArrayList<SetPhoneApply>();  
    public int code;
    public boolean is_end;
    public String msg,total_record="0";
    
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json=reposonJson.getJSONObject("data");
		code=json.getInt("code");
		msg=json.getString("msg");
		// Only code and msg are read from a failed reply.
		if (code == 0) {
			is_end=json.getBoolean("is_end");
			total_record=getNumber(json.getString("total_record"));
			JSONArray array=json.getJSONArray("apply_talking_list");
			for (int i = 0; i < array.length(); i++) {
				// Every entry is added, with no check on its status.
				datas.add(getSetPhoneApply(array.getJSONObject(i).getJSONObject("apply_talking")));
			}
		}
	}
	
	/**
	 * id, header_img, gender, apply_to, birthday, mobile, marryed, voice_note, attention_topic,
	 * is_online and sms_count are required, as is either nickname or real_name. The other keys are
	 * copied only if present.
	 */
	public SetPhoneApply getSetPhoneApply(JSONObject jsonObject)throws JSONException {
		SetPhoneApply setPhoneApply=new SetPhoneApply();
		setPhoneApply.id=jsonObject.getString("id");
		setPhoneApply.header_img=jsonObject.getString("header_img");
		// real_name is read only when the nickname key is absent. A nickname that is present but
		// JSON null still becomes "匿名用户": for example, {"nickname":null,"real_name":"A"} gives
		// "匿名用户", not "A".
		if (jsonObject.has("nickname")) {
			setPhoneApply.nickname=setName(jsonObject.getString("nickname"));
		}else {
			setPhoneApply.nickname=setName(jsonObject.getString("real_name"));
		}
		setPhoneApply.gender=jsonObject.getString("gender");
		setPhoneApply.apply_to=jsonObject.getString("apply_to");
		// The birthday value is stored in both birthday_time and birthday.
		setPhoneApply.birthday_time=jsonObject.getString("birthday");
		// The "mobile" key is stored in username.
		setPhoneApply.username=jsonObject.getString("mobile");
		if (jsonObject.has("expert_id")) {
			setPhoneApply.expert_id=jsonObject.getString("expert_id");
		}
		if (jsonObject.has("price")) {
			setPhoneApply.price=jsonObject.getString("price");
		}
		
		setPhoneApply.marryed=jsonObject.getString("marryed");
		setPhoneApply.birthday=jsonObject.getString("birthday");
		if (jsonObject.has("signature")) {
			setPhoneApply.signature=jsonObject.getString("signature");
		}
		if (jsonObject.has("photo_wall")) {
			setPhoneApply.photo_wall=jsonObject.getString("photo_wall");
		}
		setPhoneApply.voice_note=jsonObject.getString("voice_note");
		if (jsonObject.has("conversation_time")) {
			setPhoneApply.conversation_time=jsonObject.getString("conversation_time");
		}
		if (jsonObject.has("tag")) {
			setPhoneApply.tag=jsonObject.getString("tag");
		}
		if (jsonObject.has("occupation")) {
			setPhoneApply.occupation=jsonObject.getString("occupation");
		}
		if (jsonObject.has("state")) {
			setPhoneApply.state=jsonObject.getString("state");
		}
		if (jsonObject.has("status")) {
			setPhoneApply.status=jsonObject.getString("status");
		}
		if (jsonObject.has("user_id")) {
			setPhoneApply.user_id=jsonObject.getString("user_id");
		}
		if (jsonObject.has("active_name")) {
			setPhoneApply.active_name=jsonObject.getString("active_name");
		}
		setPhoneApply.attention_topic=jsonObject.getString("attention_topic");
		// is_online and sms_count must be numbers or numeric strings, or getInt throws.
		setPhoneApply.is_online=jsonObject.getInt("is_online");
		setPhoneApply.sms_count=jsonObject.getInt("sms_count");
		return setPhoneApply;
	}
	/**
	 * Example: "null" gives "匿名用户" and any other text is returned unchanged.
	 */
	public String setName(String name){
		if (name.equals("null")) {
			return "匿名用户";
		}
		return name;
	}
	public String getNumber(String name) {
		if (name.equals("null")) {
			return "0";
		}
		return name;
	}
}
