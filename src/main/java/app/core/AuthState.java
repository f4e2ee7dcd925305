package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.frame.api.ItemTag;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The REST client: makes the Retrofit services of the app's API. Every request carries the app,
 * device and version headers, and X-Token once a token is set. A 401 answered to a request made
 * with a token is sent to errorSubject (AuthErrorHandler).
 */
public class AuthState {
    public String token;
    public Subject<RetrofitError, RetrofitError> errorSubject = PublishSubject.create();

    private final RestAdapter restAdapter;

    public AuthState(final String appId, final String deviceId, final String deviceToken, String baseUrl,
                     final String apiVersion, boolean debug, final EventParam... headers) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(BaseConfig.endpoint(baseUrl))
                // OkHttp refuses a POST or PUT without a body; the URLConnection client sends it empty.
                .setClient(new UrlConnectionClient())
                .setErrorHandler(new AuthErrorHandler(this))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("X-App-Id", appId);
                        request.addHeader("X-Device-Id", deviceId);
                        request.addHeader("X-Device-Token", deviceToken);
                        request.addHeader("X-Api-Version", apiVersion);
                        for (EventParam header : headers) {
                            request.addHeader(header.getName(), header.getValue());
                        }
                        if (token != null && !token.isEmpty()) {
                            request.addHeader("X-Token", token);
                        }
                    }
                })
                .build();
    }

    public <T> T create(Class<T> service) {
        return restAdapter.create(service);
    }

    /**
     * The flag makes no difference: every service sends the token when there is one.
     */
    public <T> T create(Class<T> service, boolean authorized) {
        return create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T createService(Class<T> service, boolean authorized) {
        return create(service);
    }

    public <T> T getService(Class<T> service) {
        return create(service);
    }

    public <T> T getService(Class<T> service, boolean authorized) {
        return create(service);
    }

    public <T> T getDefaultService(Class<T> service) {
        return create(service);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public Observable<RetrofitError> getErrors() {
        return errorSubject;
    }

    /**
     * Reads the object under key in the answer's JSON body as the "items" of type; an ItemTag
     * result is tagged with the answer's ETag.
     */
    public Object parseItem(Type type, Response response, String key) {
        String body = new String(((TypedByteArray) response.getBody()).getBytes(), Charset.forName("UTF-8"));
        JsonElement item = new JsonParser().parse(body).getAsJsonObject().get(key);
        JsonObject wrapper = new JsonObject();
        wrapper.add("items", item);
        Object result = new Gson().fromJson(wrapper, type);
        if (result instanceof ItemTag) {
            for (Header header : response.getHeaders()) {
                if ("ETag".equalsIgnoreCase(header.getName())) {
                    ((ItemTag) result).setTag(header.getValue());
                }
            }
        }
        return result;
    }
}
