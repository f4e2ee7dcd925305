/*
 * Holds sentence-level scores and the per-word WordInfo array for one scoring result, plus two
 * IntonationCurve objects, one named as the reference. It is a plain bean of getters and setters,
 * Serializable with a fixed serialVersionUID.
 */
package com.liulishuo.scorer.score.model;

import java.io.Serializable;

public class SentenceInfo implements Serializable {
    
    private static final long serialVersionUID = 1L;

    /**
     * Each element carries its own nested scores and stats; the array may be null when it was
     * never set.
     */
    private WordInfo[] words;// 单词信息对象

    private double     confidence;    // 语音识别信息
    /**
     * 句子响应的信息
     */

    private String         version;
    /**
     * Primitive doubles default to 0.0, so an unset score cannot be told apart from a real score
     * of zero.
     */
    private double         overall;
    private double         pronunciation;
    private double         tempo;
    private double         stress;
    private double         intonation;
    private double         fluency;
    private double         accuracy;
    private double         integrity;
    /**
     * No annotation renames these fields, so any name-based mapping uses the keys intonation_curve
     * and ref_intonation_curve. Java serialization of an instance with a non-null curve needs
     * IntonationCurve to be Serializable.
     */
    private IntonationCurve intonation_curve;
    private IntonationCurve ref_intonation_curve;

    public IntonationCurve getIntonation_curve() {
        return intonation_curve;
    }

    public void setIntonation_curve(IntonationCurve intonation_curve) {
        this.intonation_curve = intonation_curve;
    }

    public IntonationCurve getRef_intonation_curve() {
        return ref_intonation_curve;
    }

    public void setRef_intonation_curve(IntonationCurve ref_intonation_curve) {
        this.ref_intonation_curve = ref_intonation_curve;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getOverall() {
        return overall;
    }

    public void setOverall(double overall) {
        this.overall = overall;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(double pronunciation) {
        this.pronunciation = pronunciation;
    }

    public double getTempo() {
        return tempo;
    }

    public void setTempo(double tempo) {
        this.tempo = tempo;
    }

    public double getStress() {
        return stress;
    }

    public void setStress(double stress) {
        this.stress = stress;
    }

    public double getIntonation() {
        return intonation;
    }

    public void setIntonation(double intonation) {
        this.intonation = intonation;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getIntegrity() {
        return integrity;
    }

    public void setIntegrity(double integrity) {
        this.integrity = integrity;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public double getFluency() {
        return fluency;
    }

    public void setFluency(double fluency) {
        this.fluency = fluency;
    }

    public WordInfo[] getWords() {
        return words;
    }

    /**
     * The setter stores the array reference as given, so later changes to that array show through
     * getWords.
     */
    public void setWords(WordInfo[] words) {
        this.words = words;
    }

}
