package stub.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.core.SentenceScorer;

/**
 * Stand-in for loading the native scorer library (engzoscorer_jni) when SentenceScorer loads: the
 * scorer is ShadowScorerJNI here, so there is nothing to load. Everything else runs as written.
 */
@Implements(value = SentenceScorer.class, isInAndroidSdk = false)
public class ShadowSentenceScorer {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
