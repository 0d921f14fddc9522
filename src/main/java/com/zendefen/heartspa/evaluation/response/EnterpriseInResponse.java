/*
 * Parses data.test_item_list into EnterpriseInData entries, along with is_end and current_index,
 * only when code is 0. Otherwise is_end stays false and current_index keeps "0" on a fresh
 * instance.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EnterpriseInData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseInResponse extends HttpResponse {

    /**
     * The list is created once per instance and not cleared in jsonToObject, so a second parse on
     * the same object appends to the entries already held.
     */
    public List<EnterpriseInData> list = new ArrayList<>();
    public boolean is_end;
    public int code;
    public String current_index = "0";

    @Override
    protected void jsonToObject() throws JSONException {
        // Reads through getJSONObject() rather than the reposonJson field that the other parsers
        // use.
        JSONObject jb = getJSONObject().getJSONObject("data");
        code = jb.getInt("code");
        if (code == 0) {
            is_end = jb.getBoolean("is_end");
            current_index = jb.getString("current_index");
            JSONArray js = jb.getJSONArray("test_item_list");
            for (int i = 0; i < js.length(); i++) {
                JSONObject ob = js.getJSONObject(i).getJSONObject("test_item");
                EnterpriseInData data = new EnterpriseInData();
                // getString coerces numbers, so an id of 7 is stored as "7"; only is_can_view is
                // read with getInt, which fails on non-numeric text.
                data.create_time = ob.getString("create_time");
                data.create_user = ob.getString("create_user");
                data.end_time = ob.getString("end_time");
                data.id = ob.getString("id");
                data.item_name = ob.getString("item_name");
                data.org_count = ob.getString("org_count");
                data.participate_count = ob.getString("participate_count");
                data.scale_count = ob.getString("scale_count");
                data.start_time = ob.getString("start_time");
                data.stateStr = ob.getString("stateStr");
                data.token = ob.getString("token");
                data.type_ids = ob.getString("type_ids");
                data.unit_id = ob.getString("unit_id");
                data.is_can_view = ob.getInt("is_can_view");

                list.add(data);
            }
        }
    }
}
