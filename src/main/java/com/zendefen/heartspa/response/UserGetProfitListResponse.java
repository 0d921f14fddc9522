/*
 * Parses one page of profit records. jsonToObject takes "data" and stores code and msg. Only when
 * code is 0 does it read is_end and copy each "profit_record" inside "profit_record_list" into a
 * UserGetProfitDetails appended to details.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.UserGetProfitDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGetProfitListResponse extends HttpResponse {

	public List<UserGetProfitDetails> details = new ArrayList<UserGetProfitDetails>();
	public boolean is_end;
	public int code;
	public String msg;

	@Override
	protected void jsonToObject() throws JSONException {
		JSONObject jobj = getJSONObject().getJSONObject("data");
		code = jobj.getInt("code");
		// msg is read before the code check, so it must be present even on a failure reply.
		msg = jobj.getString("msg");
		if (code != 0) {
			return;
		}
		is_end = jobj.getBoolean("is_end");
		JSONArray records = jobj.getJSONArray("profit_record_list");
		for (int i = 0; i < records.length(); i++) {
			JSONObject one = records.getJSONObject(i);
			JSONObject profit_record = one.getJSONObject("profit_record");
			UserGetProfitDetails item = new UserGetProfitDetails();
			// Every record value, amounts and balances included, is kept as a string exactly as
			// getString returns it.
			item.account_balance = profit_record.getString("account_balance");
			item.amount = profit_record.getString("amount");
			item.b_id = profit_record.getString("b_id");
			item.b_type = profit_record.getString("b_type");
			item.create_time = profit_record.getString("create_time");
			item.des = profit_record.getString("des");
			item.id = profit_record.getString("id");
			item.user_id = profit_record.getString("user_id");
			item.user_type = profit_record.getString("user_type");
			details.add(item);
		}
	}
}
