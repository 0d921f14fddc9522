/*
 * Parses a reply listing one or more circles into GetGroupDetail objects in details. jsonToObject
 * reads code and msg from the "data" object. Only when code is 0 does it map each group_list
 * item's "qz_group" object through getGetGroupDetail. Nearly every field is kept as text; only the
 * circle id is read as a number.
 */
package com.zendefen.heartspa.circle.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.circle.data.GetGroupDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupDetailByGroupIdResponse extends HttpResponse {
	public List<GetGroupDetail> details;
	public int code;//服务器返回的状态码  0成功  1失败
	public String msg;  // 示例  请求成功
	public GetGroupDetailByGroupIdResponse() {
		super();
		// details starts empty, so a failed or non-zero-code reply leaves an empty list rather
		// than null.
		details = new ArrayList<GetGroupDetail>();
	}
	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jsonObject = this.getJSONObject().getJSONObject("data");
		code = jsonObject.getInt("code");
		 msg=jsonObject.getString("msg"); //第一次返回的提示信息  如--"请求成功"
		if(code == 0)
		{
			JSONArray array = jsonObject.getJSONArray("group_list");
			for (int i = 0; i < array.length(); i++) {
				// An item missing "qz_group" or any required field throws JSONException, and the
				// earlier items stay in details.
				details.add(getGetGroupDetail(array.getJSONObject(i).getJSONObject("qz_group")));
			}
		}
	}
	/**
	 * Every key is required. getString also accepts numeric values as text, so a need_audit sent
	 * as 1 is stored as "1". id, by contrast, must be numeric for getInt.
	 */
	GetGroupDetail getGetGroupDetail(JSONObject jsonObject)throws JSONException
	{
		GetGroupDetail detail = new GetGroupDetail();
		detail.group_name = jsonObject.getString("group_name");//圈子名称
		detail.des = jsonObject.getString("des");//描述
		detail.need_audit = jsonObject.getString("need_audit");//是否需要审核
		detail.mental_type_id = jsonObject.getString("mental_type_id");			//心理类型id
		detail.iua_flag = jsonObject.getString("iua_flag");//是否发布提问权限
		detail.expert_id = jsonObject.getString("expert_id");//创建人id
		detail.iea_flag = jsonObject.getString("iea_flag");//是否发布解答权限
		detail.id = jsonObject.getInt("id");//圈子id
		detail.im_group_id = jsonObject.getString("im_group_id");//关联关系组
		detail.expert_count = jsonObject.getString("expert_count");//专家个数
		detail.city = jsonObject.getString("city");//城市
		detail.group_num = jsonObject.getString("group_num");//圈子号
		detail.header_img = jsonObject.getString("header_img");//圈子头像
		detail.create_time = jsonObject.getString("create_time");//创建时间
		detail.user_count = jsonObject.getString("user_count");//用户个数
		detail.is_hot = jsonObject.getString("is_hot");//是否热门
		detail.max_count = jsonObject.getString("max_count");//最大数
		detail.bg_img = jsonObject.getString("bg_img");//背景图
		detail.now_count = jsonObject.getString("now_count");//当前数
		return detail;
	}
	
}
