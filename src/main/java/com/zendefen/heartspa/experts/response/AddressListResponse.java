/*
 * Reads code and msg from the reply's "data" object. Only when code is 0 does it walk
 * booking_addr_list and unwrap each element's booking_addr object into an AddressListData appended
 * to datas. Any other code leaves datas empty.
 */
package com.zendefen.heartspa.experts.response;

import com.android.volley.attribute.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListResponse extends HttpResponse {

	public int code;
	public String msg;
	/**
	 * Created empty and only appended to, so parsing twice on the same instance would keep the
	 * earlier entries.
	 */
	public List<AddressListData> datas = new ArrayList<AddressListResponse.AddressListData>();

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject data = reposonJson.getJSONObject("data");
		code = data.getInt("code");
		msg = data.getString("msg");

		if (code == 0) {
			JSONArray list = data.getJSONArray("booking_addr_list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject booking_addr = list.getJSONObject(i);

				datas.add(getAddressListData(booking_addr.getJSONObject("booking_addr")));
			}
		}

	}

	public class AddressListData {
		public String addr;
		public String expert_id;
		public String id;
		public String createTime;
	}

	/**
	 * Each of the four keys must be present, or the JSONException ends the whole parse.
	 */
	public AddressListData getAddressListData(JSONObject data) throws JSONException {
		AddressListData addressListData = new AddressListData();
		addressListData.addr = data.getString("addr");
		addressListData.createTime = data.getString("createTime");
		addressListData.expert_id = data.getString("expert_id");
		addressListData.id = data.getString("id");
		return addressListData;
	}

}
