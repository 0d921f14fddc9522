/*
 * Maps data.cp_unit_list into EvaluationMyData the way EnterpriseResponse does, but msg is also
 * required and last_test_item_name is stored as returned, so a JSON null stays the text null.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseSoSoResponse extends HttpResponse {

    public List<EvaluationMyData> list;
    public boolean is_end;
    public int code;
    public String msg;
    /**
     * Reused scratch reference; a new object is created for each element.
     */
    private EvaluationMyData data;

    @Override
    protected void jsonToObject() throws JSONException {
        list = new ArrayList<>();
        JSONObject jb = reposonJson.getJSONObject("data");
        code = jb.getInt("code");
        // msg is read before the code check, so it must be present whatever the code is.
        msg = jb.getString("msg");
        // On a non-zero code, list stays empty and is_end keeps its prior value, which is false on
        // a fresh instance.
        if (code == 0) {
            is_end = jb.getBoolean("is_end");
            JSONArray js = jb.getJSONArray("cp_unit_list");
            for (int i = 0; i < js.length(); i++) {
                // Each element wraps its fields in cp_unit; any missing required key throws and
                // leaves list with only the earlier entries.
                JSONObject ob = js.getJSONObject(i).getJSONObject("cp_unit");
                data = new EvaluationMyData();
                data.phone = ob.getString("phone");
                data.last_test_item_participate_count = ob.getString("last_test_item_participate_count");
                data.province_id = ob.getInt("province_id");
                data.state = ob.getInt("state");
                data.district_id = ob.getInt("district_id");
                data.unit_logo_url = ob.getString("unit_logo_url");
                data.addr = ob.getString("addr");
                data.certificate_url = ob.getString("certificate_url");
                data.id = ob.getInt("id");
                data.city_id = ob.getInt("city_id");
                // No null substitution here, unlike EnterpriseResponse.
                data.last_test_item_name = ob.getString("last_test_item_name");
                data.test_item_count = ob.getString("test_item_count");
                data.real_name = ob.getString("real_name");
                data.certificate_time = ob.getString("certificate_time");
                data.is_hot = ob.getString("is_hot");
                data.unit_type = ob.getInt("unit_type");
                data.unit_name = ob.getString("unit_name");
                data.mobile = ob.getInt("mobile");
                // These are optional keys, left null when absent instead of throwing.
                if (ob.has("going_size")) {
                    data.going_size = ob.getString("going_size");
                }
                if (ob.has("my_test_item_size")) {
                    data.my_test_item_size = ob.getString("my_test_item_size");
                }
                list.add(data);
            }
        }
    }
}
