/*
 * Displays a score as a colored round image with the number over it, choosing one of three colors
 * by score band. The colors and the low-score mode are static, so every ScoreView shares them, and
 * changing them affects only later setScore calls, not scores already drawn. The image stays
 * hidden from construction until the first setScore.
 */
package com.liulishuo.tydus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.Resources2;
import com.liulishuo.tydus.R;

public class ScoreView extends RelativeLayout {

    RoundImageView imageView;
    TextView scoreText;
    private int preScore;

    /**
     * Default band colors as ARGB with partial alpha; setColor and setColorResourceId replace them
     * for every instance.
     */
    private static int badColor = 0xccf61111;
    private static int mediumColor = 0xccff9900;
    private static int goodColor = 0xcc3ec702;
    /**
     * When true, scores under 60 show their number; when false they show the bad icon with an
     * empty label.
     */
    private static boolean isToastShow = false;

    /*
     * 自定义 各分数段的显示颜色
     */
    public static void setColor(int _badColor, int _mediumColor, int _goodColor) {
        badColor = _badColor;
        mediumColor = _mediumColor;
        goodColor = _goodColor;
    }

    /*
     * 自定义 各分数段的显示颜色
     */
    public static void setColorResourceId(Context context, int _badColor, int _mediumColor, int _goodColor) {
        // The arguments here are color resource ids, resolved to color values once, at call time.
        badColor = context.getResources().getColor(_badColor);
        mediumColor = context.getResources().getColor(_mediumColor);
        goodColor = context.getResources().getColor(_goodColor);

    }

    /*
     * 自定义 60以下的分数要不要显示
     */
    public static void setShowLowScore(boolean _isToastShow) {
        isToastShow = _isToastShow;
    }

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(Resources2.Layout.score, this,
                true);
        imageView = (RoundImageView) findViewById(Resources2.Id.score_imageview);
        imageView.setVisibility(View.INVISIBLE);
        scoreText = (TextView) findViewById(Resources2.Id.score_text);
    }

    public int getScore() {
        return preScore;
    }

    /**
     * Bands: below 60 uses badColor, 60 to 79 uses mediumColor, 80 and up uses goodColor; for
     * example 75 fails the first test and passes value < 80, so it gets mediumColor and the text
     * 75.
     */
    public void setScore(int value) {

        if (value < 60) {
            imageView.setBackgroundColor(badColor);
            if (isToastShow) {
                imageView.setImageResource(0);
                scoreText.setText(String.valueOf(value));
            } else {
                imageView.setImageResource(R.drawable.icon_bad);
                scoreText.setText("");
            }

        } else if (value < 80) {

            // Clears any bad icon left by an earlier low score.
            imageView.setImageResource(0);
            imageView.setBackgroundColor(mediumColor);
            scoreText.setText(String.valueOf(value));

        } else {

            imageView.setImageResource(0);
            imageView.setBackgroundColor(goodColor);
            scoreText.setText(String.valueOf(value));

        }

        imageView.setVisibility(View.VISIBLE);
        // getScore returns this last value passed in.
        preScore = value;
    }
}
