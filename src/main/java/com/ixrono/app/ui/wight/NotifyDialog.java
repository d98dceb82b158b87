/*
 * Shows one message as a full-screen notice and, when the text is tapped, opens the page its
 * jumpType selects. setMessageBean renders the text and, for jumpType 0, posts a user-info refresh
 * when a user is logged in. A tap on the text marks the message read, saves it through
 * MessageManager and posts MessageReadStatusChange, then navigates and dismisses. Tapping the root
 * layout outside the text only dismisses.
 */
package com.ixrono.app.ui.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrono.app.R;
import com.ixrono.app.base.CommonTabAct;
import com.ixrono.app.datacenter.ActivityManager;
import com.ixrono.app.datacenter.MessageManager;
import com.ixrono.app.datacenter.UserManager;
import com.ixrono.app.datacenter.bean.MessageBean;
import com.ixrono.app.datacenter.bean.eventbus.MessageReadStatusChange;
import com.ixrono.app.datacenter.bean.eventbus.RefreshUserInfo;
import com.ixrono.app.tab.home.WebViewActivity;
import com.ixrono.app.tab.order.OfferDetailActivity;
import com.ixrono.app.tab.order.OrderDetailAct;
import com.ixrono.app.tab.zone.RealNameActivity;
import com.ixrono.app.utils.StringUtil;

import de.greenrobot.event.EventBus;

public class NotifyDialog extends Dialog {

	private RelativeLayout rlTemp;
	private TextView tvContent;
	private Context context;
	private MessageBean messageBean;

	public NotifyDialog(Context context,MessageBean bean) {
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
		messageBean = bean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_dialog_notify);
		initViews();
	}
	
	private void initViews() {
		rlTemp = (RelativeLayout) findViewById(R.id.layout_toast_root);
		rlTemp.setOnClickListener(clickListener);
		tvContent = (TextView) findViewById(R.id.layout_toast_tv);
		tvContent.setOnClickListener(clickListener);
		setMessageBean(messageBean);
	}

	/**
	 * Writes to tvContent, so a call from outside must come after show() has run onCreate. The
	 * title is wrapped in 【】 before the content, and any non-zero jumpType gets the 查看详情 link text
	 * through getSpannableStr.
	 */
	public void setMessageBean(MessageBean messageBean){
		this.messageBean = messageBean;
		String msgStr = "【"+messageBean.title +"】 "+ messageBean.content;

		if(messageBean.jumpType == 0){
			tvContent.setText(msgStr);
			if(UserManager.isLogin()){
				RefreshUserInfo refresh = new RefreshUserInfo();
				EventBus.getDefault().post(refresh);
			}
		}else{
			tvContent.setText(StringUtil.getSpannableStr(context	,msgStr, "查看详情", "", R.color.color_3987ff));
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_toast_root:
				dismiss();
				break;
			case R.id.layout_toast_tv:
				Bundle bundle = new Bundle();
				// Runs for every jumpType, including 0 and unmatched values, so a tap on the text
				// always marks the message read before the dialog is dismissed.
				messageBean.state = 2;
				MessageManager.getInstance(context).updateMessage(messageBean);
				EventBus.getDefault().post(new MessageReadStatusChange());
				switch (messageBean.jumpType) {
				case 1: //打开网页
					bundle.putInt("type",7);
					bundle.putString("title",messageBean.title);
					bundle.putString("url",messageBean.jumpURL);
					ActivityManager.getInstance().startActivity(context, WebViewActivity.class,bundle);
					break;
				case 2:
					Intent bundleIncentive = new Intent(context, CommonTabAct.class);
					bundleIncentive.putExtra("tabIndex", 2);
					bundleIncentive.putExtra("pageType", 1004);
					((Activity) context).startActivityForResult(bundleIncentive, 0);
					break;
				case 3:  //到订单详情页
					// Messages with stype 206 do not open the order page, but they are still
					// marked read and dismissed.
					if (messageBean.stype != 206) {
						bundle.putString("code", messageBean.jumpId);
						bundle.putBoolean("fromPush", true);
						ActivityManager.getInstance().startActivity(context, OrderDetailAct.class,bundle);
					}
					break;
				case 4:  //到实名认证
					// Passes the bundle with nothing put into it.
					ActivityManager.getInstance().startActivityForResult(context, RealNameActivity.class,bundle);
					break;
				case 5:  //到报价详情页
					bundle.putString("code", messageBean.jumpId);
					ActivityManager.getInstance().startActivity(context, OfferDetailActivity.class,bundle);
					break;
				default:
					break;
				}
				dismiss();
				break;
			default:
				break;
			}
		}
	};

}
