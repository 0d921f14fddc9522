/*
 * Public-field record with no behaviour; selectCount is a String here, whereas testCount,
 * replyCount and id are ints.
 */
package com.zendefen.heartspa.evaluation.data;

public class EnterIndividualData {
    public String instruction;
    public String picUrl;
    public int testCount;
    public String title;
    public String des;
    public String summary;
    public String selectCount;
    public int replyCount;
    public int id;
    public String create_time;

}
