/*
 * Full-screen picker with three linked wheels for province, city and district, filled from a JSON
 * asset. onCreate wires the wheels, then setUpData parses the asset into a province name list and
 * two maps (province to city names, city to district names) and fills the wheels from the first
 * province down. Picking a province reloads the city wheel, which in turn reloads the district
 * wheel, and the three mCurrent names track what is shown. Confirm dismisses and reports those
 * names to the CustomDialogListener; cancel and the background only dismiss.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.CityModelBean;
import com.ixrono.app.datacenter.bean.CountryModelBean;
import com.ixrono.app.datacenter.bean.ProvinceModelBean;
import com.ixrono.app.ui.wight.wheel.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomSelCityDialog extends Dialog {

    private Context mContext;
    /**
     * Asset file name read by getFromAssets; its content is parsed as a JSON array of
     * CountryModelBean.
     */
    private final String filePath = "city.txt";
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    /**
     * Starts empty and is set back to empty when the chosen city has no districts.
     */
    protected String mCurrentDistrictName = "";

    protected List<String> mProvinceDatas;
    /**
     * key - 省 value - 市
     */
    protected Map<String, List<String>> mCitisDatasMap = new HashMap<String, List<String>>();
    /**
     * key - 市 values - 区/县
     */
    protected Map<String, List<String>> mDistrictDatasMap = new HashMap<String, List<String>>();

    /**
     * key - 地区 values - 邮编
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    private TextView tvCancle;
    private TextView tvSure;
    private RelativeLayout mRelative;


    private CustomDialogListener customDialogListener;
    public interface CustomDialogListener {
        /**
         * Receives the three names shown when confirm was tapped; area may be the empty string.
         */
        void back(String province, String city, String area);
    }

    public BottomSelCityDialog(Context context, CustomDialogListener customDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        getWindow();
        this.customDialogListener = customDialogListener;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_city);
        initViews();
        // Views must be found before data is loaded, because setUpData writes straight into the
        // wheels.
        setUpData();
    }

    private void initViews() {
        mRelative = (RelativeLayout) findViewById(R.id.dialog_bottom_relative);
        mRelative.setOnClickListener(clickListener);
        tvCancle = (TextView) findViewById(R.id.dialog_city_cancle);
        tvCancle.setOnClickListener(clickListener);
        tvSure = (TextView) findViewById(R.id.dialog_city_sure);
        tvSure.setOnClickListener(clickListener);

        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);

        mViewProvince.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                updateCities();
            }
        });
        mViewCity.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                updateAreas();
            }
        });
        mViewDistrict.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                mCurrentDistrictName = item;
            }
        });
    }

    private void setUpData() {
        initProvinceDatas();
        // The province wheel starts at index 0, and the lower wheels are then filled to match it.
        mViewProvince.setItems(mProvinceDatas, 0);
        updateCities();
        updateAreas();
    }

    /**
     * Reads the city name from the current province's list at the city wheel's position.
     * mCurrentProviceName must therefore already match the province wheel, which updateCities
     * ensures by setting it first.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getSelectedPosition();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName).get(pCurrent);
        List<String> areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new ArrayList<String>();
        }
        // The district wheel is reset to index 0, and the chosen district defaults to its first
        // entry, or "" if the city has none. Later changes come from the district listener.
        mCurrentDistrictName = areas.isEmpty() ? "" : areas.get(0);
        mViewDistrict.setItems(areas, 0);
    }

    /**
     * Province-change path: takes the province at the wheel position, loads its cities (an empty
     * list if the name is unknown) with index 0 selected, then refreshes districts for that city.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getSelectedPosition();
        mCurrentProviceName = mProvinceDatas.get(pCurrent);
        List<String> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new ArrayList<String>();
        }
        mViewCity.setItems(cities, 0);
        updateAreas();
    }

    /**
     * Joins all lines without separators, which is enough for JSON. On an IOException it prints
     * the trace and returns an empty string.
     */
    public String getFromAssets() {
        AssetManager am = mContext.getAssets();
        try {
            InputStream custom = am.open(filePath);
            BufferedReader reader1 = new BufferedReader(new InputStreamReader(custom));
            String line = "";
            StringBuffer jsonString = new StringBuffer();
            while ((line = reader1.readLine()) != null) {
                jsonString.append(line);
            }
            return jsonString.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Loops over provinces, then cities, then districts. A province A with city B holding
     * districts C and D gives mProvinceDatas [A], mCitisDatasMap A->[B], mDistrictDatasMap B->[C,
     * D], and zip entries C->"0" and D->"1". A city name found under two provinces keeps the
     * district list of the later province.
     */
    private void initProvinceDatas() {
        List<CountryModelBean> provinceList = JSON.parseArray(getFromAssets(), CountryModelBean.class);
        if (provinceList != null && !provinceList.isEmpty()) {
            // Before the full lists are built, the current names default to the first province,
            // its first city and that city's first district.
            mCurrentProviceName = provinceList.get(0).name;
            List<ProvinceModelBean> cityList = provinceList.get(0).city;
            if (cityList != null && !cityList.isEmpty()) {
                mCurrentCityName = cityList.get(0).name;
                List<String> districtList = cityList.get(0).area;
                mCurrentDistrictName = districtList.get(0);
            }
        }
        mProvinceDatas = new ArrayList<String>();
        for (int i = 0; i < provinceList.size(); i++) {
            // 遍历所有省的数据
            mProvinceDatas.add(provinceList.get(i).name);
            List<ProvinceModelBean> cityList1 = provinceList.get(i).city;
            List<String> cityNames = new ArrayList<String>();
            for (int j = 0; j < cityList1.size(); j++) {
                // 遍历省下面的所有市的数据
                cityNames.add(cityList1.get(j).name);
                List<String> districtList1 = cityList1.get(j).area;
                List<String> distrinctNameArray = new ArrayList<String>();
                CityModelBean[] distrinctArray = new CityModelBean[districtList1.size()];

                for (int k = 0; k < districtList1.size(); k++) {// 遍历市下面所有区/县的数据
                    CityModelBean districtModel = new CityModelBean(districtList1.get(k), String.valueOf(k));
                    mZipcodeDatasMap.put(districtList1.get(k), String.valueOf(k));
                    distrinctArray[k] = districtModel;
                    distrinctNameArray.add(districtModel.name);
                }
                // 市-区/县的数据，保存到mDistrictDatasMap
                mDistrictDatasMap.put(cityNames.get(j), distrinctNameArray);
            }
            // 省-市的数据，保存到mCitisDatasMap
            mCitisDatasMap.put(provinceList.get(i).name, cityNames);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_city_cancle:
                    dismiss();
                    break;
                case R.id.dialog_city_sure:
                    dismiss();
                    // dismiss runs first, and the listener then gets the names as they stood at
                    // the tap.
                    customDialogListener.back(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
                    break;
                case R.id.dialog_bottom_relative:
                    dismiss();
                    break;
            }
        }
    };
}
