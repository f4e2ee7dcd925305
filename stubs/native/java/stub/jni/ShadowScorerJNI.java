package stub.jni;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.engzo.scorer.engzo_scorerJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.EngzoScorer;

/**
 * Stand-in for the native speech scorer (engzoscorer_jni): a Robolectric shadow of the natives of
 * engzo_scorerJNI, so that EngzoScorer and SentenceScorer run unchanged. It does not recognise
 * speech; it measures the 16 kHz samples it is fed (loudness per 10 ms frame, voiced runs, length)
 * and compares them with what the reference text implies (syllables, and the time they take at the
 * model's speaking rate).
 *
 * Files it reads:
 * - the config is the language's model dir; it holds model.json: {"locale", "version",
 *   "am_version", "syllables_per_second", "silence" (the frame loudness, in sample units, under
 *   which a frame is silent), "end_silence_ms" (silence after speech that ends it)};
 * - the path given to startScorer: for a sentence (<lessonDir>/<sentenceId>.c) its reference
 *   text; for an act scored whole (<lessonDir>/<actId>.c, empty text) the accepted answers, one a
 *   line.
 * Reports: a sentence {overall, pronunciation, fluency, integrity, confidence, version, words[{word,
 * scores, stats, reference_stats, syllables}]}; an act {locale, decoded, version, am_version,
 * service_type, confidence, words[{start, end, word, confidence}]}; {"error"} when a file is missing.
 */
@Implements(value = engzo_scorerJNI.class, isInAndroidSdk = false)
public class ShadowScorerJNI {

    private static final int FRAME = 160;
    private static final Map<Long, Engine> engines = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected static synchronized long new_EngzoScorerSwig__SWIG_0(String config) {
        engines.put(++lastHandle, new Engine(config));
        return lastHandle;
    }

    @Implementation
    protected static synchronized void delete_EngzoScorerSwig(long handle) {
        engines.remove(handle);
    }

    @Implementation
    protected static int EngzoScorerSwig_startScorer(long handle, EngzoScorer self, String path, String text, int position) {
        return engine(handle).start(path, text, position);
    }

    @Implementation
    protected static int EngzoScorerSwig_processRaw(long handle, EngzoScorer self, short[] samples, long count) {
        engine(handle).feed(samples, (int) count);
        return 0;
    }

    @Implementation
    protected static int EngzoScorerSwig_getEndpointerStatus(long handle, EngzoScorer self) {
        return engine(handle).ended() ? 1 : 0;
    }

    @Implementation
    protected static void EngzoScorerSwig_endScorer(long handle, EngzoScorer self) {
        engine(handle).score();
    }

    @Implementation
    protected static String EngzoScorerSwig_getReport(long handle, EngzoScorer self) {
        return engine(handle).report;
    }

    @Implementation
    protected static String EngzoScorerSwig_getVersion(long handle, EngzoScorer self) {
        return engine(handle).model.version;
    }

    private static synchronized Engine engine(long handle) {
        return engines.get(handle);
    }

    static class Model {
        String locale = "";
        String version = "";
        String am_version = "";
        double syllables_per_second;
        int silence;
        int end_silence_ms;
    }

    static class Engine {
        final Model model;
        String error;
        /** Words to report, and for each the index of its word in the reference. */
        String[] words;
        int[] wordAt;
        String[] reference;
        /** Accepted answers of an act scored whole; null for a sentence. */
        List<String> answers;
        List<Double> loudness = new ArrayList<>();
        short[] partial = new short[FRAME];
        int partialCount;
        String report = "{}";

        Engine(String config) {
            Model read = new Model();
            try {
                read = new Gson().fromJson(new String(Files.readAllBytes(new File(config, "model.json").toPath()),
                        StandardCharsets.UTF_8), Model.class);
            } catch (IOException e) {
                error = "no model in " + config;
            }
            model = read;
        }

        int start(String path, String text, int position) {
            loudness.clear();
            partialCount = 0;
            report = "{}";
            if (model.syllables_per_second <= 0) {
                return -1;
            }
            String content;
            try {
                content = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
                error = null;
            } catch (IOException e) {
                error = "no reference " + path;
                return -1;
            }
            if (text.isEmpty()) {
                answers = new ArrayList<>();
                for (String line : content.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        answers.add(line.trim());
                    }
                }
                return 0;
            }
            answers = null;
            reference = content.split("\\s+");
            words = text.split("\\s+");
            wordAt = new int[words.length];
            for (int i = 0; i < words.length; i++) {
                wordAt[i] = position > 0 ? position - 1 + i : i;
            }
            return 0;
        }

        void feed(short[] samples, int count) {
            for (int i = 0; i < count; i++) {
                partial[partialCount++] = samples[i];
                if (partialCount == FRAME) {
                    double sum = 0;
                    for (short s : partial) {
                        sum += (double) s * s;
                    }
                    loudness.add(Math.sqrt(sum / FRAME));
                    partialCount = 0;
                }
            }
        }

        boolean voiced(int frame) {
            return loudness.get(frame) > model.silence;
        }

        /** Speech has begun (10 voiced frames) and has been followed by the model's end silence. */
        boolean ended() {
            int voicedFrames = 0;
            int silentAfter = 0;
            for (int i = 0; i < loudness.size(); i++) {
                if (voiced(i)) {
                    voicedFrames++;
                    silentAfter = 0;
                } else {
                    silentAfter++;
                }
            }
            return voicedFrames >= 10 && silentAfter * 10 >= model.end_silence_ms;
        }

        /** Voiced runs as {first frame, last frame}; a gap of 2 silent frames parts two runs. */
        List<int[]> runs() {
            List<int[]> runs = new ArrayList<>();
            int[] run = null;
            for (int i = 0; i < loudness.size(); i++) {
                if (voiced(i)) {
                    if (run != null && i - run[1] <= 2) {
                        run[1] = i;
                    } else {
                        run = new int[]{i, i};
                        runs.add(run);
                    }
                }
            }
            return runs;
        }

        /**
         * Vowel groups of a written word, less a silent final e; each character of a script without
         * spaces is one.
         */
        static int syllables(String word) {
            String w = word.toLowerCase().replaceAll("[^\\p{L}]", "");
            if (w.matches("[\\p{IsLatin}]*")) {
                int groups = w.split("[aeiouyäöüéèàáíóú]+", -1).length - 1;
                return Math.max(1, w.endsWith("e") && !w.endsWith("le") && groups > 1 ? groups - 1 : groups);
            }
            return Math.max(1, w.length());
        }

        static double closeness(double measured, double expected) {
            return Math.min(measured, expected) / Math.max(measured, expected);
        }

        void score() {
            if (error != null) {
                JsonObject failed = new JsonObject();
                failed.addProperty("error", error);
                report = failed.toString();
                return;
            }
            List<int[]> runs = runs();
            int begin = runs.isEmpty() ? 0 : runs.get(0)[0];
            int end = runs.isEmpty() ? 0 : runs.get(runs.size() - 1)[1] + 1;
            report = (answers != null ? decode(runs, begin, end) : sentence(runs, begin, end)).toString();
        }

        /** How well runs and a length fit a text: 0.6 for the syllable count, 0.4 for the tempo. */
        double fit(List<int[]> runs, int frames, String[] text) {
            if (runs.isEmpty()) {
                return 0;
            }
            return 0.6 * closeness(runs.size(), total(text)) + 0.4 * closeness(frames / 100.0, total(text) / model.syllables_per_second);
        }

        JsonObject sentence(List<int[]> runs, int begin, int end) {
            double overall = fit(runs, end - begin, reference);
            double tempo = runs.isEmpty() ? 0 : closeness((end - begin) / 100.0, total(reference) / model.syllables_per_second);
            // Each reference word gets the share of the speech that its syllables take.
            int[] from = new int[reference.length + 1];
            int before = 0;
            for (int i = 0; i <= reference.length; i++) {
                from[i] = begin + (int) Math.round((end - begin) * (double) before / total(reference));
                before += i < reference.length ? syllables(reference[i]) : 0;
            }
            JsonArray list = new JsonArray();
            double pronunciation = 0;
            for (int i = 0; i < words.length; i++) {
                int k = Math.min(wordAt[i], reference.length - 1);
                JsonArray syllables = new JsonArray();
                for (int[] run : runs) {
                    int middle = (run[0] + run[1]) / 2;
                    if (middle >= from[k] && middle < from[k + 1]) {
                        JsonObject stats = new JsonObject();
                        stats.addProperty("start", run[0] * 10);
                        stats.addProperty("end", (run[1] + 1) * 10);
                        JsonObject syllable = new JsonObject();
                        syllable.add("stats", stats);
                        syllables.add(syllable);
                    }
                }
                double wordScore = runs.isEmpty() ? 0 : closeness(syllables.size(), syllables(reference[k]));
                pronunciation += wordScore / words.length;
                JsonObject scores = new JsonObject();
                scores.addProperty("pronunciation", Math.round(100 * wordScore));
                scores.addProperty("overall", Math.round(100 * (0.7 * wordScore + 0.3 * tempo)));
                JsonObject stats = new JsonObject();
                stats.addProperty("start", from[k] * 10);
                stats.addProperty("end", from[k + 1] * 10);
                stats.addProperty("duration", (from[k + 1] - from[k]) / 100.0);
                JsonObject referenceStats = new JsonObject();
                referenceStats.addProperty("duration", syllables(reference[k]) / model.syllables_per_second);
                JsonObject word = new JsonObject();
                word.addProperty("word", words[i]);
                word.add("scores", scores);
                word.add("stats", stats);
                word.add("reference_stats", referenceStats);
                word.add("syllables", syllables);
                list.add(word);
            }
            JsonObject report = new JsonObject();
            report.addProperty("overall", Math.round(100 * overall));
            report.addProperty("pronunciation", Math.round(100 * pronunciation));
            report.addProperty("fluency", Math.round(100 * tempo));
            report.addProperty("integrity", runs.isEmpty() ? 0 : Math.round(100 * closeness(runs.size(), total(reference))));
            report.addProperty("confidence", overall);
            report.addProperty("version", model.version);
            report.add("words", list);
            return report;
        }

        /** Takes the accepted answer that fits the speech best. */
        JsonObject decode(List<int[]> runs, int begin, int end) {
            String decoded = "";
            double best = 0;
            for (String answer : answers) {
                double fit = fit(runs, end - begin, answer.split("\\s+"));
                if (fit > best) {
                    best = fit;
                    decoded = answer;
                }
            }
            JsonArray list = new JsonArray();
            if (!decoded.isEmpty()) {
                String[] parts = decoded.split("\\s+");
                for (int i = 0; i < parts.length; i++) {
                    JsonObject word = new JsonObject();
                    word.addProperty("start", (begin + (end - begin) * i / parts.length) * 10);
                    word.addProperty("end", (begin + (end - begin) * (i + 1) / parts.length) * 10);
                    word.addProperty("word", parts[i]);
                    word.addProperty("confidence", best);
                    list.add(word);
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("locale", model.locale);
            report.addProperty("decoded", decoded);
            report.addProperty("version", model.version);
            report.addProperty("am_version", model.am_version);
            report.addProperty("service_type", "lure");
            report.addProperty("confidence", best);
            report.add("words", list);
            return report;
        }

        static int total(String[] text) {
            int count = 0;
            for (String w : text) {
                count += syllables(w);
            }
            return count;
        }
    }
}
