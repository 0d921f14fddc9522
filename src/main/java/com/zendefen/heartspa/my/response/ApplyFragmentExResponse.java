/*
 * Parses a paged list of talk applications from the reply's "data" object into SetPhoneApply
 * records. jsonToObject reads code and msg first. Only when code is 0 does it read is_end,
 * total_record and the apply_talking_list array, handing each entry's nested "apply_talking"
 * object to getSetPhoneApply. A missing required key throws JSONException partway through, so
 * datas keeps only the entries added before the failure.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.SetPhoneApply;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyFragmentExResponse extends HttpResponse {  
    /**
     * Starts empty and is only appended to, so a reply with a nonzero code leaves it empty.
     */
    public List<SetPhoneApply> datas=new ArrayList<SetPhoneApply>();  
    public int code;
    public boolean is_end;
    /**
     * total_record keeps "0" unless a successful reply overwrites it.
     */
    public String msg,total_record="0";
    
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject json=reposonJson.getJSONObject("data");
		code=json.getInt("code");
		msg=json.getString("msg");
		// On failure only code and msg are set; the paging fields and the list are left untouched.
		if (code == 0) {
			is_end=json.getBoolean("is_end");
			// getString returns a JSON null as the text "null", which getNumber maps to "0".
			total_record=getNumber(json.getString("total_record"));
			JSONArray array=json.getJSONArray("apply_talking_list");
			for (int i = 0; i < array.length(); i++) {
				if (!getSetPhoneApply(array.getJSONObject(i).getJSONObject("apply_talking")).status.equals(0)) {
					datas.add(getSetPhoneApply(array.getJSONObject(i).getJSONObject("apply_talking")));
				}
			}
		}
	}
	
	/**
	 * id, apply_from, apply_to, apply_to_type, status, create_time, apply_talking_message,
	 * expert_id and is_online are required and throw JSONException when absent. user_id, username,
	 * header_img, real_name, gender, birthday and price are copied only if present.
	 */
	public SetPhoneApply getSetPhoneApply(JSONObject jsonObject)throws JSONException {
		SetPhoneApply setPhoneApply=new SetPhoneApply();
		setPhoneApply.id=jsonObject.getString("id");
		if (jsonObject.has("user_id")) {
			setPhoneApply.user_id=jsonObject.getString("user_id");
		}
		setPhoneApply.apply_from=jsonObject.getString("apply_from");
		setPhoneApply.apply_to=jsonObject.getString("apply_to");
		setPhoneApply.apply_to_type=jsonObject.getString("apply_to_type");
		setPhoneApply.status=jsonObject.getString("status");
		setPhoneApply.create_time=jsonObject.getString("create_time");
		setPhoneApply.apply_talking_message=jsonObject.getString("apply_talking_message");
		setPhoneApply.expert_id=jsonObject.getString("expert_id");
		if (jsonObject.has("username")) {
			setPhoneApply.username=jsonObject.getString("username");
		}
		if (jsonObject.has("header_img")) {
			setPhoneApply.header_img=jsonObject.getString("header_img");
		}
		if (jsonObject.has("real_name")) {
			setPhoneApply.real_name=jsonObject.getString("real_name");
		}
		if (jsonObject.has("gender")) {
			setPhoneApply.gender=jsonObject.getString("gender");
		}
		if (jsonObject.has("birthday")) {
			// The "birthday" key is stored in birthday_time.
			setPhoneApply.birthday_time=jsonObject.getString("birthday");
		}
		if (jsonObject.has("price")) {
			setPhoneApply.price=jsonObject.getString("price");
		}
		// getInt accepts a number or a numeric string; any other value throws.
		setPhoneApply.is_online=jsonObject.getInt("is_online");
		return setPhoneApply;
	}
	public String setName(String name){
		if (name.equals("null")) {
			return "";
		}
		return name;
	}
	/**
	 * Example: "null" gives "0" and "12" gives "12"; a null argument throws NullPointerException.
	 */
	public String getNumber(String name) {
		if (name.equals("null")) {
			return "0";
		}
		return name;
	}
}
