package tv.mejor.mejortv.Cloud;

import android.util.Log;

import standin.push.CloudMessaging;

/**
 * Asks the push service for this install's token (what a push server sends messages to).
 */
public class TokenGenerations {

    public static void getTokensCloudMessage() {
        // The token arrives asynchronously and is only written to the debug log.
        CloudMessaging.getInstance().getToken((String token) -> Log.d("TokenGenerations", "push token: " + token));
    }
}
