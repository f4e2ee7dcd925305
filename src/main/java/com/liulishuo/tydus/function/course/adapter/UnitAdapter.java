package com.liulishuo.tydus.function.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.tydus.R;
import com.liulishuo.tydus.net.model.course.Unit;
import com.liulishuo.tydus.net.model.course.UserCourse;

import java.util.ArrayList;
import java.util.List;

import app.core.DownloadManager;
import app.core.ImageLoader;

/**
 * The units of a course with the user's progress: a unit that is not a trial is locked until the
 * course is paid; an open unit shows its download size until it is downloaded, then its finished
 * lessons.
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.UnitViewHolder> {

    public enum ProgressStatus {
        Lock, Unlock
    }

    public interface OnItemClickListener {
        /**
         * view is the unit's cover, shared with the lesson list.
         */
        void onItemClick(int position, View view);
    }

    private Context mContext;
    private List<Unit> units = new ArrayList<>();
    private UserCourse userCourse;
    private OnItemClickListener listener;

    public UnitAdapter(Context context) {
        mContext = context;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units == null ? new ArrayList<Unit>() : units;
        notifyDataSetChanged();
    }

    public void setUserCourse(UserCourse userCourse) {
        this.userCourse = userCourse;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ProgressStatus getProgressStatus(int position) {
        boolean paid = userCourse != null && userCourse.isPaid();
        return paid || units.get(position).isTrial() ? ProgressStatus.Unlock : ProgressStatus.Lock;
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(LayoutInflater.from(mContext).inflate(R.layout.course_unit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final UnitViewHolder holder, int position) {
        Unit unit = units.get(position);
        holder.titleText.setText(unit.getTitle());
        holder.translatedText.setText(unit.getTranslatedTitle());
        ImageLoader.load(holder.coverImage, unit.getCoverUrl(), R.drawable.default_image);
        if (getProgressStatus(position) == ProgressStatus.Lock) {
            holder.progressText.setText(R.string.course_unit_locked);
        } else if (!DownloadManager.getInstance().isDownloaded(unit.getPackageUrl())) {
            holder.progressText.setText(mContext.getString(R.string.course_unit_download,
                    Formatter.formatFileSize(mContext, unit.getPackageSize())));
        } else {
            int finished = userCourse == null ? 0 : userCourse.getOrCreateUserUnit(unit.getId()).getFinishedLessons().size();
            holder.progressText.setText(mContext.getString(R.string.course_unit_progress, finished, unit.getLessons().size()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), holder.coverImage);
                }
            }
        });
    }

    static class UnitViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView translatedText;
        TextView progressText;

        UnitViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.cover_image);
            titleText = (TextView) view.findViewById(R.id.title_text);
            translatedText = (TextView) view.findViewById(R.id.translated_text);
            progressText = (TextView) view.findViewById(R.id.progress_text);
        }
    }
}
