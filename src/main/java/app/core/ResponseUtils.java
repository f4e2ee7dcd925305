package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Reads raw Retrofit responses: the ETag header and JSON bodies (whole or one top-level field).
 */
public class ResponseUtils {
    private static final Gson gson = new Gson();

    /**
     * The value of the ETag header, or null when the response has none.
     */
    public static String getEtag(Response response) {
        for (Header header : response.getHeaders()) {
            if ("ETag".equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    public static <T> T parse(Class<T> type, Response response) {
        return gson.fromJson(body(response), type);
    }

    /**
     * Parses the top-level field key of the JSON body as type; null when the field is absent.
     */
    public static Object parseField(Type type, Response response, String key) {
        return gson.fromJson(new JsonParser().parse(body(response)).getAsJsonObject().get(key), type);
    }

    private static String body(Response response) {
        return new String(((TypedByteArray) response.getBody()).getBytes(), Charset.forName("UTF-8"));
    }
}
