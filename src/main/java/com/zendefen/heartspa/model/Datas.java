/*
 * Holds app-wide static state: server addresses, login details, screen size, unread counters,
 * location and lists handed from one screen to the next. Nothing here is synchronised or
 * persisted; values live as long as the process and start again from these initial values when it
 * restarts.
 */
package com.zendefen.heartspa.model;

import com.zendefen.heartspa.addimg.model.MinBitmapInfo;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.data.TopChooseOverData;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：服务器地址、登录状态、屏幕尺寸和各界面之间传递的共享数据
 */
public class Datas {

	/** 服务器根地址，来自系统属性 heartspa.server，默认本机 */
	public static String ImageUrl = System.getProperty("heartspa.server", "http://127.0.0.1:8080/");
	/** 接口地址 */
	public static String BASE = ImageUrl + "api";
	/** 测评单位图片地址 */
	public static String EvaluationImgUrl = ImageUrl;
	/** 默认头像 */
	public static String MImgUrl = "img/head_default.png";

	public static String AppID = "heartspa";
	public static String BAIDUPUSH = "heartspa";
	/** 联系方式 */
	public static String QQ1 = "10001";
	public static String QQ2 = "10002";
	public static String phone = "4000000000";
	/**
	 * Like BASE and EvaluationImgUrl, copied from ImageUrl once at class initialisation, in field
	 * order; changing ImageUrl later does not update it.
	 */
	public static String Ie = ImageUrl;

	/** 圈子分类 */
	public static String[] segTitleArray = { "情感", "家庭", "职场", "成长" };
	/**
	 * Parallel to segTitleArray: the id at each index belongs to the title at the same index.
	 */
	public static int[] IDArray = { 1, 2, 3, 4 };

	/** 登录状态 */
	public static boolean IsSignIn = false;
	/**
	 * The login fields keep these empty values until sign-in code assigns them; IsSignIn stays
	 * false until then.
	 */
	public static String username = "";
	public static String auth_id = "";
	public static String usernike = "";
	public static String MyUrl = "";
	/** 个人资料，按 IndividualResponse 的顺序 */
	public static List<String> lis = new ArrayList<String>();
	public static String listenerservice = "0";
	public static Double account_balance = 0.0;
	public static String score = "0";
	public static String area = "";
	public static String attentionTopic = "";
	public static String conversationTime = "0";

	/** 屏幕 */
	public static int width;
	public static int height;
	public static int statusBarHeight;

	/** 未读数量 */
	public static int num;
	public static int mssg_num;
	public static int apply_num;
	public static int not_read_count;
	public static int wannum;
	public static int tianjia_num;

	/** 界面之间传递的数据 */
	public static List<ConsultantData> datas = new ArrayList<ConsultantData>();
	/**
	 * Read directly by ProblemAdapter, which holds no copy, so a change here shows there after
	 * notifyDataSetChanged.
	 */
	public static List<TeacherData> lists = new ArrayList<TeacherData>();
	public static List<ExpertsCaseItemData> itemlis = new ArrayList<ExpertsCaseItemData>();
	public static List<TopChooseOverData> topChooseOverDatas = new ArrayList<TopChooseOverData>();
	/** 选中的图片 */
	public static List<String> mSelectImg = new ArrayList<String>();
	public static List<MinBitmapInfo> linshi = new ArrayList<MinBitmapInfo>();
	public static List<MinBitmapInfo> minlistimageview = new ArrayList<MinBitmapInfo>();

	/** 位置 */
	public static double titude;
	public static double Longitude;

	/** 抽奖分享来源 */
	public static int isLuck;
}
