// Stand-in for a push messaging service (no Google servers here): issues this install's token, kept in its own preferences.
package standin.push;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudMessaging {

    public interface OnTokenListener {
        void onToken(String token);
    }

    private static CloudMessaging instance;

    public static synchronized CloudMessaging getInstance() {
        if (instance == null) instance = new CloudMessaging();
        return instance;
    }

    /**
     * Calls back before returning, while a real messaging service answers asynchronously.
     */
    public void getToken(OnTokenListener listener) {
        // like a messaging SDK, it finds the app itself: the app's code has no context to give it
        Context context = ActivityThread.currentApplication();
        SharedPreferences prefs = context.getSharedPreferences("standin_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        listener.onToken(token);
    }
}
