/*
 * Finds vehicle models by keyword, pages and sorts the results by price or year, and returns the
 * tapped model to the screen that opened it. onCreate reads the province id, prefill text and an
 * optional starting list from the Intent, then init wires the views and builds one adapter around
 * mList. A search runs through searchByKeyword, whose callback passes each page to updateList,
 * which merges it into mList, re-sorts it by type and refreshes setState and the adapter. A row
 * tap finishes with BRAND_RESULT_CODE and the chosen bean; Back or the left icon finishes with
 * result code 1.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.SortComparatorPrice;
import com.ixrono.app.datacenter.bean.SortComparatorYear;
import com.ixrono.app.datacenter.bean.VehicleBean;
import com.ixrono.app.datacenter.http.CarHttpImp;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.ui.wight.BrandSearchErrorDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.ServiceCarDialog;
import com.ixrono.app.ui.wight.recyclerView.LoadMoreDataListener;
import com.ixrono.app.ui.wight.recyclerView.LoadingMoreScrollListener;
import com.ixrono.app.ui.wight.recyclerView.RecyclerItemClickListener;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**品牌搜索页面*/
public  class BrandSearchActivity extends BaseActivity {
	/**
	 * These views are assigned by BrandSearchActivity$$ViewInjector writing the fields directly,
	 * which is why none of them is private.
	 */
	@InjectView(R.id.common_control_left_iv) ImageView imgLeft;
	@InjectView(R.id.common_control_right_iv) ImageView imgRight;

	@InjectView(R.id.act_carBrand_search_et) ClearEditText etSearch;
	@InjectView(R.id.act_carBrand_search_btn) TextView tvSearch;
	@InjectView(R.id.act_carBrand_hint_layout) RelativeLayout layoutHint;
	@InjectView(R.id.act_carBrand_hint_tv) TextView tvHint;
	
	@InjectView(R.id.act_carBrand_sort_layout) LinearLayout layoutSort;
	@InjectView(R.id.act_carBrand_sortLeft_layout) RelativeLayout layoutSortLeft;
	@InjectView(R.id.act_carBrand_sortLeft_iv) ImageView ivSortLeft;
	@InjectView(R.id.act_carBrand_sortLeft_tv) TextView tvSortLeft;
	@InjectView(R.id.act_carBrand_sortRight_layout) RelativeLayout layoutSortRight;
	@InjectView(R.id.act_carBrand_sortRight_iv) ImageView ivSortRight;
	@InjectView(R.id.act_carBrand_sortRight_tv) TextView tvSortRight;
	@InjectView(R.id.act_carBrand_recyclerView) RecyclerView recyclerView;
	
    private CarBrandAdapter myAdapter;
    private Context context;
    /**
     * prvId goes with every search request; defaultVehicle only prefills the search box.
     */
    private String prvId,areaCode,defaultVehicle;//搜索的省份id、城市区号、默认输入
    /**
     * Result code for a picked row; myFinish uses 1 instead, so the caller can tell a choice from
     * a plain exit.
     */
    public static final int BRAND_RESULT_CODE = 100100;
    
    /**
     * Values 1 and 2 sort with compPrice, 3 and 4 with compYear. It starts at 2 because onCreate
     * presorts with compPrice, and the code takes compPrice's own order as type 2 and its reverse
     * as type 1.
     */
    private int type = 2;//1价格由低到高  2价格由高到低   3年份由近到远   4年份由远到近
    /**
     * The same list object is handed to CarBrandAdapter, which keeps the reference, so it is only
     * changed in place and each change is followed by notifyDataSetChanged; assigning a new list
     * after init would leave the adapter showing the old one.
     */
    List<VehicleBean> mList;//车型列表
    /**年份排序*/
    private Comparator compYear = new SortComparatorYear();
    /**价格降序排序*/
    private Comparator compPrice = new SortComparatorPrice();
    /**
     * Set only by the search button; load-more requests a page only while it is non-empty.
     */
    private String searchKeyword;
    /**
     * 1-based page of the current search; load-more raises it before the request and a failed or
     * empty later page lowers it again, so the next scroll retries the same page.
     */
    private int pageIndex = 1;
    private static final int pageCount = 10;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brand_search);
        context = this;
        // getExtras() must be non-null, so the caller has to put at least one extra; a missing key
        // just gives null here.
        prvId = getIntent().getExtras().getString("prvId");
        areaCode = getIntent().getExtras().getString("areaCode");
        defaultVehicle = getIntent().getExtras().getString("vehicle");
        // An optional starting list; when given it is sorted with compPrice to match the initial
        // type 2.
        mList = (List<VehicleBean>) getIntent().getExtras().getSerializable("list");
        if(mList == null){
        	mList = new ArrayList<VehicleBean>();
        }else{
        	Collections.sort(mList, compPrice);
        }
        // mList is non-null from here on, which init relies on when it checks its size and builds
        // the adapter.
        init(this);
    }
    
    @Override
	protected void init(Activity activity) {
		super.init(activity);
        setTopBarTitle("选择车型");//标题
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(onClick);
        imgRight.setImageResource(R.mipmap.icon_service);//客服
        
        imgLeft.setOnClickListener(onClick);
        tvSearch.setOnClickListener(onClick);
        layoutSortLeft.setOnClickListener(onClick);
        layoutSortRight.setOnClickListener(onClick);
        
        String string = "暂未查到您的品牌型号，请参照图示填写行驶证中品牌型号全称进行查询    ";
        tvHint.setText(StringUtil.getSpannableStr(context, string, "查看示例", "", R.color.color_3987ff));
        tvHint.setOnClickListener(onClick);
        // Prefills the box only; nothing is searched until the search button is tapped, so
        // searchKeyword stays null and load-more does nothing for a list passed in by the Intent.
        if(!StringUtil.isNull(defaultVehicle)){
        	etSearch.setText(defaultVehicle);
        }
        
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
        
        // With no starting rows the hint is shown instead of the list and the sort bar.
        if(mList.size() > 0){
        	layoutHint.setVisibility(View.GONE);
        	recyclerView.setVisibility(View.VISIBLE);
        	layoutSort.setVisibility(View.VISIBLE);
        }else{
			layoutHint.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
        	layoutSort.setVisibility(View.GONE);
        }
        
        myAdapter = new CarBrandAdapter(context, mList);
        recyclerView.setAdapter(myAdapter);
        recyclerView.addOnScrollListener(new LoadingMoreScrollListener(recyclerView, recyclerView.getAdapter(), new LoadMoreDataListener() {
			@Override
			public void loadMoreData() {
				// Example: after a search loads page 1, the first load-more asks for page 2 with
				// the same keyword and prvId.
				if(!TextUtils.isEmpty(searchKeyword)){
					pageIndex++;
					searchByKeyword();
				}
			}
		}));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener(){
        	@Override
        	public void onItemClick(View view, int position){
        		UMMobClickUtil.setMobClickAgent(context, "326");
        		Bundle bundle = new Bundle();
        		// position indexes mList directly, which matches the rows on screen because the
        		// adapter shares this list.
        		bundle.putSerializable("vehicleBean", mList.get(position));
				Intent intent = new Intent(context, BrandSearchActivity.class);
				intent.putExtras(bundle);
				// The caller receives the bean under the key vehicleBean with result code
				// BRAND_RESULT_CODE.
				setResult(BRAND_RESULT_CODE,intent);
				finish();
        	}
        }));
	}
    
    OnClickEvent onClick = new OnClickEvent(){
		@Override
		public void singleClick(View v) {
			switch(v.getId()){
			case R.id.common_control_left_iv:
				myFinish();
				UMMobClickUtil.setMobClickAgent(context, "325");
				break;
			case R.id.common_control_right_iv:
				new ServiceCarDialog(context).show();
				UMMobClickUtil.setMobClickAgent(context, "320");
				break;
			case R.id.act_carBrand_search_btn://搜索
				searchKeyword = etSearch.getText().toString().trim();
				if(!StringUtil.isNull(searchKeyword)){
					InputToolUtil.HideKeyboard(etSearch);
					// A new search starts over at page 1 in type 2, so updateList clears the old
					// rows and sorts with compPrice without reversing.
					type = 2;
					pageIndex = 1;
					UMMobClickUtil.setMobClickAgent(context, "321");
					searchByKeyword();
				}else{
					ToastUtil.showShort(context, "请输入要搜索的车型");
				}
				break;
			case R.id.act_carBrand_hint_tv:
				UMMobClickUtil.setMobClickAgent(context, "322");
				new BrandSearchErrorDialog(context).show();
				break;
			case R.id.act_carBrand_sortLeft_layout:
				UMMobClickUtil.setMobClickAgent(context, "323");
				// Moving between 1 and 2 only reverses, since the list is already in the other
				// price order; from a year order it must be re-sorted with compPrice and reversed
				// to reach type 1. Example: at type 3 one tap gives 1, a second tap reverses to 2.
				if(type == 1){//1变为2
					Collections.reverse(mList);
					type = 2;
				}else if(type == 2){//2变为1
					Collections.reverse(mList);
					type = 1;
				}else{//3或4变为1
					Collections.sort(mList, compPrice);
					Collections.reverse(mList);
					type = 1;
				}
				setState();
				myAdapter.notifyDataSetChanged();
				break;
			case R.id.act_carBrand_sortRight_layout:
				UMMobClickUtil.setMobClickAgent(context, "324");
				// Mirror of the price tab: 3 and 4 swap by reversing, and from a price order the
				// list is sorted with compYear then reversed, which the code takes as type 3.
				if(type == 3){//3变为4
					Collections.reverse(mList);
					type = 4;
				}else if(type == 4){//4变为3
					Collections.reverse(mList);
					type = 3;
				}else{//1或2变为3
					Collections.sort(mList, compYear);
					Collections.reverse(mList);
					type = 3;
				}
				setState();
				myAdapter.notifyDataSetChanged();
				break;
			}
		}
    };
    
	private void searchByKeyword(){//按关键字搜索车型
		// The hint is hidden before the request; both callbacks close the progress shown next.
		layoutHint.setVisibility(View.GONE);
		showProgress("");
		CarHttpImp.carBrandSearchByKeyword(searchKeyword, String.valueOf(pageIndex), String.valueOf(pageCount), prvId,new HttpResultCallback() {
			
			@Override
			public void onSuccess(Object response) {
				disProgress();
				@SuppressWarnings("unchecked")
				List<VehicleBean> resultList = (List<VehicleBean>) response;
				updateList(resultList);
			}
			
			@Override
			public void onFailure(int code, String errMsg) {
				disProgress();
				// Undo the load-more increment so the next scroll asks for the same page; on page
				// 1 the earlier rows stay and the hint stays hidden.
				if (pageIndex > 1) {
					pageIndex--;
				}
				ToastUtil.showShort(context, errMsg);
			}
		});
	}

	/**
	 * When page 1 comes back empty, the list is cleared and the hint is shown. When a later page
	 * comes back empty, the rows already loaded stay and a toast is shown. In every case the whole
	 * list is sorted again into the order that type names, so the highlighted tab still matches
	 * the list after paging.
	 */
	private void updateList(List<VehicleBean> resultList){//根据返回结果更新列表
		if(resultList != null && resultList.size() > 0){
			if(pageIndex == 1){
				mList.clear();
			}
			mList.addAll(resultList);
        	layoutHint.setVisibility(View.GONE);
        	recyclerView.setVisibility(View.VISIBLE);
        	layoutSort.setVisibility(View.VISIBLE);
        }else{
			if(pageIndex == 1){
				mList.clear();
				layoutHint.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
	        	layoutSort.setVisibility(View.GONE);
			}else{
				ToastUtil.showShort(context, "没有更多了");
				// Example: page 3 comes back empty, pageIndex returns to 2, and the next scroll
				// asks for page 3 again.
				pageIndex--;
			}
        }
		// Example: type 3 sorts with compYear then reverses; type 2 sorts with compPrice and keeps
		// that order.
		Collections.sort(mList, type > 2 ? compYear : compPrice);
		if(type == 1 || type == 3){
			Collections.reverse(mList);
		}
		setState();
		myAdapter.notifyDataSetChanged();
		
	}
	
	/**
	 * Colours the price tab for types 1 and 2 and the year tab for 3 and 4; the active tab's icon
	 * is order_detail_arrow_down for 1 and 3 and order_detail_arrow_up for 2 and 4, while the
	 * other tab shows icon_arrow_down. A type outside 1 to 4 changes nothing.
	 */
	private void setState(){
		switch(type){
		case 1://价格由低到高
			tvSortLeft.setTextColor(context.getResources().getColor(R.color.color_3987ff));
			tvSortRight.setTextColor(context.getResources().getColor(R.color.color_333333));
			ivSortRight.setImageResource(R.mipmap.icon_arrow_down);
			ivSortLeft.setImageResource(R.mipmap.order_detail_arrow_down);
			break;
		case 2://价格由高到低
			tvSortLeft.setTextColor(context.getResources().getColor(R.color.color_3987ff));
			tvSortRight.setTextColor(context.getResources().getColor(R.color.color_333333));
			ivSortRight.setImageResource(R.mipmap.icon_arrow_down);
			ivSortLeft.setImageResource(R.mipmap.order_detail_arrow_up);
			break;
		case 3://年份由近到远
			tvSortLeft.setTextColor(context.getResources().getColor(R.color.color_333333));
			tvSortRight.setTextColor(context.getResources().getColor(R.color.color_3987ff));
			ivSortLeft.setImageResource(R.mipmap.icon_arrow_down);
			ivSortRight.setImageResource(R.mipmap.order_detail_arrow_down);
			break;
		case 4://年份由远到近
			tvSortLeft.setTextColor(context.getResources().getColor(R.color.color_333333));
			tvSortRight.setTextColor(context.getResources().getColor(R.color.color_3987ff));
			ivSortLeft.setImageResource(R.mipmap.icon_arrow_down);
			ivSortRight.setImageResource(R.mipmap.order_detail_arrow_up);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMMobClickUtil.setMobClickAgent(context, "211");
	}
    
    private void myFinish(){
		Intent intent = new Intent(context, BrandSearchActivity.class);
		// Result code 1 with an Intent that carries no extras.
		setResult(1,intent);
		finish();
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back key event finishes, through myFinish; held-key repeats are ignored.
		// super.onKeyDown is never called and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0 ) {
			myFinish();
			return false;
		}
		return false;
	}
}
