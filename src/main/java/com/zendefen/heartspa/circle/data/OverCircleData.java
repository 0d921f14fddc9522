package com.zendefen.heartspa.circle.data;

import java.io.Serializable;

/**
 * 申请加入圈子设置界面需要的数据
 *
 */
public class OverCircleData implements Serializable{

	/**
	 * This class implements Serializable without a serialVersionUID, so the default one is derived
	 * from the class shape. Adding or renaming fields changes it.
	 */
	public String group_name;	//圈子名称
	public String  des;
	public int need_audit;//需要审核
	public int mental_type_id;//心理类型id
	public String  im_group_id;
	public int expert_count;//专家个数	
	public int expert_id;//创建人id	
	public String city;//城市
	public  int id;//圈子id
	public int group_num;//圈子号
	public String header_img;//圈子头像	
	public int user_count;//用户个数	
	public String  create_time;
	public int max_count;//最大数
	public String  bg_img;//背景图		
	public int iea_flag; //发布解答权限 
	public int iua_flag; //发布提问权限 
	public int is_hot;//是否热门	
	public int  is_join;//是否加入	
	public int now_count; //当前数
	public int msg_type;//圈子消息类型(圈子的消息---1 咨询医生圈子，2同道交流圈   ，3圈子分享---)
}
