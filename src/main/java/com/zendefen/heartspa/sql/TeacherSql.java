/*
 * Caches a list of TeacherData records in the single SQLite table teachertable and reads it back.
 * addAllData calls UpgradeSQL, which drops the table and recreates it through CreateSQL. It then
 * inserts one row per item, keyed by the item's list index. getAllData reads every row by column
 * position, so the order in CreateSQL and the indices 1 to 19 in getAllData must stay in step.
 * Every method gets its database from DatabaseManager.
 */
package com.zendefen.heartspa.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zendefen.heartspa.data.TeacherData;

import java.util.ArrayList;
import java.util.List;

public class TeacherSql {

	// Labels Table Columns names
	private static final String ID = "ind";

		/**
		 * Only each constant's string matters as the column name, and the constant names do not
		 * match it: KEY_PIC_URL stores description and KEY_TYPE_NAMEMO stores username.
		 */
		private static final String KEY_ID = "id";
		
		private static final String KEY_DES = "user_id";
		
		private static final String KEY_PIC_URL = "description";
		
		private static final String KEY_TYPE_NAMECR = "age";
		private static final String KEY_TYPE_NAMEAT = "gender";
		private static final String KEY_TYPE_NAMEIS = "expert_id";
	
		private static final String KEY_TYPE_NAMEAC = "suggest";
		private static final String KEY_TYPE_NAMESP = "attention_count";
		private static final String KEY_TYPE_NAMEHE = "create_time";
	
		private static final String KEY_TYPE_NAMEEX = "case_info";
		private static final String KEY_TYPE_NAMEPR = "header_img";
		private static final String KEY_TYPE_NAMECI = "expert_real_name";
	
		private static final String KEY_TYPE_NAMEUS = "speciality";
		private static final String KEY_TYPE_NAMEGE = "expert_birthday";
		private static final String KEY_TYPE_NAMERE = "expert_gender";
	
		private static final String KEY_TYPE_NAMEGO = "accpet_question_count";
		private static final String KEY_TYPE_NAMEISR = "expert_certification";
		private static final String KEY_TYPE_NAMEINT = "expert_recommend";
	
		private static final String KEY_TYPE_NAMEMO = "username";	
	
	
	// table name
	private static final String TABLE_CONTACTS = "teachertable";

	/**
	 * Requires teachertable to exist, so CreateSQL or addAllData must have run first; an empty
	 * table gives an empty list.
	 */
	public List<TeacherData> getAllData() {
		  List<TeacherData> list = new ArrayList<TeacherData>();
		  // Select All Query
		  String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

		  SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		  Cursor cursor = db.rawQuery(selectQuery, null);
		  
		  // looping through all rows and adding to list
		  if (cursor.moveToFirst()) {

		    do {
		    	TeacherData item = new TeacherData();
		    	// Column 0 is the ind key and is not read; columns 1 to 19 follow the order of
		    	// CreateSQL.
		    	item.id = cursor.getString(1);
		      item.user_id = cursor.getString(2);
		      item.description = cursor.getString(3);
		      item.age = cursor.getString(4);
		      // All columns are TEXT, so for the int fields the cursor converts the stored text
		      // back to a number.
		      item.gender = cursor.getInt(5);
		      item.expert_id = cursor.getString(6);
		      item.suggest = cursor.getString(7);
		      item.attention_count = cursor.getInt(8);
		      item.create_time = cursor.getString(9);
		      item.case_info = cursor.getString(10);
		      item.header_img = cursor.getString(11);
		      item.expert_real_name = cursor.getString(12);
		      item.speciality = cursor.getString(13);
		      item.expert_birthday = cursor.getString(14);
		      item.expert_gender = cursor.getString(15);
		      item.accpet_question_count = cursor.getString(16);
		      item.expert_certification = cursor.getInt(17);
		      item.expert_recommend = cursor.getInt(18);
		      item.username  = cursor.getString(19);
		      
		      list.add(item);
		    } while (cursor.moveToNext());
		  }
		  cursor.close();

		  return list;
		}


	  /** 添加数据 **/
		public void addAllData(List<TeacherData> list) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			// Drops and recreates the table before inserting, so old rows are gone, and an empty
			// list leaves the table empty.
			UpgradeSQL();
			// Reused for every row; every key is put again on each pass, so no value carries over
			// from the previous item.
			ContentValues values = new ContentValues();
			for (int i = 0; i < list.size(); i++) {
				TeacherData item = list.get(i);

				// The list position becomes the primary key, giving 0, 1, 2 and so on, so equal
				// items are both inserted.
				values.put(ID, i);
				values.put(KEY_ID, item.id);
				values.put(KEY_DES, item.user_id);
				values.put(KEY_PIC_URL, item.description);
				values.put(KEY_TYPE_NAMECR, item.age);
				values.put(KEY_TYPE_NAMEAT, item.gender);
				values.put(KEY_TYPE_NAMEIS, item.expert_id);
				values.put(KEY_TYPE_NAMEAC, item.suggest);
				values.put(KEY_TYPE_NAMESP, item.attention_count);
				values.put(KEY_TYPE_NAMEHE, item.create_time);
				values.put(KEY_TYPE_NAMEEX, item.case_info);
				values.put(KEY_TYPE_NAMEPR, item.header_img);
				values.put(KEY_TYPE_NAMECI, item.expert_real_name);
				values.put(KEY_TYPE_NAMEUS, item.speciality);
				values.put(KEY_TYPE_NAMEGE, item.expert_birthday);
				values.put(KEY_TYPE_NAMERE, item.expert_gender);
				values.put(KEY_TYPE_NAMEGO, item.accpet_question_count);
				values.put(KEY_TYPE_NAMEISR, item.expert_certification);
				values.put(KEY_TYPE_NAMEINT, item.expert_recommend);
				values.put(KEY_TYPE_NAMEMO, item.username);

				// 向表中插入数据
				db.insert(TABLE_CONTACTS, null, values);

			}
		}

	    /**
	     * Builds ind as integer primary key plus 19 TEXT columns; IF NOT EXISTS keeps an existing
	     * table and its rows.
	     */
	    public void CreateSQL() {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS "
					+ TABLE_CONTACTS + "(" + ID + " INTEGER PRIMARY KEY,"
					+ KEY_ID + " TEXT," + KEY_DES + " TEXT," + KEY_PIC_URL
					+ " TEXT," + KEY_TYPE_NAMECR + " TEXT," + KEY_TYPE_NAMEAT
					+ " TEXT," + KEY_TYPE_NAMEIS + " TEXT," + KEY_TYPE_NAMEAC
					+ " TEXT," + KEY_TYPE_NAMESP + " TEXT," + KEY_TYPE_NAMEHE
					+ " TEXT," + KEY_TYPE_NAMEEX + " TEXT," + KEY_TYPE_NAMEPR
					+ " TEXT," + KEY_TYPE_NAMECI + " TEXT," + KEY_TYPE_NAMEUS
					+ " TEXT," + KEY_TYPE_NAMEGE + " TEXT," + KEY_TYPE_NAMERE
					+ " TEXT," + KEY_TYPE_NAMEGO + " TEXT," + KEY_TYPE_NAMEISR
					+ " TEXT," + KEY_TYPE_NAMEINT + " TEXT," + KEY_TYPE_NAMEMO
					+ " TEXT" +  ")";

			db.execSQL(CREATE_CONTACTS_TABLE);
		}

		// 更新表
		private void UpgradeSQL() {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			// The drop comes first so the fresh indices from addAllData do not collide with old
			// keys.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
			// 重建表
			CreateSQL();
		}
	
	
	
	
}
