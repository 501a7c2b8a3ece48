/*
 * Starts the given settings activity on top of the calling activity.
 */
package tv.mejor.mejortv.MenuFunctionaly;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the settings screen.
 */
public class MenuOpenSettings {

    public static void openSettingsApp(Activity activity, Class<?> settingsActivity) {
        activity.startActivity(new Intent(activity, settingsActivity));
    }
}
