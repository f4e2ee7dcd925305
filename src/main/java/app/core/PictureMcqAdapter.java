/*
 * Lays out the picture answers of a multiple-choice act two per row and gives one-tap feedback.
 * bindRows inflates a row for each pair of answers into content_layout and keeps every
 * PictureChoiceRow in pictureRows. Each row records which of its answers matches the response's
 * correct answer id. Tapping a picture colours its overlay image as right or wrong, and after a
 * wrong tap it also reveals the correct pictures in all rows. The choice is then reported to
 * feedbackListener and every picture is disabled, so only the first tap counts.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.Answer;
import com.liulishuo.tydus.ui.widget.StretchImageView;

public class PictureMcqAdapter extends ActivityFeedbackBase {

    private PictureChoiceRow[] pictureRows;

    public PictureMcqAdapter(ClassroomActivity activity, ActSingleResponse response,
            ActSingleCallback listener) {
        super(activity, response, listener);
    }

    public void bindRows(View parent) {
        LinearLayout container = (LinearLayout) parent.findViewById(R.id.content_layout);

        int answersCount = response.getAnswers().size();
        // Rows are the answer count divided by two, rounded up: 5 answers give 2, plus 1 for the
        // remainder, so 3 rows.
        int rowCount = answersCount / 2;
        if (answersCount % 2 != 0) {
            rowCount++;
        }

        pictureRows = new PictureChoiceRow[rowCount];
        int pictureRowIndex = 0;
        // i steps over the left answer of each pair. With 5 answers it takes 0, 2 and 4, and the
        // row at 4 gets no right answer.
        for (int i = 0; i < answersCount; i += 2) {
            View pictureRow = activity.getLayoutInflater().inflate(R.layout.course_act_mcq_pic_item, null, false);
            // Added before the row object is built because the row is inflated without a parent.
            // It only gets LinearLayout.LayoutParams once the container adds it, and the
            // constructor casts and edits those params.
            container.addView(pictureRow);
            Answer leftAnswer = response.getAnswers().get(i);
            Answer rightAnswer = null;
            if (i + 1 < answersCount) {
                rightAnswer = response.getAnswers().get(i + 1);
            }
            PictureChoiceRow p = new PictureChoiceRow(pictureRow, leftAnswer, rightAnswer);
            pictureRows[pictureRowIndex++] = p;
        }
    }

    /**
     * One inflated row with a left and a right card. Each side has a picture that takes taps and
     * an overlay image used for feedback.
     */
    class PictureChoiceRow {
        private CardView leftCard;
        private StretchImageView leftPictureImage;
        private StretchImageView leftBackImage;
        private CardView rightCard;
        private StretchImageView rightPictureImage;
        private StretchImageView rightBackImage;
        private boolean leftCorrect = false;
        private boolean rightCorrect = false;

        public PictureChoiceRow(View row, Answer leftAnswer, Answer rightAnswer) {
            leftCard = (CardView) row.findViewById(R.id.left_card);
            leftPictureImage = (StretchImageView) row.findViewById(R.id.left_picture_image);
            leftBackImage = (StretchImageView) row.findViewById(R.id.left_back_image);
            rightCard = (CardView) row.findViewById(R.id.right_card);
            rightPictureImage = (StretchImageView) row.findViewById(R.id.right_picture_image);
            rightBackImage = (StretchImageView) row.findViewById(R.id.right_back_image);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) row.getLayoutParams();

            // Margins of dp_16 go on the left, top and right, with none at the bottom, so the gap
            // between rows comes from each row's top margin.
            params.setMargins((int) activity.getResources().getDimension(R.dimen.dp_16),
                    (int) activity.getResources().getDimension(R.dimen.dp_16),
                    (int) activity.getResources().getDimension(R.dimen.dp_16), 0);

            bindPicture(leftAnswer, leftPictureImage, leftBackImage);
            String correntAnswer = response.getCorrectAnswer();
            // compareTo returning 0 means the ids are the same string. The flag is read later by
            // showCorrectAnswers.
            if (leftAnswer.getId().compareTo(correntAnswer) == 0) {
                leftCorrect = true;
            }
            if (rightAnswer != null) {
                bindPicture(rightAnswer, rightPictureImage, rightBackImage);
                if (rightAnswer.getId().compareTo(correntAnswer) == 0) {
                    rightCorrect = true;
                }
            } else {
                // An odd last answer leaves the right card INVISIBLE, which unlike GONE keeps its
                // space in the row.
                rightCard.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Loads the answer's picture into formerImage and attaches the tap handler. backImage
         * changes only when this picture is tapped or the correct answers are revealed.
         */
        private void bindPicture(final Answer answer, final ImageView formerImage,
                final ImageView backImage) {
            String url = Act.getFilePath(response, answer.getPicture());
            ImageLoader.load(formerImage, url);

            formerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isRight = true;
                    String correntAnswer = response.getCorrectAnswer();
                    // A correct tap only marks the tapped picture. A wrong tap marks it and then
                    // reveals every correct picture across all rows.
                    if (answer.getId().compareTo(correntAnswer) == 0) {
                        // right answer
                        backImage.setBackgroundColor(activity.getResources().getColor(R.color.bg_picture_right));
                        backImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_tappicture_right32dp));
                    } else {
                        // wrong answer
                        backImage.setBackgroundColor(activity.getResources().getColor(R.color.bg_picture_error));
                        backImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_tappicture_wrong32dp));
                        for (PictureChoiceRow choiceRow : pictureRows) {
                            choiceRow.showCorrectAnswers();
                        }
                        isRight = false;
                    }

                    // The choice is reported first, and then every row is made unclickable, so
                    // later taps on any picture do nothing.
                    feedbackListener.onAnswerSelected(answer, isRight);
                    for (PictureChoiceRow choiceRow : pictureRows) {
                        choiceRow.disable();
                    }
                }
            });
        }

        /**
         * Marks only the sides flagged correct when the row was built. A wrongly tapped picture
         * keeps its wrong mark.
         */
        public void showCorrectAnswers() {
            if (leftCorrect) {
                leftBackImage.setBackgroundColor(activity.getResources().getColor(R.color.bg_picture_right));
                leftBackImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_tappicture_right32dp));
            }
            if (rightCorrect) {
                rightBackImage.setBackgroundColor(activity.getResources().getColor(R.color.bg_picture_right));
                rightBackImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_tappicture_right32dp));
            }
        }
        /**
         * setClickable(false) after setOnClickListener stops further onClick calls on both
         * pictures.
         */
        public void disable() {
            leftPictureImage.setClickable(false);
            rightPictureImage.setClickable(false);
        }
    }
}
