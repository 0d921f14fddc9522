/*
 * Turns data.question_list into a fresh list of EvaluationDataData, each holding its answer
 * options as EvaluationDataDatas, when code is 0. For example, two questions with 3 and 4 answers
 * give a list of size 2 with inner lists of 3 and 4.
 */
package com.zendefen.heartspa.evaluation.response;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.evaluation.data.EvaluationDataData;
import com.zendefen.heartspa.evaluation.data.EvaluationDataDatas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationDataResponse extends HttpResponse {
    public List<EvaluationDataData> list;
    public int code;
    /**
     * Lengths of the last question and answer arrays walked; they persist after parsing, with
     * arr_length holding the final question's answer count.
     */
    private int array_length;
    private int arr_length;

    /**
     * Scratch references reused by both loops; new objects are assigned on each pass, so the
     * entries are distinct.
     */
    private EvaluationDataData data;
    private EvaluationDataDatas datas;

    @Override
    protected void jsonToObject() throws JSONException {
        list = new ArrayList<>();
        JSONObject ob = reposonJson.getJSONObject("data");
        code = ob.getInt("code");
        if (code == 0) {
            JSONArray js = ob.getJSONArray("question_list");
            array_length = js.length();
            for (int i = 0; i < array_length; i++) {
                // Questions are wrapped in physiqueQuestion, while answers are plain objects in
                // its answers array.
                JSONObject ons = js.getJSONObject(i).getJSONObject("physiqueQuestion");
                data = new EvaluationDataData();
                data.id = ons.getInt("id");
                data.des = ons.getString("des");
                data.create_time = ons.getString("create_time");
                data.question = ons.getString("question");
                data.type_id = ons.getInt("type_id");
                // Each question gets its own answer list before the inner loop fills it.
                data.list = new ArrayList<>();
                JSONArray arr = ons.getJSONArray("answers");
                arr_length = arr.length();
                for (int j = 0; j < arr_length; j++) {
                    JSONObject oes = arr.getJSONObject(j);
                    datas = new EvaluationDataDatas();
                    datas.id = oes.getInt("id");
                    datas.des = oes.getString("des");
                    datas.answer = oes.getString("answer");
                    datas.score = oes.getInt("score");
                    datas.create_time = oes.getString("create_time");
                    datas.question_id = oes.getInt("question_id");
                    data.list.add(datas);
                }
                list.add(data);
            }
        }
    }
}
