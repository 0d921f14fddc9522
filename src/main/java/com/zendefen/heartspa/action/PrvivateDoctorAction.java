/*
 * Builds a paged request for the experts who offer one service item, sending firstIndex, lastIndex
 * and serviceId. It does not read Datas, so no auth_id is sent.
 */
package com.zendefen.heartspa.action;

import com.android.volley.attribute.HttpAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 私人医生-获取专家列表
 *
 */
public class PrvivateDoctorAction extends HttpAction {
	/**
	 * 
	 * @param firstIndex
	 *            起始位置
	 * @param lastIndex
	 *            结束位置
	 * @param serviceId
	 *            服务项目标识
	 * 
	 */
	public PrvivateDoctorAction(int firstIndex, int lastIndex, int serviceId) {

		try {
			objectJson.put("actionName",
					"com.xlspa.service.mc.ExpertService$getExpertListByServiceId");
			JSONObject jb = new JSONObject(); // 请求参数
			jb.put("firstIndex", firstIndex);
			jb.put("lastIndex", lastIndex);
			// serviceId is always sent; unlike OverDTAction, no sentinel value leaves it out.
			jb.put("serviceId", serviceId);
			objectJson.put("parameters", jb);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		return "";
	}

}
