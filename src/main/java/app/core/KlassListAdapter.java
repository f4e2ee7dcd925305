package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.tydus.net.model.classgroup.Teacher;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.ui.widget.StretchImageView;

/**
 * Hot classes of the discover screen, one card each, drawn like the cards of its header.
 */
public class KlassListAdapter extends BaseRecyclerAdapter<UserKlass, KlassListAdapter.KlassViewHolder> {

    public KlassListAdapter(Context context) {
        super(context);
    }

    @Override
    protected KlassViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.classgroup_discover_trending_classgroup_item, parent, false);
        return new KlassViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(KlassViewHolder holder, int position) {
        UserKlass klass = getItem(position);
        if (klass.getCoverUrls().size() > 0) {
            ImageLoader.load(holder.coverImage, klass.getCoverUrls().get(0), R.drawable.btn_class_loading_small);
        } else {
            holder.coverImage.setImageResource(R.drawable.btn_class_loading_small);
        }
        holder.titleText.setText(klass.getTitle());
        Teacher teacher = TeacherUtils.getMainTeacher(klass.getTeachers());
        holder.teacherText.setText(teacher.getNick());
        if (TextUtils.isEmpty(klass.getDateRange())) {
            holder.dateRangeText.setText(R.string.classgroup_free_no_data_default);
        } else {
            holder.dateRangeText.setText(klass.getDateRange());
        }
        holder.timeText.setVisibility(TextUtils.isEmpty(klass.getSessionTimeRange()) ? View.GONE : View.VISIBLE);
        holder.timeText.setText(klass.getSessionTimeRange());
        if (klass.getPriceInCents() != 0) {
            holder.priceText.setText(String.format("￥%s", PriceFormatter.format(klass.getPriceInCents())));
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            holder.priceText.setText("免费");
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    public static class KlassViewHolder extends RecyclerView.ViewHolder {
        public StretchImageView coverImage;
        public TextView titleText;
        public TextView teacherText;
        public TextView dateRangeText;
        public TextView timeText;
        public TextView priceText;

        public KlassViewHolder(View itemView) {
            super(itemView);
            coverImage = (StretchImageView) itemView.findViewById(R.id.cover_image);
            titleText = (TextView) itemView.findViewById(R.id.classgroup_title);
            teacherText = (TextView) itemView.findViewById(R.id.teacher_name_text);
            dateRangeText = (TextView) itemView.findViewById(R.id.data_range_text);
            timeText = (TextView) itemView.findViewById(R.id.time_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
        }
    }
}
