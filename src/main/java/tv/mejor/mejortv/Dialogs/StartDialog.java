/*
 * Shows a first-launch panel inside container_start_dialogue and closes it either by its OK button
 * or by a timer, whichever comes first. The showing flag guards close, so only the first of the
 * two reports to IStartDialog. Each close sends either onSkipClicked or onTimeout, then
 * onDialogClosed.
 */
package tv.mejor.mejortv.Dialogs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import tv.mejor.mejortv.Interfaces.IStartDialog;
import tv.mejor.mejortv.R;
import tv.mejor.mejortv.databinding.FragmentStartDialogueBinding;

/**
 * The first-launch dialog, drawn over the screen in container_start_dialogue. It closes by its
 * button or after a timeout, whichever comes first, and reports that once.
 */
public class StartDialog {

    /**
     * Milliseconds: the panel closes itself five seconds after show unless the button closes it
     * first.
     */
    private static final long TIMEOUT_MS = 5000;

    private final Activity activity;
    private final FrameLayout container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This one Runnable instance is posted and later removed by close, so the timer can be
     * cancelled.
     */
    private final Runnable timeout = () -> close(false);
    private IStartDialog startDialogInterface;
    private boolean showing = false;

    public StartDialog(Activity activity) {
        this.activity = activity;
        this.container = activity.findViewById(R.id.container_start_dialogue);
    }

    public void setStartDialogInterface(IStartDialog startDialogInterface) {
        this.startDialogInterface = startDialogInterface;
    }

    public void show() {
        showing = true;
        inflate();
        container.setVisibility(View.VISIBLE);
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Inflates the layout again, so the resources of the new orientation apply.
     */
    public void updateOrientationChanged(int orientation) {
        // Re-inflating keeps the button listener and does not restart the timer. The layout is
        // only rebuilt while the panel is up.
        if (showing) inflate();
    }

    private void inflate() {
        // Old views are removed first, so rebuilding after a rotation does not stack two copies.
        container.removeAllViews();
        FragmentStartDialogueBinding binding = FragmentStartDialogueBinding.inflate(activity.getLayoutInflater(), container, true);
        binding.buttonOk.setOnClickListener(v -> close(true));
    }

    private void close(boolean byButton) {
        // A second close, such as the timer firing just after the button, returns here without
        // reporting again.
        if (!showing) return;
        showing = false;
        // The pending timeout is cancelled so it cannot run after a close by the button.
        handler.removeCallbacks(timeout);
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (startDialogInterface != null) {
            if (byButton) startDialogInterface.onSkipClicked();
            else startDialogInterface.onTimeout();
            startDialogInterface.onDialogClosed();
        }
    }
}
