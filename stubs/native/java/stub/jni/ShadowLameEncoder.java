package stub.jni;

import com.velrono.garage.android.lame.Encoder;

import de.sciss.jump3r.lowlevel.LameEncoder;
import de.sciss.jump3r.mp3.LameGlobalFlags;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

/**
 * Stand-in for the natives of the LAME library (mp3lame) behind Encoder: a Robolectric shadow that
 * hands each call on to jump3r, a Java port of LAME, so that Encoder runs unchanged and writes real
 * MP3. The output rate is the input rate (jump3r's encoder does not resample); tags are not
 * written.
 */
@Implements(value = Encoder.class, isInAndroidSdk = false)
public class ShadowLameEncoder {

    private static final Map<Integer, LameEncoder> encoders = new HashMap<>();
    private static int lastHandle;

    @Implementation
    protected static synchronized int init(int inSampleRate, int channels, int outSampleRate, int bitrate, int quality,
                                           String title, String artist, String album, String year, String comment) {
        AudioFormat pcm = new AudioFormat(inSampleRate, 16, channels, true, false);
        encoders.put(++lastHandle, new LameEncoder(pcm, bitrate,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false));
        return lastHandle;
    }

    /**
     * Mono takes the left samples; stereo interleaves both.
     */
    @Implementation
    protected static int encode(int handle, short[] left, short[] right, int samples, byte[] mp3buf) {
        LameEncoder encoder = encoder(handle);
        int channels = encoder.getSourceFormat().getChannels();
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0; i < samples * channels; i++) {
            short sample = channels == 1 || i % 2 == 0 ? left[i / channels] : right[i / channels];
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    @Implementation
    protected static int flush(int handle, byte[] mp3buf) {
        return encoder(handle).encodeFinish(mp3buf);
    }

    /**
     * Frames encoded so far; jump3r keeps the count in its LAME flags.
     */
    @Implementation
    protected static int getFrameNum(int handle) {
        try {
            Field flags = LameEncoder.class.getDeclaredField("gfp");
            flags.setAccessible(true);
            return ((LameGlobalFlags) flags.get(encoder(handle))).frameNum;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static synchronized void close(int handle) {
        encoders.remove(handle).close();
    }

    private static synchronized LameEncoder encoder(int handle) {
        return encoders.get(handle);
    }
}
