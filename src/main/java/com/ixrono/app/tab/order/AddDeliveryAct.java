/*
 * Collects delivery details for an order: the user picks which goods to ship from a four-column
 * grid, enters recipient, phone, region and street address, and submits them with the order code.
 * onCreate reads the order code and goods list from the intent. init then preselects default goods
 * and wires the grid and click handlers, while getAddressInfo fetches a saved address in the
 * background. The my-address icon toggles between filling the form from that saved address, or
 * from AddressInfoAct when none is cached, and clearing it. Save runs checkInput and, only if it
 * passes, addDeliveryInfo, which returns RESULT_OK and closes on success. Back and the top-left
 * icon ask for confirmation before leaving.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.AddressInfoBean;
import com.ixrono.app.datacenter.bean.DeliveryGoodBean;
import com.ixrono.app.datacenter.http.HttpResultCallback;
import com.ixrono.app.datacenter.http.OrderHttpImp;
import com.ixrono.app.datacenter.http.ZoneHttp;
import com.ixrono.app.tab.zone.AddressInfoAct;
import com.ixrono.app.ui.wight.BottomSelCityDialog;
import com.ixrono.app.ui.wight.ClearEditText;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.WAlertDialog;
import com.ixrono.app.ui.wight.recyclerView.RecyclerItemClickListener;
import com.ixrono.app.utils.CheckUtil;
import com.ixrono.app.utils.LogUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.util.List;

public class AddDeliveryAct extends BaseActivity{
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_delivery_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.act_delivery_my_address)
    ImageView ivUseAddress;
    @InjectView(R.id.act_delivery_name_et)
    ClearEditText etName;
    @InjectView(R.id.act_delivery_phone_et)
    ClearEditText etPhone;
    @InjectView(R.id.act_delivery_area_tv)
    TextView tvArea;
    @InjectView(R.id.act_delivery_detail_et)
    ClearEditText etDetail;
    @InjectView(R.id.act_delivery_save_btn)
    Button btnSave;

    private Context context;
    private final String TAG = "AddDeliveryAct";

    MyAdapter adapter;
    /**
     * Goods passed in through the intent. Each bean's select flag is the shared selection state
     * read by the adapter, isSelectDelivery and getGoodsStr.
     */
    private List<DeliveryGoodBean> deliveryList;
    /**
     * Saved address from getAddressInfo or from AddressInfoAct; null until one of them delivers
     * it.
     */
    AddressInfoBean addressInfo;
    /**
     * Built on the first call to showDialog and reused afterwards.
     */
    WAlertDialog.Builder promptDialog;
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_delivery);

        this.context = this;
        // Both extras are read without checks, so the caller must put "orderCode" and a
        // serializable "goods" list into the intent. deliveryList has to be set before init runs,
        // because init iterates it.
        orderCode = getIntent().getExtras().getString("orderCode");
        deliveryList = (List<DeliveryGoodBean>)getIntent().getExtras().getSerializable("goods");
        init(AddDeliveryAct.this);
        // Asynchronous; until its callback runs, addressInfo stays null and a tap on the
        // my-address icon opens AddressInfoAct instead.
        getAddressInfo();
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("配送信息");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tvArea.setOnClickListener(onClick);
        btnSave.setOnClickListener(onClick);
        ivUseAddress.setOnClickListener(onClick);

        // Goods flagged is_default == 1 start selected; all others keep whatever select value they
        // arrived with.
        for(DeliveryGoodBean deliveryGoodBean : deliveryList){
            if(deliveryGoodBean.is_default == 1){
                deliveryGoodBean.select = true;
            }
        }
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        // Four goods per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(layoutManager);

        // Tapping a cell flips that good's select flag and rebinds the whole list, so the cell's
        // colours follow the new state.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                DeliveryGoodBean goodBean = deliveryList.get(position);

                if(goodBean.select){
                    goodBean.select = false;
                }else{
                    goodBean.select = true;
                }

                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false. It
     * requires at least one selected good, a non-empty name, and a phone of at least 11 characters
     * that CheckUtil.checkMobile accepts. It also requires a chosen region and a street address of
     * at least 5 characters, so a 4-character address such as "abcd" is rejected.
     */
    private boolean checkInput(){
        boolean valid = false;

        if(!isSelectDelivery()){
            ToastUtil.showShort(context,"请选择需要配送的物品");
            return valid;
        }

        String strName = etName.getText().toString();
        if(StringUtil.isNull(strName)){
            ToastUtil.showShort(context,"请填写收货人姓名");
            return valid;
        }

        String strPhone = etPhone.getText().toString();
        if(StringUtil.isNull(strPhone)){
            ToastUtil.showShort(context,"请正确填写手机号码");
            return valid;
        }else{
            if(strPhone.length() < 11 || !CheckUtil.checkMobile(strPhone)){
                ToastUtil.showShort(context,"请正确填写手机号码");
                return valid;
            }
        }

        String strArea = tvArea.getText().toString();
        if(StringUtil.isNull(strArea)){
            ToastUtil.showShort(context,"请选择地区");
            return valid;
        }

        String strDetail = etDetail.getText().toString();
        if(StringUtil.isNull(strDetail)){
            ToastUtil.showShort(context,"请正确填写详细地址");
            return valid;
        }else{
            if(strDetail.length() < 5){
                ToastUtil.showShort(context,"请正确填写详细地址");
                return valid;
            }
        }

        valid = true;

        return valid;
    }

    private void addDeliveryInfo(){
        // Region text is only set as three parts joined by "/" (country/province/city from the
        // city dialog, province/city/area from setAddressInfo), or cleared to empty. checkInput
        // has already rejected the empty case, so indexes 0 to 2 line up with the three region
        // arguments.
        String[] areas = tvArea.getText().toString().split("/");

        OrderHttpImp.addDeliveryInfo(orderCode,getGoodsStr(),etName.getText().toString(),etPhone.getText().toString()
                ,areas[0],areas[1],areas[2],etDetail.getText().toString(),new HttpResultCallback(){
                    @Override
                    public void onFailure(int code, String errMsg) {
                        ToastUtil.showShort(context,errMsg);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // Tells the caller the delivery was saved before closing.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void getAddressInfo(){
        ZoneHttp.getAddressInfo(new HttpResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Only cached here; the form is not filled until the user taps the my-address
                // icon.
                addressInfo = (AddressInfoBean)response;
            }

            @Override
            public void onFailure(int code, String errMsg) {
                LogUtil.e(TAG,"获取收货地址失败："+errMsg);
            }
        });
    }

    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    showDialog();
                    break;
                case R.id.act_delivery_my_address:
                    // The icon's selected state records whether the form currently holds the saved
                    // address, so a second tap clears it.
                    if(ivUseAddress.isSelected()){
                        clearAddressInfo();
                    }else{
                        // A missing address, or one with an empty name, counts as none. Request
                        // code 100 is the one matched in onActivityResult.
                        if(addressInfo == null || StringUtil.isNull(addressInfo.name)){
                            startActivityForResult(new Intent(context,AddressInfoAct.class),100);
                        }else{
                            setAddressInfo();
                        }
                    }
                    break;
                case R.id.act_delivery_area_tv:
                    BottomSelCityDialog cityDialog = new BottomSelCityDialog(context, new BottomSelCityDialog.CustomDialogListener() {
                        @Override
                        public void back(String country, String province,
                                         String city) {
                            // Stored as country/province/city, the three-part form that
                            // addDeliveryInfo splits.
                            String strNewCity = country + "/" + province + "/" + city;
                            tvArea.setText(strNewCity);
                        }
                    });
                    cityDialog.show();
                    break;
                case R.id.act_delivery_save_btn:
                    if (checkInput()) {
                        addDeliveryInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills every field from addressInfo and marks the icon selected. The region is written as
     * province/city/area, matching the three parts addDeliveryInfo sends. The cursor is placed
     * after the name, and the clear icons on the filled fields are hidden.
     */
    private void setAddressInfo(){
        ivUseAddress.setSelected(true);
        tvArea.setText(addressInfo.province+"/"+addressInfo.city+"/"+addressInfo.area);
        etName.setText(addressInfo.name);
        etName.setSelection(addressInfo.name.length());
        etPhone.setText(addressInfo.phone);
        etDetail.setText(addressInfo.address);
        etName.setClearDrawableVisible(false);
        etPhone.setClearDrawableVisible(false);
        etDetail.setClearDrawableVisible(false);
    }

    /**
     * Undoes setAddressInfo. The empty region then makes checkInput fail until a new region is
     * chosen.
     */
    private void clearAddressInfo(){
        ivUseAddress.setSelected(false);
        tvArea.setText("");
        etName.setText("");
        etPhone.setText("");
        etDetail.setText("");
    }

    /**
     * Returns true as soon as any good is selected; an empty list gives false.
     */
    private boolean isSelectDelivery(){
        for(DeliveryGoodBean deliveryGoodBean:deliveryList){
            if(deliveryGoodBean.select){
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the ids of the selected goods with commas and drops the trailing comma. For example,
     * selected ids 3 and 7 build "3,7," and return "3,7". At least one good must be selected,
     * which checkInput has required before addDeliveryInfo calls this.
     */
    private String getGoodsStr(){
        StringBuffer strBuffer = new StringBuffer();
        for(DeliveryGoodBean deliveryGoodBean:deliveryList){
            if(deliveryGoodBean.select){
                strBuffer.append(deliveryGoodBean.id+",");
            }
        }

        String goodsStr = strBuffer.toString();
        return goodsStr.substring(0,goodsStr.length()-1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is handled: the address picked in AddressInfoAct replaces the cache and
        // fills the form. Results that are not RESULT_OK leave everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    addressInfo = (AddressInfoBean)data.getExtras().getSerializable("addressInfo");
                    setAddressInfo();
                    break;
            }
        }
    }

    /**
     * Renders deliveryList directly, so changes to select flags appear after notifyDataSetChanged.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_area, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            DeliveryGoodBean bean = deliveryList.get(i);
            ((BodyViewHolder) viewHolder).getTextView().setText(bean.name);
            ((BodyViewHolder) viewHolder).getTextView().setTextSize(12);
            // Selected goods get the highlighted background with white text; others get the gray
            // border with gray text.
            if(bean.select){//选中
                ((BodyViewHolder) viewHolder).getTextView().setBackgroundResource(R.drawable.shap_corners_histroy);
                ((BodyViewHolder) viewHolder).getTextView().setTextColor(context.getResources().getColor(R.color.color_ffffff));
            }else{
                ((BodyViewHolder) viewHolder).getTextView().setBackgroundResource(R.drawable.bg_border_gray);
                ((BodyViewHolder) viewHolder).getTextView().setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        @Override
        public int getItemCount() {
            return deliveryList.size();
        }

        /**
         * Holds the single text view of item_car_area that shows a good's name.
         */
        public class BodyViewHolder extends RecyclerView.ViewHolder{

            private TextView textView ;

            public BodyViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_area_tv);
            }

            public TextView getTextView() {
                return textView;
            }

        }
    }

    /**
     * Asks before abandoning the form. Confirming cancels the dialog and finishes without calling
     * setResult, while the negative button only dismisses.
     */
    public void showDialog(){
        if(promptDialog == null){
            promptDialog= new WAlertDialog.Builder(context).setMessage("放弃提交配送信息？").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.cancel();
                    finish();
                }
            });
        }
        promptDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press opens the prompt and is consumed. Key repeats and
        // other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
