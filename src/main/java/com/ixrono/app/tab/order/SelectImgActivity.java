/*
 * Lets the user pick photos from the device's local images, up to a cap, and returns their file
 * paths to the caller. onCreate sets the cap from the listSize extra, wires the views and adapter
 * in init, then starts LoadLoacalPhotoCursorTask, whose callback fills uriArray and the parallel
 * dataList of selection flags. Grid taps toggle those flags under the cap that isMax checks, and
 * the complete button converts the selected URIs to paths and returns them.
 */
package com.ixrono.app.tab.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixrono.app.R;
import com.ixrono.app.base.BaseActivity;
import com.ixrono.app.datacenter.bean.SelectPicBean;
import com.ixrono.app.ui.wight.OnClickEvent;
import com.ixrono.app.utils.ToastUtil;
import com.ixrono.app.utils.uploadpic.ImageWorker;
import com.ixrono.app.utils.uploadpic.LoadLoacalPhotoCursorTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectImgActivity extends BaseActivity {
	private final String TAG = "SelectCameraFragment";
	private Context mContext;
	private ImageWorker imageWorker;
	private SelectImgAdapter mAdapter;
	private LoadLoacalPhotoCursorTask cursorTask;

	@InjectView(R.id.common_control_left_iv)
	ImageView imgLeft;
	@InjectView(R.id.act_selectPic_complete)
	TextView tvComplete;
	@InjectView(R.id.act_selectPic_gridview)
	GridView mGridView;
	@InjectView(R.id.act_selectPic_progress)
	ProgressBar mProgress;

	/**
	 * Upper bound on how many photos may be selected; it is 9 by default and is lowered in
	 * onCreate when the caller already holds many images.
	 */
	private int MAX_COUNT = 9; // 最多选择9张
	/**
	 * uriArray and dataList are read index for index: position i in dataList holds the selection
	 * flag for the image at position i in uriArray.
	 */
	private ArrayList<Uri> uriArray = new ArrayList<Uri>();
	private ArrayList<SelectPicBean> dataList = new ArrayList<SelectPicBean>();
	private List<String> selectList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_pic);
		mContext = this;
		int listSize = getIntent().getIntExtra("listSize", 0);
		// Above 21 the cap becomes 30 minus listSize, so 25 gives MAX_COUNT 5; at 21 or below it
		// stays 9, which also equals 30 - 21.
		if (listSize > 21) {
			MAX_COUNT = 30 - listSize;
		}
		init(this);
		loadImgData();
	}

	@Override
	protected void init(Activity act) {
		super.init(act);
		setTopBarTitle("选择照片");
		showTopBarLeftImg(imgLeft);
		imgLeft.setImageResource(R.mipmap.icon_back);
		imgLeft.setOnClickListener(onClick);
		tvComplete.setOnClickListener(onClick);
		setListeners();
		imageWorker = new ImageWorker(mContext);
		Bitmap b = Bitmap.createBitmap(new int[] { 0 }, 1, 1,
				Bitmap.Config.ARGB_8888);
		imageWorker.setLoadBitmap(b);
		mAdapter = new SelectImgAdapter(imageWorker, mContext);
		mGridView.setAdapter(mAdapter);
	}

	private void setListeners() {
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading is paused while the grid is scrolling or flinging and resumed only
				// once it is idle.
				if (scrollState == SCROLL_STATE_IDLE) {
					imageWorker.setPauseWork(false);
				} else {
					imageWorker.setPauseWork(true);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				if (dataList.get(position).select) {
					dataList.get(position).select = false;
				} else {
					// A new selection is refused once the cap is reached, and isMax then shows a
					// toast; deselecting always succeeds.
					if (!isMax()) {
						dataList.get(position).select = true;
					}
				}
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Returns true and shows a toast when the selected count equals MAX_COUNT; the toast names the
	 * nine-picture limit only when the cap was left at its default.
	 */
	private boolean isMax() {
		boolean b = true;
		if (getSelectSize() == MAX_COUNT) {
			if (MAX_COUNT == 9) {
				ToastUtil.showShort(mContext, "单次最多可以选择9张图片");
			} else {
				ToastUtil.showShort(mContext, "已达到图片选择最大值");
			}
		} else {
			b = false;
		}
		return b;
	}

	private void getSelectList() {
		for (int i = 0; i < uriArray.size(); i++) {
			SelectPicBean mBean = dataList.get(i);
			if (mBean.select) {
				selectList.add(getRealPathFromURI(uriArray.get(i)));
			}
		}
	}

	/**
	 * Counts selected flags by walking the positions of uriArray, so it relies on dataList holding
	 * at least that many entries.
	 */
	private int getSelectSize() {
		int size = 0;
		for (int i = 0; i < uriArray.size(); i++) {
			SelectPicBean mBean = dataList.get(i);
			if (mBean.select) {
				size++;
			}
		}
		return size;
	}

	/**
	 * Resolves a content URI to a file path by querying the MediaStore DATA column, and returns
	 * null when the query yields no rows.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = mContext.getContentResolver().query(contentUri, proj,
				null, null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		cursor.close();
		return res;
	}

	public void loadImgData() {
		cursorTask = new LoadLoacalPhotoCursorTask(mContext);
		cursorTask.setOnLoadPhotoCursor(new LoadLoacalPhotoCursorTask.OnLoadPhotoCursor() {

			@Override
			public void onLoadPhotoSursorResult(ArrayList<Uri> uriarray,
					ArrayList<Long> origIdArray) {
				// Both lists must be non-null and non-empty; otherwise nothing is stored and the
				// progress bar stays visible.
				if (isNotNull(uriarray) & isNotNull(origIdArray)) {
					uriArray = uriarray;
					mProgress.setVisibility(View.GONE);
					for (long id : origIdArray) {
						dataList.add(new SelectPicBean(id, false));
					}
					mAdapter.setOrigIdArray(dataList);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		cursorTask.execute();
	}

	private static boolean isNotNull(ArrayList mList) {
		return mList != null && mList.size() > 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursorTask.setExitTasksEarly(true);
		imageWorker.setExitTasksEarly(true);
	}

	private OnClickEvent onClick = new OnClickEvent() {
		public void singleClick(View v) {
			Bundle bundle;
			Intent it;
			switch (v.getId()) {
			case R.id.act_selectPic_complete:
				getSelectList();
				if (selectList.size() != 0) {
					bundle = new Bundle();
					bundle.putSerializable("imgList",
							(Serializable) selectList);
					it = new Intent(mContext, UploadImgAct.class);
					it.putExtras(bundle);
					// The paths go back to the caller as the activity result; the UploadImgAct
					// component named in the intent is not started here.
					setResult(Activity.RESULT_OK, it);
					finish();
				} else {
					ToastUtil.showShort(mContext, "请选择图片");
				}
				break;
			case R.id.common_control_left_iv:
				finish();
				break;
			default:
				break;
			}

		}
	};
}
