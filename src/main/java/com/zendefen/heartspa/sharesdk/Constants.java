/*
 * Holds the title, description and page address of the next share in three static fields, which
 * ShareClass reads when it sends. Each public method overwrites all three through set, so
 * whichever was called last decides what is shared. Every address is the server root followed by a
 * page path.
 */
package com.zendefen.heartspa.sharesdk;

import com.zendefen.heartspa.model.Datas;

/**
 * 分享的内容：各界面先调用一个 setXxx 方法准备标题、描述和网页地址，再用 ShareClass 分享。
 * 网页在服务器根地址（Datas.ImageUrl）下。
 */
public class Constants {
	public static String title = "";
	public static String text = "";
	public static String url = "";

	/**
	 * For example, setDetailsMessage(42, pic, "T") gives title "T", text "" and url Datas.ImageUrl
	 * + "admin/share/article?id=42".
	 */
	private static void set(String t, String d, String page) {
		title = t;
		text = d;
		url = Datas.ImageUrl + page;
	}

	/** 推荐本应用 */
	public static void setMessage() {
		set("心事", "让精神压力得到舒缓，让抑郁和睡眠不再困扰生活，专注心灵健康做您的私人健康专家！", "admin/share/app");
	}

	/** 抽奖页 */
	public static void LuckDraw() {
		set("全民参与心理体检 好礼转不停", "参与心理体检，分享即可获得抽奖机会", "admin/share/luck");
	}

	/** 文章详情 */
	public static void setDetailsMessage(int id, String picUrl, String titles) {
		set(titles, "", "admin/share/article?id=" + id);
	}

	/** 测评文章 */
	public static void setInterestMessage(int id, String picUrl, String titles) {
		set(titles, "", "admin/share/cparticle?id=" + id);
	}

	/** 首页横幅 */
	public static void setShouYeMessage(String id, String picUrl, String titles) {
		set(titles, "", "admin/share/banner?id=" + id);
	}

	/** 吐槽 */
	public static void ShareDraw(String content, String pics, String id) {
		set("吐槽", content, "admin/share/tc?id=" + id);
	}

	/** 话题圈 */
	public static void ShareQz(String name, String head, String id) {
		set(name, "", "admin/share/group?id=" + id);
	}

	/** 奖赏令二维码，path 为服务器给的相对地址 */
	public static void ShareDistribution(String titles, String path) {
		set(titles, "", path);
	}

	/** 聚财宝 */
	public static void ShareJCBHome(String content) {
		set("聚财宝", content, "admin/share/jcb");
	}
}
