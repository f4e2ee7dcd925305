package app.core;

import com.google.gson.Gson;
import com.liulishuo.scorer.score.model.SentenceInfo;
import com.liulishuo.scorer.score.model.WordInfo;

import org.json.JSONObject;

/**
 * Reads the scorer's sentence report (SentenceInfo). A missing report scores 0.
 */
public class ScoreParser {

    public static SentenceInfo parse(JSONObject report) {
        return new Gson().fromJson(report.toString(), SentenceInfo.class);
    }

    public static int parseScore(JSONObject report) {
        if (report == null) {
            return 0;
        }
        return (int) Math.round(parse(report).getOverall());
    }

    /**
     * One score per word of the sentence, in order; words the report lacks score 0.
     */
    public static int[] parseWordScores(JSONObject report, int wordCount) {
        int[] scores = new int[wordCount];
        WordInfo[] words = report == null ? null : parse(report).getWords();
        for (int i = 0; words != null && i < words.length && i < wordCount; i++) {
            scores[i] = (int) Math.round(words[i].getScores().getOverall());
        }
        return scores;
    }
}
