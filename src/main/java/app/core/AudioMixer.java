/*
 * Decodes each UserSentence's FLAC recording to 16-bit PCM and feeds it through one shared LAME
 * encoder, so all sentences end up as a single continuous mp3 file. Alongside the audio it builds
 * a JSON array with one object per sentence, in input order. Each object holds the per-word
 * scores, the sentence score and a duration derived from how many mp3 frames the encoder produced
 * for that sentence. The output stream, encoder and current decoder are closed on success, and
 * released in finally if an exception left them open. An empty path, or an IO or JSON failure,
 * yields null.
 */
package app.core;

import android.text.TextUtils;

import com.liulishuo.engzo.jni.FLACStreamDecoder;
import com.liulishuo.tydus.net.model.course.UserSentence;
import com.velrono.garage.android.lame.Encoder;
import com.velrono.garage.android.lame.Lame;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioMixer {

    private final String TAG = "FLACMix";

    /**
     * 将 UserSentence 列表中的跟读语音片段编码为一段连续的、带句子信息的 mp3
     *
     * @param userSentences 语音片段列表
     * @param mp3FileName   音频输出路径
     * @return 各句子分数与时长的 JSON，路径为空或出错时返回 null
     */
    public static String encodeSentences(List<UserSentence> userSentences, String mp3FileName) {
        // An empty or null path returns null before any file is created.
        if (TextUtils.isEmpty(mp3FileName)) {
            return null;
        }
        JSONArray sentencesJson = new JSONArray();
        OutputStream os = null;
        Encoder lame = null;
        FLACStreamDecoder flacDecoder = null;
        try {
            // Opening the output creates or truncates the file; a failure here goes to the
            // FileNotFoundException branch.
            os = new BufferedOutputStream(new FileOutputStream(mp3FileName));
            Lame.log(true);
            // Create the mp3 encoder.
            final int PCM_CHANNEL = 1;
            final int PCM_SAMPLE_RATE = 16000;
            // Samples per mp3 frame, used to turn frame counts into milliseconds: one frame lasts
            // 576 * 1000 / 16000 = 36 ms.
            final int INDEX_CALCULATED_FRAME_SIZE = 576;
            final int defaultWarningBufferSize = 7200;
            final int defaultBitsPerSample = 8;
            final double defaultFactor = 1.25;
            final int MP3_BITRATE = 32;
            // One encoder serves all sentences so the mp3 is one stream, and its frameCount keeps
            // growing across sentences.
            lame = new Encoder.Builder(PCM_SAMPLE_RATE, PCM_CHANNEL, PCM_SAMPLE_RATE, MP3_BITRATE).
                    build();
            long sumDuration = 0;
            long flacDuration;
            // Encoder frame count at the end of the previous sentence; each sentence's duration
            // comes from the difference to this value.
            int lastFrameCount = 0;
            for (int sentenceIndex = 0, sentenceCount = userSentences.size();
                 sentenceIndex < sentenceCount; sentenceIndex++) {
                UserSentence userSentence = userSentences.get(sentenceIndex);
                // 收集句子中单词的分数
                JSONArray wordsJson = new JSONArray();
                // Words come from splitting on runs of whitespace, and each word takes the score
                // at its own index, so wordScores needs at least as many entries as there are
                // words. Leading whitespace yields an empty first word, which also consumes a
                // score.
                String[] words = userSentence.getSpokenText().split("\\s+");
                int[] wordScores = userSentence.getWordScores();
                for (String word : words) {
                    JSONObject wordJson = new JSONObject();
                    wordJson.put("word", word);
                    wordJson.put("score", wordScores[wordsJson.length()]);
                    wordsJson.put(wordJson);
                }
                JSONObject sentenceJson = new JSONObject();
                String flacFileName = userSentence.getUserAudioFile();
                // A new decoder is opened for each sentence and released after its read loop. It
                // is then set to null so finally does not release it twice.
                flacDecoder = new FLACStreamDecoder(flacFileName);
                int pOuti = flacDecoder.minBufferSize();
                // Output buffer size shared by the encode and flush calls, and the first division
                // is an integer one. Example: a minBufferSize of 4096 at 16 bits per sample gives
                // 4096 * 8 / 16 = 2048, times 1.25 is 2560, plus 7200 is 9760 bytes.
                byte[] borderDataBuf = new byte[(int) (pOuti * defaultBitsPerSample /
                                                               flacDecoder.bitsPerSample() * defaultFactor +
                                                               defaultWarningBufferSize)];
                ByteBuffer buffer = ByteBuffer.allocateDirect(pOuti);
                short[] stereoData;
                while (true) {
                    // A non-positive read count marks the end of this sentence's audio.
                    int brt = flacDecoder.read(buffer, pOuti);
                    if (brt <= 0) {
                        // Ok, flush lame buffer out
                        int lastLameMp3DataSize = lame.flushBuffer(borderDataBuf);
                        int frameCount = lame.frameCount();
                        // 最后一个句子片段的帧数减一
                        if (sentenceIndex == sentenceCount - 1) {
                            frameCount -= 1;
                        }
                        // Example: 150 frames so far after 100 at the previous boundary give 50 *
                        // 1000 * 576 / 16000 = 1800 ms.
                        flacDuration = (long) ((frameCount - lastFrameCount) * 1000.0 *
                                                       INDEX_CALCULATED_FRAME_SIZE /
                                                       PCM_SAMPLE_RATE);
                        sentenceJson.put("wordScores", wordsJson);
                        sentenceJson.put("sentenceScore", userSentence.getScore());
                        sentenceJson.put("duration", flacDuration);
                        sentencesJson.put(sentenceJson);
                        sumDuration += flacDuration;
                        lastFrameCount = frameCount;
                        Logger.log(AudioMixer.class,
                                  "flacDuration = %d", flacDuration);
                        if (lastLameMp3DataSize > 0) {
                            os.write(borderDataBuf, 0, lastLameMp3DataSize);
                        }
                        break;
                    }
                    // Decoded PCM: 16bit signed samples, little endian.
                    stereoData = new short[brt / 2];
                    // The order must be set before asShortBuffer, because the short view keeps the
                    // byte order the buffer has when the view is created.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    buffer.asShortBuffer().get(stereoData, 0, brt / 2);
                    // encode it.
                    int encodedSize = lame.encodeSamples(stereoData, stereoData,
                                                         (int) (brt / 2.0), borderDataBuf);
                    // adding the data into stream.
                    if (encodedSize > 0) {
                        os.write(borderDataBuf, 0, encodedSize);
                    }
                }
                if (flacDecoder != null) {
                    flacDecoder.release();
                    flacDecoder = null;
                }
            }
            Logger.log(AudioMixer.class,
                      "sumDuration = %d", sumDuration);
            lame.close();
            // Nulled so finally does not close the encoder a second time.
            lame = null;
            os.close();
            // Set to null so finally does not close the stream again.
            os = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Only resources an exception left open are still non-null here.
            if (flacDecoder != null) flacDecoder.release();
            if (lame != null) lame.close();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sentencesJson.toString();
    }
}
