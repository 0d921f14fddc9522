/*
 * Serializable record filled by EnterIndividualResopnse; that parser never sets isNormal or
 * is_complete, so they stay 0 there.
 */
package com.zendefen.heartspa.evaluation.data;

import java.io.Serializable;

public class EvaluationStartData implements Serializable {

    public String title;
    public int isNormal;
    public int id;
    public String summary;
    public String instruction;
    public String des;
    public int is_complete;
    public int replyCount;
    public int testCount;
    public String picUrl;
    public int selectCount;
    public String create_time;

}
