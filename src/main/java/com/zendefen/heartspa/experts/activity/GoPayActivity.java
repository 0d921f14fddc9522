/*
 * Runs a home-visit booking screen: it fetches one doctor's open time slots for a chosen day, how
 * the visit address is given, and the preset addresses, then lets the user move slots into a
 * pending selection, validates the form and submits the order. initView starts three requests and
 * the confirm path starts a fourth, and every reply comes back through getResult, told apart by
 * the codes 342, 395, 394 and 341. The lists times (open slots), times1 (rows shown in the grid)
 * and time3 (chosen slot values) are shared by the click handlers, setRemove and the 342 reply,
 * which clears the whole selection each time a day is reloaded.
 */
package com.zendefen.heartspa.experts.activity;

import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.ChoicePayDiaLog;
import com.zendefen.heartspa.dialog.IsPayDiaLog;
import com.zendefen.heartspa.experts.action.AddressListAction;
import com.zendefen.heartspa.experts.action.AddressTypeAction;
import com.zendefen.heartspa.experts.action.DoorPayOneAction;
import com.zendefen.heartspa.experts.action.PonePayActivityAction;
import com.zendefen.heartspa.experts.adapter.AddressListAdapter;
import com.zendefen.heartspa.experts.adapter.PonePayActivityGradViewAdapter;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.AddressListResponse;
import com.zendefen.heartspa.experts.response.AddressTypeResponse;
import com.zendefen.heartspa.experts.response.DoorPayOneResponse;
import com.zendefen.heartspa.experts.response.PonePayActivityResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.PonePayPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 上门预约增加多次预约
 */

/**上门预约的支付

 *<li>1.选择预约时间</li>
 *<li>2.选择预约地点</li>
 *<li>3.填写电话号码</li>
 *<li>4.添加留言</li> 
 */
public class GoPayActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView text_ok;// 确定预约
	private EditText  phone; // 填写电话号码
	private GridView   gridView;//展示时间表
	private List<String> times = new  ArrayList<String>(); // 每天可预约时间
	/**
	 * Backs the grid adapter, so each change here is followed by notifyDataSetChanged and a height
	 * reset; each row is the day label, three spaces, then the slot text.
	 */
	private List<String> times1 = new  ArrayList<String>(); //已预约的时间
	/**
	 * Holds the slot values joined into Times for the server; setRemove removes from it at the
	 * same index as times1, so the two lists must stay in step.
	 */
	private List<String> time3 = new  ArrayList<String>(); //多次预约的时间
	private ImageView Shang, Xia; // 选择日期
	private EditText IsTime; // 点亮展示的时间
	private PonePayActivityGradViewAdapter adapter; // 适配器
	private String Money; // 该医生的售价
	private LinearLayout layout; // 选择预约时段
	private TextView choose; // 选择时间
	private List<ExpertsCaseItemData> itemlist; // 产品列表
	private List<ConsultantData> datas;
	private String id;
	public TextView time; // 预约时间
	public TextView liuyan; // 留言
	private EditText addres; // 填写预约地址
	private RelativeLayout layout2; // 多次预约
	private TextView ts; // 已预约
	private ListView addresslistview;
	private  List<AddressListResponse.AddressListData  >  list;
	private AddressListAdapter  adapter2; 
	/**
	 * Public and static so code elsewhere can reach the live screen; onCreate sets it and
	 * onDestroy clears it.
	 */
	public static GoPayActivity activity;
	public String Days;
	private ListViewUtility listViewUtility;
	/**
	 * Stays 0 until the 395 reply arrives, and 0 takes the same preset-address path as 1 in getPay
	 * and the confirm check.
	 */
	private int addresstype ; // 配置的地址（1 系统设置好的，2.自动输入）
	private LinearLayout address,addresslist;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go_pay);
		setTitles("上门预约");
		activity = this;
		initView();
	}

	/**
	 * The order of steps matters: df1 must exist before getTimes, because dayForWeek parses with
	 * it, and the copies of Datas must be filled before the price and doctor id are read from
	 * their first entries.
	 */
	public void initView() {
		text_ok = (TextView) findViewById(R.id.GoPayActivity_ok);
		phone = (EditText) findViewById(R.id.GoPayActivity_phone);
		gridView = (GridView) findViewById(R.id.GoPayActivity_GridView);
		Shang = (ImageView) findViewById(R.id.GoPayActivity_shang);
		Xia = (ImageView) findViewById(R.id.GoPayActivity_xia);
		IsTime = (EditText) findViewById(R.id.GoPayActivity_Istime);
		layout = (LinearLayout) findViewById(R.id.GoPayActivity_lins);
		choose = (TextView) findViewById(R.id.GoPayActivity_choose);
		time = (TextView) findViewById(R.id.GoPayActivity_time);
		liuyan = (TextView) findViewById(R.id.GoPayActivity_liuyan);
		addres = (EditText) findViewById(R.id.GoPayActivity_addres);
		layout2 = (RelativeLayout) findViewById(R.id.GoPayActivity_rel);
		ts = (TextView) findViewById(R.id.GoPayActivity_ts);
		addresslistview = (ListView) findViewById(R.id.GoPayActivity_addresslist) ; 
		address = (LinearLayout) findViewById(R.id.GoPayActivity_linaddress);
		addresslist = (LinearLayout) findViewById(R.id.GoPayActivity_linaddresslist);
		text_ok.setOnClickListener(this);
		Shang.setOnClickListener(this);
		Xia.setOnClickListener(this);
		layout.setOnClickListener(this);
		choose.setOnClickListener(this);

		list = new ArrayList<AddressListResponse.AddressListData>()  ; 
		listViewUtility = new ListViewUtility();
		itemlist = new ArrayList<ExpertsCaseItemData>();
		itemlist.addAll(Datas.itemlis);
		datas = new ArrayList<ConsultantData>();
		datas.addAll(Datas.datas);
		phone.setText(Datas.username + "");
		adapter = new PonePayActivityGradViewAdapter(this, times1,
				"GoPayActivity");
		gridView.setAdapter(adapter);
		listViewUtility.setGridViewHeight(gridView, 1);
		adapter2 = new AddressListAdapter(this, list);
		addresslistview.setAdapter(adapter2);
		listViewUtility.setListViewHeightBasedOnChildren(addresslistview);
		id = getIntent().getStringExtra("id");
		gridView.setOnItemClickListener(this);
		// This is the price of one slot; the confirm handler multiplies it by the number of chosen
		// slots.
		Money = itemlist.get(0).original_price;
		df1 = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat df2 = new SimpleDateFormat("MM月dd日");
		getTimes(df1.format(new Date()), df2.format(new Date()));
		TheTime = Long.valueOf(df1.format(new Date()));
		barDiaLog.setShow("正在获取医生的预约时间");
		getMessage();
		getType();
		getAddressList();
	}

	/**
	 * Stores the "MM月dd日" label in Days and shows it with its weekday; a date that fails to parse
	 * is only logged, leaving the label unchanged.
	 */
	public void getTimes(String time, String day) {
		this.Days = day;
		try {
			adapter.getTimes(dayForWeek(time));
			IsTime.setText(day + "  (" + dayForWeek(time) + ")");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取医生的可预约时间表
	public void getMessage() {
		// Queries the first consultant's schedule for TheTime, the date as its yyyyMMdd digits
		// read as a number.
		PonePayActivityAction  action = new PonePayActivityAction(datas.get(0).id,
				TheTime);
		PonePayActivityResponse response = new PonePayActivityResponse();
		getHttpJsonF(action, response, 342);
	}
	//获取预约方式
	public void getType(){
		AddressTypeAction action = new AddressTypeAction(id);
		AddressTypeResponse response = new AddressTypeResponse();
		getHttpJsonF(action, response, 395);
	}
	//获取配置的地址  的列表
	public void  getAddressList(){
		AddressListAction   action = new AddressListAction(id);
		AddressListResponse  response = new AddressListResponse();
		getHttpJsonF(action, response, 394);
	}

	// 上门预约的支付
	public void getPay() {
		// The progress dialog is shown before the address check, so the preset-address path can
		// show the "choose a place" toast without sending anything.
		barDiaLog.setShow("正在购买请稍候...");
		String str = "";
		if(addresstype == 2){//自动输入地址
			 str = addres.getText().toString();
			getpays( str);
		}else{//系统配置的地址
			if(adapter2.postion > -1 ){
			  str = list.get(adapter2. postion).addr;
			  getpays( str);
			}else{
				ToastUtil.showShortToast(this, "请选择预约地点");
			}
		}
		
	}
	/**
	 * Sends the item id with the Day and Times fields left by the last 342 reply and the confirm
	 * handler, plus the phone and message text.
	 */
	public void getpays(String str){
		DoorPayOneAction action = new DoorPayOneAction(Long.valueOf(itemlist.get(0).id)
				, str, Day, Times, phone.getText().toString(),
				liuyan.getText().toString());
		DoorPayOneResponse response = new DoorPayOneResponse();
		getHttpJsonF(action, response, 341);
	}

	// 监听器
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.GoPayActivity_shang:// 前一天
			// Stepping back stops at today (IsDays 0). Stepping forward stops at 7.
			if (IsDays > 0) {
				IsDays--;
				TheTime = getStatetime();
				barDiaLog.setShow("正在获取医生的预约时间");
				getMessage();
				// Clears the shown rows at once; the 342 reply for the new day clears them again
				// along with time3 and Times.
				times1.clear();

			} else {
				ToastUtil.showShortToast(this, "预约时间已过期");
			}

			break;
		case R.id.GoPayActivity_xia:// 后一天
			if (IsDays != 7) {
				IsDays++;
				TheTime = getStatetime();
				barDiaLog.setShow("正在获取医生的预约时间");
				getMessage();
				times1.clear();

			} else {
				ToastUtil.showShortToast(this, "只能查看近7天的预约时间");
			}
			break;
		case R.id.GoPayActivity_lins:// 选择预约时段
			PonePayPopWindow   payPopWindow = new PonePayPopWindow(GoPayActivity.this, times,
					"GoPayActivity");
			payPopWindow.getpop(v);
			break;
		case R.id.GoPayActivity_choose:// 选择时间
			// x and IsYes are public and are only read and reset here; a slot is moved out of
			// times into time3 only when one is flagged and x is a valid index, so the same slot
			// cannot be added twice.
			if(IsYes && times.size() > x){
				time3.add(times.get(x)) ; 
				if (times.size() > x)
					times.remove(x);
				IsYes = false;
				String thisTime = time.getText().toString().toString();
				// An empty time label adds no grid row, though the slot is still added to time3.
				if (!thisTime.equals("")) {
					times1.add(Days + "   " + thisTime);
					adapter.notifyDataSetChanged();
					listViewUtility.setGridViewHeight(gridView, 1);

				}
				ts.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.VISIBLE);
			}else{
				ToastUtil.showShortToast(this, "请选择预约时间");
			}
			
			break;
		//本地实现的多次预约 
		case R.id.GoPayActivity_ok:// 确定预约
			// Joins time3 with commas, e.g. three slots a, b, c give "a,b,c"; when time3 is empty,
			// Times keeps its value from the last reset.
			for( int i = 0; i< time3.size();i++){
			  if(time3.size()== 1){
				  Times = time3.get(i) ;
				  break ;
			  }
			  if(i == 0){
				  Times =   time3.get(i);
			  }else{
				  Times =Times  + ","+time3.get(i);
			  }
		 }
			// Checks run in a fixed order (phone and slots, then address by addresstype, then a
			// message of at least 10 characters), and the first failure shows a toast and stops.
			if (phone.getText().toString().length() > 0
					&& Times.length() > 0) {
				if(addresstype==2){
					if(addres.getText().toString().length()==0){
						ToastUtil.showShortToast(this, "请输入与医生预约的联系地址!");
						return ; 
					}
				}else{
					if(adapter2.postion < 0 ){
						ToastUtil.showShortToast(this, "请选择联系地址!");
						return ;
					}
				}
			if(liuyan.getText().toString().length() < 10){
				ToastUtil.showShortToast(this, "请简单描述您的情况！");
				return ;
			}
				// A positive price opens the payment choice with the total as text, e.g. Money
				// "50" and two slots give "100.0"; a price of zero books directly through getPay.
				if (Double.valueOf(Money) > 0) {
					IsPayDiaLog diaLog = new IsPayDiaLog(GoPayActivity.this,
							((Double.valueOf(Money)) * time3.size()) + "", "GoPayActivity");
					diaLog.show();// 显示支付类型
				} else {
					getPay();// 直接预约
				}

			} else {
				ToastUtil.showShortToast(GoPayActivity.this, "请选择购买的时间!");
			}

			break;

		}

	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 341:// 预约
			DoorPayOneResponse response = (DoorPayOneResponse) r;
			if (response.code == 0) {
				// Code 0 means the booking is done: the caller screen is told and this one closes.
				ExpertsCaseActivity.activity.setOriginalPrice(position); // 预约成功
				ToastUtil.showShortToast(GoPayActivity.this,
						"预约成功，请注意保持电话畅通!");
				finish();
			} else if (response.code == -10) { // 需要支付
				// Code -10 means payment is still due, so the payment dialog opens with the
				// server's total and trade number.
				ChoicePayDiaLog   choicePayDiaLog = new ChoicePayDiaLog(GoPayActivity.this,
						response.totalFee, response.outTradeNo, "GoPayActivity");
				choicePayDiaLog.show();// 显示支付类型
				ToastUtil.showShortToast(this, response.msg);
			} else {
				ToastUtil.showShortToast(this, response.msg);
			}
			break;
		case 394:// 老师的地址列表
			AddressListResponse  response4 = (AddressListResponse) r;
			if(response4  .code == 0){
				list .addAll(response4.datas);
				adapter2.notifyDataSetChanged();
				listViewUtility.setListViewHeightBasedOnChildren(addresslistview);
			}
			break;
		case 395://选择地址还是自己输入地址
			AddressTypeResponse    response2 = (AddressTypeResponse) r;
			if(response2.code == 0){
				// 2 shows the typed-address field; any other value shows the preset address list.
				addresstype = response2.addr_type; // 1 系统设置好的 2.自定义填写的
				if(addresstype ==2){
					address.setVisibility(View.VISIBLE);
				}else{
					addresslist .setVisibility(View.VISIBLE);
				}
			}
			
			break;
		case 342:// 获取医生的可预约时间(按天)
			PonePayActivityResponse response1 = (PonePayActivityResponse) r;
			if (response1.code == 0) {
				// Each schedule reply resets the whole selection, so chosen slots never carry over
				// from one day to another.
				times1.clear();
				time3.clear();
				Times = "";
				adapter.notifyDataSetChanged();
				listViewUtility.setGridViewHeight(gridView, 1);
				ts.setVisibility(View.GONE);
				layout2.setVisibility(View.GONE);
				times.clear();//每次刷新清除所有数据
				// Blank entries from the server are dropped, so times holds only real slots.
				for (int i = 0; i < response1.times.length; i++) {
					// Empty entries are skipped.
					if (!response1.times[i].equals("")) {
						times.add(response1.times[i]);
					}
				}
				// The prompt depends on work_times, not on how many slots were kept in times.
				if (response1.work_times.length() > 0) {
					time.setText("请选择预约时间");
				} else {
					time.setText("本日暂无可预约时段");
				}
				Day = response1.day;
				// Day is yyyyMMdd, so characters 4–5 are the month and 6–7 the day, forming the
				// same "MM月dd日" label that initView builds.
				getTimes(Day, Day.substring(4, 6) + "月" + Day.substring(6, 8)
						+ "日");
				// The "w" arrow images mark a limit: the left one on today, the right one when Day
				// is the date seven days after today.
				if (Day.compareTo(df1.format(new Date())) == 0) {
					// The left arrow is dimmed on today and the right one on day seven, matching
					// the IsDays limits of 0 and 7 in onClick.
					Shang.setBackgroundResource(R.drawable.left_last_imgw);
					Xia.setBackgroundResource(R.drawable.right_next_img);
				} else if (Day.equals(dayAfter(7))) {
					Xia.setBackgroundResource(R.drawable.right_next_imgw);
					Shang.setBackgroundResource(R.drawable.left_last_img);
				} else {
					Shang.setBackgroundResource(R.drawable.left_last_img);
					Xia.setBackgroundResource(R.drawable.right_next_img);
				}
			
			} else {
				ToastUtil.showShortToast(this, response1.msg);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.activity = null;
	}

	// 移除已选的时间，并放回可预约时间
	public void setRemove(int x) {
		// Each row starts with a six-character day label and three spaces, so characters 9 to 13
		// are the first five characters of the slot text, which go back into the open list.
		String name = times1.get(x);
		times1.remove(x);
		time3.remove(x) ; 
		Times = "" ;  
		adapter.notifyDataSetChanged();
		listViewUtility.setGridViewHeight(gridView, 1);
		times.add(name.substring(9, 14));
		// Re-sorting keeps the returned slot in string order among the open ones.
		Collections.sort(times, new sortClass());
		// When no rows remain, the "booked" label and the multi-booking area are hidden again.
		if (times1.size() == 0) {
			ts.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
		}

	}

	/**
	 * Orders by plain String.compareTo, which matches time order only when the slot strings share
	 * the same fixed width.
	 */
	public class sortClass implements Comparator<String> {
		@Override
		public int compare(String arg0, String arg1) {
			return arg0.compareTo(arg1);
		}

	}

	// 返回推移IsDays天后的日期
	public long getStatetime() throws ParseException {
		// Adds IsDays to today's date and returns it as yyyyMMdd digits read as a long, the form
		// getMessage sends.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, IsDays);
		Date monday = c.getTime();
		long preMonday = Long.valueOf(df1.format(monday));
		return preMonday;
	}

	/**
	 * Returns the date n days after today as a yyyyMMdd string, the same form as Day, so the two
	 * can be compared with equals.
	 */
	private String dayAfter(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, n);
		return df1.format(c.getTime());
	}

	private SimpleDateFormat df1;
	private String Day = ""; // 当前查询的日期
	public String Times = ""; // 已选的预约时间，逗号分隔
	private long TheTime = 0; // 查询的日期
	public int x;
	public boolean IsYes = false; // 判断是否点击时间
	private int IsDays = 0, position = -1;

	/*
	 * 计算某日期是星期几 * @param pTime 要计算星期几的时间 格式为：yyyyMMdd * @return 星期
	 */
	public String dayForWeek(String pTime) throws Exception {
		String zhou = "";
		Calendar c = Calendar.getInstance();
		c.setTime(df1.parse(pTime));
		int dayForWeek = 0;
		// Calendar counts Sunday as 1 through Saturday as 7; this maps them to Monday 1 through
		// Sunday 7, e.g. Sunday 1 becomes 7 (星期日) and Wednesday 4 becomes 3 (星期三).
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			dayForWeek = 7;
		} else {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		}
		if (dayForWeek == 1) {
			zhou = "星期一";
		} else if (dayForWeek == 2) {
			zhou = "星期二";
		} else if (dayForWeek == 3) {
			zhou = "星期三";
		} else if (dayForWeek == 4) {
			zhou = "星期四";
		} else if (dayForWeek == 5) {
			zhou = "星期五";
		} else if (dayForWeek == 6) {
			zhou = "星期六";
		} else if (dayForWeek == 7) {
			zhou = "星期日";
		}
		return zhou;
	}
}
