/*
 * Lists the user's class groups in a RecyclerView. Each row shows a cover, a title, the session
 * day and time range, and a state icon and text picked by the item's sort type code. Positions
 * flagged by isMetaItem get their own view type and are left unbound. updateSessions works out
 * every item's sort type from a map of current sessions and from SessionRepository. It then hands
 * the list to sort, which orders it by type and start time, makes it the adapter's items and
 * redraws the list.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.net.model.classgroup.Session;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.ui.widget.StretchImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyClassGroupAdapter extends BaseRecyclerAdapter<UserKlass, MyClassGroupAdapter.ViewHolder> {
    public MyClassGroupAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks meta positions and 1 marks class rows. onBindItemViewHolder uses this to
        // skip binding meta rows.
        return isMetaItem(position) ? 0 : 1;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same row layout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.classgroup_home_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // do nothing
            return;
        }

        UserKlass userKlass = getItem(position);
        // Only the first cover URL is used. With none, the placeholder is set directly, so a
        // recycled row does not keep the previous row's cover.
        if (userKlass.getCoverUrls().size() > 0) {
            ImageLoader.load(holder.coverImage, userKlass.getCoverUrls().get(0))
                    .placeholder(R.drawable.btn_class_loading_small)
                    .into();
        } else {
            holder.coverImage.setImageResource(R.drawable.btn_class_loading_small);
        }

        holder.titleText.setText(userKlass.getTitle());

        // 课程Session的时间
        Date startDate = DateTimeHelper.toCalendar(userKlass.getSessionStartTime()).getTime();
        Date endDate = DateTimeHelper.toCalendar(userKlass.getSessionEndTime()).getTime();
        // Session times go through the same DateTimeHelper.toCalendar call that updateSessions
        // feeds with currentTimeMillis()/1000, so they are in the same unit. Only the start day is
        // printed, and the range reads like "19:00 - 20:30".
        final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy.MM.dd");
        holder.dayOfMonthText.setText(sdfDate.format(startDate));
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        String startTime = sdfTime.format(startDate);
        String endTime = sdfTime.format(endDate);
        holder.timeOfDayText.setText(startTime + " - " + endTime);

        // 设置sortType显示的状态信息
        if (userKlass.getClassgroupSortType() == 1) {
            // Type 1 is a session already started: green icon and time range. The day is
            // INVISIBLE, so its space stays reserved.
            holder.videoStateImage.setVisibility(View.VISIBLE);
            holder.videoStateImage.setImageResource(R.drawable.video_green);
            holder.stateText.setText(R.string.classgroup_session_ing);
            holder.stateText.setVisibility(View.VISIBLE);

            holder.dayOfMonthText.setVisibility(View.INVISIBLE);
            holder.timeOfDayText.setVisibility(View.VISIBLE);
        } else if (userKlass.getClassgroupSortType() == 2) {
            // Type 2 is a session that starts later: orange icon, with both day and time shown.
            holder.videoStateImage.setVisibility(View.VISIBLE);
            holder.videoStateImage.setImageResource(R.drawable.video_orange);
            holder.stateText.setText(R.string.classgroup_session_last);
            holder.stateText.setVisibility(View.VISIBLE);

            holder.dayOfMonthText.setVisibility(View.VISIBLE);
            holder.timeOfDayText.setVisibility(View.VISIBLE);
        } else if (userKlass.getClassgroupSortType() == 4) {
            // Type 4 is a class with sessions in the repository but none in the map: gray icon.
            // Day and time are GONE, so the row collapses that space.
            holder.videoStateImage.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.VISIBLE);
            holder.videoStateImage.setImageResource(R.drawable.video_gray_18dp);
            holder.stateText.setText(R.string.classgroup_session_over);

            holder.dayOfMonthText.setVisibility(View.GONE);
            holder.timeOfDayText.setVisibility(View.GONE);
        } else if (userKlass.getClassgroupSortType() == 3)  {
            // Type 3 is a class with no sessions at all: icon, date, time and state are all
            // hidden. Their space stays reserved, and stateText keeps whatever text it had.
            holder.videoStateImage.setVisibility(View.INVISIBLE);

            holder.dayOfMonthText.setVisibility(View.INVISIBLE);
            holder.timeOfDayText.setVisibility(View.INVISIBLE);
            holder.stateText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A new list is built from the current items. With a null sessionMap nothing is added, so sort
     * leaves the adapter empty.
     */
    public void updateSessions(Map<String, Session> sessionMap) {
        List<UserKlass> items = new ArrayList<>();
        for (int i = 0, size = this.items.size(); i < size; i++) {
            UserKlass item = this.items.get(i);
            String klassId = item.getId();
            if (sessionMap != null) {
                if (sessionMap.containsKey(klassId)) {
                    Session session = sessionMap.get(klassId);
                    // 获取到当前时间
                    Date dateCourse = DateTimeHelper.toCalendar(session.getStartTime()).getTime();
                    // Now is taken in seconds to match the session time. Because after() is
                    // strict, a start equal to now counts as type 1.
                    Date currentTime = DateTimeHelper.toCalendar(System.currentTimeMillis() / 1000).getTime();
                    // The session's times are copied onto the item so that binding and the
                    // secondary sort use them.
                    item.setSessionStartTime(session.getStartTime());
                    item.setSessionEndTime(session.getEndTime());
                    if (dateCourse.after(currentTime)) {
                        // 即将上课
                        item.setClassgroupSortType(2);
                    } else {
                        // 正在上课
                        item.setClassgroupSortType(1);
                    }
                } else if (SessionRepository.getInstance().getByClassId(klassId).size() == 0) {
                    // With no entry in the map, a class with no stored sessions becomes type 3 and
                    // any other becomes type 4.
                    item.setClassgroupSortType(3);
                } else {
                    item.setClassgroupSortType(4);
                }
                items.add(item);
            }
        }
        sort(items);
    }

    private void sort(List<UserKlass> items) {
        // Types sort ascending, so rows run 1 (started), 2 (coming), 3 (no sessions), 4 (over).
        // Ties go by earlier start time: two type-2 items starting at 500 and 1000 sort 500 first.
        Collections.sort(items, new Comparator<UserKlass>() {
            @Override
            public int compare(UserKlass lUserKlass, UserKlass rUserKlass) {

                return compareKlasses(lUserKlass,rUserKlass);
            }

            public int compareKlasses(UserKlass lUserKlass, UserKlass rUserKlass) {
                int lSortType = lUserKlass.getClassgroupSortType();
                int rSortType = rUserKlass.getClassgroupSortType();
                if (lSortType == rSortType) {
                    // secondary sort by start date
                    long lDate = lUserKlass.getSessionStartTime();
                    // The longs are compared with < and > rather than subtracted, so the int
                    // result cannot overflow.
                    long rDate = rUserKlass.getSessionStartTime();
                    if (lDate < rDate) {
                        return -1;
                    } else if (lDate > rDate) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    if (lSortType < rSortType) {
                        return -1;
                    } else if (lSortType > rSortType) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        // The sorted list becomes the adapter's backing list, and the whole list is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, which sort replaces on each update.
     */
    public List<UserKlass> getItems() {
        return this.items;
    }

    /**
     * Caches the row's views, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public StretchImageView coverImage;
        public TextView titleText;
        public ImageView videoStateImage;
        public TextView stateText;
        public TextView timeOfDayText;
        public TextView dayOfMonthText;
        public ViewHolder(View view) {
            super(view);
            coverImage = (StretchImageView) view.findViewById(R.id.cover_image);
            titleText = (TextView) view.findViewById(R.id.classgroup_title);
            videoStateImage = (ImageView) view.findViewById(R.id.classgroup_video_state_image);
            stateText = (TextView) view.findViewById(R.id.classgroup_state_text);
            timeOfDayText = (TextView) view.findViewById(R.id.timeofdayText);
            dayOfMonthText = (TextView) view.findViewById(R.id.dayofmonthText);
        }
    }
}
