/*
 * Shows course units in a RecyclerView. Each row inflates course_level_list_item, and bindUnit
 * fills it with the unit's title, its translated title and one inflated child row per lesson.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createUnitViewHolder and bindUnit. The view holder looks up its four views once per row. The
 * unit title block is hidden when items holds at most one entry.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.tydus.net.model.course.Lesson;
import com.liulishuo.tydus.net.model.course.Unit;

import java.util.List;

public class UnitListAdapter extends BaseListAdapter {

    public UnitListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int pos){
        // The cast holds because onCreateViewHolder only ever creates UnitViewHolder instances.
        bindUnit((UnitViewHolder)holder,pos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int pos){
        // RecyclerView passes the view type as the second argument, despite its name pos here. It
        // is ignored, so every row uses the same layout.
        return createUnitViewHolder(parent,pos);
    }

    public UnitViewHolder createUnitViewHolder(ViewGroup parent, int pos) {
        // Inflates against parent to get its layout params but does not attach, since RecyclerView
        // adds the returned view itself.
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.course_level_list_item,parent,false);
        UnitViewHolder vh = new UnitViewHolder(v);
        return vh;
    }

    public static class UnitViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private TextView translatedTitleText;
        private View titleLayout;
        private LinearLayout lessonGroup;

        public UnitViewHolder(View view){
            super(view);
            titleLayout = view.findViewById(R.id.unit_title_layout);
            titleText = (TextView) view.findViewById(R.id.unit_title_text);
            translatedTitleText = (TextView) view.findViewById(R.id.unit_translated_title_text);
            lessonGroup = (LinearLayout) view.findViewById(R.id.lesson_group);
        }
    }


    public void bindUnit(UnitViewHolder viewHolder,int pos) {
        final Unit unit = (Unit)getItem(pos);
        viewHolder.titleText.setText(unit.getTitle());
        viewHolder.translatedTitleText.setText(unit.getTranslatedTitle());
        List<Lesson> lessonList = unit.getLessons();
        if(lessonList == null){
            return;
        }
        int lessonCount = lessonList.size();

        // Holders are reused for other positions, so lesson rows from an earlier bind are cleared
        // first; without this, lessons would pile up.
        viewHolder.lessonGroup.removeAllViews();
        // Lesson numbers shown are one-based: with three lessons, i runs 0, 1, 2 and the rows read
        // 1, 2, 3.
        for(int i=0;i<lessonCount;i++){
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.course_level_lesson_item,viewHolder.lessonGroup,false);
            ((TextView)view.findViewById(R.id.lesson_no_text))
                    .setText(String.valueOf(i+1));
            ((TextView)view.findViewById(R.id.lesson_translated_title_text))
                    .setText(lessonList.get(i).getTranslatedTitle());
            ((TextView)view.findViewById(R.id.lesson_title_text))
                    .setText(lessonList.get(i).getTitle());
            // The row was inflated without attaching, so it is added here; this keeps lesson rows
            // in list order.
            viewHolder.lessonGroup.addView(view);
        }
        //多于一个单元时才显示单元标题
        if(items.size() <= 1){
            // The test uses the size of the whole items list, not this unit. With one unit its
            // only row hides the header; with two or more, every row shows it.
            viewHolder.titleLayout.setVisibility(View.GONE);
        }else{
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
        }
    }


}
