/*
 * Shows the stored messages in a list screen and marks them all as read when the screen opens.
 * onCreate sets the layout and calls init. init wires the back button, loads messages through
 * initData into messageList, then attaches MyAdapter so rows bind straight from that list. Each
 * row shows the time, a bracketed title and the content, and a tap opens a target screen chosen by
 * the message's jumpType. An EChangePage event on the main thread closes the screen.
 */
package com.ixrono.app.tab.zone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.bean.eventbus.EChangePage;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.ui.wight.recyclerView.BaseRecyclerAdapter;
import com.ixrono.app.utils.DateTimeUtil;
import com.ixrono.app.utils.StringUtil;
import com.ixrono.app.utils.UMMobClickUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

/**
 * 消息列表
 */
public class MessageListAct extends BaseActivity {

    private final String TAG = "MessageListAct";

    /**
     * Holds this activity. It is set at the start of init because initData, row inflation and the
     * click targets all read it.
     */
    private MessageListAct context;

    @InjectView(R.id.common_control_left_iv)
    ImageView imgLeft;
    @InjectView(R.id.empty_view)
    ScrollView emptyView;
    @InjectView(R.id.empty_view_tv)
    TextView tvEmpty;
    @InjectView(R.id.act_messageList_recycler)
    RecyclerView recyclerView;

    private OnClickEvent onClick;

    /**
     * Rows are bound from this list by position. It is filled once in initData before the adapter
     * is attached and never cleared, so getItemCount equals the number of messages loaded then.
     */
    private ArrayList<MessageBean> messageList = new ArrayList<>();

    /**********************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init, since init reads imgLeft, emptyView, tvEmpty
        // and recyclerView.
        setContentView(R.layout.act_message_list);
        init(this);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        context = this;
        setTopBarTitle("消息中心");

        showTopBarLeftImg(imgLeft);
        imgLeft.setImageResource(R.mipmap.icon_back);

        // Only the back button id is handled; any other view routed here does nothing.
        onClick = new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                switch (v.getId()) {
                    case R.id.common_control_left_iv:
                        finish();
                        break;
                }
            }
        };
        imgLeft.setOnClickListener(onClick);

        // Data is loaded before the adapter is attached, so the first layout already sees the full
        // list and no change notification is needed.
        initData();

        MyAdapter myAdapter = new MyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
    }

    private void initData() {
        // A null or empty result takes the else branch and shows the empty view with its
        // placeholder text; otherwise the empty view is hidden.
        ArrayList<MessageBean> messages = MessageManager.getInstance(context).getAllMessageList();
        if (messages != null && messages.size() != 0) {
            emptyView.setVisibility(View.GONE);
            // 改变消息已读状态并更新数据库
            for (MessageBean msg : messages) {
                // Each message gets state 2 and is written back one at a time before the list is
                // copied, so the rows show objects that already hold the updated state.
                msg.state = 2;
                MessageManager.getInstance(context).updateMessage(msg);
            }
            messageList.addAll(messages);
            // Posted once after all updates rather than once per message, so listeners hear a
            // single time that read status changed.
            EventBus.getDefault().post(new MessageReadStatusChange());
        } else {
            emptyView.setVisibility(View.VISIBLE);
            tvEmpty.setText("当前没有消息呀～");
        }

    }

    /**********************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveNewMessage(MessageReadStatusChange messageChange) {
    }

    /**
     * Any EChangePage event closes this screen, delivered on the main thread whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void backMain(EChangePage page) {
        finish();
    }

    /**********************************************************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first showing, so the call repeats whenever the
        // user comes back to this screen.
        UMMobClickUtil.setMobClickAgent(context, "200");
    }

    public class MyAdapter extends BaseRecyclerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_message_list, null);
            MessageHolder holder = new MessageHolder(view);
            return holder;
        }

        public class MessageHolder extends RecyclerView.ViewHolder {

            @InjectView(R.id.item_messageList_tv_time)
            TextView tvTime;

            @InjectView(R.id.item_messageList_tv_content)
            TextView tvContent;

            @InjectView(R.id.item_messageList_tv_title)
            TextView tvTitle;

            @InjectView(R.id.item_messageList_iv_arrow)
            ImageView ivArrow;

            public MessageHolder(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MessageBean messageBean = messageList.get(position);

            ((MessageHolder) holder).tvTime.setText(DateTimeUtil.getConversationTimeSpan(messageBean.timestamp));
            ((MessageHolder) holder).tvTitle.setText("[" + messageBean.title + "]");
            // jumpType 0 hides the arrow and shows the plain content. Any other value shows the
            // arrow and builds the content with StringUtil.getSpannableStr, adding the link text
            // and color.
            if (messageBean.jumpType == 0) {
                ((MessageHolder) holder).ivArrow.setVisibility(View.GONE);
                ((MessageHolder) holder).tvContent.setText(messageBean.content);
            } else {
                ((MessageHolder) holder).ivArrow.setVisibility(View.VISIBLE);
                ((MessageHolder) holder).tvContent.setText(StringUtil.getSpannableStr(context, messageBean.content, "点击查看详情", "", R.color.color_3987ff));
            }

            // A new listener is set on every bind and replaces the one left by the row's previous
            // message, so a recycled row opens the right target.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Cases 1 to 5 each open a screen; any other jumpType, including 0, ignores
                    // the tap. For example, jumpType 3 with jumpId "A1" puts code "A1" in the
                    // bundle and opens OrderDetailAct.
                    switch (messageBean.jumpType) {
                        case 1:
                            // A null or empty jumpURL makes the tap do nothing instead of opening
                            // the web view.
                            if (!TextUtils.isEmpty(messageBean.jumpURL)) {
                                bundle.putInt("type", 7);
                                bundle.putString("title", messageBean.title);
                                bundle.putString("url", messageBean.jumpURL);
                                ActivityManager.getInstance().startActivity(context, WebViewActivity.class, bundle);
                            }
                            break;
                        case 2:   // 激励体系
                            // This case builds an Intent directly instead of using the bundle,
                            // asking CommonTabAct for tab index 2 with pageType 1004 under request
                            // code 0.
                            Intent bundleIncentive = new Intent(context, CommonTabAct.class);
                            bundleIncentive.putExtra("tabIndex", 2);
                            bundleIncentive.putExtra("pageType", 1004);
                            startActivityForResult(bundleIncentive, 0);
                            break;
                        case 3:
                            bundle.putString("code", messageBean.jumpId);
                            ActivityManager.getInstance().startActivity(context, OrderDetailAct.class, bundle);
                            break;
                        case 4:
                            // Passes the still-empty bundle, so no message data reaches
                            // RealNameActivity.
                            ActivityManager.getInstance().startActivityForResult(context, RealNameActivity.class, bundle);
                            break;
                        case 5:
                            bundle.putString("code", messageBean.jumpId);
                            ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class, bundle);
                            break;
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }
    }
}
