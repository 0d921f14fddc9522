/*
 * Shows a list popup of provinces, of cities or of counties, picked by the where argument to
 * getpop (1, 2 or 3). The three inner adapters read the lists held by the outer object and turn
 * each entry into a plain text row. The constructor fixes the city and county lists from pPosition
 * and cPosition, which stay 0 in this class, so the city list belongs to the first province and
 * the county list to that province's first city.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.city.model.CityModel;
import com.zendefen.heartspa.city.model.CountyModel;
import com.zendefen.heartspa.city.model.ProvinceModel;
import com.zendefen.heartspa.model.Datas;

import java.util.List;

public class CityPop implements AdapterView.OnItemClickListener {
	
	private Context context;
	private ListView listview;
	private PopupWindow popupWindow;
	
	private List<ProvinceModel> provinceModels;
	private List<CityModel> cityModels;
	private List<CountyModel> countyModels;
	private ProvinceModelAdapter provinceModelAdapter;
	private CityAdapter cityAdapter;
	private CountyAdapter countyAdapter; 

	/**
	 * Index into provinceModels that selects cityModels in the constructor.
	 */
	private int pPosition=0; // 省位置
	/**
	 * Index into the chosen province's cities that selects countyModels in the constructor.
	 */
	private int cPosition=0;  // 市位置
    public boolean isCity = true;
    public boolean isCounty = true;
	
	private int where; 
	/**
	 * Needs at least one province whose first entry has at least one city; otherwise the get(0)
	 * calls below throw.
	 */
	public CityPop(Context context, List<ProvinceModel> provinceModels) {
		this.context = context;
		this.provinceModels = provinceModels;
		this.cityModels = provinceModels.get(pPosition).getCity_list();
		this.countyModels = provinceModels.get(pPosition).getCity_list().get(cPosition).getCounty_list();
	}

	/**
	 * Each call inflates a fresh layout and opens a new popup under v. Any where value other than
	 * 1, 2 or 3 leaves the list with no adapter, so the popup opens empty.
	 */
	public void getpop(View v, int where){
		this.where = where;
		View view = LayoutInflater.from(context).inflate(R.layout.city_pop, null);
		listview=(ListView)view.findViewById(R.id.listView1);
		if(where==1){
			provinceModelAdapter = new ProvinceModelAdapter();
			listview.setAdapter(provinceModelAdapter);
		}else if(where==2){
			cityAdapter = new CityAdapter();
			listview.setAdapter(cityAdapter);
		}else if(where==3){
			countyAdapter = new CountyAdapter();
			listview.setAdapter(countyAdapter);
		}
		listview.setOnItemClickListener(this);
		// Size follows the screen: at 1080 by 1920, width is 1080 * 2 / 3 = 720 and height is 1920
		// * 2 / 5 = 768.
		popupWindow=new PopupWindow(view, Datas.width*2/3, Datas.height*2/5, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.ic_launcher));
		popupWindow.showAsDropDown(v);
	}
	
  /**
   * One row per province; each call to getView builds a new TextView with 20-pixel padding and
   * 18sp text instead of reusing convertView.
   */
  class ProvinceModelAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		return provinceModels.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextView tv = new TextView(context);
		tv.setPadding(20, 20, 20, 20);
		tv.setTextSize(18);
		tv.setText(provinceModels.get(position).getProvince());
		return tv;
	}
	  
  }
  
  /**
   * Same row layout as the province list, filled from the city list chosen in the constructor.
   */
  class CityAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		return cityModels.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextView tv = new TextView(context);
		tv.setPadding(20, 20, 20, 20);
		tv.setTextSize(18);
		tv.setText(cityModels.get(position).getCity());
		return tv;
	}
	  
  }
  
  /**
   * Same row layout again, filled from the county list chosen in the constructor.
   */
  class CountyAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		return countyModels.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TextView tv = new TextView(context);
		tv.setPadding(20, 20, 20, 20);
		tv.setTextSize(18);
		tv.setText(countyModels.get(position).getCounty());
		return tv;
	}
	  
  }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
  
}
