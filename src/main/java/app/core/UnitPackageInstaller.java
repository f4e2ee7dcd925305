/*
 * Installs a downloaded unit archive as a DownloadFilter. accept unzips the archive into a
 * per-course temporary directory and treats each top-level entry as a lesson archive named by its
 * lesson id. It unzips each entry into coursePath/courseId/unitId/lessonId. For every lesson,
 * parseLesson reads pb_lesson.dat with protobuf, turns each activity into one Act subclass with
 * its questions, answers and sentences, and writes the list through ActRepository. Tip and IPA
 * lists are stored as Gson-built JSON strings, and the temporary directory is removed whether or
 * not installation succeeds.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.protobuf.InvalidProtocolBufferException;
import com.liulishuo.tydus.center.block.download.model.DownloadInfo;
import com.liulishuo.tydus.function.course.business.unitPackage.KnowledgePoint.PBKnowledgePoint.PBTip;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBActivity;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBAnswer;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBDialogue;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBListening;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBPictionary;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBQuestion;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSentence;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSequence;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBSingleResponse;
import com.liulishuo.tydus.function.course.business.unitPackage.PbLesson.PBLesson.PBTeaching;
import com.liulishuo.tydus.function.course.business.unitPackage.Word.PBWord.PBWordIPA;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.ActListening;
import com.liulishuo.tydus.net.model.course.ActPictionary;
import com.liulishuo.tydus.net.model.course.ActSentenceSpeaking;
import com.liulishuo.tydus.net.model.course.ActSequence;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.ActTeaching;
import com.liulishuo.tydus.net.model.course.Answer;
import com.liulishuo.tydus.net.model.course.Question;
import com.liulishuo.tydus.net.model.course.Sentence;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; every path is derived from the DownloadInfo ids and PathConfig on each call.
 */
public class UnitPackageInstaller implements DownloadFilter {

    /**
     * Returns true only if unzipping, moving and parsing all finish without an exception. An
     * archive with no entries still returns true and leaves the existing unit directory untouched.
     */
    @Override
    public boolean accept(DownloadInfo downloadInfo, File file) {
        boolean success = false;
        String courseId = downloadInfo.getCourseId();
        String unitId = downloadInfo.getUnitId();

        // 1、unzip，this step must succeed, otherwise return
        String zipTempDir = PathConfig.getInstance().getTempPath() + File.separator
                + courseId;

        // Clears leftovers from an earlier run, so entries from an older archive are never
        // mistaken for lessons of this one.
        FileUtils.deletePath(zipTempDir);
        try {
            // Any failure here or later lands in the catch, so accept returns false. If this outer
            // unzip fails, nothing under the course path has been deleted yet.
            ZipUtils.unzip(file.getAbsolutePath(), zipTempDir);

            // 2、move the extract files to it's real path
            File[] lessons = new File(zipTempDir).listFiles();
            // listFiles returns null for a missing or unreadable directory. Both null and an empty
            // array skip installation.
            if (lessons != null && lessons.length > 0) {
                // clear content
                FileUtils.deletePath(getUnitDir(courseId, unitId));

                // The unit directory is deleted once before this loop, so the unit ends up holding
                // exactly this archive's lessons. If a later lesson throws, the lessons handled
                // before it stay installed and the rest are absent.
                for (File lesson : lessons) {
                    // Each entry's file name becomes the lesson id used for the target path and
                    // for every Act built from that lesson.
                    String lessonId = lesson.getName();

                    String targetDir = getLessonFilePath(courseId, unitId, lessonId);
                    File ipaFile = new File(targetDir);
                    // mkdirs recreates the unit directory removed above, along with any missing
                    // parents, before unzipping into it.
                    if (!ipaFile.exists()) {
                        ipaFile.mkdirs();
                    }
                    // Each entry is unzipped as an archive in its own right. Its contents,
                    // including pb_lesson.dat, land in the lesson directory that parseLesson reads
                    // next.
                    ZipUtils.unzip(lesson.getAbsolutePath(), targetDir);

                    // 3. parse pb_lesson and save resource info to database
                    parseLesson(courseId, unitId, lessonId);
                }
            }
            // Reached only when no exception was thrown, including when the archive held no
            // entries.
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the temporary copy never outlives the call.
            FileUtils.deletePath(zipTempDir);
        }

        return success;
    }

    // parse pb_lesson
    private void parseLesson(String courseId, String unitId,
                             String lessonId) throws InvalidProtocolBufferException, IOException {
        // Reads from the directory that accept just unzipped into. The same lessonPath is passed
        // to every Act constructor below.
        String lessonPath = getLessonFilePath(courseId, unitId, lessonId);
        String pbFilename = lessonPath + File.separator + "pb_lesson.dat";

        // Acts are collected in activity order and written only after the whole file is parsed. A
        // parse failure therefore leaves the repository untouched for this lesson. Afterwards,
        // deleteByLessonId runs before replaceActs writes the new list.
        List<Act> mActs = new ArrayList<Act>();

        FileInputStream inputStream = new FileInputStream(pbFilename);
        PbLesson.PBLesson pbLesson;
        // The stream is closed in finally even when parseFrom throws, and the exception still
        // propagates up to accept.
        try {
            pbLesson = PbLesson.PBLesson.parseFrom(inputStream);
        } finally {
            inputStream.close();
        }
        // i is the activity's position in the file and is passed to each Act constructor. The
        // branches are tried in a fixed order, and the first type present wins. An activity
        // matching none of the seven types adds nothing, so positions can skip: teaching, unknown,
        // listening yields acts at 0 and 2.
        int count = pbLesson.getActivitiesCount();
        for (int i = 0; i < count; i++) {
            PBActivity pba = pbLesson.getActivities(i);
            // teaching
            if (pba.hasTeaching()) {
                PBTeaching pbTeaching = pba.getTeaching();
                ActTeaching actTeaching = new ActTeaching(courseId, unitId,
                        lessonId, pba.getResourceId(), lessonPath, i);
                // Teaching tips are stored as a JSON string, or an empty string when there are
                // none.
                actTeaching.setPbTips(tipsToJson(pbTeaching.getTextTipsList()));
                actTeaching.setText(pbTeaching.getText());
                actTeaching.setAvatarFileName(pbTeaching.getAvatarFilename());
                actTeaching.setVideo(pbTeaching.getVideo());
                actTeaching.setAudio(pbTeaching.getAudio());
                actTeaching.setPicture(pbTeaching.getPicture());
                mActs.add(actTeaching);
            }
            // sentence speaking
            else if (pba.hasSentenceSpeaking()) {
                PBSentence pbSentence = pba.getSentenceSpeaking().getSentence();
                if (pbSentence != null) {
                    ActSentenceSpeaking actSentenceSpeaking = new ActSentenceSpeaking(
                            courseId, unitId, lessonId, pba.getResourceId(),
                            lessonPath, i);
                    // buildSentence copies this act's ids, type and path into the sentence, so the
                    // act must be constructed first.
                    actSentenceSpeaking
                            .setSentence(buildSentence(
                                    actSentenceSpeaking, pbSentence));
                    mActs.add(actSentenceSpeaking);
                }
            }
            // single response
            else if (pba.hasSingleResponse()) {
                PBSingleResponse pbSingleResponse = pba.getSingleResponse();
                ActSingleResponse actSingleResponse = new ActSingleResponse(
                        courseId, unitId, lessonId, pba.getResourceId(),
                        lessonPath, i);
                actSingleResponse.setAvatarFileName(pbSingleResponse
                        .getAvatarFilename());
                actSingleResponse.setCorrectAnswer(pbSingleResponse
                        .getCorrectAnswer());
                actSingleResponse.setResponseType(pbSingleResponse
                        .getResponseType());
                // question
                if (pbSingleResponse.getQuestionsCount() > 0) {
                    // Only the first question is kept, even if more exist. Its tips are stored on
                    // both the act and the question.
                    PBQuestion pbQuestion = pbSingleResponse.getQuestions(0);
                    actSingleResponse.setPbTips(tipsToJson(pbQuestion.getTextTipsList()));
                    Question question = new Question();
                    question.setId(pbQuestion.getResourceId());
                    question.setText(pbQuestion.getText());
                    question.setAudio(pbQuestion.getAudio());
                    question.setPicture(pbQuestion.getPicture());
                    question.setPbTips(tipsToJson(pbQuestion.getTextTipsList()));
                    actSingleResponse.getQuestions().add(question);
                }
                // answers
                List<PBAnswer> pbAnswers = pbSingleResponse.getAnswersList();
                // Every answer is kept in file order, with id, text, spoken text, picture and
                // audio.
                for (PBAnswer pbAnswer : pbAnswers) {
                    Answer answer = new Answer();
                    answer.setId(pbAnswer.getResourceId());
                    answer.setText(pbAnswer.getText());
                    answer.setSpokenText(pbAnswer.getSpokenText());
                    answer.setPicture(pbAnswer.getPicture());
                    answer.setAudio(pbAnswer.getAudio());
                    actSingleResponse.getAnswers().add(answer);
                }
                mActs.add(actSingleResponse);
            }
            // pictionary
            else if (pba.hasPictionary()) {
                PBPictionary pbPictionary = pba.getPictionary();
                ActPictionary actPictionary = new ActPictionary(courseId, unitId,
                        lessonId, pba.getResourceId(), lessonPath, i);
                actPictionary.setAvatarFileName(pbPictionary.getAvatarFilename());
                // question
                if (pbPictionary.getQuestionsCount() > 0) {
                    PBQuestion pbQuestion = pbPictionary.getQuestions(0);
                    Question question = new Question();
                    question.setId(pbQuestion.getResourceId());
                    question.setText(pbQuestion.getText());
                    question.setAudio(pbQuestion.getAudio());
                    question.setPicture(pbQuestion.getPicture());
                    question.setPbTips(tipsToJson(pbQuestion.getTextTipsList()));
                    actPictionary.getQuestions().add(question);
                }
                // answers
                List<PBAnswer> pbAnswers = pbPictionary.getAnswersList();
                // Answers are copied in file order with id, text, spoken text and picture.
                for (PBAnswer pbAnswer : pbAnswers) {
                    Answer answer = new Answer();
                    answer.setId(pbAnswer.getResourceId());
                    answer.setText(pbAnswer.getText());
                    answer.setSpokenText(pbAnswer.getSpokenText());
                    answer.setPicture(pbAnswer.getPicture());
                    actPictionary.getAnswers().add(answer);
                }
                mActs.add(actPictionary);
            }
            // sequence
            else if (pba.hasSequence()) {
                PBSequence pbSequence = pba.getSequence();
                ActSequence actSequence = new ActSequence(courseId, unitId,
                        lessonId, pba.getResourceId(), lessonPath, i);
                actSequence.setAvatarFileName(pbSequence.getAvatarFilename());
                // The answer type is carried over as read. The questions and answers below follow
                // the same pattern: first question only, all answers.
                actSequence.setAnswerType(pbSequence.getAnswerType());
                // question
                if (pbSequence.getQuestionsCount() > 0) {
                    PBQuestion pbQuestion = pbSequence.getQuestions(0);
                    Question question = new Question();
                    question.setId(pbQuestion.getResourceId());
                    question.setText(pbQuestion.getText());
                    question.setAudio(pbQuestion.getAudio());
                    question.setPicture(pbQuestion.getPicture());
                    question.setPbTips(tipsToJson(pbQuestion.getTextTipsList()));
                    actSequence.getQuestions().add(question);
                }
                // answers
                List<PBAnswer> pbAnswers = pbSequence.getAnswersList();
                for (PBAnswer pbAnswer : pbAnswers) {
                    Answer answer = new Answer();
                    answer.setId(pbAnswer.getResourceId());
                    answer.setText(pbAnswer.getText());
                    answer.setSpokenText(pbAnswer.getSpokenText());
                    answer.setPicture(pbAnswer.getPicture());
                    actSequence.getAnswers().add(answer);
                }
                mActs.add(actSequence);
            }
            // listening
            else if (pba.hasListening()) {
                // Listening stores its text, avatar, audio and picture directly on the act, with
                // no question or answer lists.
                PBListening pbListening = pba.getListening();
                ActListening actListening = new ActListening(courseId, unitId,
                        lessonId, pba.getResourceId(), lessonPath, i);
                actListening.setText(pbListening.getText());
                actListening.setAvatarFileName(pbListening.getAvatarFilename());
                actListening.setAudio(pbListening.getAudio());
                actListening.setPicture(pbListening.getPicture());
                mActs.add(actListening);
            }
            // dialogue
            else if (pba.hasDialogue()) {
                PBDialogue pbDialogue = pba.getDialogue();
                // A dialogue without sentences produces no act at all, which also leaves a gap in
                // the stored positions.
                if (pbDialogue != null && pbDialogue.getSentencesCount() > 0) {
                    ActDialogue actDialogue = new ActDialogue(courseId, unitId, lessonId,
                            pba.getResourceId(), lessonPath, i);
                    List<Sentence> sentences = new ArrayList<Sentence>();
                    List<PBSentence> pbSentences = pbDialogue.getSentencesList();
                    for (PBSentence pbSentence : pbSentences) {
                        // Sentences keep dialogue order, and each is tagged with this dialogue
                        // act's ids and path.
                        sentences.add(buildSentence(actDialogue, pbSentence));
                    }
                    actDialogue.setSentences(sentences);
                    mActs.add(actDialogue);
                }
            }
        }

        // delete the lesson's existing acts
        ActRepository.getInstance().deleteByLessonId(lessonId);
        // insert resource info into database
        ActRepository.getInstance().replaceActs(mActs);
    }

    // build sentence info from pb sentence
    private Sentence buildSentence(Act act, PBSentence pbSentence) {
        // Copies the sentence's own fields, then stamps the owning act's course, unit, lesson, act
        // id, type and path onto it. The act passed in must therefore already carry those values.
        Sentence sentence = new Sentence();
        sentence.setId(pbSentence.getResourceId());
        sentence.setText(pbSentence.getText());
        sentence.setSpokenText(pbSentence.getSpokenText());
        sentence.setTranslatedText(pbSentence.getTranslatedText());
        sentence.setAvatarFilename(pbSentence.getAvatarFilename());
        sentence.setIpaText(pbSentence.getTextIpas());
        sentence.setRole(pbSentence.getRole());
        sentence.setPbTips(tipsToJson(pbSentence.getTextTipsList()));
        sentence.setCourseId(act.getCourseId());
        sentence.setUnitId(act.getUnitId());
        sentence.setLessonId(act.getLessonId());
        sentence.setActId(act.getActId());
        sentence.setActType(act.getActType());
        sentence.setPath(act.getPath());
        // The detailed IPA list is serialized separately from the plain IPA text set above.
        sentence.setIpaDetails(ipaToJson(pbSentence.getTextIpasDetailsList()));
        return sentence;
    }

    // transfer tips from pb to json direct string
    private String tipsToJson(List<PBTip> tips) {
        // Returns an empty string, not null, for a null or empty list, so callers always store a
        // string.
        String jsonStr = "";
        if (tips != null && tips.size() > 0) {
            for (PBTip tip : tips) {
                tip.toString();
            }
            Gson mGson = new GsonBuilder().create();
            // Gson serializes the whole list reflectively into a JSON array, and its text is the
            // value returned.
            JsonArray conArray = mGson.toJsonTree(tips).getAsJsonArray();
            jsonStr = conArray.toString();
        }
        return jsonStr;
    }

    private String getLessonFilePath(String courseId, String unitId, String lessonId) {
        // For coursePath P, courseId c1, unitId u2 and lessonId l3, this yields P/c1/u2/l3.
        return getUnitDir(courseId, unitId) + File.separator + lessonId;
    }

    private String getUnitDir(String courseId, String unitId) {
        // This is the directory that accept deletes before installing lessons, so every lesson of
        // a unit sits under it.
        return PathConfig.getInstance().getCoursePath()
                + File.separator + courseId + File.separator + unitId;
    }

    // transfer ipa from pb to json direct string
    private String ipaToJson(List<PBWordIPA> tips) {
        // Uses the same scheme as tipsToJson: an empty string for null or empty input, otherwise a
        // Gson JSON array of the IPA entries.
        String jsonStr = "";
        if (tips != null && tips.size() > 0) {
            for (PBWordIPA ipa : tips) {
                ipa.toString();
            }
            Gson mGson = new GsonBuilder().create();
            JsonArray conArray = mGson.toJsonTree(tips).getAsJsonArray();
            jsonStr = conArray.toString();
        }
        return jsonStr;
    }

}
