package app.core;

import com.liulishuo.tydus.net.model.common.User;

import java.io.File;

/**
 * One recording for the recording cache (PbFileCache): the audio file and what names it.
 */
public class RecordItem {
    private File recordFile;
    private User user;
    private String accent;
    private String actId;
    private String sentenceId;
    private String format;
    private String language;

    public File getRecordFile() {
        return recordFile;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAccent() {
        return accent;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getSentenceId() {
        return sentenceId;
    }

    public void setSentenceId(String sentenceId) {
        this.sentenceId = sentenceId;
    }

    /**
     * The audio format, the file's extension (e.g. "flac").
     */
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
