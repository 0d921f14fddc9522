/*
 * Public-field record with no behaviour: three int ids and five String fields.
 */
package com.zendefen.heartspa.evaluation.data;

public class MessageEvaData {
    public String create_time;
    public String nickname;
    public String header_img;
    public int id;
    public String content;
    public int user_id;
    public int type_id;
    public String username;
}
