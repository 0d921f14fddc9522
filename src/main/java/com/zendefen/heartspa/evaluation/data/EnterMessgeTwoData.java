/*
 * Public-field record filled by EnterMessgeTwoResponse from each reply object, with nickname
 * already carrying its placeholder substitution.
 */
package com.zendefen.heartspa.evaluation.data;

public class EnterMessgeTwoData {
    public String content;
    public String username;
    public String create_time;
    public String header_img;
    public int id;
    public int user_id;
    public int article_id;
    public int state;
    public String nickname;
}
