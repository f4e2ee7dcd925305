package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.net.model.classgroup.Session;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Schedule of a class: each session's title and its date and time, e.g. "2016.03.01 19:00 -
 * 20:00".
 */
public class SessionListAdapter extends BaseRecyclerAdapter<Session, SessionListAdapter.SessionViewHolder> {

    public SessionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected SessionViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.classgroup_session_item, parent, false);
        return new SessionViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(SessionViewHolder holder, int position) {
        Session session = getItem(position);
        holder.titleText.setText(session.getTitle());
        Date startDate = DateTimeHelper.toCalendar(session.getStartTime()).getTime();
        Date endDate = DateTimeHelper.toCalendar(session.getEndTime()).getTime();
        holder.timeText.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(startDate)
                + " - " + new SimpleDateFormat("HH:mm").format(endDate));
    }

    public static class SessionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;

        public SessionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.session_title_text);
            timeText = (TextView) itemView.findViewById(R.id.session_time_text);
        }
    }
}
