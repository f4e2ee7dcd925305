/*
 * Binds UserKlass items into RecyclerView rows showing the title, date range, the main teacher's
 * avatar and nick, and a price label. Positions that isMetaItem flags get view type 0 and are left
 * unbound. Each bind resets the price styling before choosing the free, priced or joined look.
 */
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
import com.liulishuo.tydus.ui.widget.RoundImageView;

public class ClassGroupAdapter extends BaseRecyclerAdapter<UserKlass, ClassGroupAdapter.ClassGroupViewHolder> {

    public ClassGroupAdapter(Context context) {
        super(context);
    }

    /**
     * Returns 0 for positions flagged by isMetaItem and 1 for all others. onBindItemViewHolder
     * relies on these exact values to skip type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (isMetaItem(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The same layout is inflated for either view type, so a type-0 holder still has every view
     * but is never filled.
     */
    @Override
    protected ClassGroupViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.classgroup_discover_course_class_list_item, parent, false);
        ClassGroupViewHolder holder = new ClassGroupViewHolder(itemView);
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(ClassGroupViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }

        UserKlass curItem = getItem(position);
        holder.titleText.setText(curItem.getTitle());

        // A null or empty time range falls back to a default string resource, so a recycled row
        // never keeps the previous item's dates.
        if (TextUtils.isEmpty(curItem.getSessionTimeRange())) {
            holder.dateRangeText.setText(R.string.classgroup_free_no_data_default);
        } else {
            holder.dateRangeText.setText(curItem.getSessionTimeRange());
        }

        Teacher teacher = TeacherUtils.getMainTeacher(curItem.getTeachers());
        ImageLoader.load(holder.avatarImage, teacher.getAvatar(), R.drawable.icon_user_48dp);
        holder.nickText.setText(teacher.getNick());

        // set price text color
        holder.priceText.setTextColor(mContext.getResources().getColor(R.color.bg_2EBE25));

        // 免费
        if (curItem.getPriceInCents() == 0) {
            // The color was reset to bg_2EBE25 just above, and the size is set in both branches,
            // because a reused holder may arrive styled as a member row. Zero cents shows the free
            // label at 16sp.
            holder.priceText.setText("免费");
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        } else {
            // A nonzero price is formatted by PriceFormatter, prefixed with ￥ and shown at 24sp.
            holder.priceText.setText(String.format("￥%s", String.valueOf(PriceFormatter.format(curItem.getPriceInCents()))));
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }

        // 已报名
        if (curItem.isMember()) {
            // Membership overrides the price label whatever the price. A 0-cent class the user has
            // joined shows the joined label in fc_tip color at 16sp, not the free label.
            holder.priceText.setText("已报名");
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.priceText.setTextColor(mContext.getResources().getColor(R.color.fc_tip));
        }
    }

    /**
     * Looks up the five views once per inflated row, so binding never repeats the findViewById
     * calls.
     */
    public static class ClassGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RoundImageView avatarImage;
        public TextView nickText;
        public TextView priceText;
        public TextView dateRangeText;

        public ClassGroupViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.classgroup_title);
            avatarImage = (RoundImageView) itemView.findViewById(R.id.avatar_image);
            nickText = (TextView) itemView.findViewById(R.id.nick_text);
            priceText = (TextView) itemView.findViewById(R.id.price_text);
            dateRangeText = (TextView) itemView.findViewById(R.id.date_range_text);
        }
    }
}
