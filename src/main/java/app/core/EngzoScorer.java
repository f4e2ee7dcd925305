package app.core;

import com.liulishuo.engzo.scorer.engzo_scorerJNI;

/**
 * Wraps a native scorer addressed by nativePtr; the native object is freed here only when owned is
 * true.
 */
public class EngzoScorer {
  protected boolean owned;
  private long nativePtr;

  protected EngzoScorer(long c, boolean own) {
    owned = own;
    nativePtr = c;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and zeroes the pointer, so repeated calls, including the one from finalize, free
   * the native object at most once.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        engzo_scorerJNI.delete_EngzoScorerSwig(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public  EngzoScorer (String configJson) {
    // The wrapper created here owns the native scorer and frees it on delete.
    this(engzo_scorerJNI.new_EngzoScorerSwig__SWIG_0(configJson), true);
  }

  public int startScorer(String refText, String coreType, int prolongTime) {
    return engzo_scorerJNI.EngzoScorerSwig_startScorer(nativePtr, this, refText, coreType, prolongTime);
  }

  public int processRaw(short[] samples, long sampleCount) {
    return engzo_scorerJNI.EngzoScorerSwig_processRaw(nativePtr, this, samples, sampleCount);
  }

  public void endScorer() {
	    engzo_scorerJNI.EngzoScorerSwig_endScorer(nativePtr, this);
	  }

  public String getReport() {
    return engzo_scorerJNI.EngzoScorerSwig_getReport(nativePtr, this);
  }

  public String getVersion() {
    return engzo_scorerJNI.EngzoScorerSwig_getVersion(nativePtr, this);
  }

  public int getEndpointerStatus() {
    return engzo_scorerJNI.EngzoScorerSwig_getEndpointerStatus(nativePtr, this);
  }

}
