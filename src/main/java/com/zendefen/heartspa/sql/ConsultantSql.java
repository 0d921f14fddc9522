/*
 * Caches a list of ConsultantData records in an SQLite table and reads it back. The constructor
 * picks the table once: consultanttable for type 0 and psychologytable otherwise. Every method
 * works on that table through DatabaseManager. addAllData replaces the whole table: UpgradeSQL
 * drops it, CreateSQL recreates it, and then one row is inserted per item. getAllData reads every
 * row by column position, so the column order in CreateSQL and the indices 1 to 23 in getAllData
 * must be kept in step.
 */
package com.zendefen.heartspa.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zendefen.heartspa.data.ConsultantData;

import java.util.ArrayList;
import java.util.List;

public class ConsultantSql {
	// Labels Table Columns names
	private static final String ID = "ind";

	/**
	 * Only each constant's string is used as a column name, and it need not match the constant's
	 * name: KEY_PIC_URL stores birthday and KEY_DES stores tags.
	 */
	private static final String KEY_ID = "id";

	private static final String KEY_DES = "tags";

	private static final String KEY_PIC_URL = "birthday";

	private static final String KEY_TYPE_NAMECR = "createTime";
	private static final String KEY_TYPE_NAMEAT = "attentionCount";
	private static final String KEY_TYPE_NAMEIS = "isCertification";

	private static final String KEY_TYPE_NAMEAC = "accpetQuestonCount";
	private static final String KEY_TYPE_NAMESP = "speciality";
	private static final String KEY_TYPE_NAMEHE = "headerImg";

	private static final String KEY_TYPE_NAMEEX = "expertType";
	private static final String KEY_TYPE_NAMEPR = "prizeCount";
	private static final String KEY_TYPE_NAMECI = "city";

	private static final String KEY_TYPE_NAMEUS = "username";
	private static final String KEY_TYPE_NAMEGE = "gender";
	private static final String KEY_TYPE_NAMERE = "realName";

	private static final String KEY_TYPE_NAMEGO = "gold";
	private static final String KEY_TYPE_NAMEISR = "isRecommend";
	private static final String KEY_TYPE_NAMEINT = "introduction";

	private static final String KEY_TYPE_NAMEMO = "mobile";

	private static final String KEY_TYPE_NAMEOR = "original_price";
	private static final String KEY_TYPE_NAMEPRA = "praise_rate";
	private static final String KEY_TYPE_NAMEEXP = "expert_mental_service_id";

	private static final String KEY_TYPE_NAMEADD = "address";

	// table names
	private static final String TABLE_CONTACTS = "consultanttable";

	private static final String TABLE_CONTACT = "psychologytable";
	/**
	 * Table used by every statement of this instance; the constructor fixes it, so one instance
	 * never touches the other table.
	 */
	private String KeyName;

	/**
	 * Type 0 selects consultanttable; any other value, such as 1 or -1, selects psychologytable.
	 */
	public ConsultantSql(int type) {
		if (type == 0) {
			KeyName = TABLE_CONTACTS;
		} else {
			KeyName = TABLE_CONTACT;
		}
	}

	/**
	 * Builds the table with ind as integer primary key followed by 23 TEXT columns; IF NOT EXISTS
	 * leaves an existing table and its rows as they are.
	 */
	public void CreateSQL() {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		// Table Create Statement
		String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + KeyName
				+ "(" + ID + " INTEGER PRIMARY KEY," + KEY_ID + " TEXT,"
				+ KEY_DES + " TEXT," + KEY_PIC_URL + " TEXT," + KEY_TYPE_NAMECR
				+ " TEXT," + KEY_TYPE_NAMEAT + " TEXT," + KEY_TYPE_NAMEIS
				+ " TEXT," + KEY_TYPE_NAMEAC + " TEXT," + KEY_TYPE_NAMESP
				+ " TEXT," + KEY_TYPE_NAMEHE + " TEXT," + KEY_TYPE_NAMEEX
				+ " TEXT," + KEY_TYPE_NAMEPR + " TEXT," + KEY_TYPE_NAMECI
				+ " TEXT," + KEY_TYPE_NAMEUS + " TEXT," + KEY_TYPE_NAMEGE
				+ " TEXT," + KEY_TYPE_NAMERE + " TEXT," + KEY_TYPE_NAMEGO
				+ " TEXT," + KEY_TYPE_NAMEISR + " TEXT," + KEY_TYPE_NAMEINT
				+ " TEXT," + KEY_TYPE_NAMEMO + " TEXT," + KEY_TYPE_NAMEOR
				+ " TEXT," + KEY_TYPE_NAMEPRA + " TEXT," + KEY_TYPE_NAMEEXP
				+ " TEXT," + KEY_TYPE_NAMEADD + " TEXT" + ")";

		db.execSQL(CREATE_CONTACTS_TABLE);
	}

	// 更新表
	private void UpgradeSQL() {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		// Dropping first removes every old row, so the fresh indices written by addAllData cannot
		// clash with old primary keys.
		db.execSQL("DROP TABLE IF EXISTS " + KeyName);
		// 重建表
		CreateSQL();
	}

	/** 添加数据 **/
	public void addAllData(List<ConsultantData> list) {
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		// Runs even for an empty list, which leaves an empty table.
		UpgradeSQL();
		// One ContentValues serves every row; each key is put again on each pass, so nothing
		// carries over from the previous item.
		ContentValues values = new ContentValues();
		for (int i = 0; i < list.size(); i++) {
			ConsultantData item = list.get(i);

			// The primary key is the list position, so rows get 0, 1, 2 and so on, and two equal
			// items are both stored.
			values.put(ID, i);
			values.put(KEY_ID, item.id);
			values.put(KEY_DES, item.tags);
			values.put(KEY_PIC_URL, item.birthday);
			values.put(KEY_TYPE_NAMECR, item.createTime);
			values.put(KEY_TYPE_NAMEAT, item.attentionCount);
			values.put(KEY_TYPE_NAMEIS, item.isCertification);
			values.put(KEY_TYPE_NAMEAC, item.accpetQuestonCount);
			values.put(KEY_TYPE_NAMESP, item.speciality);
			values.put(KEY_TYPE_NAMEHE, item.headerImg);
			values.put(KEY_TYPE_NAMEEX, item.expertType);
			values.put(KEY_TYPE_NAMEPR, item.prizeCount);
			values.put(KEY_TYPE_NAMECI, item.city);
			values.put(KEY_TYPE_NAMEUS, item.username);
			values.put(KEY_TYPE_NAMEGE, item.gender);
			values.put(KEY_TYPE_NAMERE, item.realName);
			values.put(KEY_TYPE_NAMEGO, item.gold);
			values.put(KEY_TYPE_NAMEISR, item.isRecommend);
			values.put(KEY_TYPE_NAMEINT, item.introduction);
			values.put(KEY_TYPE_NAMEMO, item.mobile);
			values.put(KEY_TYPE_NAMEOR, item.original_price);
			values.put(KEY_TYPE_NAMEPRA, item.praise_rate);
			values.put(KEY_TYPE_NAMEEXP, item.expert_mental_service_id);
			values.put(KEY_TYPE_NAMEADD, item.address);

			// 向表中插入数据
			db.insert(KeyName, null, values);

		}
	}

//  获取数据列表
  public List<ConsultantData> getAllData() {
  // Assumes the table exists, so CreateSQL or addAllData must have run on this table first.
  List<ConsultantData> list = new ArrayList<ConsultantData>();
  // Select All Query
  String selectQuery = "SELECT  * FROM " + KeyName;

  SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
  // SELECT * returns columns in creation order: index 0 is ind, 1 is id and 23 is address.
  Cursor cursor = db.rawQuery(selectQuery, null);
  
  // looping through all rows and adding to list
  if (cursor.moveToFirst()) {

    // Entered only when moveToFirst found a row, so an empty table yields an empty list.
    do {
    	ConsultantData item = new ConsultantData();
    	// Index 0, the ind key, is skipped and not read back.
    	item.id = cursor.getString(1);
    	item.tags  = cursor.getString(2);
    	item.birthday  = cursor.getString(3);
    	item.createTime = cursor.getString(4);
    	item.attentionCount = cursor.getString(5);
    	item.isCertification = cursor.getString(6);
    	item.accpetQuestonCount = cursor.getString(7);
    	item.speciality = cursor.getString(8);
    	item.headerImg = cursor.getString(9);
    	item.expertType = cursor.getString(10);
    	item.prizeCount = cursor.getString(11);
    	item.city = cursor.getString(12);
    	item.username = cursor.getString(13);
    	item.gender = cursor.getString(14);
    	item.realName = cursor.getString(15);
    	item.gold = cursor.getString(16);
    	item.isRecommend = cursor.getString(17);
    	item.introduction = cursor.getString(18);
    	item.mobile = cursor.getString(19);
    	item.original_price = cursor.getString(20);
    	item.praise_rate = cursor.getString(21);
    	item.expert_mental_service_id = cursor.getString(22);
    	item.address = cursor.getString(23);
      
      list.add(item);
    } while (cursor.moveToNext());
  }

  // Closed after the loop, so the cursor is released whether or not any row was read.
  cursor.close();
  return list;
}

	
}
