/*
 * Shows the stored car-number query history as a list and lets the user pick one entry, delete
 * one, or delete all. onCreate sets the layout before init, which wires the clicks, loads every
 * record from CarHistroyDatabaseHelper into allHistory and attaches MyAdapter. allHistory is
 * shared by the click handlers and the adapter: each deletion removes the record from the database
 * and then from the list, and notifies the adapter so the rows stay in step with the data. Picking
 * an entry returns its car number to the caller as the activity result and closes the screen.
 */
package com.ixrono.app.tab.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.CarNumHistroyBean;
import com.ixrono.app.datacenter.db.CarHistroyDatabaseHelper;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.DividerDecoration;
import com.ixrono.app.ui.wight.recyclerView.SwipeItemLayout;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import java.util.List;

public class CarQueryHistoryAct extends BaseActivity {
    private final String TAG = "CarQueryHistoryAct";
    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;//返回
    @InjectView(R.id.act_carQueryHistory_tv_deleteAll)
    TextView tv_deleteAll;
    @InjectView(R.id.act_carQueryHistory_recyclerView)
    RecyclerView recyclerView;
    /**
     * Loaded once in init; the adapter reads it directly for size and binding, so any change to it
     * must be followed by an adapter notification.
     */
    List<CarNumHistroyBean> allHistory;
    MyAdapter adapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_query_history);
        // Set before init, which uses context for the database helper, layout manager, touch
        // listener and adapter.
        context = this;
        init(this);
    }

    @Override
    protected void init(Activity act) {
        super.init(act);
        setTopBarTitle("最近查询");
        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);
        tv_deleteAll.setOnClickListener(onClick);
        // Loaded before the adapter is created so allHistory is ready when the adapter first asks
        // for its size.
        allHistory = CarHistroyDatabaseHelper.getHelper(context).queryAll();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Touch listener for the swipeable rows, whose main and delete views are handled in
        // Holder.onClick.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        adapter = new MyAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration(context));
    }

    /**
     * Handles both the back icon and the delete-all text; the back icon just closes the screen.
     */
    private OnClickEvent onClick = new OnClickEvent() {
        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                case R.id.act_carQueryHistory_tv_deleteAll:
                    // Clears the database first, then the in-memory list, then redraws the whole
                    // list; notifyDataSetChanged fits here because every row goes at once.
                    CarHistroyDatabaseHelper.getHelper(context).deleteAll();
                    allHistory.clear();
                    adapter.notifyDataSetChanged();

                    UMMobClickUtil.setMobClickAgent(context,"128");
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        UMMobClickUtil.setMobClickAgent(context,"203");
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.Holder> {
        private Context mContext;

        public MyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_query_history, parent, false);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            CarNumHistroyBean bean = allHistory.get(position);
            // The plate text joins the area short name and the number with no separator, e.g. "X"
            // and "123" show "X123".
            holder.tv_carNo.setText(bean.getAreaShotName() + bean.getCarNum());
            holder.tv_carOwnerName.setText(bean.getCarOwnerName());
            holder.tv_queryTime.setText(DateTimeUtil.getStringOfYMDHMS(bean.getQueryTime()));
        }

        @Override
        public int getItemCount() {
            // Zero when the history is empty, in which case no rows are drawn.
            return allHistory.size();
        }

        /**
         * One listener serves both the main area and the delete view of a row, and the clicked
         * view's id picks the action.
         */
        class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView tv_carNo, tv_carOwnerName, tv_queryTime;

            Holder(View itemView) {
                super(itemView);
                tv_carNo = (TextView) itemView.findViewById(R.id.item_carQueryHistory_tv_carNo);
                tv_carOwnerName = (TextView) itemView.findViewById(R.id.item_carQueryHistory_tv_carOwnerName);
                tv_queryTime = (TextView) itemView.findViewById(R.id.item_carQueryHistory_tv_time);
                View main = itemView.findViewById(R.id.main);
                main.setOnClickListener(this);
                View delete = itemView.findViewById(R.id.delete);
                delete.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Read before the switch; it can be RecyclerView.NO_POSITION (-1) during a pending
                // layout, in which case the click is ignored.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.main:
                        UMMobClickUtil.setMobClickAgent(context,"127");
                        // Reuses the intent that started this activity as the result intent, adds
                        // the chosen car number under "carNo", and returns it with result code 1.
                        Intent it = getIntent();
                        it.putExtra("carNo", allHistory.get(pos).getCarNum());
                        setResult(1, it);
                        finish();
                        break;
                    case R.id.delete:
                        // The database record is removed before the list entry, because
                        // allHistory.get(pos) must still return the bean to delete;
                        // notifyItemRemoved then updates only that row and shifts the later
                        // positions.
                        CarHistroyDatabaseHelper.getHelper(context).delete(allHistory.get(pos));
                        allHistory.remove(pos);
                        // Example: with three entries, deleting position 1 leaves two, and the
                        // entry that was at position 2 now binds at position 1.
                        MyAdapter.this.notifyItemRemoved(pos);
                        break;
                }
            }
        }
    }
}
