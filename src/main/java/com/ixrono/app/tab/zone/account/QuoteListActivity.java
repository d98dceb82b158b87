/*
 * Shows a read-only vertical list of bank quote entries handed over in the starting Intent, with a
 * name, a remark and a logo on each row. onCreate sets the layout and runs init, which wires the
 * back button to finish() and attaches QuoteAdapter to the RecyclerView. The entry list is then
 * read from the extras under "quoteList". On every callback the adapter reads that list and the
 * two parallel bank arrays from the activity's fields rather than copying them, so replacing a
 * field changes what later binds produce.
 */
package com.ixrono.app.tab.zone.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.Constants;
import com.ixrono.app.datacenter.bean.QuoteBean;
import com.ixrono.app.ui.wight.OnClickEvent;

import java.util.List;

public class QuoteListActivity extends BaseActivity {

    private final String TAG = QuoteListActivity.class.getSimpleName();

    private OnClickEvent onClick = new OnClickEvent() {

        @Override
        public void singleClick(View v) {
            switch (v.getId()) {
                case R.id.common_control_left_iv:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.act_help_feed_recyleview)
    RecyclerView recyclerView;

    /**
     * Assigned only after init has attached the adapter. QuoteAdapter reads it only inside its
     * callbacks, so it has to be non-null before the RecyclerView first asks for the item count.
     */
    private List<QuoteBean> quoteList;
    private Context context;
    /**
     * Bank names and logo resource ids taken from Constants. They are matched by index, so the
     * logo for bankListStr[i] is bankListLogo[i].
     */
    private String[] bankListStr;
    private int[] bankListLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_claims);
        context = this;
        init(this);

        // The caller must put a Serializable list of QuoteBean under "quoteList". When the Intent
        // carries no extras at all, getExtras() returns null and this line throws.
        quoteList=(List<QuoteBean>)getIntent().getExtras().getSerializable("quoteList");
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        setTopBarTitle("限额说明");

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);
        imgLeft.setOnClickListener(onClick);

        bankListStr=Constants.bankList;
        bankListLogo=Constants.bankListLogo;

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(context);
        listLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        QuoteAdapter adapter = new QuoteAdapter();
        recyclerView.setAdapter(adapter);


    }

    class QuoteAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=View.inflate(context, R.layout.item_quote_list,null);
            return new QuoteAdapter.CustomerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            QuoteBean quoteBean=quoteList.get(position);
            ((CustomerViewHolder)holder).tvBankName.setText(quoteBean.name);
            ((CustomerViewHolder)holder).tvBankDesc.setText(quoteBean.remark);
            // Pick the logo of the first known bank whose name matches this entry
            for(int i=0;i<bankListStr.length;i++){
                // Matching works in both directions. An entry named "ABC Bank Beijing" matches a
                // known name "ABC Bank", and an entry named "ABC" matches it too. The loop stops
                // at the first index that matches.
                if(quoteBean.name.contains(bankListStr[i])||bankListStr[i].contains(quoteBean.name)){
                    ((CustomerViewHolder)holder).imgBankLog.setImageResource(bankListLogo[i]);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return quoteList.size();
        }

        public class CustomerViewHolder extends RecyclerView.ViewHolder{

            @InjectView(R.id.item_quoteList_name_tv)
            TextView tvBankName;
            @InjectView(R.id.item_quoteList_desc_tv)
            TextView tvBankDesc;
            @InjectView(R.id.item_quoteList_img)
            ImageView imgBankLog;

            public CustomerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }
}
