/*
 * A RecyclerView adapter that lists downloaded items, each with its title, human-readable size and
 * a checkbox. Selection is kept in a static map from list position to checked state, and setItems
 * rebuilds that map with every entry false. Tapping a row flips its checkbox and its map entry.
 * The tap then tells the hosting DownLoadedActivity to refresh the selected size and to check its
 * own checkbox only when every row is selected. setItems must run before any row is bound, because
 * binding reads the map.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.liulishuo.tydus.center.block.download.ui.activity.DownLoadedActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context mContext;

    /**
     * Static, so it is shared by every instance of this adapter. Keys run from 0 to the item count
     * minus one, and true means the row is selected.
     */
    public static LinkedHashMap<Integer, Boolean> checkedStates;
    private List<DownloadItem> items;

    public DownloadedListAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation goes through mContext, so the row layout gets that context's theme.
        View v = LayoutInflater.from(mContext).inflate(R.layout.downloaded_list_item, parent, false);
        return new DownloadedItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DownloadedItemHolder itemHolder = (DownloadedItemHolder) holder;
        final DownloadItem item = items.get(position);
        itemHolder.titleText.setText(item.getTitle());
        itemHolder.sizeText.setText(String.valueOf(Formatter.formatFileSize(mContext, item.getSize())));
        // The Boolean is unboxed, so a position with no map entry would throw
        // NullPointerException.
        itemHolder.checkBox.setChecked(checkedStates.get(position));
        // itemHolder.itemView is the holder's own field, which hides ViewHolder.itemView, so the
        // listener goes on the downloaded_view child rather than on the row root.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The captured position is the one this row was bound to, and that key is the one
                 // updated in the map.
                 if (itemHolder.checkBox.isChecked()){
                     itemHolder.checkBox.setChecked(false);
                     checkedStates.put(position, false);
                 } else {
                     itemHolder.checkBox.setChecked(true);
                     checkedStates.put(position, true);
                 }
                ((DownLoadedActivity) mContext).refreshSelectedSize();

                // The activity's checkbox is checked only if no entry is false. For example,
                // states {0:true, 1:true} check it, while {0:true, 1:false} clear it.
                if (checkedStates.containsValue(false)){
                    ((DownLoadedActivity) mContext).setCheckBoxChecked(false);
                } else {
                    ((DownLoadedActivity) mContext).setCheckBoxChecked(true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has been called.
        return items != null ? items.size() : 0;
    }

    /**
     * A null list is replaced by an empty one, every selection is reset to unchecked, and all rows
     * are rebound through notifyDataSetChanged.
     */
    public void setItems(List<DownloadItem> items)
    {
        if (this.items != null){
            this.items = null;
        }
        this.items =  items != null ? items : new ArrayList<DownloadItem>();
        this.checkedStates = new LinkedHashMap<>();
        for (int i = 0; i<this.items.size(); i++){
            checkedStates.put(i, false);
        }
        notifyDataSetChanged();
    }

    public List<DownloadItem> getItems()
    {
        // Returns null before setItems is first called, and the live list afterwards.
        return (items != null) ? items : null;
    }

    static class DownloadedItemHolder extends RecyclerView.ViewHolder
    {
        /**
         * Hides the inherited itemView. It is assigned to the downloaded_view child in the
         * constructor, not to the inflated root.
         */
        private View itemView;
        private CheckBox checkBox;
        private TextView titleText;
        private TextView sizeText;

        public DownloadedItemHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            sizeText = (TextView) itemView.findViewById(R.id.size_text);
            this.itemView = itemView.findViewById(R.id.downloaded_view);
        }
    }

    public static class DownloadItem {
        private String title;
        /**
         * Size in bytes, shown through Formatter.formatFileSize; it is 0 until setSize is called.
         */
        private long size = 0;
        private String courseId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
