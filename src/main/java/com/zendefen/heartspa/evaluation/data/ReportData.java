/*
 * Public-field record with no behaviour: four int ids and six String fields.
 */
package com.zendefen.heartspa.evaluation.data;

public class ReportData {
    public String title;
    public String create_time;
    public String summary;
    public String des;
    public String instruction;
    public int result_id;
    public String pic_url;
    public int user_id;
    public int type_id;
    public int id;
}
