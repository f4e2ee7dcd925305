/*
 * Binds a class group's sessions into rows that show the title, the start and end time, and
 * whether the session has ended, is running or has not begun. getItemViewType marks header and
 * footer positions as type 0, and onBindItemViewHolder returns early for them, so only type 1 rows
 * are filled from getItem. getClassStatus works out the status against the device clock at bind
 * time, so a row's label changes only when that row is bound again.
 */
package com.liulishuo.tydus.function.classgroup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.net.model.classgroup.Session;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core.BaseRecyclerAdapter;
import com.liulishuo.tydus.R;

public class ClassgroupMyTimetableAdapter extends BaseRecyclerAdapter<Session, ClassgroupMyTimetableAdapter.SessionViewHolder> {
    private Context mContext;

    public ClassgroupMyTimetableAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 stands for a header or footer position and 1 for a session row;
        // onBindItemViewHolder relies on these values.
        return isHeaderOrFooter(position)?0:1;
    }

    @Override
    public SessionViewHolder onCreateItemViewHolder(ViewGroup parent, int index) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.classgroup_class_item, parent, false);
        return new SessionViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(SessionViewHolder holder, int index) {
        if (getItemViewType(index) == 0) {
            return;
        }
        Session session = getItem(index);
        holder.titleView.setText(session.getTitle());
        Date startDate = DateTimeHelper.toCalendar(session.getStartTime()).getTime();
        Date endDate = DateTimeHelper.toCalendar(session.getEndTime()).getTime();
        // Times are shown as 24-hour HH:mm in the device's default time zone, so 9:05 pm reads
        // 21:05 and the date part is dropped.
        String startTime = new SimpleDateFormat("HH:mm").format(startDate);
        String endTime = new SimpleDateFormat("HH:mm").format(endDate);
        holder.timeView.setText(startTime + " - " + endTime);

        ClassStatus status = getClassStatus(startDate, endDate);
        switch (status) {
            case OVER_DUE:
                holder.statusIcon.setBackgroundResource(R.drawable.video_gray_18dp);
                holder.statusText.setText(R.string.classgroup_played);
                break;
            case IN:
                holder.statusIcon.setBackgroundResource(R.drawable.video_green);
                holder.statusText.setText(R.string.classgroup_now_playing);
                break;
            case NOT_BEGINNING:
                holder.statusIcon.setBackgroundResource(R.drawable.video_orange);
                holder.statusText.setText(R.string.classgroup_not_beginning);
                break;
            default:break;
        }
    }

    private ClassStatus getClassStatus(Date startDate, Date endDate) {
        Date currentDate = Calendar.getInstance().getTime();
        // The end is checked first, so a session whose end has passed counts as over even if its
        // start lies in the future. Both bounds count as IN: with start 10:00 and end 11:00, now
        // 10:00 or 11:00 gives IN, 11:01 gives OVER_DUE and 09:59 gives NOT_BEGINNING.
        if (endDate.before(currentDate)) {
            return ClassStatus.OVER_DUE;
        } else if (startDate.after(currentDate)) {
            return ClassStatus.NOT_BEGINNING;
        } else {
            return ClassStatus.IN;
        }
    }

    public class SessionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView statusIcon;
        private TextView statusText;
        private TextView timeView;

        public SessionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.class_title);
            statusIcon = (ImageView) itemView.findViewById(R.id.play_status_icon);
            statusText = (TextView) itemView.findViewById(R.id.play_status_text);
            timeView = (TextView) itemView.findViewById(R.id.class_time);
        }
    }

    enum ClassStatus {
        OVER_DUE,
        IN,
        NOT_BEGINNING;
    }
}
