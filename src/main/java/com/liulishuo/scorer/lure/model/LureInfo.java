/*
 * Serializable Gson model of a recognition result: the decoded text, version strings, service
 * type, an overall confidence and per-word entries.
 */
package com.liulishuo.scorer.lure.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LureInfo implements Serializable{

    private static final long serialVersionUID = 1L;

    @SerializedName("locale")
    public String locale;
    @SerializedName("decoded")
    public String decoded;
    @SerializedName("version")
    public String version;
    @SerializedName("am_version")
    public String amVersion;
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("confidence")
    public double confidence;
    @SerializedName("words")
    public List<WordsEntity> words;


    /**
     * These fields have no SerializedName annotations, so the JSON keys must equal the field names
     * start, end, word and confidence.
     */
    public static class WordsEntity implements Serializable {
        private static final long serialVersionUID = 1L;
        public int start;
        public int end;
        public String word;
        public double confidence;
    }

}
