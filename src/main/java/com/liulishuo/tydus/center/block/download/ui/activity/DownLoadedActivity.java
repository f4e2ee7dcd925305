/*
 * Lists downloaded courses with their total sizes and lets the user select and delete them.
 * onCreate builds the views, then loadDownloadedCourses reads course groups from DownloadInfoStore
 * on an IO thread and turns each group into a DownloadItem whose size is the sum of that course's
 * downloads. The finished list is bound to a DownloadedListAdapter on the main thread. Selection
 * lives in the adapter's checkedStates, indexed like its items. The select-all row and the delete
 * button both change that selection and then call refreshSelectedSize, which recomputes the
 * selected byte total and enables or disables deleting.
 */
package com.liulishuo.tydus.center.block.download.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.DownloadInfoStore;
import app.core.DownloadManager;
import app.core.DownloadedListAdapter;
import app.core.DownloadedListAdapter.DownloadItem;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownLoadedActivity extends BaseFragmentActivity {

	private RecyclerView mRecyclerView;
	/**
	 * Filled on the IO thread by loadDownloadedCourses and then given to the adapter as its item
	 * list.
	 */
	private List<DownloadItem> courseList = new ArrayList<DownloadItem>();
	private CheckBox mCheckBox;
	private TextView selectSizeText;
	/**
	 * Null until loading completes on the main thread; the select-all handler returns early while
	 * it is null.
	 */
	private DownloadedListAdapter adapter;
	private Button deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setPageInfo(EventConstants.EPage, "downloaded", new EventParam[0]);

		// Applied before setContentView so the inflated layout picks up the theme.
		ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
		setContentView(R.layout.downloaded_list);

		initViews();
		loadDownloadedCourses();
	}

	private void initViews() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.download_downloaded_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mRecyclerView = (RecyclerView) findViewById(R.id.download_recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setHasFixedSize(true);

		mCheckBox = (CheckBox) findViewById(R.id.checkbox);
		selectSizeText = (TextView) findViewById(R.id.select_size_text);
		View mView = findViewById(R.id.select_all_view);
		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Loading has not finished, so there are no rows or selection states to change
				// yet.
				if (adapter == null) {
					return;
				}
				int length = adapter.getItemCount();

				// when already checked, every item's selection is inverted; otherwise all get selected
				if (mCheckBox.isChecked()) {
					mCheckBox.setChecked(false);
					// Example: with three rows, only row 0 checked and the box ticked, this branch
					// leaves rows 1 and 2 checked and unticks the box.
					for (int i = 0; i < length; ++i) {
						if (!adapter.checkedStates.get(i))
							adapter.checkedStates.put(i, true);
						else
							adapter.checkedStates.put(i, false);
					}
				} else {
					mCheckBox.setChecked(true);
					for (int i = 0; i < length; ++i) {
						adapter.checkedStates.put(i, true);
					}
				}

				// Redraws the rows with the new states, then recomputes the selected total and the
				// delete button's state.
				adapter.notifyDataSetChanged();
				refreshSelectedSize();
			}
		});

		deleteButton = (Button) findViewById(R.id.delete_btn);
		// Stays disabled until refreshSelectedSize finds a selected total above zero.
		deleteButton.setEnabled(false);
		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				trackEvent("click_delete_course");

				int length = adapter.checkedStates.size();
				if (length > 0) {
					// walk backwards so removing an item does not shift the ones still to be checked
					for (int i = length - 1; i >= 0; --i) {
						if (adapter.checkedStates.get(i)) {
							adapter.checkedStates.put(i, false);
							DownloadItem item = adapter.getItems().get(i);
							adapter.getItems().remove(item);

							// One row stands for a whole course, so every stored download with
							// this course id is deleted, not just the row.
							List<DownloadInfo> children = DownloadInfoStore.getInstance().loadByCourseId(
									item.getCourseId());
							for (DownloadInfo child : children) {
								DownloadManager.getInstance().deleteDownload(child);
							}
						}
					}

					adapter.notifyDataSetChanged();
					refreshSelectedSize();
					// Nothing is selected after a delete, so the select-all box goes back to
					// unticked.
					mCheckBox.setChecked(false);
				}
			}
		});

	}

	private void loadDownloadedCourses() {

		// The store is read on an IO thread (subscribeOn) and the result is delivered on the main
		// thread (observeOn), where the RecyclerView may be touched.
		Observable.create(new Observable.OnSubscribe<List<DownloadItem>>() {

			@Override
			public void call(Subscriber<? super List<DownloadItem>> subscriber) {
				List<DownloadInfo> courseInfos = DownloadInfoStore.getInstance().loadCourseGroups();
				for (int i = 0, length = courseInfos.size(); i < length; ++i) {
					DownloadItem item = new DownloadItem();
					DownloadInfo downloadInfo = courseInfos.get(i);
					item.setTitle(downloadInfo.getSubTitle());
					item.setCourseId(downloadInfo.getCourseId());

					List<DownloadInfo> children = DownloadInfoStore.getInstance().loadByCourseId(
							downloadInfo.getCourseId());
					// Example: downloads of 3,000,000 and 2,000,000 bytes give the course a size
					// of 5,000,000.
					long totalSize = 0;
					for (int j = 0; j < children.size(); j++) {
						totalSize += children.get(j).getSize();
					}
					item.setSize(totalSize);
					courseList.add(item);
				}

				subscriber.onNext(courseList);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {

			@Override
			public void onNext(Object obj) {
				bindAdapter((List<DownloadedListAdapter.DownloadItem>) obj);
			}

			@Override
			public void onError(Throwable e) {
				// Reached when the loading code throws; the list stays unbound and adapter stays
				// null.
				currentActivity.showToastText("加载数据失败");
			}

			public void bindAdapter(List<DownloadItem> list) {
				adapter = new DownloadedListAdapter(currentActivity);
				// Binds the courseList field itself, which is the same list that was emitted.
				adapter.setItems(courseList);

				mRecyclerView.setAdapter(adapter);
			}
		});
	}

	/**
	 * Sums getSize over checked rows; for example, checked rows of 1,048,576 and 524,288 bytes
	 * give 1,572,864, which is shown through Formatter.formatFileSize and enables delete. A zero
	 * total hides the label with INVISIBLE, which keeps its layout space, and disables delete.
	 */
	public void refreshSelectedSize() {
		long size = 0;
		int length = adapter.checkedStates.size();
		for (int i = 0; i < length; ++i) {
			if (adapter.checkedStates.get(i))
				size = size + adapter.getItems().get(i).getSize();
		}

		if (size > 0) {
			selectSizeText.setVisibility(View.VISIBLE);
			selectSizeText.setText(String.format("已选 %s", String.valueOf(Formatter.formatFileSize(this, size))));
			deleteButton.setEnabled(true);
		} else {
			selectSizeText.setVisibility(View.INVISIBLE);
			deleteButton.setEnabled(false);
		}
	}

	/**
	 * Only changes the box's display; checkedStates and the selected total are left as they are.
	 */
	public void setCheckBoxChecked(boolean checked) {
		mCheckBox.setChecked(checked);
	}
}
