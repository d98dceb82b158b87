/*
 * Shows a customer list fetched through ZoneHttp in two RecyclerViews. recyclerView holds the full
 * list, sorted and grouped under sticky letter headers. recyclerViewList holds keyword search
 * results. onCreate sets the layout and runs init, which wires the click handlers and ends in
 * initRecyclerView, which issues an empty-keyword request. A successful empty-keyword response is
 * kept in customerListBean, and the tvAll, tvBirth and tvRenewal buttons filter that stored list
 * into customerList through updateViews. A keyword response only fills customerListSearch. Tapping
 * a row opens CustomerInfoAct, and a RESULT_OK from it closes this screen.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.bean.CustomerBean;
import com.ixrono.app.datacenter.bean.CustomerListBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.MyLinearLayoutManager;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.ixrono.app.utils.CharacterParser;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.DeviceInfo;
import com.ixrono.app.utils.InputToolUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的客户
 */
public class MyCustomerAct extends BaseActivity {

	
	private static final String TAG = "MyCustomerAct";

	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_myCustomer_search_btn)
	TextView btnSearch;
	@InjectView(R.id.act_myCustomer_search_et)
	ClearEditText editText;
	@InjectView(R.id.act_myCustomer_all)
	TextView tvAll;
	@InjectView(R.id.act_myCustomer_birth)
	TextView tvBirth;
	@InjectView(R.id.act_myCustomer_renewal)
	TextView tvRenewal;
	@InjectView(R.id.act_myCustomer_recycler)
	RecyclerView recyclerView;
	@InjectView(R.id.act_myCustomer_emptyView)
	ScrollView layoutEmpty;
	@InjectView(R.id.act_myCustomer_recyclerList)
	RecyclerView recyclerViewList;


	/**
	 * The text view inside layoutEmpty, looked up in init; only updateViewSearch sets its text.
	 */
	TextView emptyTv;
	
	/**
	 * Holds this activity; the adapters, click handlers and HTTP callback use it as their Context.
	 */
	private MyCustomerAct context;

	CustomerAdapter adapter;
	SearchAdapter searchAdapter;

	/**
	 * The last full-list response. It stays null until the first empty-keyword request succeeds,
	 * and the tab buttons do nothing while it is null. Search responses never replace it.
	 */
	CustomerListBean customerListBean;
	
	/**
	 * Both lists are owned by the activity and read by position in the adapters, so each change is
	 * followed by notifyDataSetChanged.
	 */
	ArrayList<CustomerBean> customerList = new ArrayList<>();//展示数据
	ArrayList<CustomerBean> customerListSearch = new ArrayList<>();//搜索数据

	
	/**
	 * Shared instance used by filledData, CustomerComparator and getHeaderId to turn a name into
	 * the string used for ordering and grouping.
	 */
	private CharacterParser characterParser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_my_customer);
		context = this;

        // Set before init, because init ends by starting the list request whose result passes
        // through filledData.
        characterParser = CharacterParser.getInstance();
		init(this);
	}

	@Override
	protected void init(Activity activity) {
		super.init(activity);
		setTopBarTitle(R.string.my_customer);
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		btnSearch.setOnClickListener(onClick);
		tvAll.setOnClickListener(onClick);
		tvBirth.setOnClickListener(onClick);
		tvRenewal.setOnClickListener(onClick);

		emptyTv = (TextView) layoutEmpty.findViewById(R.id.empty_view_tv);
		initRecyclerView();
	}


	/**
	 * Both adapters must exist before the request below, since its callback ends in
	 * notifyDataSetChanged on one of them. The sticky header decoration takes its header ids and
	 * header views from the same CustomerAdapter.
	 */
	private void initRecyclerView(){
		recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
		adapter = new CustomerAdapter();
		StickyRecyclerHeadersDecoration stickyRecyclerHeadersDecoration = new StickyRecyclerHeadersDecoration(adapter);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(stickyRecyclerHeadersDecoration);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerViewList.setLayoutManager(layoutManager);
		recyclerViewList.setNestedScrollingEnabled(false);
		searchAdapter = new SearchAdapter();
		recyclerViewList.setAdapter(searchAdapter);
		// An empty keyword means "load everything". The success callback uses it to store the
		// result as the full list rather than treat it as a search.
		serviceGetCustomerList("");
	}

	private void startAct(CustomerBean customerBean){
		Bundle bundle = new Bundle();
		bundle.putSerializable("customerBean", customerBean);
		ActivityManager.getInstance().startActivityForResult(context, CustomerInfoAct.class, bundle);
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
    
    /**
     * Routes the response by keyword. An empty keyword fills the field customerListBean, which the
     * tab buttons later filter. A non-empty keyword is read into a local of the same name, so a
     * search never overwrites the stored full list. Failures go to
     * ActivityManager.checkHttpErrorCode.
     */
    private void serviceGetCustomerList(final String keyword){
    	ZoneHttp.getCustomerList(keyword, new HttpResultCallback(){

			@Override
			public void onSuccess(Object response) {
				if(StringUtil.isNull(keyword)){//初次请求客户列表
					customerListBean = (CustomerListBean) response;
					customerListBean.list = filledData(customerListBean.list);
					updateViews(customerListBean.list);
				}else{//搜索
					CustomerListBean customerListBean = (CustomerListBean) response;
					// updateViewSearch does not touch recyclerView, so the full list is hidden
					// here before the results are shown.
					recyclerView.setVisibility(View.GONE);
					updateViewSearch(customerListBean.list);
				}
			}

			@Override
			public void onFailure(int code, String errMsg) {
				ActivityManager.getInstance().checkHttpErrorCode(context, true, code, errMsg);
			}
    	});
    }
    
    /**
     * Replaces customerList with a copy of list, so sorting it leaves customerListBean.list in its
     * original order. It also hides the search list and shows either the sorted list or the empty
     * view. A null or empty list clears the rows rather than keeping the old ones.
     */
    private void updateViews(List<CustomerBean> list){
    	recyclerViewList.setVisibility(View.GONE);
    	if(list != null && list.size() > 0){
    		customerList.clear();
    		customerList.addAll(list);
    		recyclerView.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
			
			// The sort keeps rows with the same first character next to each other, which the
			// sticky headers from getHeaderId depend on.
			Collections.sort(customerList, new CustomerComparator());
    	}else{
    		customerList.clear();
    		recyclerView.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
    	}
    	adapter.notifyDataSetChanged();
    }

	/**
	 * Orders customers for the main list by comparing the strings characterParser.getSelling
	 * returns for their names, with a few special cases for "@" and "#" placed before the plain
	 * string comparison.
	 */
	class CustomerComparator implements Comparator<CustomerBean> {

		@Override
		public int compare(CustomerBean o1, CustomerBean o2) {
			String o1Str = characterParser.getSelling(o1.name);
			String o2Str = characterParser.getSelling(o2.name);
			if (o1Str.equals("@") || o2Str.equals("#")) {
				return -1;
			} else if (o1.name.equals("#") || o2Str.equals("@")) {
				return 1;
			} else {
				return o1Str.compareTo(o2Str);
			}
		}
	}

    
    /**
     * Fills the search list from a keyword response. The empty view's text is changed only here,
     * to the no-result message. These rows skip filledData and sorting, so they appear in the
     * order the response gives.
     */
    private void updateViewSearch(List<CustomerBean> list){
    	if(list != null && list.size() > 0){
    		customerListSearch.clear();
    		customerListSearch.addAll(list);
    		recyclerViewList.setVisibility(View.VISIBLE);
			layoutEmpty.setVisibility(View.GONE);
    	}else{
    		customerListSearch.clear();
    		recyclerViewList.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.VISIBLE);
			emptyTv.setText("未搜索到符合条件的客户");
    	}
    	searchAdapter.notifyDataSetChanged();
    }
    
    
    /**
     * Keeps a bean only when timeCompare accepts both pairs: the getDateByDay(-7) date with this
     * year's birthday, and this year's birthday with the current date. Rows without a birthday are
     * skipped. The adapters use the same test to show iv_birth, so the filter and the icon agree.
     */
    private List<CustomerBean> getBirthList(List<CustomerBean> list){
    	List<CustomerBean> birthList = new ArrayList<CustomerBean>();
    	for(CustomerBean bean : list){
    		if(StringUtil.isNull(bean.birthday))
    			continue;
    		if(DateTimeUtil.timeCompare(DateTimeUtil.getDateByDay(-7), getThisYearBirth(bean.birthday)) 
    				&& DateTimeUtil.timeCompare(getThisYearBirth(bean.birthday), DateTimeUtil.getCurrentDateYMD())){
    			birthList.add(bean);
    		}
    	}
    	return birthList;
    }
    
    
    /**
     * Same pattern as getBirthList, but it uses the stored recent_policy_expiration_date and a
     * lower bound from getDateByMonth(-4). The adapters repeat this test for iv_renewal. Beans
     * without an expiration date are skipped.
     */
    private List<CustomerBean> getRenewalList(List<CustomerBean> list){
    	List<CustomerBean> renewalList = new ArrayList<CustomerBean>();
    	for(CustomerBean bean : list){
    		if(StringUtil.isNull(bean.recent_policy_expiration_date))
    			continue;
    		if(DateTimeUtil.timeCompare(DateTimeUtil.getDateByMonth(-4), bean.recent_policy_expiration_date) 
    				&& DateTimeUtil.timeCompare(bean.recent_policy_expiration_date, DateTimeUtil.getCurrentDateYMD())){
    			renewalList.add(bean);
    		}
    	}
    	return renewalList;
    }
    
    /**
     * 将拿回来的数据填充到CustomerBean
     * @param data 还要补加一个字段sortletter
     */
	private List<CustomerBean> filledData(List<CustomerBean> data) {
        // Returns a new list holding the same bean objects, so sortLetters is written onto the
        // beans of the response itself.
        List<CustomerBean> mSortList = new ArrayList<CustomerBean>();
        // Each name's getSelling result must be at least one character long, or substring(0, 1)
        // throws. For example, a result starting with "z" gives "Z", and one starting with "3"
        // gives "#".
        for (int i = 0; i < data.size(); i++) {
            // 汉字转换成拼音
            String sortString = characterParser.getSelling(data.get(i).name).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                data.get(i).sortLetters = sortString.toUpperCase();
            } else {
                data.get(i).sortLetters = "#";
            }
            mSortList.add(data.get(i));
        }
        return mSortList;
    }
    
    /**
     * 获取今年生日
     */
	private String getThisYearBirth(String brith){
    	Calendar calendar = Calendar.getInstance();
    	String birthCurrentYear = calendar.get(Calendar.YEAR) + brith.substring(4);
    	return birthCurrentYear;
    }
    
    private OnClickEvent onClick = new OnClickEvent(){

		@Override
		public void singleClick(View v) {
			// Dispatches on the id of the view that was clicked. singleClick is the callback
			// OnClickEvent delivers.
			switch (v.getId()) {
			case R.id.common_control_left_iv:
				finish();
				break;
			case R.id.act_myCustomer_search_btn:
				// An empty keyword is rejected with a toast. Without this, the request would be
				// treated as a full-list reload instead of a search.
				String keyword = editText.getText().toString();
				if(StringUtil.isNull(keyword)){
					ToastUtil.showShort(context, "请输入关键字查询");
					return;
				}
				InputToolUtil.HideKeyboard(editText);
				serviceGetCustomerList(editText.getText().toString());
				break;
			// The three filter buttons always start from the stored full list, not from search
			// results, and do nothing until the first load has succeeded.
			case R.id.act_myCustomer_all://显示全部
				if(customerListBean != null)
					updateViews(customerListBean.list);
				break;
			case R.id.act_myCustomer_birth://生日提醒
				if(customerListBean != null)
					updateViews(getBirthList(customerListBean.list));
				break;
			case R.id.act_myCustomer_renewal://续保提醒
				if(customerListBean != null)
					updateViews(getRenewalList(customerListBean.list));
				break;
			}
		}
    	
    };
    
    /**
     * Adapter for the full list. It reads customerList by position and also supplies the sticky
     * headers that StickyRecyclerHeadersDecoration draws.
     */
    public class CustomerAdapter extends RecyclerView.Adapter implements 
    																StickyRecyclerHeadersAdapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = View.inflate(context, R.layout.item_customer, null);
			return new CustomerViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Both the birthday branch and the renewal branch set the text and the icon
			// visibility, so a reused holder never shows another row's values. The click listeners
			// are created again on each bind so that they capture the current item.
			final CustomerBean item = customerList.get(position);
			((CustomerViewHolder)holder).tv_name.setText(item.name);
			((CustomerViewHolder)holder).tv_phoneNum.setText(item.mobile);
			((CustomerViewHolder)holder).tv_phoneNum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//跳电话拨号界面
					DeviceInfo.call(context, item.mobile);
				}
			});
			if(StringUtil.isNull(item.birthday)){
				((CustomerViewHolder)holder).tv_birthday.setText("");
				((CustomerViewHolder)holder).iv_birth.setVisibility(View.GONE);
			}else{
				((CustomerViewHolder)holder).tv_birthday.setText("生日："+item.birthday);
				if(DateTimeUtil.timeCompare(DateTimeUtil.getDateByDay(-7), getThisYearBirth(item.birthday)) 
	    				&& DateTimeUtil.timeCompare(getThisYearBirth(item.birthday), DateTimeUtil.getCurrentDateYMD())){
					((CustomerViewHolder)holder).iv_birth.setVisibility(View.VISIBLE);
				}else{
					((CustomerViewHolder)holder).iv_birth.setVisibility(View.GONE);
				}
				
			}
			// When there is no expiration date, iv_renewal is hidden so a reused holder does not
			// keep the previous row's icon.
			if(!StringUtil.isNull(item.recent_policy_expiration_date)){
				((CustomerViewHolder)holder).tv_time.setText("最新保单到期日期："+item.recent_policy_expiration_date);
				if(DateTimeUtil.timeCompare(DateTimeUtil.getDateByMonth(-4), item.recent_policy_expiration_date) 
	    				&& DateTimeUtil.timeCompare(item.recent_policy_expiration_date, DateTimeUtil.getCurrentDateYMD())){
					((CustomerViewHolder)holder).iv_renewal.setVisibility(View.VISIBLE);
				}else{
					((CustomerViewHolder)holder).iv_renewal.setVisibility(View.GONE);
				}
			}else{
				((CustomerViewHolder)holder).tv_time.setText("");
				((CustomerViewHolder)holder).iv_renewal.setVisibility(View.GONE);
			}
			((CustomerViewHolder)holder).layoutRoot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startAct(item);
				}
			});
		}

		@Override
		public long getHeaderId(int position) {
			// The header id is the first character of the name's getSelling string, as a number.
			// Adjacent rows with equal ids therefore share one header, which relies on the sort
			// done in updateViews.
			return characterParser.getSelling(customerList.get(position).name).charAt(0);
		}

		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
			View view = View.inflate(context, R.layout.item_customer_header, null);
			return new RecyclerView.ViewHolder(view){};
		}

		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
			TextView tv_char = (TextView) holder.itemView.findViewById(R.id.item_customerHeader_tv_char);
			tv_char.setTextColor(getResources().getColor(R.color.color_3987ff));
			tv_char.setText(customerList.get(position).sortLetters);
		}

		@Override
		public int getItemCount() {
			return customerList.size();
		}
		
		
		/**
		 * Holder for CustomerAdapter rows; ButterKnife.inject fills its fields from the row view.
		 */
		public class CustomerViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.item_customer_root_layout)
			RelativeLayout layoutRoot;
			@InjectView(R.id.item_customer_tv_birthday)
			TextView tv_birthday;
			@InjectView(R.id.item_customer_tv_name)
			TextView tv_name;
			@InjectView(R.id.item_customer_tv_phoneNum)
			TextView tv_phoneNum;
			@InjectView(R.id.item_customer_tv_time)
			TextView tv_time;
			@InjectView(R.id.item_customer_birth_iv)
			ImageView iv_birth;
			@InjectView(R.id.item_customer_renewal_iv)
			ImageView iv_renewal;
			public CustomerViewHolder(View itemView) {
				super(itemView);
				ButterKnife.inject(this, itemView);
			}
	        
	    }
    		
    }
    
    
    /**
     * Adapter for search results. It reads customerListSearch and binds rows exactly as
     * CustomerAdapter does, but has no sticky headers.
     */
    public class SearchAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = View.inflate(context, R.layout.item_customer, null);
			return new CustomerViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The birthday and renewal icons use the same timeCompare windows as getBirthList and
			// getRenewalList. A search row shows the same reminder markers it would have in the
			// full list.
			final CustomerBean item = customerListSearch.get(position);
			((CustomerViewHolder)holder).tv_name.setText(item.name);
			((CustomerViewHolder)holder).tv_phoneNum.setText(item.mobile);
			((CustomerViewHolder)holder).tv_phoneNum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//跳电话拨号界面
					DeviceInfo.call(context, item.mobile);
				}
			});
			if(StringUtil.isNull(item.birthday)){
				((CustomerViewHolder)holder).tv_birthday.setText("");
				((CustomerViewHolder)holder).iv_birth.setVisibility(View.GONE);
			}else{
				((CustomerViewHolder)holder).tv_birthday.setText("生日："+item.birthday);
				if(DateTimeUtil.timeCompare(DateTimeUtil.getDateByDay(-7), getThisYearBirth(item.birthday)) 
	    				&& DateTimeUtil.timeCompare(getThisYearBirth(item.birthday), DateTimeUtil.getCurrentDateYMD())){
					((CustomerViewHolder)holder).iv_birth.setVisibility(View.VISIBLE);
				}else{
					((CustomerViewHolder)holder).iv_birth.setVisibility(View.GONE);
				}
				
			}
			// When there is no expiration date, iv_renewal is hidden so a reused holder does not
			// keep the previous row's icon.
			if(!StringUtil.isNull(item.recent_policy_expiration_date)){
				((CustomerViewHolder)holder).tv_time.setText("最新保单到期日期："+item.recent_policy_expiration_date);
				if(DateTimeUtil.timeCompare(DateTimeUtil.getDateByMonth(-4), item.recent_policy_expiration_date) 
	    				&& DateTimeUtil.timeCompare(item.recent_policy_expiration_date, DateTimeUtil.getCurrentDateYMD())){
					((CustomerViewHolder)holder).iv_renewal.setVisibility(View.VISIBLE);
				}else{
					((CustomerViewHolder)holder).iv_renewal.setVisibility(View.GONE);
				}
			}else{
				((CustomerViewHolder)holder).tv_time.setText("");
				((CustomerViewHolder)holder).iv_renewal.setVisibility(View.GONE);
			}
			((CustomerViewHolder)holder).layoutRoot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startAct(item);
				}
			});
		}

		@Override
		public int getItemCount() {
			return customerListSearch.size();
		}
		
		
		/**
		 * A separate holder type with the same fields as CustomerAdapter's holder, because each
		 * adapter casts to its own nested CustomerViewHolder.
		 */
		public class CustomerViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.item_customer_root_layout)
			RelativeLayout layoutRoot;
			@InjectView(R.id.item_customer_tv_birthday)
			TextView tv_birthday;
			@InjectView(R.id.item_customer_tv_name)
			TextView tv_name;
			@InjectView(R.id.item_customer_tv_phoneNum)
			TextView tv_phoneNum;
			@InjectView(R.id.item_customer_tv_time)
			TextView tv_time;
			@InjectView(R.id.item_customer_birth_iv)
			ImageView iv_birth;
			@InjectView(R.id.item_customer_renewal_iv)
			ImageView iv_renewal;
			public CustomerViewHolder(View itemView) {
				super(itemView);
				ButterKnife.inject(this, itemView);
			}
	        
	    }
    		
    }
    
}
