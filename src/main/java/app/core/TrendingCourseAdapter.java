/*
 * Binds Course items into rows showing a cover image, the translated title and a class count.
 * Positions flagged by isMetaItem get view type 0 and are skipped when binding.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.ui.widget.StretchImageView;

public class TrendingCourseAdapter extends BaseRecyclerAdapter<Course, TrendingCourseAdapter.CourseViewHolder> {

    public TrendingCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (isMetaItem(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected CourseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, so a type-0 row has the course views but is
        // left unfilled.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.classgroup_discover_trending_course_item, parent, false);
        CourseViewHolder holder = new CourseViewHolder(itemView);
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(CourseViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }

        Course curCourse = getItem(position);
        // An empty cover URL sets the placeholder directly instead of calling ImageLoader, which
        // also replaces any cover left on a recycled row.
        if (TextUtils.isEmpty(curCourse.getCoverUrl())) {
            holder.coverImage.setImageResource(R.drawable.btn_class_loading_small);
        } else {
            ImageLoader.load(holder.coverImage, curCourse.getCoverUrl(), R.drawable.btn_class_loading_small);
        }
        holder.titleText.setText(curCourse.getTranslatedTitle());
        // %s accepts any count type, so a count of 12 renders as "12个班级".
        holder.stateNumText.setText(String.format("%s个班级", curCourse.getKlassCount()));
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {

        /**
         * These are private, yet onBindItemViewHolder can read them because Java lets an enclosing
         * class access its nested class's private members.
         */
        private StretchImageView coverImage;
        private TextView titleText;
        private TextView stateNumText;

        public CourseViewHolder(View itemView) {
            super(itemView);
            coverImage = (StretchImageView) itemView.findViewById(R.id.course_cover_image);
            titleText = (TextView) itemView.findViewById(R.id.course_title);
            stateNumText = (TextView) itemView.findViewById(R.id.course_state_num);
        }
    }
}
