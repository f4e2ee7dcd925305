/*
 * Turns per-word scores into colored inline HTML for a sentence and maps scores to levels, star
 * counts and colors; highlightText colors each spoken word through getScoreColor, which combines
 * getScoreLevel with the session's color preference.
 */
package com.liulishuo.tydus.mediasuit.media;

import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import o.AppComponent;

public class SentenceScorerHelper {

    public enum ScoreLevel {Bad, Normal, Good}

    /**
     * spokenText words are searched in order in the text, both lowercased, and each needs a score.
     * Otherwise plain text is returned. For example, "Hello world" with "Hello world" spans 0–5 and
     * 6–11.
     */
    public static String highlightText(int[] wordScores, String text, String spokenText) {
        // prepare text

        SpannableString sentenceSpanText = new SpannableString(text);
        // Plain text is the fallback for missing scores and for any failure inside the loop.
        String result = text;
        if (wordScores == null || wordScores.length <= 0) {
            return result;
        }
        try {
            String[] words = spokenText.split("\\s");
            int start = 0;
            for (int i = 0; i < words.length; i++) {
                String singleWord = words[i];
                // The search starts after the previous match, so repeated words map to successive
                // occurrences; a word that is not found gives -1, which makes setSpan throw and
                // the catch return plain text.
                int foundIndex = text.toLowerCase().indexOf(singleWord.toLowerCase(), start);
                start = foundIndex + singleWord.length();


                // Scores are indexed by spoken word, so fewer scores than words throws and falls
                // back to plain text.
                int score = wordScores[i];
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                sentenceSpanText.setSpan(new ForegroundColorSpan(getScoreColor(score)), foundIndex, start, 33);
            }

            String htm = Html.toHtml(sentenceSpanText);
            // Removes the paragraph wrapper and newlines so the result is inline HTML.
            result = htm.replace("<p dir=\"ltr\">", "").replace("</p>", "").replace("<p>", "").replace("\n", "");
        } catch (Exception e) {
            result = text;
        }
        return result;
    }

    /**
     * Above 80 is Good, 41 to 80 and any negative score are Normal, 0 to 40 is Bad; e.g. 85 Good,
     * 50 Normal, 40 Bad, -1 Normal.
     */
    public static ScoreLevel getScoreLevel(int score) {
        if (score > 80) {
            return ScoreLevel.Good;
        } else if (score < 0 || score > 40) {
            return ScoreLevel.Normal;
        } else {
            return ScoreLevel.Bad;
        }
    }

    /**
     * 80–100 gives 3 stars, 70–79 gives 2, 60–69 gives 1, and anything else, including scores
     * above 100, gives 0.
     */
    public static int getStarRating(int score) {
        int rating = 0;
        if (score <= 100 && score >= 80) {
            rating = 3;
        } else if (score < 80 && score >= 70) {
            rating = 2;
        } else if (score < 70 && score >= 60) {
            rating = 1;
        }

        return rating;
    }

    public static int getScoreColor(int score) {
        ScoreLevel level = getScoreLevel(score);

        if (level == ScoreLevel.Bad) {
            // A color preference of 2 selects another pair of colors for Bad and Good; Normal
            // stays the same either way.
            if (AppComponent.getInstance().getSession().getConfig().getColorPreference() == 2)
                return 0xFFE69F00;
            else
                return 0xFFFF3333;
        } else if (level == ScoreLevel.Normal) {
            return 0xFF333333;
        } else if (level == ScoreLevel.Good) {
            if (AppComponent.getInstance().getSession().getConfig().getColorPreference() == 2) {
                return 0xFF0072B2;
            } else {
                return 0xFF009900;
            }
        }
        return 0xFF333333;
    }
}
