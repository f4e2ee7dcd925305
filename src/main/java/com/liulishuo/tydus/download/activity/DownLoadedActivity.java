/*
 * Lists downloaded courses as one row per course with the summed size of its downloads, and
 * deletes the downloads of the courses the user selects. loadDownloadedItems builds the rows on
 * the io scheduler, then builds the adapter on the main thread over the shared downloadedItems
 * list. Selection lives in the adapter's checkedStates, keyed by row position. The select-all
 * handler and the delete handler both change that map, and each ends by calling
 * updateSelectedSize. updateSelectedSize then recomputes the selected total, the size label and
 * whether the delete button is enabled.
 */
package com.liulishuo.tydus.download.activity;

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
import com.liulishuo.tydus.download.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import o.DownloadedAdapter;
import o.DownloadManager;
import o.R;
import o.SettingsPrefs;
import o.SimpleSubscriber;
import o.ThemeHelper;
import o.UmsContext;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownLoadedActivity extends BaseFragmentActivity {

    /**
     * Filled on the io thread by loadDownloadedItems; the same list object is emitted to the
     * subscriber and handed to the adapter.
     */
    private List<DownloadedAdapter.Item> downloadedItems = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private DownloadedAdapter downloadAdapter;
    private CheckBox mCheckBox;
    private Button deleteButton;
    private TextView selectSizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUmsContext(UmsContext.DOWNLOADED, "downloaded");
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.downloaded_list);
        initView();
        // Runs after initView so mRecyclerView already exists when showItems attaches the adapter.
        loadDownloadedItems();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.download_downloaded_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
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
        View selectAllView = findViewById(R.id.select_all_view);
        // If the box is already checked, a tap unchecks it and inverts each row rather than
        // clearing it, so states [true,false,true] become [false,true,false]; if the box is
        // unchecked, every row becomes checked.
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is only created once loading delivers its list, so taps before then
                // do nothing.
                if (downloadAdapter == null) {
                    return;
                }
                int itemCount = downloadAdapter.getItemCount();
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                    for (int i = 0; i < itemCount; i++) {
                        if (!downloadAdapter.checkedStates.get(i)) {
                            downloadAdapter.checkedStates.put(i, true);
                        } else {
                            downloadAdapter.checkedStates.put(i, false);
                        }
                    }
                } else {
                    mCheckBox.setChecked(true);
                    for (int i = 0; i < itemCount; i++) {
                        downloadAdapter.checkedStates.put(i, true);
                    }
                }
                downloadAdapter.notifyDataSetChanged();
                updateSelectedSize();
            }
        });

        deleteButton = (Button)findViewById(R.id.delete_btn);
        // Stays disabled until updateSelectedSize finds a selected total above zero.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUmsAction("click_delete_course");
                int size = downloadAdapter.checkedStates.size();
                if (size > 0) {
                    // Walks from the highest index down so removing row i never shifts a lower row
                    // that is still to be visited; with rows 1 and 3 of four checked, removing row
                    // 3 first leaves row 1 still at index 1.
                    for (int i= size - 1; i >= 0 ;i--) {
                        if (downloadAdapter.checkedStates.get(i)) {
                            //remove in checked list
                            downloadAdapter.checkedStates.put(i, false);
                            //remove in UI
                            DownloadedAdapter.Item removed =
                                    downloadAdapter.getItems().get(i);
                            downloadAdapter.getItems().remove(removed);
                            // Every DownloadInfo stored for the removed course is deleted, one
                            // deleteDownload call per entry.
                            List<DownloadInfo> downloads = DownloadManager.getInstance()
                                    .getDownloadsByCourse(removed.getCourseId());
                            for(DownloadInfo info:downloads) {
                                SettingsPrefs.getInstance().deleteDownload(info);
                            }
                        }
                    }
                    // All visited states were set to false, so the recomputation hides the size
                    // label and disables delete; the select-all box is reset to match.
                    downloadAdapter.notifyDataSetChanged();
                    updateSelectedSize();
                    mCheckBox.setChecked(false);
                }
            }
        });
    }

    private void loadDownloadedItems() {
        // Groups the stored downloads by course. Only the first DownloadInfo seen for a course id
        // creates a row, and its subtitle is used. The row's size is the sum over
        // getDownloadsByCourse for that id. For example, course A with entries of 10, 20 and 30
        // bytes plus course B with one 5-byte entry yields two rows of 60 and 5.
        Observable.create(new Observable.OnSubscribe<List<DownloadedAdapter.Item>>() {
            @Override
            public void call(Subscriber<? super List<DownloadedAdapter.Item>> subscriber) {

                List<DownloadInfo> allDownloads = DownloadManager.getInstance().getAllDownloads();
                int dbSize = allDownloads.size();
                Set<Object> seenCourseIds = new HashSet<>();
                for (int i=0;i<dbSize;i++) {
                    // The item is created before the duplicate check, so for a repeated course id
                    // it is simply dropped.
                    DownloadedAdapter.Item item = new DownloadedAdapter.Item();
                    DownloadInfo downloadInfo = allDownloads.get(i);
                    // HashSet.add returns false for an id already seen, which skips every later
                    // entry of that course.
                    if (!seenCourseIds.add(downloadInfo.getCourseId())) {
                        continue;
                    }
                    item.setSubTitle(downloadInfo.getSubTitle());
                    item.setCourseId(downloadInfo.getCourseId());
                    List<DownloadInfo> downloads = DownloadManager.getInstance()
                            .getDownloadsByCourse(downloadInfo.getCourseId());
                    long size = 0;
                    for (int k=0; k<downloads.size();k++) {
                        size += downloads.get(k).getSize();
                    }
                    item.setSize(size);
                    // Appends to the field, which is not cleared here.
                    downloadedItems.add(item);
                }

                subscriber.onNext(downloadedItems);
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleSubscriber<List<DownloadedAdapter.Item>>() {
            @Override
            public void onError(Throwable e) {
                // On failure no adapter is set, so the list stays empty and select-all stays
                // inert.
                activity.showToast("加载数据失败");
            }

            @Override
            public void onNext(List<DownloadedAdapter.Item> items) {
                showItems(items);
            }

            public void showItems(List<DownloadedAdapter.Item> items) {
                downloadAdapter = new DownloadedAdapter(activity);
                // Passes the field rather than the parameter; both are the same list emitted at
                // the end of the io work.
                downloadAdapter.setItems(downloadedItems);
                mRecyclerView.setAdapter(downloadAdapter);
            }
        });
    }

    /**
     * Sums getSize of each row whose state is true, over indices 0 to checkedStates.size() minus
     * one. With rows of 60 and 5 bytes both checked, the total is 65, formatted by
     * Formatter.formatFileSize. A selection whose rows all have size 0 keeps the label hidden and
     * delete disabled.
     */
    public void updateSelectedSize() {
        int size = downloadAdapter.checkedStates.size();
        long selectedSize = 0l;
        for(int i=0;i<size;i++) {
            if (downloadAdapter.checkedStates.get(i)) {
                selectedSize += downloadAdapter.getItems().get(i).getSize();
            }
        }
        if (selectedSize > 0) {
            selectSizeText.setVisibility(View.VISIBLE);
            String sizeFormat = android.text.format.Formatter.formatFileSize(this, selectedSize);
            selectSizeText.setText(String.format("已选 %s", String.valueOf(sizeFormat)));
            deleteButton.setEnabled(true);
        } else {
            selectSizeText.setVisibility(View.INVISIBLE);
            deleteButton.setEnabled(false);
        }
    }

    /**
     * Sets only the select-all box; no row state is changed.
     */
    public void setCheckBoxChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }
}
