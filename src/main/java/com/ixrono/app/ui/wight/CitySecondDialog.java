/*
 * Shows a full-screen dialog with two linked wheels, province and city, filled from a JSON asset
 * that fastjson parses into ProvinceSBean records. onCreate inflates the layout, wires the
 * listeners, then setUpData builds a list of province names and a map from each province name to
 * its city names, and fills both wheels. Turning the province wheel reloads the city wheel and
 * resets the chosen city to that province's first city. Turning the city wheel updates the chosen
 * name and id. Confirm hands the current city name and its id as a string to the listener given at
 * construction, then dismisses.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.ProvinceSBean;
import com.ixrono.app.ui.wight.wheel.WheelView;
import com.ixrono.app.utils.UMMobClickUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySecondDialog extends Dialog {
    private WheelView mViewProvince;
    private WheelView mViewCity;
    /**
     * Maps a province name to its city names, in citylist order, so a city wheel position matches
     * the same index in provinceList's citylist. A duplicate province name replaces the earlier
     * entry.
     */
    private Map<String, List<String>> mCitisDatasMap = new HashMap<>();
    /**
     * Holds the parsed asset in the same order as mProvinceDatas, so a province wheel position
     * indexes it directly.
     */
    private List<ProvinceSBean> provinceList = null;
    private List<String> mProvinceDatas;
    private String mCurrentCityName;
    /**
     * Holds the id of the chosen city; confirm sends it through String.valueOf, so a city with id
     * 12 is sent as "12".
     */
    private int mCurrenCitytCode;
    private String mCurrentProviceName;
    private Context mContext;

    /**
     * Names the asset that getFromAssets opens; its content must be a JSON array of provinces,
     * each with a citylist.
     */
    private final String filePath = "city_sec.txt";
    /**
     * 确定城市的监听器
     */
    private CustomDialogListener customDialogListener;

    public CitySecondDialog(Context context, CustomDialogListener customDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.customDialogListener = customDialogListener;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set first, because initViews finds the wheels through findViewById
        // and setUpData fills them.
        setContentView(R.layout.dialog_city_second);
        initViews();
        setUpData();
    }

    private TextView tvCancel, tvSure;

    private void initViews() {
        tvCancel = (TextView) findViewById(R.id.dialog_citySec_cancel);
        tvCancel.setOnClickListener(clickListener);
        tvSure = (TextView) findViewById(R.id.dialog_citySec_sure);
        tvSure.setOnClickListener(clickListener);
        mViewProvince = (WheelView) findViewById(R.id.dialog_citySec_province_wv);
        mViewCity = (WheelView) findViewById(R.id.dialog_citySec_city_wv);
        // 添加change事件
        mViewProvince.setOnItemSelectedListener(mProviceSelectedListener);
        // 添加change事件
        mViewCity.setOnItemSelectedListener(mCitySelectedListener);
    }

    private void setUpData() {
        initProvinceDatas();
        // Selecting index 0 lets updateCities, which reads the wheel's selected position, build
        // the city wheel for the first province.
        mViewProvince.setItems(mProvinceDatas, 0);
        updateCities();
    }

    /**
     * 根据当前选中的市，更新当前城市名称和城市编码
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getSelectedPosition();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName).get(pCurrent);
        mCurrenCitytCode = provinceList.get(mViewProvince.getSelectedPosition()).citylist.get(pCurrent).id;
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Reads the position from the wheel rather than from the listener argument, so the initial
        // call from setUpData and the listener calls share one path.
        int pCurrent = mViewProvince.getSelectedPosition();
        mCurrentProviceName = mProvinceDatas.get(pCurrent);
        List<String> cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new ArrayList<String>();
        }
        mViewCity.setItems(cities, 0);
        mCurrenCitytCode = provinceList.get(pCurrent).citylist.get(0).id;
        mCurrentCityName = provinceList.get(pCurrent).citylist.get(0).cityName;
    }

    /**
     * 从asset里面获取到json数据转换string
     *
     * @return 文件内容，读取失败时为空字符串
     */
    private String getFromAssets() {
        AssetManager assets = mContext.getAssets();
        // Stays empty and is returned when opening or reading the asset throws IOException.
        String s = "";
        try {
            InputStream is = assets.open(filePath);

            // InputStreamReader without a charset argument decodes with the platform default
            // charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            StringBuffer stringBuffer = new StringBuffer();

            // readLine strips line terminators, so the lines are joined with no separator; between
            // JSON tokens this only drops whitespace.
            while (true) {
                String str = br.readLine();
                if (str == null) {
                    break;
                }
                stringBuffer.append(str);
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 解析省市的json数据
     */

    private void initProvinceDatas() {


        //解析省市区的json数据
        String s = getFromAssets();

        // The order of this list sets the order of both wheels.
        provinceList = JSON.parseArray(s, ProvinceSBean.class);

        // Seeds the current province and city with the first entries, so confirming before any
        // scroll returns the first city.
        if (provinceList == null || provinceList.isEmpty()) {
        } else {
            mCurrentProviceName = provinceList.get(0).provinceName;
            List<ProvinceSBean.CitySBean> cityList = provinceList.get(0).citylist;
            if (cityList == null || cityList.isEmpty()) {
            } else {
                mCurrentCityName = cityList.get(0).cityName;
                mCurrenCitytCode = cityList.get(0).id;
            }
        }


        mProvinceDatas = new ArrayList<String>();
        // One pass builds both the province name list and the name-to-cities map that updateCities
        // and updateAreas read.
        for (int i = 0; i < provinceList.size(); i++) {
            // 遍历所有省的数据
            mProvinceDatas.add(provinceList.get(i).provinceName);

            List<ProvinceSBean.CitySBean> cityList = provinceList.get(i).citylist;
            List<String> cityNames = new ArrayList<>();
            for (int ch = 0; ch < cityList.size(); ch++) {
                // 遍历省下面的所有市的数据
                cityNames.add(cityList.get(ch).cityName);
            }
            mCitisDatasMap.put(provinceList.get(i).provinceName, cityNames);

        }
    }

    /**
     * The index and item arguments are ignored; updateCities re-reads the wheel position itself.
     */
    WheelView.OnItemSelectedListener mProviceSelectedListener = new WheelView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int selectedIndex, String item) {
            updateCities();
        }
    };

    WheelView.OnItemSelectedListener mCitySelectedListener = new WheelView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(int selectedIndex, String item) {
            updateAreas();
        }
    };

    /**
     * 确定的接口回调，实现者需实现这个接口，才能接收到所选的城市信息
     */
    public interface CustomDialogListener {
        public void back(String cityName, String cityCode);
    }

    /**
     * Each button reports its own event id to UMMobClickUtil before it acts.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_citySec_cancel:
                    UMMobClickUtil.setMobClickAgent(CitySecondDialog.this.mContext, "185");
                    dismiss();
                    break;
                case R.id.dialog_citySec_sure:
                    UMMobClickUtil.setMobClickAgent(CitySecondDialog.this.mContext, "184");
                    // The listener runs before dismiss, with the values that the last wheel event
                    // recorded.
                    customDialogListener.back(mCurrentCityName, String.valueOf(mCurrenCitytCode));
                    dismiss();
                    break;
                // Any other clicked view also dismisses without calling back.
                default:
                    dismiss();
                    break;
            }
        }
    };
}
