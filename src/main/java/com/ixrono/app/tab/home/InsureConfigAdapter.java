/*
 * Shows a selectable list of insurance types in a RecyclerView with sticky headers, and keeps the
 * selection rules consistent as the user taps. The constructor builds listShow from listAll
 * through isureBiz. Binding reads each InsurerTypeBean's select, bjSelect, curSelectIndex and
 * mSubList. MyClickListener changes those flags, adds or removes child items through
 * showChildInsure and deleteChildInsure, then calls notifyDataSetChanged and the hosting
 * InsureConfigurationActivity's initInsureDate. Header rows capture the start-date TextView that
 * setStartDate and getStartDate use.
 */
package com.ixrono.app.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.InsurerType;
import com.ixrono.app.datacenter.bean.InsurerTypeBean;
import com.ixrono.app.ui.wight.BottomSingleDialog;
import com.ixrono.app.ui.wight.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 险种配置RecyclerView Adapter
 */
public class InsureConfigAdapter extends
        RecyclerView.Adapter<InsureConfigAdapter.CustomerViewHolder>
        implements StickyRecyclerHeadersAdapter {

    /**
     * Every candidate item, in the caller's order. listShow holds these same bean objects, so a
     * flag change made through either list shows in both.
     */
    private List<InsurerTypeBean> listAll = new ArrayList<>();// 全部险种列表
    /**
     * The rows actually displayed. Positions passed to the RecyclerView callbacks index this list,
     * not listAll.
     */
    private List<InsurerTypeBean> listShow = new ArrayList<>();// 显示的险种列表

    private Context context;
    /**
     * Holds the most recently created option picker; each showDialog call replaces it.
     */
    private BottomSingleDialog cityDialog;
    /**
     * Set by the last header bind. It stays null until a header has been bound, which setStartDate
     * checks for.
     */
    TextView tv_startDate;

    /**
     * 传入默认险种列表
     *
     * @param list      默认的险种列表
     * @param mContext
     */
    public InsureConfigAdapter(List<InsurerTypeBean> list, Context mContext) {
        context = mContext;
        // The caller's list is kept as is, not copied, so its beans receive every selection change
        // made here.
        listAll = list;
        // isureBiz appends to listShow without clearing it. listShow is still empty at this point,
        // so it is filled once.
        isureBiz();// 商业险筛选显示条目
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_insure_config, null);
        CustomerViewHolder holder = new CustomerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomerViewHolder holder,
                                 final int position) {

        // Positions map to listShow only, so hidden riders never reach this method.
        InsurerTypeBean bean = listShow.get(position);// 险种item

        // A new listener is created on each bind and carries this bean. The same listener class
        // serves the row, the option picker and the non-deductible toggle, and onClick tells them
        // apart by view id.
        holder.insuTypeRl.setOnClickListener(new MyClickListener(bean, position));
        holder.tvInsuType.setText(bean.shotName);// 险种标题

        if (bean.select) {
            holder.ivCheck.setImageResource(R.mipmap.icon_insurer_selected);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.icon_insurer_default);
        }

        // Only a row whose code matches DAOQIANG shows the divider. code must be non-null, since
        // equals is called on it.
        if (bean.code.equals(InsurerType.DAOQIANG.getCode())) {// 盗抢险添加一条虚线
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

        // 子数据列表监听
        holder.tvSubList.setOnClickListener(new MyClickListener(bean, position));
        // With two or more options the picker text tvSubList is shown; with one option or none,
        // tvOld shows a fixed value instead. In the first branch curSelectIndex must be below
        // mSubList.size(), because it is used there without a check.
        if (bean.mSubList != null) {
            if (bean.mSubList.size()>1) {
                holder.tvSubList.setVisibility(View.VISIBLE);
                holder.tvOld.setVisibility(View.INVISIBLE);// 选项按钮隐藏
                // Passenger coverage appends "/座" to the chosen value. Any other type shows the
                // value alone.
                if (InsurerType.CHENGKE.getCode().equals(bean.code)) {// 乘客险
                    holder.tvSubList.setText(bean.mSubList.get(bean.curSelectIndex).v + "/座");
                } else {
                    holder.tvSubList.setText(bean.mSubList.get(bean.curSelectIndex).v + "");
                }
            } else {
                holder.tvSubList.setVisibility(View.INVISIBLE);
                holder.tvOld.setVisibility(View.VISIBLE);// 选项值显示
                // Guards the index. With one option and curSelectIndex 0, that option is shown.
                // With no options, or with curSelectIndex 1 against a single option, the text is
                // cleared.
                if (bean.mSubList.size() > 0 && bean.mSubList.size() > bean.curSelectIndex) {
                    holder.tvOld.setText(bean.mSubList.get(bean.curSelectIndex).v + "");
                } else {
                    holder.tvOld.setText("");
                }
            }
        } else {// 为空也不显示
            holder.tvOld.setVisibility(View.INVISIBLE);
            holder.tvSubList.setVisibility(View.INVISIBLE);
        }

        // 不计免赔监听
        holder.ivSlider.setOnClickListener(new MyClickListener(bean, position));
        // The toggle appears only when existNonDed is exactly 1, with its text colour and
        // background following bjSelect. Otherwise it is INVISIBLE, so it is hidden but still
        // takes up its space.
        if (bean.existNonDed == 1) {// 显示不计免赔
            holder.ivSlider.setVisibility(View.VISIBLE);
            if (bean.bjSelect) {
                holder.ivSlider.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.ivSlider.setBackgroundResource(R.mipmap.img_bj_select);
            } else {
                holder.ivSlider.setTextColor(context.getResources().getColor(R.color.color_bebebe));
                holder.ivSlider.setBackgroundResource(R.mipmap.img_bj_unselect);
            }
        } else {
            holder.ivSlider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns insureType as the header id, for example 2 for a commercial item. Riders with
     * insureType 3 return -1.
     */
    @Override
    public long getHeaderId(int position) {
        InsurerTypeBean headerType = listShow.get(position);// 头部通过是不是商业险区分
        return headerType.insureType == 3 ? -1 : headerType.insureType;// 附加险不显示头部
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_cal_header, null);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the header view.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder,
                                       int position) {
        // Only stores the date TextView; its text is set later by setStartDate. With several
        // headers, the field points at the last one bound.
        tv_startDate = (TextView) holder.itemView
                .findViewById(R.id.item_cal_header_tv_date);
    }

    /**
     * 设置起保日期
     */
    public void setStartDate(String date) {
        // Does nothing for an empty date or before any header has been bound. A date equal to the
        // default description string goes into the hint, leaving the text unchanged; any other
        // value becomes the text.
        if (!TextUtils.isEmpty(date) && tv_startDate != null) {
            if (!date.equals(context.getString(R.string.insure_default_time_desc))) {// 已选择起保日期
                tv_startDate.setText(date);
                notifyDataSetChanged();
            } else {
                tv_startDate.setHint(date);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取起保日期
     */
    public String getStartDate() {
        // Reads the text, not the hint, so a default description passed to setStartDate is not
        // returned here. tv_startDate must already have been set by a header bind.
        return tv_startDate.getText().toString();
    }

    @Override
    public int getItemCount() {
        return listShow.size();
    }

    /**
     * 交强险和车船税
     *
     * @param select
     */
    public void isureBasic(boolean select) {
        // Sets JIAOQIANG and CHECHUAN together, so the two move as a pair. Only items in listShow
        // are changed, and no refresh happens here; callers call notifyDataSetChanged afterwards.
        for (InsurerTypeBean nodeBean : listShow) {
            if (nodeBean.code.equals(InsurerType.JIAOQIANG.getCode())
                    || nodeBean.code.equals(InsurerType.CHECHUAN.getCode())) {
                nodeBean.select = select;
            }
        }
    }

    /**
     * 商业险筛选显示条目
     */
    public void isureBiz() {
        // Makes two passes over listAll. The first appends every insureType 2 item and records
        // whether CHESUN and SANZHE are selected; the second needs those flags to decide which
        // insureType 3 riders to append, so riders come after all main items. Example: CHESUN
        // selected, SANZHE not, and riders A (parent CHESUN), B (parent SANZHE) and C (another
        // parent) give CHESUN, SANZHE, A, C.
        boolean chesunIsSelect = false;// 车损险是否选择
        boolean sanzheIsSelect = false;// 三者险是否选择

        // 获取商业险默认显示条目
        for (InsurerTypeBean nodeBean : listAll) {
            if (nodeBean.insureType == 2) {
                listShow.add(nodeBean);

                if (nodeBean.code.equals(InsurerType.CHESUN.getCode()) && nodeBean.select) {
                    chesunIsSelect = true;
                }

                if (nodeBean.code.equals(InsurerType.SANZHE.getCode()) && nodeBean.select) {
                    sanzheIsSelect = true;
                }
            }
        }

        // 添加商业险附加险
        for (InsurerTypeBean nodeBean : listAll) {
            if (nodeBean.insureType == 3) {
                // parentCode must be non-null for every insureType 3 item, since equals is called
                // on it.
                if (nodeBean.parentCode.equals(InsurerType.CHESUN.getCode())) {// 车损险附加险显示和隐藏
                    if (chesunIsSelect) {
                        listShow.add(nodeBean);
                    }
                } else if (nodeBean.parentCode.equals(InsurerType.SANZHE.getCode())) {// 第三者险附加险显示和隐藏
                    if (sanzheIsSelect) {
                        listShow.add(nodeBean);
                    }
                } else {// 其它显现直接显示
                    listShow.add(nodeBean);
                }
            }
        }
    }

    // 判断父条目是否选择
    private boolean parentIsSelect(String parentCode) {
        // Looks only in listShow, so a parent missing from the displayed list counts as not
        // selected.
        for (InsurerTypeBean nodeBean : listShow) {
            if (nodeBean.select && parentCode.equals(nodeBean.code)) {
                return true;
            }
        }
        return false;
    }

    //移除子险种
    private void deleteChildInsure(String code) {
        // Finds the direct children of code in listAll by parentCode. It clears their select flag,
        // clears bjSelect where existNonDed is 1, and takes them out of listShow. A child's own
        // children are left as they are, and notifyDataSetChanged runs once per matched child.
        for (InsurerTypeBean nodeBean : listAll) {
            if (!StringUtil.isNull(nodeBean.parentCode)) {
                if (code.equals(nodeBean.parentCode)) {
                    nodeBean.select = false;
                    if (nodeBean.existNonDed == 1) {
                        nodeBean.bjSelect = false;// 子险种不计免赔移除
                    }
                    if (listShow.contains(nodeBean)) {
                        listShow.remove(nodeBean);
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }

    //添加子险种
    private void showChildInsure(String code) {
        // Appends each missing child of code to the end of listShow without selecting it. Children
        // that are shown again can therefore appear in a different order than isureBiz produced,
        // and children already present are not duplicated.
        for (InsurerTypeBean nodeBean : listAll) {
            if (!StringUtil.isNull(nodeBean.parentCode)) {
                if (code.equals(nodeBean.parentCode)) {
                    if (!listShow.contains(nodeBean)) {
                        listShow.add(nodeBean);
                    }
                    notifyDataSetChanged();
                }
            }
        }
    }

    // 显示成可筛选投保选项
    private void showDialog(final InsurerTypeBean b) {
        // 数据源
        List<String> list = new ArrayList<>();
        // Copies the option texts in order, so an index chosen in the dialog maps directly to the
        // same mSubList index. mSubList must be non-null.
        for (int i = 0; i < b.mSubList.size(); i++) {
            list.add(b.mSubList.get(i).v);
        }

        // 弹出的Dialog
        cityDialog = new BottomSingleDialog.Builder(context, list, new BottomSingleDialog.OnCustomDialogListener() {
            @Override
            public void back(int index) {
                // Only the chosen index is stored; onBindViewHolder reads it to show the matching
                // option.
                b.curSelectIndex = index;
                notifyDataSetChanged();
            }
        }).create(b.curSelectIndex);
        cityDialog.show();
    }

    /**
     * Inner class. ButterKnife.inject fills the annotated fields from itemView by id and fails if
     * any listed view is missing or has another type.
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_insureConfig_item_rl)
        RelativeLayout insuTypeRl;// 条目区域
        @InjectView(R.id.item_insureConfig_selected_iv)
        ImageView ivCheck;// 勾选框
        @InjectView(R.id.item_insureConfig_insuType)
        TextView tvInsuType;// 险种类型
        @InjectView(R.id.item_insureConfig_sublist)
        TextView tvSubList;// 子险种选择控件
        @InjectView(R.id.item_insureConfig_old_tv)
        TextView tvOld;// 单一选项显示
        @InjectView(R.id.item_insureConfig_slider_iv)
        TextView ivSlider;// 不计免赔按钮
        @InjectView(R.id.item_insure_line)
        View line;// 盗抢险添加虚线

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Keeps the bean of the bound row, so a click changes that bean directly.
     */
    class MyClickListener implements View.OnClickListener {
        private InsurerTypeBean bean;
        private int position;

        public MyClickListener(InsurerTypeBean b, int p) {
            bean = b;
            position = p;
        }

        @Override
        public void onClick(View v) {
            // One listener type handles three views. The clicked view's id picks the branch, and
            // any other id does nothing.
            switch (v.getId()) {
                case R.id.item_insureConfig_item_rl: {// 条目点中
                    // A mandatory item that is already selected cannot be cleared, but an
                    // unselected mandatory item can still be selected.
                    if (bean.isMustSelected && bean.select) {// 必选项目不可以取消
                        ToastUtil.showShort(context, InsurerType.getShotNameByCode(bean.code) + "必须选择");
                    } else {
                        // A child item may change only while its parent is selected in listShow.
                        // Otherwise the click ends after the toast and nothing changes.
                        if (!StringUtil.isNull(bean.parentCode)) {
                            if (!parentIsSelect(bean.parentCode)) {// 如果父条目没选择则提示
                                ToastUtil.showShort(context, "请先选择" + InsurerType.getShotNameByCode(bean.parentCode));
                                return;
                            }
                        }
                        // Clearing JIAOQIANG or CHECHUAN clears both. Any other item first drops
                        // its children, then loses select and, where existNonDed is 1, bjSelect.
                        if (bean.select) {// 如果已经选择点击取消选择
                            if (bean.code.equals(InsurerType.JIAOQIANG.getCode())
                                    || bean.code.equals(InsurerType.CHECHUAN.getCode())) {// 交强险和车船税不用移除子险种
                                isureBasic(false);// 交强险和车船税全部不选
                            } else {
                                //选择常规险去除子险..不计免赔
                                deleteChildInsure(bean.code);
                                bean.select = false;
                                if (bean.existNonDed == 1) {
                                    bean.bjSelect = false;// 不计免赔不选择
                                }
                            }
                        } else {// 如果没选择点击选择
                            // Selecting JIAOQIANG or CHECHUAN selects both. Any other item has its
                            // children shown (not selected), is selected, and has bjSelect preset
                            // when existNonDed is 1.
                            if (bean.code.equals(InsurerType.JIAOQIANG.getCode())
                                    || bean.code.equals(InsurerType.CHECHUAN.getCode())) {// 交强险和车船税不用添加子险种
                                isureBasic(true);// 交强险和车船税全部选
                            } else {
                                //添加子险...默认不计免赔选中
                                showChildInsure(bean.code);
                                bean.select = true;
                                if (bean.existNonDed == 1) {
                                    bean.bjSelect = true;// 不计免赔选择
                                }
                            }
                        }
                        // 初始化保费值
                        ((InsureConfigurationActivity) context).initInsureDate();
                        // The cast above requires the adapter's context to be an
                        // InsureConfigurationActivity; any other Context throws ClassCastException
                        // on this click.
                        notifyDataSetChanged();
                    }
                    break;
                }
                // An unselected item is selected first, with the same parent check and bjSelect
                // preset as a row click. The picker then opens whenever that check passes, whether
                // the item was already selected or not.
                case R.id.item_insureConfig_sublist: {// 条目按钮点中
                    if (!bean.select) {
                        if (!StringUtil.isNull(bean.parentCode)) {
                            if (!parentIsSelect(bean.parentCode)) {// 如果父条目没选择则提示
                                ToastUtil.showShort(context, "请先选择"
                                        + InsurerType.getShotNameByCode(bean.parentCode));
                                return;
                            }
                        }
                        showChildInsure(bean.code);
                        bean.select = true;// 默认子险种选择
                        if(bean.existNonDed==1){
                            bean.bjSelect = true;// 不计免赔选择
                        }
                        notifyDataSetChanged();
                        // 初始化保费值
                        ((InsureConfigurationActivity) context).initInsureDate();
                    }
                    showDialog(bean);// 点击按钮时显示数据
                    break;
                }
                // Selects the item if needed, then flips bjSelect. Example: an unselected item
                // with bjSelect false ends with select true and bjSelect true; a second click
                // clears only bjSelect and keeps select true.
                case R.id.item_insureConfig_slider_iv: {// 不计免赔按钮点中
                    if (!bean.select) {
                        if (!StringUtil.isNull(bean.parentCode)) {
                            if (!parentIsSelect(bean.parentCode)) {// 如果父条目没选择则提示
                                ToastUtil.showShort(context, "请先选择"
                                        + InsurerType.getShotNameByCode(bean.parentCode));
                                return;
                            }
                        }
                        showChildInsure(bean.code);
                        bean.select = true;// 勾选设成true
                    }
                    if (bean.bjSelect) {
                        bean.bjSelect = false;// 如果已经选择点击取消选择
                    } else {
                        bean.bjSelect = true;// 如果没选择点击选择
                    }
                    notifyDataSetChanged();
                    ((InsureConfigurationActivity) context).initInsureDate();// 初始化保费值
                    break;
                }
            }
        }
    }

}
