/*
 * Public-field record: three int ids, a name and a creation time.
 */
package com.zendefen.heartspa.evaluation.data;

public class PasswordOrgData {
    public int id;
    public int unit_id;
    public String create_time;
    public String org_name;
    public int parent_id;
}
