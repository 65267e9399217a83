package com.evveza.ibuy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit builder for the iBuy Mobile API.
 * <p>
 *  - Attaches a {@link #API_VERSION_INTERCEPTOR} that rewrites any path
 *    segment of {@code .../api/mobileapi/...} to {@code .../api/mobileapiv2/...}.
 *    When a v2 path is already in place the interceptor is a no-op.
 *  - Detects the server's "unauthorized" signal and delegates to
 *    {@link SessionManager#forceReauth()}.
 */
public class Api {

    /** The server, from the system property {@code ibuy.host}; the production host by default. */
    private static final String HOST = System.getProperty("ibuy.host", "https://ibuy.example");
    public static final String API_BASE_HOST = HOST + "/api/";
    public static final String MEDIA_BASE_HOST = HOST + "/";

    /**
     * Volatile so a thread skipping the lock sees a fully published instance.
     */
    private static volatile ApiInterface api;

    /**
     * Rewrites any {@code /api/mobileapi/...} URL to {@code /api/mobileapiv2/...}.
     * Operates on the parsed {@link HttpUrl} so it is robust to any prefix
     * that lies before the {@code mobileapi} segment.
     */
    private static final Interceptor API_VERSION_INTERCEPTOR = chain -> {
        Request original = chain.request();
        HttpUrl url = original.url();
        List<String> segments = url.pathSegments();
        // Only the first segment that equals exactly "mobileapi" is replaced. A "mobileapiv2"
        // segment does not match, so already-versioned URLs pass through unchanged.
        int v1Index = segments.indexOf("mobileapi");
        if (v1Index < 0) {
            return chain.proceed(original);
        }
        HttpUrl rewritten = url.newBuilder()
                .setPathSegment(v1Index, "mobileapiv2")
                .build();
        Request rewrittenRequest = original.newBuilder().url(rewritten).build();
        return chain.proceed(rewrittenRequest);
    };

    private static final Interceptor UNAUTHORIZED_INTERCEPTOR = chain -> {
        Request originalReq = chain.request();
        Response response = chain.proceed(originalReq);
        // Any failure while inspecting is swallowed. The original response is always returned
        // unchanged either way.
        try {
            String path = originalReq.url().encodedPath();
            // Login calls are excluded so that a rejected login never triggers forceReauth.
            boolean isLogin = path.contains("apilogin") || path.endsWith("/login");
            if (!isLogin) {
                boolean httpUnauthorized = (response.code() == 401);
                boolean bodyUnauthorized = false;
                if (!httpUnauthorized && response.body() != null) {
                    // peekBody copies at most 2048 bytes and leaves the real body unconsumed for
                    // Retrofit. An "Unauthorized" marker past that point is not seen.
                    ResponseBody peek = response.peekBody(2048);
                    String s = peek.string();
                    bodyUnauthorized = s.contains("\"Unauthorized\"");
                }
                if (httpUnauthorized || bodyUnauthorized) {
                    SessionManager.forceReauth();
                }
            }
        } catch (Throwable ignored) {
            // best effort
        }
        return response;
    };

    // ---------------------------------------------------------------
    //  Media URL helpers
    // ---------------------------------------------------------------

    /**
     * Builds the absolute thumbnail URL for a given profile-picture id using
     * the v2 endpoint.
     */
    public static String profileThumbUrl(long profilePictureId, int sizePx) {
        // Both overloads build the same shape, for example id 7 and size 64 give
        // ".../mobileapiv2/thumbnail?id=7&size=64".
        return versionedBaseUrl() + "thumbnail?id=" + profilePictureId + "&size=" + sizePx;
    }

    public static String profileThumbUrl(String profilePictureId, int sizePx) {
        return versionedBaseUrl() + "thumbnail?id=" + profilePictureId + "&size=" + sizePx;
    }

    /**
     * Builds the full-resolution avatar URL:
     * {@code /datastore/identities/pictures/{id}.png}.
     */
    public static String profilePhotoUrl(long profilePictureId) {
        return MEDIA_BASE_HOST + "datastore/identities/pictures/" + profilePictureId + ".png";
    }

    public static String profilePhotoUrl(String profilePictureId) {
        return MEDIA_BASE_HOST + "datastore/identities/pictures/" + profilePictureId + ".png";
    }

    /**
     * Builds the URL for a grower's profile photo based on their
     * grower ID (e.g. {@code "22/0354" -> ".../22-0354-profile.jpg"}).
     * Slashes in the grower ID are replaced with dashes.
     */
    public static String growerPhotoUrl(String growerId) {
        // A null id yields the file name "-profile.jpg". Every slash is replaced, not just the
        // first.
        String safe = growerId == null ? "" : growerId.replace("/", "-");
        return MEDIA_BASE_HOST + "datastore/identities/pictures/" + safe + "-profile.jpg";
    }

    // ---------------------------------------------------------------
    //  Retrofit + Api surface
    // ---------------------------------------------------------------

    public static Retrofit getRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Interceptors run in the order added. The version rewrite runs first, so logging and the
        // unauthorized check see the mobileapiv2 URL.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(API_VERSION_INTERCEPTOR)
                .addInterceptor(logging)
                .addInterceptor(UNAUTHORIZED_INTERCEPTOR)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(API_BASE_HOST)
                .client(client)
                .build();
    }

    /**
     * Returns a thread-safe lazily created singleton {@link ApiInterface}.
     */
    public static ApiInterface apiCall() {
        // Double-checked locking. The volatile field is read once into a local on the fast path,
        // and the create call runs at most once.
        ApiInterface local = api;
        if (local == null) {
            synchronized (Api.class) {
                if (api == null) {
                    api = getRetrofit().create(ApiInterface.class);
                }
                local = api;
            }
        }
        return local;
    }

    /**
     * Returns the API base URL used for authenticated calls, pointing at
     * {@code /mobileapiv2/}.
     */
    public static String versionedBaseUrl() {
        // API_BASE_HOST plus the mobileapiv2 segment the interceptor produces.
        return API_BASE_HOST + "mobileapiv2/";
    }
}
