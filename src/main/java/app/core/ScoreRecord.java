package app.core;

import java.io.File;

/**
 * The result of one scored recording (FLACRecorder), kept in the recording cache as a RecordItem.
 */
public class ScoreRecord extends RecordItem {
    private int score;
    private String spokenText;
    private boolean correct;
    private String courseId;
    private String unitId;
    private String lessonId;
    private int index;
    private String engineVersion;
    private String lureId;

    public void setId(String sentenceId) {
        setSentenceId(sentenceId);
    }

    /**
     * The recording; its extension is the format.
     */
    public void setAudioPath(String audioPath) {
        setRecordFile(new File(audioPath));
        setFormat(audioPath.substring(audioPath.lastIndexOf('.') + 1));
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSpokenText(String spokenText) {
        this.spokenText = spokenText;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setLureId(String lureId) {
        this.lureId = lureId;
    }
}
