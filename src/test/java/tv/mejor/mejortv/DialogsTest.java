/*
 * Exercises StartDialog, DevelopDialog and DialogError inside an activity that inflates the app's
 * main layout with the app theme. StartDialog shows its view inside that layout's
 * container_start_dialogue. One calls list records, in order, the start dialog's callbacks and the
 * develop dialog's updates. The start-dialog tests check that closing by button, or by timeout,
 * gives exactly one cause followed by one closed call. The develop test checks the info text,
 * copying to the clipboard, storage of the typed root and X-Test-IP, and resetting of the root
 * list.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.mejor.mejortv.Classes.ClipBoardClass;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.Dialogs.DevelopDialog;
import tv.mejor.mejortv.Dialogs.DialogError;
import tv.mejor.mejortv.Dialogs.StartDialog;
import tv.mejor.mejortv.Interfaces.IStartDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    public static class MainScreenActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate for the layout's themed views to
            // inflate.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
        }
    }

    private AppCompatActivity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
    }

    private StartDialog showStartDialog() {
        StartDialog startDialog = new StartDialog(activity);
        startDialog.setStartDialogInterface(new IStartDialog() {
            public void onSkipClicked() { calls.add("skip"); }
            public void onTimeout() { calls.add("timeout"); }
            public void onDialogClosed() { calls.add("closed"); }
        });
        startDialog.show();
        return startDialog;
    }

    @Test
    public void startDialogClosesByButtonOnce() {
        StartDialog startDialog = showStartDialog();
        FrameLayout container = activity.findViewById(R.id.container_start_dialogue);
        assertTrue(startDialog.isShowing());
        container.findViewById(R.id.button_ok).performClick();
        // Idling 30 s after the press lets any pending timeout run. The list still holds only skip
        // and closed, so no timeout call follows a button close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList("skip", "closed"), calls);
        assertFalse(startDialog.isShowing());
        // Closing removes the dialog's view from the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void startDialogClosesByTimeoutOnce() {
        StartDialog startDialog = showStartDialog();
        // After 1 s the dialog is still up, and its timeout fires within the next 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(startDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(Arrays.asList("timeout", "closed"), calls);
        assertFalse(startDialog.isShowing());
    }

    @Test
    public void developDialogUpdateStoresTypedRootAndReportsIt() {
        DevelopDialog developDialog = new DevelopDialog(activity, activity.getLayoutInflater());
        developDialog.setDevelopDialogInterface(new DevelopDialog.DevelopDialogInterface() {
            public void getDevInformation(String copyString) {
                ClipBoardClass.ClipBoardCopyText(activity.getApplicationContext(), copyString);
            }

            public void upDateButtonClick(String rootApi, String xTestIp) {
                calls.add(rootApi + " " + xTestIp);
            }
        });
        developDialog.openDevDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String info = ((TextView) dialog.findViewById(R.id.text_view_develop_info)).getText().toString();
        // The info text must hold the user agent, the version marker and the APP_VER label.
        assertTrue(info.contains(Ua.getUa(activity)) && info.contains(":vn:1.1.2}") && info.contains("APP_VER"));
        dialog.findViewById(R.id.button_develop_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(info, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((EditText) dialog.findViewById(R.id.auto_complete_develop_root_api)).setText("127.0.0.1:8443");
        ((EditText) dialog.findViewById(R.id.edit_text_develop_x_test_ip)).setText("198.51.100.7");
        dialog.findViewById(R.id.button_develop_update).performClick();
        assertEquals(Arrays.asList("127.0.0.1:8443 198.51.100.7"), calls);
        assertFalse(dialog.isShowing());
        assertEquals("127.0.0.1:8443", StaticMethods.getRootApi(activity));
        assertEquals("198.51.100.7", StaticMethods.getXTestIp(activity));
        // The typed root is added after the two built-in roots.
        assertEquals(Arrays.asList("api.streamhost.example", "re-api.streamhost.example", "127.0.0.1:8443"),
                StaticMethods.getRootApiList(activity));

        developDialog.openDevDialog();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_develop_reset).performClick();
        // Reset drops the added root and leaves the two built-in ones.
        assertEquals(2, StaticMethods.getRootApiList(activity).size());
    }

    @Test
    public void errorDialogShowsUrlAndCurl() {
        String url = "https://127.0.0.1:1/v1/session", curl = "curl -X GET \"" + url + "\"";
        new DialogError(activity).openDialogError("Session error", "Not Found", curl, url);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        int[] ids = {R.id.text_view_dialog_error_label, R.id.text_view_dialog_error_message_error,
                R.id.text_view_dialog_error_url_request, R.id.text_view_dialog_error_curl_request};
        // Label, message, URL and curl text go to the four text views in this order.
        String[] texts = {"Session error", "Not Found", url, curl};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) dialog.findViewById(ids[i])).getText().toString());
        }
        dialog.findViewById(R.id.button_dialog_error_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
