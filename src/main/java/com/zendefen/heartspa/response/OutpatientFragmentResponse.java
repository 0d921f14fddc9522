/*
 * Parses a list of outpatient appointments. jsonToObject checks code in the data object and
 * returns on any nonzero value. Otherwise it reads is_end and maps each
 * outpatient_appointment_list entry's outpatient_appointment object to an OutpatientFragmentData
 * through getOutpatientFragmentDataData. The data class adds display helpers for the expert image
 * URL, a birthday-derived string and a gender label.
 */
package com.zendefen.heartspa.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutpatientFragmentResponse extends HttpResponse {
    /**
     * Appended to in array order and never cleared by jsonToObject.
     */
    public List<OutpatientFragmentData> datas = new ArrayList<OutpatientFragmentData>();
    public int code;
    public boolean is_end;

    @Override
    protected void jsonToObject() throws JSONException {
        JSONObject jo = reposonJson.getJSONObject("data");
        code = jo.getInt("code");
        // A nonzero code leaves is_end and datas untouched.
        if (code != 0) {
            return;
        }
        is_end = jo.getBoolean("is_end");
        JSONArray jsonArray = jo.getJSONArray("outpatient_appointment_list");
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            OutpatientFragmentData doctor = getOutpatientFragmentDataData(jsonObject
                    .getJSONObject("outpatient_appointment"));
            datas.add(doctor);
        }
    }


    /**
     * Every key is required, gender and expert_gender must be integers, and the others are read as
     * strings. A missing key stops the loop, and entries already added stay in datas.
     */
    public OutpatientFragmentData getOutpatientFragmentDataData(
            JSONObject jsonObject) throws JSONException {
        OutpatientFragmentData datas = new OutpatientFragmentData();
        datas.id = jsonObject.getString("id");
        datas.age = jsonObject.getString("age");
        datas.user_id = jsonObject.getString("user_id");
        datas.description = jsonObject.getString("description");
        datas.gender = jsonObject.getInt("gender");
        datas.expert_id = jsonObject.getString("expert_id");
        datas.create_time = jsonObject.getString("create_time");
        datas.expert_hearder_img = jsonObject.getString("expert_hearder_img");
        datas.expert_real_name = jsonObject.getString("expert_real_name");
        datas.speciality = jsonObject.getString("speciality");
        datas.expire_time = jsonObject.getString("expire_time");
        datas.expert_birthday = jsonObject.getString("expert_birthday");
        datas.expert_gender = jsonObject.getInt("expert_gender");
        return datas;
    }

    public class OutpatientFragmentData {
        public String id, user_id, description, age;
        public int gender, expert_gender;
        public String expert_id, create_time, expert_hearder_img,
                expert_real_name;
        public String speciality, expire_time, expert_birthday;

        /**
         * Returns YearModel.getYear of expert_birthday; neither create_time nor expire_time is
         * used.
         */
        public String getTimes() {
            return YearModel.getYear(expert_birthday);
        }

        public String getHeadUrl() {
            return Datas.ImageUrl + expert_hearder_img;
        }

        /**
         * Uses the questioner's gender, not expert_gender: 0 gives 女 and any other value gives 男.
         */
        public String getGender() {
            return gender == 0 ? "女" : "男";
        }

    }


}
