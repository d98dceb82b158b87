/*
 * Shows a full-screen dialog that lists commission tables for one or more products, with one
 * inflated block per ProductCommissionBean stacked into a LinearLayout. The constructor copies the
 * given list. onCreate sets the layout, then initViews looks up the container and the two footer
 * text views before initData builds the blocks, so every view exists before it is filled. Each
 * block's RecyclerView shows a grid that initProductItemData flattens from rows of detail cells;
 * the inner adapter renders it, tints the first row and colours any extra text. Only the first
 * block shows a close icon, and only the last block's remarks reach the footer.
 */
package com.ixrono.app.ui.wight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.datacenter.bean.ProductCommissionBean;
import com.ixrono.app.datacenter.bean.ProductCommissionDetailBean;
import com.ixrono.app.ui.wight.recyclerView.GridDivider;
import com.ixrono.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCommissionDialog extends Dialog {

    Context context;

    /**
     * The dialog's own list, filled once by addAll in the constructor, so later adds or removes on
     * the caller's list object do not change what is shown.
     */
    ArrayList<ProductCommissionBean> data = new ArrayList<>();

    LinearLayout layoutContent;

    /**
     * Footer text views, filled only from the last product's remarks and actRemarks.
     */
    TextView tv1, tv2;

    public ProductCommissionDialog(Context context, ArrayList<ProductCommissionBean> data) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.data.addAll(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_product_commission);
        initViews();
    }

    private void initViews() {
        layoutContent = (LinearLayout) findViewById(R.id.dialog_productCommission_content);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

        initData();
    }

    private void initData() {
        // With no products, no block is added, so none of the block close icons exists either.
        if (data == null || data.size() == 0) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            final ProductCommissionBean item = data.get(i);

            LinearLayout layoutProductItem = (LinearLayout) View.inflate(context,
                    R.layout.layout_product_commission_item, null);
            TextView tvName = (TextView) layoutProductItem.findViewById(R.id.layout_productCommission_tv_name);
            tvName.setText(item.productName);
            TextView tvTime = (TextView) layoutProductItem
                    .findViewById(R.id.layout_productCommission_tv_time);
            // The time line is hidden with GONE rather than INVISIBLE when StringUtil.isNull
            // judges actMsg empty, so an empty message takes no space in the block.
            if (StringUtil.isNull(item.actMsg)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.actMsg);
            }

            RecyclerView recyclerView = (RecyclerView) layoutProductItem
                    .findViewById(R.id.layout_productCommission_recyclerView);
            // The grid is filled before the divider is added; the divider is added even when the
            // product had no details and no adapter was set.
            initProductItemData(recyclerView, item.detailsData);
            recyclerView.addItemDecoration(new GridDivider(2,
                    Color.parseColor("#e6f3f5")));

            ImageView imgClose = (ImageView) layoutProductItem
                    .findViewById(R.id.layout_productCommission_img_close);
            // Only the first block gets a working close icon. With three products, blocks two and
            // three hide theirs, so the single icon at the top dismisses the whole dialog.
            if (i == 0) {
                imgClose.setVisibility(View.VISIBLE);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                imgClose.setVisibility(View.GONE);
            }

            // Footer text comes from the last product only. These views are only switched to
            // VISIBLE here and never hidden, so when the remarks are empty their layout default
            // applies.
            if (i == data.size() - 1) {
                if (!StringUtil.isNull(item.remarks)) {
                    tv1.setText(item.remarks);
                    tv1.setVisibility(View.VISIBLE);
                }
                if (!StringUtil.isNull(item.actRemarks)) {
                    tv2.setText(item.actRemarks);
                    tv2.setVisibility(View.VISIBLE);
                }
            }

            layoutContent.addView(layoutProductItem);
        }
    }

    /**
     * Flattens rows of cells into one list for the grid, and only the length of row 0 sets the
     * column count. For example, three rows of 3 cells give 9 items in a 3-column grid. Null rows
     * are skipped, and a later row of a different length shifts its cells across grid rows.
     */
    private void initProductItemData(RecyclerView recyclerView, ArrayList<ProductCommissionDetailBean[]> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        int columns = 0;
        ArrayList<ProductCommissionDetailBean> list = new ArrayList<ProductCommissionDetailBean>();
        for (int i = 0; i < data.size(); i++) {
            ProductCommissionDetailBean[] item = data.get(i);
            if (item == null) {
                continue;
            }
            if (i == 0) {
                columns = item.length;
            }
            for (int j = 0; j < item.length; j++) {
                list.add(item[j]);
            }
        }
        // The adapter and layout manager are set only when at least one cell was collected.
        if (list.size() != 0) {
            MyAdapter adapter = new MyAdapter(list, columns);
            recyclerView.setAdapter(adapter);

            GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Grid adapter over the flattened cell list; columns tells it how many leading positions make
     * up the header row.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.BodyViewHolder> {

        private List<ProductCommissionDetailBean> dataList;

        private int columns;

        private SpannableStringBuilder styled;

        public MyAdapter(List<ProductCommissionDetailBean> dataList, int columns) {
            this.columns = columns;
            this.dataList = dataList;
        }

        @Override
        public BodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_commission, null));
        }

        @Override
        public void onBindViewHolder(BodyViewHolder holder, final int position) {
            ProductCommissionDetailBean item = dataList.get(position);
            String value = item.tdVal;
            // When moreData is present it is appended to tdVal and only the appended part is
            // coloured. For example, tdVal "12%" plus moreData "+3%" gives "12%+3%", with the span
            // over indices 3 to 6.
            if (!TextUtils.isEmpty(item.moreData)) {
                value += item.moreData;
                styled = new SpannableStringBuilder(value);
                styled.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7125")), item.tdVal.length(), value.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(styled);
            } else {
                holder.tvContent.setText(value);
            }

            // Positions below columns form the first grid row and get the header tint. The else
            // branch is needed because recycled holders keep their previous background.
            if (position < columns) {
                holder.itemView.setBackgroundColor(Color.parseColor("#edf9fa"));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class BodyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvContent;

            public BodyViewHolder(View itemView) {
                super(itemView);
                tvContent = (TextView) itemView.findViewById(R.id.item_productCommission_tv_content);
            }
        }

    }

}
