/*
 * Parses a withdrawal-record page: it reads code, is_end and the two amount strings from "data",
 * then copies each "extractCashRecord" inside "extractCashRecordList" into a new WithRecordData
 * appended to list. Nothing branches on code, so every key must be present.
 */
package com.zendefen.heartspa.my.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.data.WithRecordData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithRecordResponse extends HttpResponse {
	private WithRecordData data;
	public int code;
	public List<WithRecordData> list;

	public boolean is_end;
	public String totalAmount;
	public String extractingAmountCount;
	@Override
	protected void jsonToObject() throws JSONException {
		// list is replaced on each call, so a repeated parse starts from an empty list rather than
		// appending.
		list = new ArrayList<WithRecordData>();
		JSONObject Public = reposonJson.getJSONObject("data");
		code = Public.getInt("code");
		is_end = Public.getBoolean("is_end");
		totalAmount = Public.getString("totalAmount");
		extractingAmountCount = Public.getString("extractingAmountCount");
		JSONArray lista = Public.getJSONArray("extractCashRecordList");
		for (int i = 0; i < lista.length(); i++) {
			JSONObject j = lista.getJSONObject(i);
			JSONObject js = j.getJSONObject("extractCashRecord");
			// A fresh object is needed for each record, since list keeps a reference to every one
			// added.
			data = new WithRecordData();
			data.cardId = js.getString("cardId");
			data.createTime = js.getString("createTime");
			data.accountName = js.getString("accountName");
			data.amount = js.getString("amount");
			data.status = js.getInt("status");

			list.add(data);
		}
	}
}
