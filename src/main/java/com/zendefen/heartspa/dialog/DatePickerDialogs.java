/*
 * Wraps a DatePickerDialog that opens on today's date and, on confirm, sends the picked date to
 * the personal info screen as a year-month-day string with type 4.
 */
package com.zendefen.heartspa.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.zendefen.heartspa.my.activity.IndividualActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi") public class DatePickerDialogs implements DatePickerDialog.OnDateSetListener,DialogInterface.OnClickListener{
	Calendar mycalendar=Calendar.getInstance(Locale.CHINA);
	Date mydate=new Date(); 
	private DatePickerDialog dpd;
	private int year,month,day;
	/**
	 * Only the confirm button sets this to true; onDateSet ignores calls while it is false.
	 */
	private boolean confirmed;
	public DatePickerDialogs(Context context) {
		super();
		mycalendar.setTime(mydate);
    year=mycalendar.get(Calendar.YEAR); 
    month=mycalendar.get(Calendar.MONTH); 
    day=mycalendar.get(Calendar.DAY_OF_MONTH);
    dpd = new DatePickerDialog(context, this,year,month, day);
	}
	public void show(){
		dpd.setTitle("请选择日期");
		// setButton and setButton2 fill the positive and negative buttons, so their clicks reach
		// onClick below as BUTTON_POSITIVE or BUTTON_NEGATIVE.
		dpd.setButton("确定", this);
		dpd.setButton2("取消", this);
		dpd.show();
	}
  public void onDateSet(DatePicker view, int myyear, int monthOfYear,int dayOfMonth) {
  	if(confirmed){
  		// Months are zero based, so index 0 is written as 1; month index 2 and day 7 give
  		// year-3-7, with no zero padding.
  		IndividualActivity.activity.setModify(myyear+"-"+(monthOfYear+1)+"-"+dayOfMonth,4);	
  	}
  }
@Override
public void onClick(DialogInterface dialog, int which) {
	switch (which) {
	case DialogInterface.BUTTON_POSITIVE:
		confirmed=true;
		DatePicker datePicker=dpd.getDatePicker();
		// The date is read from the picker and passed on directly, after confirmed has been set so
		// that the forward is not ignored.
		onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		break;
	case DialogInterface.BUTTON_NEGATIVE:
		confirmed=false;
		break;
	case DialogInterface.BUTTON_NEUTRAL:
		break;
	}
}
}
