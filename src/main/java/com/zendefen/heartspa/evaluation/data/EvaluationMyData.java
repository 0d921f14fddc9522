/*
 * Serializable public-field record filled per list entry by EnterpriseResponse and
 * EnterpriseSoSoResponse.
 */
package com.zendefen.heartspa.evaluation.data;

import java.io.Serializable;

public class EvaluationMyData implements Serializable {
    public String phone;
    public int id;
    public String unit_logo_url;
    public int unit_type;
    public String certificate_url;
    public String unit_name;
    public String is_hot;
    /**
     * going_size and my_test_item_size stay null when the entry lacks those keys, since both
     * parsers only set them after a has check.
     */
    public String going_size;
    public int city_id;
    public int district_id;
    public String my_test_item_size;
    public String last_test_item_name;
    public String last_test_item_participate_count;
    public String test_item_count;
    public int mobile;
    public String real_name;
    public int state;
    public String certificate_time;
    public String addr;
    public String create_time;
    public int province_id;
}
