// Stand-in for a Cast receiver device (no Cast devices or Play services here): records what it was asked to play and reports its session.
package standin.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CastDevice {

    public interface SessionListener {
        void onSessionStarted();
        void onSessionEnded();
    }

    private static CastDevice sharedInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SessionListener sessionListener;
    private boolean sessionStarted;
    private String url;
    private String title;

    public static synchronized CastDevice getSharedInstance(Context context) {
        if (sharedInstance == null) sharedInstance = new CastDevice();
        return sharedInstance;
    }

    public void startSession(SessionListener listener) {
        sessionListener = listener;
        handler.post(() -> {
            sessionStarted = true;
            listener.onSessionStarted();
        });
    }

    /** Plays the media on the device. */
    public void load(String url, String title, String poster) {
        this.url = url;
        this.title = title;
    }

    public void endSession() {
        boolean wasStarted = sessionStarted;
        sessionStarted = false;
        url = null;
        title = null;
        if (wasStarted && sessionListener != null) sessionListener.onSessionEnded();
    }

    public boolean isSessionStarted() {
        return sessionStarted;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
