/*
 * One question and its answer options in list, built by EvaluationDataResponse.
 */
package com.zendefen.heartspa.evaluation.data;

import java.util.List;

public class EvaluationDataData {
    public String create_time;
    public String des;
    public int id;
    public String question;
    public int type_id;
    public List<EvaluationDataDatas> list;
}
