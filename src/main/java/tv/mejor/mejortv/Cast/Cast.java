package tv.mejor.mejortv.Cast;

import android.app.Activity;

import standin.cast.CastDevice;

/**
 * Casts the playing channel: starts a session on the Cast device, plays the given URL, title and
 * poster on it once the session is ready, and stops it.
 */
public class Cast implements CastDevice.SessionListener {

    private final CastDevice castDevice;
    private CastInterface castInterface;
    private boolean initialized;
    private boolean sessionReady;
    private String url;
    private String title;
    private String poster;

    public interface CastInterface {
        void onCastReady();
    }

    public Cast(Activity activity) {
        // The shared device instance, so every Cast uses the same session.
        castDevice = CastDevice.getSharedInstance(activity);
    }

    public void setCastInterface(CastInterface castInterface) {
        this.castInterface = castInterface;
    }

    public void initializeCast() {
        // Starts at most one session until onSessionEnded clears the flag.
        if (initialized) return;
        initialized = true;
        castDevice.startSession(this);
    }

    /** The content to play once the session is ready. */
    public void initializeCast(String url, String title, String poster) {
        // Only stores or plays the content; it does not start a session.
        updateCast(url, title, poster);
    }

    public void updateCast(String url, String title, String poster) {
        this.url = url;
        this.title = title;
        this.poster = poster;
        // Before the session is ready, the content is only stored; onSessionStarted plays it.
        if (sessionReady) castDevice.load(url, title, poster);
    }

    public boolean castIsInitialized() {
        return initialized;
    }

    public void stopCast() {
        castDevice.endSession();
    }

    @Override
    public void onSessionStarted() {
        sessionReady = true;
        // Plays content that was stored before the session became ready.
        if (url != null) castDevice.load(url, title, poster);
        if (castInterface != null) castInterface.onCastReady();
    }

    @Override
    public void onSessionEnded() {
        // Lets initializeCast start a new session.
        initialized = false;
        sessionReady = false;
    }
}
