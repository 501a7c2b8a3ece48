package tv.mejor.mejortv.MenuFunctionaly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.R;

/**
 * Writes an e-mail to the support address with the device information; without a connection
 * only a toast says so.
 */
public class MenuSendEmail {

    public static void sendEmail(Context context, boolean connected) {
        // Without a connection no mail app is opened, only the toast is shown.
        if (!connected) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show();
            return;
        }
        context.startActivity(createEmailIntent(context, Ua.getDevInfo(context)));
    }

    /**
     * The context may be the application's, hence a new task.
     */
    static Intent createEmailIntent(Context context, String text) {
        // ACTION_SENDTO with a mailto: URI offers only mail apps, addressed to support_email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
