/*
 * Two-step region picker dialog. The constructor parses the region XML into provinces and cities
 * and shows the province names. The province field holds the state: null means provinces are
 * listed, and non-null means that province's cities are. Picking a city, or a province with a
 * single city of the same name, builds the area text and hands it to the screen named by where
 * through static references, then dismisses. Tapping the title while cities are listed goes back
 * to provinces.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.MyDataActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.city.model.CityModel;
import com.zendefen.heartspa.city.model.CountyModel;
import com.zendefen.heartspa.city.model.ProvinceModel;
import com.zendefen.heartspa.fragment.ConsultantFragment;
import com.zendefen.heartspa.fragment.OverTJFragment;
import com.zendefen.heartspa.fragment.PsychologyFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.IndividualActivity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：先选省份，再选城市（省份和城市在 res/xml/regions.xml）。
 * where 是打开它的界面：IndividualActivity 保存为资料第 13 项（地区），MyDataActivity 填到地区一栏，
 * TeacherPopupWindowTwo 按地区筛选（x 为 0 咨询师、1 心理医生、其他为推荐列表，筛选类型 1）。
 */
public class WhereDaLog extends DiaLogFather implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private LinearLayout lin;
	private TextView title;
	private ListView listView;
	private String where;
	private int x;
	private Context context;
	private List<ProvinceModel> provinces;
	/** 已选的省份，为 null 时列表显示省份 */
	private ProvinceModel province;

	public WhereDaLog(Context context, String where, int x) {
		super(context, R.layout.wheredalog);
		setCanceledOnTouchOutside(true);
		this.context = context;
		this.where = where;
		this.x = x;
		lin = (LinearLayout) findViewById(R.id.WhereDaLog_lin);
		title = (TextView) findViewById(R.id.WhereDaLog_one);
		listView = (ListView) findViewById(R.id.wheredalog_linlistview);
		listView.setOnItemClickListener(this);
		title.setOnClickListener(this);
		// 宽为屏幕的五分之四
		lin.getLayoutParams().width = Datas.width - Datas.width / 5;
		provinces = readRegions();
		showProvinces();
	}

	private List<ProvinceModel> readRegions() {
		List<ProvinceModel> list = new ArrayList<ProvinceModel>();
		XmlResourceParser parser = context.getResources().getXml(R.xml.regions);
		try {
			List<CityModel> cities = null;
			// Walks the pull-parser events and acts only on start tags. Each city is attached to
			// the most recent province, so a city tag must come after a province tag. Counties are
			// never read, so every city gets an empty list.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getAttributeValue(null, "name");
				if (parser.getName().equals("province")) {
					cities = new ArrayList<CityModel>();
					list.add(new ProvinceModel(name, cities));
				} else if (parser.getName().equals("city")) {
					cities.add(new CityModel(name, new ArrayList<CountyModel>()));
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached on both the normal and error paths, because the catches do not rethrow.
		parser.close();
		return list;
	}

	private void showProvinces() {
		// Resetting the selection keeps the "null means province list" state in step with what the
		// list shows.
		province = null;
		title.setText("选择省份");
		List<String> names = new ArrayList<String>();
		for (ProvinceModel p : provinces) {
			names.add(p.getProvince());
		}
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
	}

	private void showCities() {
		title.setText(province.getProvince() + "（返回省份）");
		List<String> names = new ArrayList<String>();
		for (CityModel c : province.getCity_list()) {
			names.add(c.getCity());
		}
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onClick(View v) {
		// 点标题回到省份列表
		if (province != null) {
			showProvinces();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (province == null) {
			// position indexes provinces here because the province list is showing. After
			// showCities it indexes that province's city list.
			province = provinces.get(position);
			// 直辖市等只有一个同名城市，直接选中
			if (province.getCity_list().size() == 1
					&& province.getCity_list().get(0).getCity().equals(province.getProvince())) {
				// Example: a province X whose only city is also named X yields the area "X", not
				// "X X".
				setArea(province.getProvince());
			} else {
				showCities();
			}
		} else {
			// The area is the province and city joined by one space.
			setArea(province.getProvince() + " " + province.getCity_list().get(position).getCity());
		}
	}

	/** 把选中的地区交给打开它的界面 */
	private void setArea(String area) {
		// An unknown where value matches no branch but still dismisses. The target screens are
		// reached through static fields, which must hold live instances at this point.
		if (where.equals("IndividualActivity")) {
			IndividualActivity.activity.setModify(area, 13);
		} else if (where.equals("MyDataActivity")) {
			MyDataActivity.activity.where.setText(area);
			MyDataActivity.activity.area = area;
		} else if (where.equals("TeacherPopupWindowTwo")) {
			// Every branch passes filter type 1; x only picks which fragment receives the area.
			if (x == 0) {
				ConsultantFragment.instart.getMessage(area, 1);
			} else if (x == 1) {
				PsychologyFragment.instart.getMessage(area, 1);
			} else {
				OverTJFragment.fragment.getMessage(area, 1);
			}
		}
		dismiss();
	}
}
