package com.liulishuo.scorer.score.model;

import java.io.Serializable;

/**
 * The pitch curve of a sentence in the scorer's report (SentenceInfo); nothing reads its values.
 */
public class IntonationCurve implements Serializable {

    private static final long serialVersionUID = 1L;
}
