/*
 * Turns pronunciation scores into display values. highlightWords colors each reference word inside
 * the spoken sentence by its score and returns HTML. getScoreColor maps a score through
 * getScoreLevel to a color that depends on the user's color preference, and getStarCount gives
 * zero to three stars.
 */
package com.liulishuo.tydus.net.helper;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.liulishuo.tydus.net.model.common.User;

import app.core.AppSession;

public class SentenceScorerHelper
{

    public static String highlightWords(int scores[], String words, String referenceText)
    {
        String sentence = words;
        Spannable span = new SpannableString(words);
        // Without scores the plain words come back, not HTML.
        if (scores == null || scores.length <= 0)
        {
            return sentence;
        }
        try
        {
            String[] wordArray = referenceText.split("\\s");
            int findIndex = 0;
            for (int i = 0; i < wordArray.length; i++)
            {
                String tempString = wordArray[i];

                findIndex = words.toLowerCase().indexOf(tempString.toLowerCase(), findIndex);
                int eindex = findIndex + tempString.length();
                int score = scores[i];
                span.setSpan(new ForegroundColorSpan(getScoreColor(score)), findIndex, eindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                findIndex = eindex;

            }
            // delete extra <p></p> that toHtml() will add behind
            sentence = Html.toHtml(span).replace("<p dir=\"ltr\">", "").replace("</p>", "").replace("<p>", "").replace("\n", "");
        }
        catch (Exception e)
        {
            sentence = words;
        }
        return sentence;
    }

    /**
     * Above 80 is Good and 0 to 40 is Bad; 41 to 80 and negative scores stay Normal.
     */
    public static ScoreLevel getScoreLevel(int avgScore)
    {
        ScoreLevel scoreLevel = ScoreLevel.Normal;
        if (avgScore > 80)
        {
            scoreLevel = ScoreLevel.Good;
        }else if(avgScore >= 0 && avgScore <= 40){
         scoreLevel = ScoreLevel.Bad;
        }
        return scoreLevel;
    }

    /**
     * 80–100 gives 3 stars, 70–79 gives 2 and 60–69 gives 1; anything below 60 or above 100 gives
     * 0.
     */
    public static int getStarCount(int score)
    {
        int starCount = 0;
        if (score <= 100 && score >= 80)
        {
            starCount = 3;
        }
        else if (score < 80 && score >= 70)
        {
            starCount = 2;
        }
        else if (score < 70 && score >= 60)
        {
            starCount = 1;
        }
        return starCount;
    }

    /**
     * Normal keeps the default color; Bad and Good read the current user's config, where
     * preference 2 selects an alternative pair of colors.
     */
    public static int getScoreColor(int avgScore)
    {
        int scoreColor = 0xFF333333;
        ScoreLevel level = getScoreLevel(avgScore);
        if (level == ScoreLevel.Bad)
        {
            User u =AppSession.getInstance().getCurrentUser();
            if(u.getConfig().getColorPreference() == 2)
            {
                scoreColor = 0xFFE69F00;
            } else {
                scoreColor = 0xFFFF3333;
            }
        }
        else if (level == ScoreLevel.Normal)
        {
                scoreColor = 0xFF333333;
        }
        else if (level == ScoreLevel.Good)
        {
            User u =AppSession.getInstance().getCurrentUser();
            if(u.getConfig().getColorPreference() == 2)
            {
                scoreColor = 0xFF0072B2;
            }
            else {
                scoreColor = 0xFF009900;
            }
        }
        return scoreColor;
    }

    public enum ScoreLevel
    {
        Bad, Normal, Good
    }
}
