/*
 * Shows one ViewPager page per lesson: instantiateItem inflates a fresh item layout, adds it to
 * the pager and fills it through bindView from the lesson list and the user unit's progress.
 * Callers supply the lessons, the user unit and a click listener through setters. The lesson list
 * and the user unit are both read while pages are bound, so both must be set before the pager
 * creates pages. Each page shows the lesson titles, up to three stars from the quiz score, and a
 * quiz card that is enabled only once the classroom part is finished. A locked lesson shows a lock
 * panel in place of the controls. Taps are passed to the listener together with the lesson and its
 * position.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.tydus.net.helper.SentenceScorerHelper;
import com.liulishuo.tydus.net.model.course.Lesson;
import com.liulishuo.tydus.net.model.course.UserUnit;

import java.util.List;

public class LessonPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<Lesson> lessons;
    private OnLessonActionListener listener;

    public LessonPagerAdapter(Context context) {
        this.mContext = context;
    }

    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    /**
     * Progress for the unit holding these lessons. getStarCount, isLessonLocked,
     * isClassroomUnfinished and bindView read it without a null check.
     */
    private UserUnit userUnit;

    public void setUserUnit(UserUnit userUnit) {
        this.userUnit = userUnit;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages until setLessons is called.
        return null == lessons ? 0 : lessons.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated with a null parent, so it gets its layout params when addView
        // places it in the pager.
        View view = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutRes.course_lesson_item, null);
        ((ViewPager) container).addView(view, ((ViewPager) container).getChildCount() > position ? position : ((ViewPager) container).getChildCount());
        bindView(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;// forces every page to be rebuilt on notifyDataSetChanged
    }

    public int getStarCount(final Lesson lesson) {
        // getOrCreateUserLesson returns a progress record even for a lesson not yet started. Its
        // quiz score is passed to SentenceScorerHelper to get the star count.
        int quizScore = userUnit.getOrCreateUserLesson(lesson.getId()).getQuizScore();
        return SentenceScorerHelper.getStarCount(quizScore);
    }

    // A lesson is locked unless it or the previous lesson is finished; the first lesson is never locked.
    public boolean isLessonLocked(final Lesson lesson, int position) {
        // Position 0 is handled first because the lookup at position - 1 would be out of range
        // there. Example: at position 2, the lesson is locked if neither lesson 2 nor lesson 1 is
        // in the finished list.
        if (position <= 0) {
            return false;
        }
        return !userUnit.getFinishedLessons().contains(lesson.getId())
                && !userUnit.getFinishedLessons().contains(lessons.get(position - 1).getId());
    }

    public boolean isClassroomUnfinished(final Lesson lesson) {
        // Same check bindView uses to enable the quiz card, returned negated.
        return !userUnit.getOrCreateUserLesson(lesson.getId()).isClassroomFinished();
    }

    private void bindView(View view, final int position) {

        // The tag caches the looked-up child views, and a view without one gets a new holder.
        LessonViewHolder holder = (LessonViewHolder) view.getTag();
        if (null == holder) {
            holder = new LessonViewHolder(view);
            view.setTag(holder);
        }

        final Lesson lesson = lessons.get(position);
        holder.translatedTitle.setText(lesson.getTranslatedTitle());
        holder.titleText.setText(lesson.getTitle());

        // Each handler reads the listener field at click time, so a listener set after binding
        // still receives clicks. With no listener set, clicks do nothing.
        holder.classroomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClassroomClick(lesson, position);
                }
            }
        });

        holder.quizCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onQuizClick(lesson, position);
            }
        });

        holder.listenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onListenClick(lesson, position);
                }
            }
        });

        // Every star is first set to resOn, then the first starCount stars switch to resOff. With
        // a count of 2, star1 and star2 get resOff and star3 keeps resOn.
        int resOn = ResourceIds3.DrawableRes.icon_star_s;
        int resOff = ResourceIds3.DrawableRes.icon_star_s_hit;
        holder.star3Image.setImageResource(resOn);
        holder.star2Image.setImageResource(resOn);
        holder.star1Image.setImageResource(resOn);

        int starCount = getStarCount(lesson);
        if (starCount >= 3) {
            holder.star3Image.setImageResource(resOff);
        }
        if (starCount >= 2) {
            holder.star2Image.setImageResource(resOff);
        }
        if (starCount >= 1) {
            holder.star1Image.setImageResource(resOff);
        }
        // This runs after the click listeners are attached, because setOnClickListener makes a
        // view clickable and would undo an earlier setClickable(false). As a result, the quiz card
        // can be tapped, in theme colour at full opacity, only once the classroom part is
        // finished; otherwise it is grey at 0.2 alpha.
        if (userUnit.getOrCreateUserLesson(lesson.getId()).isClassroomFinished()) {
            holder.quizCard.setCardBackgroundColor(ThemeHelper.getThemeColor(mContext));
            holder.quizCard.setAlpha(1);
            holder.quizCard.setClickable(true);
        } else {
            holder.quizCard.setCardBackgroundColor(Color.parseColor("#6f747a"));
            holder.quizCard.setAlpha(0.2f);
            holder.quizCard.setClickable(false);
        }


        // A locked lesson swaps the action and star panels for the lock panel. The listen button
        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (isLessonLocked(lesson, position)) {
            holder.operateLayout.setVisibility(View.GONE);
            holder.lockLayout.setVisibility(View.VISIBLE);
            holder.starLayout.setVisibility(View.GONE);
            holder.listenButton.setVisibility(View.INVISIBLE);
        } else {
            holder.operateLayout.setVisibility(View.VISIBLE);
            holder.lockLayout.setVisibility(View.GONE);
            holder.starLayout.setVisibility(View.VISIBLE);
            holder.listenButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the child views of one lesson page, each looked up once by id in the constructor.
     */
    static class LessonViewHolder {
        TextView translatedTitle;
        TextView titleText;
        View classroomCard;
        CardView quizCard;
        View listenButton;
        private View starLayout;
        private ImageView star1Image;
        private ImageView star2Image;
        private ImageView star3Image;
        View operateLayout;
        View lockLayout;

        public LessonViewHolder(View itemView) {
            translatedTitle = (TextView) itemView.findViewById(ResourceIds3.IdRes.translate_text);
            titleText = (TextView) itemView.findViewById(ResourceIds3.IdRes.title_text);
            classroomCard = itemView.findViewById(ResourceIds3.IdRes.classroom_card);
            quizCard = (CardView) itemView.findViewById(ResourceIds3.IdRes.quiz_card);
            listenButton = itemView.findViewById(ResourceIds3.IdRes.listen_btn);
            operateLayout = itemView.findViewById(ResourceIds3.IdRes.operate_layout);
            lockLayout = itemView.findViewById(ResourceIds3.IdRes.lock_layout);
            starLayout = itemView.findViewById(ResourceIds3.IdRes.star_layout);
            star1Image = (ImageView) itemView.findViewById(ResourceIds3.IdRes.star1_image);
            star2Image = (ImageView) itemView.findViewById(ResourceIds3.IdRes.star2_image);
            star3Image = (ImageView) itemView.findViewById(ResourceIds3.IdRes.star3_image);
        }
    }

    public void setListener(OnLessonActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps on a page's classroom card, quiz card and listen button, each with the page's
     * lesson and position.
     */
    public interface OnLessonActionListener {
        void onClassroomClick(Lesson lesson, int position);

        void onQuizClick(Lesson lesson, int position);

        void onListenClick(Lesson lesson, int position);

    }


}
