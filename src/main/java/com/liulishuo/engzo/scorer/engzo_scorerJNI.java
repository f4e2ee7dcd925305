/*
 * Declares the native entry points of a speech scorer. The constructor returns a long handle. Each
 * later call takes that handle plus an EngzoScorer reference, until delete_EngzoScorerSwig
 * releases the handle.
 */
package com.liulishuo.engzo.scorer;

import app.core.EngzoScorer;

public class engzo_scorerJNI {
  public final static native long new_EngzoScorerSwig__SWIG_0(String jarg1);
  public final static native void delete_EngzoScorerSwig(long jarg1);
  public final static native int EngzoScorerSwig_startScorer(long jarg1, EngzoScorer jarg1_, String jarg2, String jarg3, int jarg4);
  public final static native void EngzoScorerSwig_endScorer(long jarg1, EngzoScorer jarg1_);
  public final static native int EngzoScorerSwig_getEndpointerStatus(long jarg1, EngzoScorer jarg1_);
  /**
   * The short[] holds raw audio samples, and the long beside it is passed along with them to
   * native code.
   */
  public final static native int EngzoScorerSwig_processRaw(long jarg1, EngzoScorer jarg1_, short[] jarg2, long jarg3);
  public final static native String EngzoScorerSwig_getReport(long jarg1, EngzoScorer jarg1_);
  public final static native String EngzoScorerSwig_getVersion(long jarg1, EngzoScorer jarg1_);
}
