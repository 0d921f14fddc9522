/*
 * Serializable public-field record with no behaviour; times and completion are kept as Strings,
 * while ids, state and num are ints.
 */
package com.zendefen.heartspa.evaluation.data;

import java.io.Serializable;

public class MySchoolData implements Serializable {
    public String end_time;
    public String complete_time;
    public String unit_logo_url;
    public int item_id;
    public int org_id;
    public int user_id;
    public String create_time;
    public String real_name;
    public String item_name;
    public int id;
    public String start_time;
    public String unit_name;
    public int state;
    public String completion;
    public int num;
}
