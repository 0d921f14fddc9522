/*
 * Serializable public-field record with no behaviour; token, state, is_end and is_can_view are
 * ints, and type_ids stays a String.
 */
package com.zendefen.heartspa.evaluation.data;

import java.io.Serializable;

public class TestSchoolData implements Serializable {
    public String complete_time;
    public String item_name;
    public int org_id;
    public int unit_id;
    public int id;
    public String unit_name;
    /**
     * token is an int here but a String in EnterpriseInData.
     */
    public int token;
    public String start_time;
    public int participate_count;
    public String create_time;
    public int is_end;
    public String end_time;
    public String type_ids;
    public int state;
    public int is_can_view;
    public String unit_logo_url;
    public int org_count;
}
