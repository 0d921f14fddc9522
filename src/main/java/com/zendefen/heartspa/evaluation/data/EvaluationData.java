/*
 * Serializable public-field record for one list article, filled by EvaluationResponse from each
 * element's article object.
 */
package com.zendefen.heartspa.evaluation.data;

import java.io.Serializable;

public class EvaluationData implements Serializable {
    public String title;
    public String create_time;
    public String pic_url;
    public int reply_count;
    public int view_count;
    public int id;
    public String content;
}
