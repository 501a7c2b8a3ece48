/*
 * Builds an OkHttp client builder with an interceptor that turns each request into a curl command
 * string and passes it to a callback the caller supplies.
 */
package tv.alnera.androidapimodule;

import com.moczul.ok2curl.CurlInterceptor;
import com.moczul.ok2curl.logger.Loggable;

import okhttp3.OkHttpClient;

public class LimeCurlBuilder extends OkHttpClient {
    public static OkHttpClient.Builder builder;

    public OkHttpClient.Builder setLogCurlInterface(LogCurlInterface logCurlInterface) {
        // Each call replaces the static builder shared by every instance, so code that reads the
        // field later sees the most recent callback.
        builder = new OkHttpClient.Builder().addInterceptor(new CurlInterceptor(new Loggable() {
            @Override
            public void log(String message) {
                logCurlInterface.logCurl(message);
            }
        }));

        return builder;
    }

    public interface LogCurlInterface {
        void logCurl(String message);
    }
}
