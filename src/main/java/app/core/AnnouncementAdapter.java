/*
 * Shows a list of Announcement.ANN items in a RecyclerView, one live_announcement_item row each,
 * with a formatted time and the announcement text. setAnnouncements replaces the list and triggers
 * a full rebind. onBindViewHolder reads the current list by position and passes each timestamp to
 * formatTimestamp. That method prefixes instants from today with 今天 and gives any other instant a
 * full date. The bounds of today are cached in two fields that every bind call shares.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.net.model.live.Announcement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference exactly as passed to setAnnouncements; it is null until that first call,
     * which is why getItemCount checks it and reports 0.
     */
    private List<Announcement.ANN> announcements;
    private Context mContext;

    /**
     * Cached bounds of the current local day, filled lazily by formatTimestamp: todayStart at
     * midnight and todayEnd exactly one day later.
     */
    private Calendar todayStart;
    private Calendar todayEnd;

    public AnnouncementAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.live_announcement_item, parent, false);
        AnnouncementViewHolder holder = new AnnouncementViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnouncementViewHolder vh = (AnnouncementViewHolder) holder;
        Announcement.ANN ann = announcements.get(position);
        vh.timeText.setText(formatTimestamp(ann.getTimestamp()));
        vh.contentText.setText(ann.getText());
    }

    @Override
    public int getItemCount() {
        if (announcements != null) {
            return announcements.size();
        }
        return 0;
    }

    /**
     * Returns 今天 plus the time for instants strictly between the cached bounds, and the full date
     * and time otherwise. For example, 09:30 today gives 今天    09:30, while the same time
     * yesterday gives the year.month.day form followed by 09:30.
     */
    private String formatTimestamp(long timestamp) {
        Calendar time = DateTimeHelper.toCalendar(timestamp);
        // Today's bounds are computed on the first call and recomputed once that day has passed.
        // MILLISECOND is not reset, so both bounds keep the current millisecond.
        if (todayStart == null || !Calendar.getInstance().before(todayEnd)) {
            Calendar now = Calendar.getInstance();
            todayStart = Calendar.getInstance();
            todayStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
            todayStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
            todayStart.set(Calendar.DATE, now.get(Calendar.DATE));
            todayStart.set(Calendar.HOUR_OF_DAY, 0);
            todayStart.set(Calendar.MINUTE, 0);
            todayStart.set(Calendar.SECOND, 0);
            todayEnd = Calendar.getInstance();
            todayEnd.set(Calendar.YEAR, now.get(Calendar.YEAR));
            todayEnd.set(Calendar.MONTH, now.get(Calendar.MONTH));
            todayEnd.set(Calendar.DATE, now.get(Calendar.DATE));
            todayEnd.set(Calendar.HOUR_OF_DAY, 0);
            todayEnd.set(Calendar.MINUTE, 0);
            todayEnd.set(Calendar.SECOND, 0);
            // Calendar.add rolls over month and year, so on the last day of a month todayEnd
            // becomes midnight on the first of the next month.
            todayEnd.add(Calendar.DATE, 1);
        }
        // Both comparisons are strict, so a time exactly equal to either bound takes the dated
        // format.
        if (time.after(todayStart) && time.before(todayEnd)) {
            return "今天" + DateTimeHelper.format(time, new SimpleDateFormat("    HH:mm", Locale.US));
        } else {
            return DateTimeHelper.format(time, new SimpleDateFormat("yyyy.MM.dd    HH:mm", Locale.US));
        }
    }

    public void setAnnouncements(List<Announcement.ANN> messageList) {
        if (announcements != null) {
            announcements = null;
        }
        // A null list is replaced by an empty one so later binds and counts never see null; the
        // caller's list object itself is what gets stored.
        announcements = (messageList == null ? new ArrayList<Announcement.ANN>() : messageList);
        // Rebinds every visible row from the new list.
        notifyDataSetChanged();
    }

    /**
     * Looks up time_text and content_text once per inflated row, so binding only has to set text.
     */
    public static class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView contentText;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            contentText = (TextView) itemView.findViewById(R.id.content_text);
        }
    }
}
