/*
 * Flat holder with no logic. Names, images, credentials and free-text fields are Strings, while
 * ids, counts, prices, flags and statuses are ints. Until assigned, the ints read 0 and the
 * Strings read null.
 */
package com.zendefen.heartspa.experts.data;

public class ZeroFragmentData {
	public String real_name, header_img, certificate_img, username, mobile, pwd, email, introduction, speciality, degree,
			major, experience, certificate_name, certificate_number, id_card_img, create_time, school,
			profession_auth_img;
	public int id, expert_type, status, praise_rate, work_phone, prize_count, sort_id, is_recommend,
			expert_mental_service_id, accpet_question_count, qq, account_balance, profession_auth, price, gold;
	public String score, tags, voice_message, address, birthday, city;
	public int gender, attention_count, conversation_time, member_price, original_price;
	public int is_certification;
}
