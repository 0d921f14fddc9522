/*
 * Dialog for choosing a birth date with a DatePicker that starts on today's date. Each change in
 * the picker rewrites DateString as yyyy-MM-dd and shows it in the title. The OK button accepts
 * only dates strictly before today and less than 90 calendar years back, then sends the value on
 * according to where: "MyDataActivity" sets that activity's time field, "BasicActivity" sets the
 * given TextView, and any other value calls IndividualActivity.activity.setModify with 4. Rejected
 * dates show a toast and keep the dialog open. Callers open it with Show rather than show.
 */
package com.zendefen.heartspa.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.MyDataActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.IndividualActivity;
import com.zendefen.heartspa.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerView extends AlertDialog implements DatePicker.OnDateChangedListener {
	
	private LayoutInflater inflater;
	private Context context;
	private View view;
	private TextView ok,pass,titletext;
	private DatePicker datePicker;
	/**
	 * Used only to read today's year, month and day as the picker's starting point.
	 */
	private Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
	private int year, month, day;
	private Date mydate = new Date();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private String DateString;
	/**
	 * Today's year, month and day, parsed from the formatted string; month here is 1-based.
	 */
	private int noyear = 0,nomonth = 0,noday=0;
	private String where="";
	private TextView textView;
	/**
	 * initview must run first because it looks up datePicker, which init then uses. DateString
	 * starts as today, so pressing OK without moving the picker is rejected.
	 */
	public DatePickerView(Context context,String where,TextView textView) {
		super(context);
		this.context = context;
		this.textView = textView;
		this.where = where;
		initview();
		mycalendar.setTime(mydate);
		year = mycalendar.get(Calendar.YEAR);
		// Calendar months count from 0, which is what DatePicker.init expects.
		month = mycalendar.get(Calendar.MONTH);
		day = mycalendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, day, this);
		
		DateString = sdf.format(mydate);
		
		// Fixed slices of the yyyy-MM-dd text: characters 0 to 3 give the year, 5 to 6 the month,
		// 8 to 9 the day.
		noyear = Integer.parseInt(DateString.substring(0, 4));
		nomonth = Integer.parseInt(DateString.substring(5, 7));
		noday = Integer.parseInt(DateString.substring(8, 10));
	}

	/**
	 * The inflated layout is set after show() so it replaces the dialog's own content.
	 */
	public void Show(){
		show();
		setContentView(view);
	}
	
	public void initview() {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.date_picker_view, null);
		pass = (TextView) view.findViewById(R.id.date_picker_view_pass);
		ok = (TextView) view.findViewById(R.id.date_picker_view_ok);
		titletext = (TextView) view.findViewById(R.id.date_picker_view_title);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker_view_datepicker);
		
		setTitle("请选择日期:");
		setButton();
		SetLayoutWhith();
	}
	
	/**
	 * Makes the picker four fifths of Datas.width, for example 1080 - 216 = 864 pixels; the
	 * picker's parent must be a LinearLayout for the cast to work.
	 */
	public void SetLayoutWhith() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) datePicker.getLayoutParams();
		
		params.width = Datas.width - Datas.width / 5;
		datePicker.setLayoutParams(params);
	}
	
	private void setTitle(String title){
		titletext.setText(title);
	}
	

	private void setButton() {
		ok.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// The picked date is parsed with the same slices as today's, so both months are
				// 1-based and compare directly.
				int newyear = Integer.parseInt(DateString.substring(0, 4));
				int newmo = Integer.parseInt(DateString.substring(5, 7));
				int newday = Integer.parseInt(DateString.substring(8, 10));
				// If today falls in year Y, picked years Y-89 through Y-1 pass here whatever the
				// month and day; Y-90 and earlier fall through and are rejected.
				if(newyear<noyear&&newyear>noyear-90){    						//在今年以前
					if(where.equals("MyDataActivity")){
						MyDataActivity.activity.time.setText(DateString);
					}else if(where.equals("BasicActivity")){
						textView.setText(DateString);
					}else{
						IndividualActivity.activity.setModify(DateString, 4);
					}
					dismiss();
				}else{
					// Within the current year only an earlier month, or an earlier day of the same
					// month, passes; today itself and every later date are rejected.
					if(newyear==noyear){   									//在今年
						if(newmo<nomonth){  									//在这月之前
							if(where.equals("MyDataActivity")){
								MyDataActivity.activity.time.setText(DateString);
							}else if(where.equals("BasicActivity")){
								textView.setText(DateString);
							}else{
								IndividualActivity.activity.setModify(DateString, 4);
							}
							dismiss();
						}else{
							if(newmo==nomonth){   							//在这月
								if(newday<noday){  								//在今天之前
									if(where.equals("MyDataActivity")){
										MyDataActivity.activity.time.setText(DateString);
									}else if(where.equals("BasicActivity")){
										textView.setText(DateString);
									}else{
										IndividualActivity.activity.setModify(DateString, 4);
									}
									dismiss();
								}else{
									ToastUtil.showShortToast(context, "出生日期不合理！");
								}
							}else{
								ToastUtil.showShortToast(context, "出生日期不合理！");
							}
						}
					}else{
						ToastUtil.showShortToast(context, "出生日期不合理！");
					}
				}
				// Runs after both outcomes and re-reads the picker, so DateString and the title
				// match what the picker shows.
				onDateChanged(null, 0, 0, 0);
			}
		});
		
		pass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Ignores its arguments and reads the picker directly, which lets the OK handler call it with
	 * placeholders. The Calendar keeps the current time of day, but only the date part is
	 * formatted.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		DateString = sdf.format(calendar.getTime());
		setTitle(DateString);
	}
}
