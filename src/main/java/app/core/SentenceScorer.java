package app.core;

import android.text.TextUtils;

import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.Sentence;

public class SentenceScorer  extends EngzoScorer {
    private final String TAG = "EngzoScorerEx";
    private static SentenceScorer instance = null;
    private String key = "";

    static {
        // The native scorer library loads with the class, so a missing library fails class
        // loading.
        System.loadLibrary("engzoscorer_jni");
    }

    public String getKey() {
        return key;
    }

    public SentenceScorer(String key) {
        super(key);
        this.key = key;
    }

    public String[] scoreSentence(Sentence sentence, String hintWord) {
        boolean isUseTargetWord = (hintWord != null) && !TextUtils.isEmpty(hintWord);
        if (isUseTargetWord) {
            hintWord = hintWord.toLowerCase();
        }

        // This is the 1-based index of the first word equal to the hint, and 0 means no match.
        // Leading whitespace makes the first split word empty, and it still counts.
        int pos = 0;
        String path = String.format("%s/%s.c", sentence.getPath(), sentence.getId());

        StringBuilder sbSpotText = new StringBuilder();
        String[] words = sentence.getSpokenText().split("\\s+");
        int n = 1;
        for (String w : words) {
            w = w.toLowerCase();
            // Only one punctuation mark is stripped from each end. For example, "\"Hi,\"" becomes
            // "hi,".
            w = w.replaceAll("^[!?,.;\":]", "");
            w = w.replaceAll("[!?,.;\":]$", "");

            if (sbSpotText.length() == 0) {
                sbSpotText.append(w);
            } else {
                sbSpotText.append(" ").append(w);
            }

            if (isUseTargetWord) {
                if (hintWord.compareTo(w) == 0) {
                    pos = n;
                    isUseTargetWord = false;
                }
            }
            n++;
        }

        int result = startScorer(path, ((pos > 0) ? hintWord : sbSpotText.toString()), pos);
        Logger.debug(this, "startScorer = %d", result);

        // This returns the raw split words, not the lowercased, stripped ones.
        return words;
    }

    public String[] scoreText(String key, String spotText) {
        StringBuilder sbSpotText = new StringBuilder();
        String[] words = spotText.split("\\s+");
        for (String w : words) {
            w = w.toLowerCase();
            w = w.replaceAll("^[!?,.;\":]", "");
            w = w.replaceAll("[!?,.;\":]$", "");

            if (sbSpotText.length() == 0) {
                sbSpotText.append(w);
            } else {
                sbSpotText.append(" ").append(w);
            }
        }

        int result = startScorer(key, sbSpotText.toString(), 0);
        Logger.debug(this, "startScorer=" + result);

        return words;
    }

    public void scoreAct(Act act) {
        String path = String.format("%s/%s.c", act.getPath(), act.getActId());
        // Acts are scored from the path alone, with empty text and position 0.
        startScorer(path, "", 0);
    }
}
