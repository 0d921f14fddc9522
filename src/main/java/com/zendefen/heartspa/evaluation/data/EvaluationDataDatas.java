/*
 * One answer option held in EvaluationDataData.list, copied field by field from JSON.
 */
package com.zendefen.heartspa.evaluation.data;

public class EvaluationDataDatas {
    public int score;
    public int id;
    public int question_id;
    public String answer;
    public String des;
    public String create_time;
}
