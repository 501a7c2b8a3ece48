package tv.mejor.mejortv.Interfaces;

/**
 * How the start dialog was closed (button or timeout), then that it is closed.
 */
public interface IStartDialog {

    void onSkipClicked();

    void onTimeout();

    /**
     * Follows onSkipClicked or onTimeout, whichever closed the dialog.
     */
    void onDialogClosed();
}
