package tv.mejor.mejortv.Interfaces;

/**
 * The drawer's entries and its header icon, handled by the activity that holds the drawer.
 */
public interface OnClickItemMenuListener {

    void openRateDialog();

    void openShareDialog();

    void openEmailDialog();

    void openSettingsActivity();

    /**
     * Tapping the header icon, not one of the entries above.
     */
    void onClickByApplicationIcon();
}
