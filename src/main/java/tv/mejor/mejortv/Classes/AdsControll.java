/*
 * Holds one session's ads configuration: an interval value and one flag per slot that decides
 * whether an interstitial may show there. A new object has every flag false and the interval 0,
 * and that is what AdsManager returns before any settings are saved. Gson writes and reads it by
 * field name, so renaming a field loses its stored value.
 */
package tv.mejor.mejortv.Classes;

/**
 * The session's ads settings: the minimum gap between two interstitials (ms) and at which slots
 * an interstitial shows. Stored as JSON by AdsManager.
 */
public class AdsControll {

    /**
     * 0 on a new object, as it is before any settings are stored.
     */
    private long intervalSec;
    /**
     * The flags cover app start and the first channel start, then online and archive pairs for
     * playing, leaving full screen and leaving the player, then resuming after a pause.
     */
    private boolean showStartApp;
    private boolean showFirstStartChannel;
    private boolean showInOnline;
    private boolean showInArchive;
    private boolean showOutFullScreenOnline;
    private boolean showOutFullScreenArchive;
    private boolean showOutPlayerOnline;
    private boolean showOutPlayerArchive;
    private boolean showResumeAfterPause;

    /**
     * Boolean getters use the get prefix, not is. Gson ignores accessors, so only the field names
     * matter for storage.
     */
    public long getIntervalSec() {
        return intervalSec;
    }

    public void setIntervalSec(long intervalSec) {
        this.intervalSec = intervalSec;
    }

    public boolean getShowStartApp() {
        return showStartApp;
    }

    public void setShowStartApp(boolean showStartApp) {
        this.showStartApp = showStartApp;
    }

    public boolean getShowFirstStartChannel() {
        return showFirstStartChannel;
    }

    public void setShowFirstStartChannel(boolean showFirstStartChannel) {
        this.showFirstStartChannel = showFirstStartChannel;
    }

    public boolean getShowInOnline() {
        return showInOnline;
    }

    public void setShowInOnline(boolean showInOnline) {
        this.showInOnline = showInOnline;
    }

    public boolean getShowInArchive() {
        return showInArchive;
    }

    public void setShowInArchive(boolean showInArchive) {
        this.showInArchive = showInArchive;
    }

    public boolean getShowOutFullScreenOnline() {
        return showOutFullScreenOnline;
    }

    public void setShowOutFullScreenOnline(boolean showOutFullScreenOnline) {
        this.showOutFullScreenOnline = showOutFullScreenOnline;
    }

    public boolean getShowOutFullScreenArchive() {
        return showOutFullScreenArchive;
    }

    public void setShowOutFullScreenArchive(boolean showOutFullScreenArchive) {
        this.showOutFullScreenArchive = showOutFullScreenArchive;
    }

    public boolean getShowOutPlayerOnline() {
        return showOutPlayerOnline;
    }

    public void setShowOutPlayerOnline(boolean showOutPlayerOnline) {
        this.showOutPlayerOnline = showOutPlayerOnline;
    }

    public boolean getShowOutPlayerArchive() {
        return showOutPlayerArchive;
    }

    public void setShowOutPlayerArchive(boolean showOutPlayerArchive) {
        this.showOutPlayerArchive = showOutPlayerArchive;
    }

    public boolean getShowResumeAfterPause() {
        return showResumeAfterPause;
    }

    public void setShowResumeAfterPause(boolean showResumeAfterPause) {
        this.showResumeAfterPause = showResumeAfterPause;
    }
}
