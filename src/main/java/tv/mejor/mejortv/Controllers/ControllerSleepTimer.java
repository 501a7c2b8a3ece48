/*
 * Stores the sleep timer's minutes in preferences and runs one cancellable countdown on the main
 * looper. The setters chain, Start must come after them, and the listener fires on the main thread
 * when the delay has passed.
 */
package tv.mejor.mejortv.Controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The sleep timer: the minutes are kept in the app's settings (0 means off); when the time runs
 * out on the main thread the listener fires.
 */
public class ControllerSleepTimer {

    /**
     * Kept in the same "mysettings" file that AdsManager uses.
     */
    private static final String SLEEP_TIMER_KEY = "SLEEP_TIMER_VALUE";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the posted one.
     */
    private final Runnable timeout = this::onTimeout;
    private long timerMilliseconds;
    private ListenerControllerTimer listenerControllerTimer;

    public interface ListenerControllerTimer {
        void onTimerFinished();
    }

    public ControllerSleepTimer(Context context) {
        this.context = context;
    }

    public static long loadSleepTimerValue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        return prefs.getLong(SLEEP_TIMER_KEY, 0);
    }

    /**
     * Stored in minutes, but the countdown takes milliseconds, so 30 minutes becomes 30 * 60 *
     * 1000 = 1,800,000.
     */
    public static void saveSleepTimerValue(Context context, long minutes) {
        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        prefs.edit().putLong(SLEEP_TIMER_KEY, minutes).apply();
    }

    public ControllerSleepTimer setTimerMilliseconds(long timerMilliseconds) {
        this.timerMilliseconds = timerMilliseconds;
        return this;
    }

    public ControllerSleepTimer setListenerControllerTimer(ListenerControllerTimer listenerControllerTimer) {
        this.listenerControllerTimer = listenerControllerTimer;
        return this;
    }

    /**
     * Cancels any pending countdown before posting again; a value of 0 or less leaves no timer
     * running.
     */
    public ControllerSleepTimer Start() {
        handler.removeCallbacks(timeout);
        if (timerMilliseconds > 0) handler.postDelayed(timeout, timerMilliseconds);
        return this;
    }

    public void removeTimer() {
        handler.removeCallbacks(timeout);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void onTimeout() {
        if (listenerControllerTimer != null) listenerControllerTimer.onTimerFinished();
    }
}
