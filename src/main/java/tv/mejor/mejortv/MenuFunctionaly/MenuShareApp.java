/*
 * Sends the given text as plain text through a chooser titled with the menu_share string, so the
 * user picks the sharing app.
 */
package tv.mejor.mejortv.MenuFunctionaly;

import android.app.Activity;
import android.content.Intent;

import tv.mejor.mejortv.R;

/**
 * Shares the given text through the system chooser.
 */
public class MenuShareApp {

    public static void shareApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_share)));
    }
}
