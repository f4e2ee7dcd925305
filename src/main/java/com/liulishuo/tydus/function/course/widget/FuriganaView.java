package com.liulishuo.tydus.function.course.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.tydus.net.helper.SentenceScorerHelper;

/**
 * A Japanese sentence with the reading (kana) of each word set small above it, and each word
 * coloured by its score once there are scores.
 */
public class FuriganaView extends TextView {

    public FuriganaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ipaDetails is the JSON array of the sentence's word readings as the unit package installer
     * stores them (the fields word_ and ipa_ of each reading); wordScores may be null.
     */
    public void setFuriganaText(String text, String spokenText, String ipaDetails, int[] wordScores) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int index = 0;
        for (JsonElement element : new JsonParser().parse(ipaDetails).getAsJsonArray()) {
            JsonObject detail = element.getAsJsonObject();
            String word = detail.get("word_").getAsString();
            String reading = detail.get("ipa_").getAsString();
            int start = builder.length();
            builder.append(word);
            if (wordScores != null && index < wordScores.length) {
                builder.setSpan(new ForegroundColorSpan(SentenceScorerHelper.getScoreColor(wordScores[index])),
                        start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(reading) && !reading.equals(word)) {
                int readingStart = builder.length();
                builder.append(reading);
                builder.setSpan(new SuperscriptSpan(), readingStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.5f), readingStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index++;
        }
        setText(builder.length() > 0 ? builder : text);
    }
}
