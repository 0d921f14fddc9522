package com.zendefen.heartspa.circle.data;

/**
 * 查询一个或者多个圈子是否可以加入
 *
 */
public class GetGroupDetail {

	public String group_name;  //圈子名称
	public String des;//描述
	public String need_audit;//是否需要审核
	public String mental_type_id;	//心理类型id
	public String iua_flag;//是否发布提问权限	
	public String expert_id;//创建人id
	public String iea_flag;//是否发布解答权限
	/**
	 * Only id is an int. Every other field keeps the server value as text, including the flags and
	 * counts.
	 */
	public int id;//圈子id
	public String im_group_id;//关联关系组
	public String expert_count;//专家个数	
	public String city;//城市
	public String group_num;//圈子号
	public String header_img;//圈子头像	
	public String create_time;//创建时间
	public String user_count;//用户个数	
	public String is_hot;//是否热门
	public String max_count;//最大数
	public String bg_img;//背景图		
	public String now_count; //当前数
}
