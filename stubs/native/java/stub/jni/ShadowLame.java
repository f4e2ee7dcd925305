package stub.jni;

import com.velrono.garage.android.lame.Lame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the loading and logging switch of the LAME library (see ShadowLameEncoder): the
 * library is Java here, so there is nothing to load, and jump3r has no log to switch.
 */
@Implements(value = Lame.class, isInAndroidSdk = false)
public class ShadowLame {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void log(boolean enabled) {
    }
}
