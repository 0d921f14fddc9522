/*
 * Public-field article record filled by EvaluationHeadResponse; is_banner_show stays the raw JSON
 * text.
 */
package com.zendefen.heartspa.evaluation.data;

public class EvaluationHeadData {
    public String create_time;
    public String pic_url;
    public int view_count;
    public int reply_count;
    public String title;
    public int id;
    public String content;
    public String is_banner_show;
}
