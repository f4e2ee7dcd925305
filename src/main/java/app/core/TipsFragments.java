package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.tydus.net.model.course.Act;

import java.util.ArrayList;

/**
 * The tips of an act: each entry is the JSON array of tips that the unit package installer stores
 * (fields text_ and detail_), shown as "text: detail", one a paragraph.
 */
public class TipsFragments extends BaseFragment {

    public static TipsFragments newInstance(ArrayList<String> tips, Act act) {
        TipsFragments fragment = new TipsFragments();
        Bundle args = new Bundle();
        args.putStringArrayList("extrakey_tips", tips);
        args.putSerializable("extrakey_act", act);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Act act = (Act) getArguments().getSerializable("extrakey_act");
        setPage(EventConstants.CLASSROOM_CATEGORY, "classroom_tips", new CourseIdParam(act.getCourseId()),
                new UnitIdParam(act.getUnitId()), new LessonIdParam(act.getLessonId()), new ActIdFilter(act.getActId()));
        StringBuilder text = new StringBuilder();
        for (String tips : getArguments().getStringArrayList("extrakey_tips")) {
            for (JsonElement element : new JsonParser().parse(tips).getAsJsonArray()) {
                JsonObject tip = element.getAsJsonObject();
                text.append(text.length() > 0 ? "\n\n" : "").append(tip.get("text_").getAsString())
                        .append(": ").append(tip.get("detail_").getAsString());
            }
        }
        TextView tipsText = new TextView(getActivity());
        int padding = getResources().getDimensionPixelSize(com.liulishuo.tydus.R.dimen.dp_16);
        tipsText.setPadding(padding, padding, padding, padding);
        tipsText.setText(text);
        ScrollView view = new ScrollView(getActivity());
        view.addView(tipsText);
        return view;
    }
}
