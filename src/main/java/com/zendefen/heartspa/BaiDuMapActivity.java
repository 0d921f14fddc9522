/*
 * Shows an address and, for an expert, the expert's coordinates and distance from the device.
 * onCreate shows the address extra and, only when an expertId extra is present, requests the
 * expert's location with tag 520; getResult then replaces the address if the server gives a real
 * one and formats the distance.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.experts.action.GetMapAction;
import com.zendefen.heartspa.experts.response.GetMapResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.GetLocation;

/**
 * 地图：显示地址（extra address），有 expertId 时向服务器取专家位置，显示坐标和与我的距离。
 * The map itself is a device-like host: a plain stand-in view (baidumap_activity_map) shows the
 * coordinates a map would mark.
 */
public class BaiDuMapActivity extends BaseActivity {
	private TextView where, map, distance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_activity);
		setTitles("地图");
		where = (TextView) findViewById(R.id.baidumap_activity_where);
		map = (TextView) findViewById(R.id.baidumap_activity_map);
		distance = (TextView) findViewById(R.id.baidumap_activity_distance);
		where.setText(getIntent().getStringExtra("address") + "");
		String expertId = getIntent().getStringExtra("expertId");
		if (expertId != null) {
			GetMapAction action = new GetMapAction(expertId);
			GetMapResponse response = new GetMapResponse();
			getHttpJsonT(action, response, 520);
		}
	}

	@Override
	public void getResult(int tag, HttpResponse r) {
		super.getResult(tag, r);
		switch (tag) {
		case 520:
			GetMapResponse response = (GetMapResponse) r;
			if (response.code == 0) {
				if (!response.addr.equals("") && !response.addr.equals("null")) {
					where.setText(response.addr);
				}
				if (!response.lat.equals("") && !response.lng.equals("")) {
					map.setText("位置：" + response.lat + ", " + response.lng);
					// 与首页、专家页相同的距离显示
					int m = (int) GetLocation.DistanceOfTwoPoints(Double.valueOf(response.lat),
							Double.valueOf(response.lng), Datas.titude, Datas.Longitude);
					// Distance buckets: under 100 shows "<100m"; over 500000 shows ">500km"; over
					// 1000 shows whole kilometres by integer division, e.g. 2750 gives "2km";
					// otherwise metres, e.g. 850 gives "850m" and exactly 1000 gives "1000m".
					if (m < 100) {
						distance.setText("<100m");
					} else if (m > 500000) {
						distance.setText(">500km");
					} else if (m > 1000) {
						distance.setText(m / 1000 + "km");
					} else {
						distance.setText(m + "m");
					}
				}
			}
			break;
		}
	}
}
