package tv.mejor.mejortv.Application;

import android.app.Application;

import tv.mejor.mejortv.Controllers.ControllerChannels;

/**
 * The manifest's application: holds what the screens share for the life of the process.
 */
public class LimeApplication extends Application {

    private final ControllerChannels controllerChannels = new ControllerChannels();

    public ControllerChannels getControllerChannels() {
        return controllerChannels;
    }
}
