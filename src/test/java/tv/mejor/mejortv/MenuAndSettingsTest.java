/*
 * Runs the app's navigation drawer, rating dialogs and settings screen under Robolectric, and
 * checks which intents, dialogs and toasts each choice produces and what the preference readers
 * return afterwards. A small host activity inflates activity_main, lets LimeNavigationView wire
 * the menu to it, and forwards each drawer entry to the MenuFunctionaly helpers. choose() opens
 * the drawer, fires one entry, lets the drawer close and hands back the next started intent.
 * rate() builds on choose() to click a number of stars and press send. Started intents are taken
 * from the shadow activity's queue in the order they were started, and dialogs and toasts are read
 * as the latest one shown.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.Controllers.ControllerSleepTimer;
import tv.mejor.mejortv.CustomView.LimeNavigationView;
import tv.mejor.mejortv.Interfaces.OnClickItemMenuListener;
import tv.mejor.mejortv.MenuFunctionaly.MenuOpenSettings;
import tv.mejor.mejortv.MenuFunctionaly.MenuRateApp;
import tv.mejor.mejortv.MenuFunctionaly.MenuSendEmail;
import tv.mejor.mejortv.MenuFunctionaly.MenuShareApp;

/**
 * Robolectric's runner is needed because the tests inflate real layouts and use shadows of the
 * Looper, the activity, dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAndSettingsTest {

    /** Sets up the drawer and answers its entries the way MainActivity does. */
    public static class MenuActivity extends AppCompatActivity implements OnClickItemMenuListener {
        /**
         * Passed to MenuSendEmail when the email entry is chosen, so a test can set it false to
         * take the no-connection path without touching system network state.
         */
        boolean connected = true;
        /**
         * Counts header icon clicks so a test can see that the icon is wired to
         * onClickByApplicationIcon.
         */
        int iconClicks = 0;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate and setContentView so that the layout
            // inflates with AppTheme's attributes.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // activity_main must be inflated first, because initializationMenu receives this
            // activity as the listener together with the drawer root, which is found in this
            // layout.
            setContentView(R.layout.activity_main);
            ((LimeNavigationView) findViewById(R.id.lime_navigation_view_navigation))
                    .initializationMenu(this, findViewById(R.id.drawer_layout_activity_main_root));
        }

        public void openRateDialog() { MenuRateApp.rateApp(this); }
        public void openShareDialog() { MenuShareApp.shareApp(this, getString(R.string.share_ios_app)); }
        /**
         * The connected flag is read at the moment of the call, so changing the field between
         * choices is enough to switch paths.
         */
        public void openEmailDialog() { MenuSendEmail.sendEmail(getApplicationContext(), connected); }
        public void openSettingsActivity() { MenuOpenSettings.openSettingsApp(this, SettingsActivity.class); }
        public void onClickByApplicationIcon() { iconClicks++; }
    }

    /**
     * Each test assigns this field before choose() or rate() is called, since both helpers look up
     * views through it.
     */
    private MenuActivity activity;

    /**
     * Opens the drawer without animation and invokes the item as a tap would, then returns the
     * next intent started since the last one taken, or null if the entry started none.
     */
    private Intent choose(int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_activity_main_root);
        drawer.openDrawer(GravityCompat.START, false);
        LimeNavigationView navigation = activity.findViewById(R.id.lime_navigation_view_navigation);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        // The drawer slides closed on draw: advance the clock, then let it settle.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // computeScroll runs the drawer's settle step once the clock has moved past the close
        // animation, and the idle that follows runs whatever that step posted; the drawer can
        // still report open without these steps.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        // Every entry must close the drawer, whichever screen it opens.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Takes the oldest intent not yet consumed, so callers must read intents in the order they
        // were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * stars runs from 1 to 5 and picks the star by index: a value of 3 clicks ids[2],
     * image_view_star_three, while 0 or 6 throws ArrayIndexOutOfBoundsException. The rate entry
     * itself must start no intent, only show the dialog that getLatestAlertDialog returns.
     */
    private AlertDialog rate(int stars) {
        assertEquals(null, choose(R.id.menu_rate));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int[] ids = {R.id.image_view_star_one, R.id.image_view_star_two, R.id.image_view_star_three,
                R.id.image_view_star_four, R.id.image_view_star_five};
        dialog.findViewById(ids[stars - 1]).performClick();
        // The app reacts to the mark only when send is pressed: five stars are expected to start a
        // store intent, and three stars to replace this dialog with a feedback dialog.
        dialog.findViewById(R.id.button_estimate_send).performClick();
        return dialog;
    }

    /**
     * The entries are exercised in one activity, so order matters: each choose() takes its own
     * intent, and the store intent from rate(5) is read last.
     */
    @Test
    public void drawerShowsFourEntriesAndEachStartsItsScreen() {
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        LimeNavigationView navigation = activity.findViewById(R.id.lime_navigation_view_navigation);
        Menu menu = navigation.getMenu();
        // The test expects four entries, with rate first and settings last, at index 3.
        assertEquals(4, menu.size());
        assertEquals("Rate the app", menu.getItem(0).getTitle().toString());
        assertEquals("Settings", menu.getItem(3).getTitle().toString());
        TextView version = navigation.getHeaderView(0).findViewById(R.id.version_name_text);
        assertEquals(Ua.getVersionName(), version.getText().toString());
        navigation.getHeaderView(0).findViewById(R.id.application_icon).performClick();
        assertEquals(1, activity.iconClicks);

        Intent share = choose(R.id.menu_share);
        // Share goes through a chooser that wraps the real send intent, and that inner intent
        // carries the share_ios_app text passed by openShareDialog.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_ios_app), shared.getStringExtra(Intent.EXTRA_TEXT));

        Intent email = choose(R.id.menu_email);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@iptv-player.example", email.getDataString());
        // Only this version fragment of the body is pinned, so the rest of the body can change
        // without breaking the test.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(":vn:1.1.2}"));

        Intent settings = choose(R.id.menu_settings);
        // Settings is opened by an explicit component naming SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        rate(5);
        // rate(5) has already asserted that choosing the entry started nothing, so this intent
        // comes from pressing send. Its data must end with "?id=" followed by this app's package
        // name.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=" + activity.getPackageName()));
    }

    /**
     * A mark of three is expected to close the rating dialog and open a feedback dialog. That
     * dialog's text field and email field are joined with a newline to form the email body.
     */
    @Test
    public void lowMarkAsksByEmailAndNoConnectionOnlyToasts() {
        activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AlertDialog first = rate(3);
        // The first dialog must be closed by the send, so the getLatestAlertDialog call below
        // returns the feedback dialog and not the first one.
        assertFalse(first.isShowing());
        AlertDialog bad = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) bad.findViewById(R.id.edit_text_estimate_text)).setText("More channels");
        ((EditText) bad.findViewById(R.id.edit_text_estimate_email)).setText("me@example.org");
        bad.findViewById(R.id.button_estimate_send).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("More channels\nme@example.org", email.getStringExtra(Intent.EXTRA_TEXT));

        // With no connection the email entry starts no intent and only shows the no_connection
        // toast.
        activity.connected = false;
        assertEquals(null, choose(R.id.menu_email));
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Drives the real SettingsActivity and reads each value back right after a UI change. The test
     * therefore expects every change to be stored at once, with no separate save step.
     */
    @Test
    public void settingsChangedOnScreenAreWhatThePlayerReads() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RadioGroup quality = settings.findViewById(R.id.radio_group_quality);
        Switch manual = settings.findViewById(R.id.switch_quality_manual);
        // Defaults as loadParametersSettings gives them: automatic, with manual choice.
        assertEquals(R.id.radio_button_quality_auto, quality.getCheckedRadioButtonId());
        assertTrue(manual.isChecked());

        // Choosing high and clearing manual gives the flags, in the order AUTO, HIGH, LOW, MANUAL,
        // the values false, true, false, false.
        quality.check(R.id.radio_button_quality_high);
        manual.setChecked(false);
        HashMap<String, Boolean> flags = StaticMethods.loadParametersSettings(settings);
        assertEquals(Arrays.asList(false, true, false, false), Arrays.asList(flags.get("AUTO_VIDEO"),
                flags.get("HIGH_VIDEO"), flags.get("LOW_VIDEO"), flags.get("MANUAL_VIDEO")));
        quality.check(R.id.radio_button_quality_low);
        assertEquals(true, StaticMethods.loadParametersSettings(settings).get("LOW_VIDEO"));

        ((Switch) settings.findViewById(R.id.switch_sound)).toggle();
        ((Switch) settings.findViewById(R.id.switch_brightness)).toggle();
        ((Switch) settings.findViewById(R.id.switch_proportion)).toggle();
        // Each switch was toggled once from its default, so the expected values are the inverse of
        // the defaults: sound on, brightness off and proportion on.
        assertFalse(StaticMethods.loadSoundSettings(settings));
        assertTrue(StaticMethods.loadBrightnessSettings(settings));
        assertFalse(StaticMethods.loadProportionSettings(settings));

        EditText sleep = settings.findViewById(R.id.edit_text_sleep_timer);
        // The field starts at "0". The value 30 reads back as 30, and an empty field reads back as
        // 0 rather than failing to parse.
        assertEquals("0", sleep.getText().toString());
        sleep.setText("30");
        assertEquals(30, ControllerSleepTimer.loadSleepTimerValue(settings));
        sleep.setText("");
        assertEquals(0, ControllerSleepTimer.loadSleepTimerValue(settings));

    }
}
