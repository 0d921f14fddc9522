package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人资料
 */
public class ModifyAction extends HttpAction {

	/**
	 * Field codes used by the profile screens: 0 avatar, 1 nickname, 3 gender, 4 birthday,
	 * 5 nation, 6 occupation, 7 marital status, 8 signature, 9 photo wall, 10 voice note,
	 * 11 tags, 12 topics, 13 area. Code 2 (mobile) is not editable.
	 */
	private static final String[] KEYS = { "headerImg", "nickname", "mobile", "gender",
			"birthday", "nation", "occupation", "marryed", "signature", "photoWall",
			"voiceNote", "tag", "attentionTopic", "area" };

	/** 修改一项资料，where 为字段编号 */
	public ModifyAction(String value, int where) {
		try {
			JSONObject jb = start();
			jb.put(KEYS[where], value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 注册后完善资料 */
	public ModifyAction(String attentionTopic, String area, String birthday,
			String gender) {
		try {
			JSONObject jb = start();
			jb.put("attentionTopic", attentionTopic);
			jb.put("area", area);
			jb.put("birthday", birthday);
			jb.put("gender", gender);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private JSONObject start() throws JSONException {
		objectJson.put("actionName",
				"com.xlspa.service.mc.UserService$updateUserInfo");
		JSONObject jb = new JSONObject();
		jb.put("auth_id", Datas.auth_id);
		objectJson.put("parameters", jb);
		return jb;
	}

	public String getAddress() {
		return "";
	}

}
