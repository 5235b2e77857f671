/*
 * Supplies HTTP clients and Retrofit instances for the app's network calls. createHttpClient adds
 * its interceptors in a fixed order: header logging runs first and EtagInterceptor second. Both
 * Retrofit factories call createHttpClient, so each Retrofit gets its own client. The disk cache
 * behind those clients is created once, on first use, by the synchronized getSharedCache and then
 * reused. EtagInterceptor writes to the static lastEtag, so that field holds the etag of whichever
 * response finished last, across all clients and threads.
 */
package app.network;

import app.snackbar.NetworkErrorReporter;
import fr.telrobex.apps.info.presentation.internal.Application;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class NetworkModule {

  /**
   * Holds the etag of the most recent response seen by any EtagInterceptor. OkHttp's header lookup
   * returns null when the header is absent, so this field can become null.
   */
  public static String lastEtag = "";

  public static void setLastEtag(String etag) {
    lastEtag = etag;
  }

  /**
   * Each call builds a new client; all clients share one Cache over the "locations" directory.
   */
  public final OkHttpClient createHttpClient() {
    // 80 * 1024 * 1024 = 83,886,080 bytes. Only the value from the first call reaches the Cache,
    // because later calls get the instance that already exists.
    int maxCacheSize = 80 * 1024 * 1024; // 80 MB

    Cache cache = getSharedCache(getCacheDirectory(), maxCacheSize);

    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
    // HEADERS logs request and response lines with their headers, but not bodies.
    logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

    return new OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logInterceptor)
            .addInterceptor(new EtagInterceptor())
            .build();
  }

  public final File getCacheDirectory() {
    return new File(Application.Companion.getContext().getCacheDir(), "locations");
  }

  private static Cache sharedCache;

  /**
   * Synchronized so that two threads racing on the first call still create only one Cache for the
   * directory. The directory and size passed on later calls are ignored.
   */
  private static synchronized Cache getSharedCache(File directory, long maxSize) {
    if (sharedCache == null) {
      sharedCache = new Cache(directory, maxSize);
    }
    return sharedCache;
  }

  public Retrofit createRetrofit() {
    // Retrofit consults converter factories in the order they were added, so Jackson is tried
    // before Gson.
    return new Retrofit.Builder()
            .baseUrl("https://media.example")
            .addConverterFactory(JacksonConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(createHttpClient())
            .build();
  }

  public Retrofit createRetrofitForUrl(String baseUrl) {
    return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(createHttpClient())
            .build();
  }

  public static class EtagInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      try {
        try {
          Response newResponse = chain.proceed(request);

          // Codes above 399 are reported, but the response is still returned to the caller
          // unchanged.
          if (newResponse.code() < 0 || newResponse.code() > 399) {
            NetworkErrorReporter.logNetworkError(newResponse);
          }
          // Every response replaces the static lastEtag with its etag header value.
          NetworkModule.setLastEtag(newResponse.header("etag"));

          return newResponse;
        } catch (IllegalStateException | IllegalArgumentException e) {
          // Rewrapped as IOException, the only checked exception intercept declares, so the
          // failure travels through the call's normal I/O error path.
          throw new IOException(e);
        }
      } catch (OutOfMemoryError oom) {
        // The rethrown error carries only the message, not the original stack trace.
        throw new OutOfMemoryError(oom.getMessage());
      }
    }
  }
}
