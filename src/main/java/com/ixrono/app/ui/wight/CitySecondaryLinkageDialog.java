/*
 * Shows the same two-wheel province and city picker, but it is fed from a caller-supplied list of
 * ProvinceBean, each holding subCitys, and it returns positions rather than names. The third wheel
 * in the layout is hidden. The province wheel stores its index and rebuilds the city wheel, which
 * resets the city index to 0. The city wheel only stores its index. Confirm dismisses, then passes
 * both indices, which refer to the list given at construction.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.CityBean;
import com.ixrono.app.datacenter.bean.ProvinceBean;
import com.ixrono.app.ui.wight.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySecondaryLinkageDialog extends Dialog {

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	/**
	 * Keyed by each province's cityName field, with city names in subCitys order, so a city wheel
	 * position is also an index into subCitys.
	 */
	private Map<String, List<String>> mCityDataMap = new HashMap<>();
	/**
	 * Only the province wheel listener updates this index; it is sent on confirm as the first
	 * argument.
	 */
	private int mCurrentProvinceIndex;
	/**
	 * Is set by the city wheel listener and reset to 0 by updateCities; it is sent on confirm as
	 * the second argument.
	 */
	private int mCurrentCityIndex;
	private List<String> mProvinceData;
	/**
	 * 确定城市的监听器
	 */
	private CustomDialogListener customDialogListener;
	private Context mContext;
	private List<ProvinceBean> mList;

	public CitySecondaryLinkageDialog(Context context, List<ProvinceBean> cityLists, CustomDialogListener customDialogListener) {
		super(context, R.style.Dialog_Fullscreen);
		this.customDialogListener = customDialogListener;
		mContext = context;
		// The list is kept as passed, and the returned indices point into it.
		mList = cityLists;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_city);
		initViews();
		setUpData();
	}

	private RelativeLayout mRelative;
	private TextView tvCancel, tvSure;

	private void initViews() {
		mRelative = (RelativeLayout) findViewById(R.id.dialog_bottom_relative);
		// A tap on this layout dismisses like cancel, per the click switch.
		mRelative.setOnClickListener(clickListener);
		tvCancel = (TextView) findViewById(R.id.dialog_city_cancle);
		tvCancel.setOnClickListener(clickListener);
		tvSure = (TextView) findViewById(R.id.dialog_city_sure);
		tvSure.setOnClickListener(clickListener);
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		// Hides the third wheel, leaving only the two levels.
		mViewDistrict.setVisibility(View.GONE);
		// 添加change事件
		mViewProvince.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectedIndex, String item) {
				mCurrentProvinceIndex = selectedIndex;
				updateCities();
			}
		});
		// 添加change事件
		mViewCity.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int selectedIndex, String item) {
				mCurrentCityIndex = selectedIndex;
			}
		});

	}

	private void setUpData() {
		initProvinceData();
		mViewProvince.setItems(mProvinceData, 0);
		updateCities();
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = mViewProvince.getSelectedPosition();
		String mCurrentProvinceName = mProvinceData.get(pCurrent);
		List<String> cities = mCityDataMap.get(mCurrentProvinceName);
		if (cities == null) {
			cities = new ArrayList<String>();
		}
		// Must be reset because the wheel is set back to 0 and the old index may be past the end
		// of the new province's cities.
		mCurrentCityIndex = 0;
		mViewCity.setItems(cities, 0);
	}

	/**
	 * 根据传入的列表整理省市数据
	 */

	private void initProvinceData() {

		// Seeds both indices at 0, so confirming before any scroll returns (0, 0).
		if (mList == null || mList.isEmpty()) {
		} else {
			mCurrentProvinceIndex = 0;
			List<CityBean> cityList = mList.get(0).subCitys;
			if (cityList == null || cityList.isEmpty()) {
			} else {
				mCurrentCityIndex = 0;
			}
		}

		mProvinceData = new ArrayList<String>();
		// One pass builds the province names shown in the wheel and the map that updateCities
		// reads.
		for (int i = 0; i < mList.size(); i++) {
			// 遍历所有省的数据
			mProvinceData.add(mList.get(i).cityName);

			List<CityBean> cityList = mList.get(i).subCitys;
			List<String> cityNames = new ArrayList<>();
			for (int ch = 0; ch < cityList.size(); ch++) {
				// 遍历省下面的所有市的数据
				cityNames.add(cityList.get(ch).cityName);
			}
			mCityDataMap.put(mList.get(i).cityName, cityNames);

		}
	}

	/**
	 * 确定的接口回调，实现者需实现这个接口，才能接收到所选的城市信息
	 */
	public interface CustomDialogListener {
		public void back(int position1, int position2);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.dialog_city_cancle:
				case R.id.dialog_bottom_relative:
					dismiss();
					break;
				case R.id.dialog_city_sure:
					// Dismisses before calling back, the opposite order from CitySecondDialog.
					dismiss();
					customDialogListener.back(mCurrentProvinceIndex, mCurrentCityIndex);
					break;
				default:
					break;
			}
		}
	};


}
