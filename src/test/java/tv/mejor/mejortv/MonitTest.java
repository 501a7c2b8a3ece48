package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.ApiServer;
import tv.mejor.mejortv.Analystic.AnalysticRequest;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Cloud.TokenGenerations;

/** Job 16: the monitoring requests MainActivity sends reach the API with the channel id; the push token. */
@RunWith(RobolectricTestRunner.class)
public class MonitTest {

    @Test
    public void startAppAndOpeningChannelReachTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            StaticMethods.setRootApi(context, server.getRootApi());
            AnalysticRequest monitRequest = new AnalysticRequest(context);
            // as MainActivity.setMonitRequest: on a worker thread
            monit(monitRequest, "start-app", null);
            monit(monitRequest, "opening-channel", "101");
            assertEquals("[start-app:, opening-channel:101]", server.getMonitCommands().toString());
        } finally {
            server.stop();
        }
    }

    private void monit(AnalysticRequest monitRequest, String cmd, String vcid) throws InterruptedException {
        Thread thread = new Thread(() -> {
            monitRequest.setVcid(vcid);
            monitRequest.requestMonit(0, 0, null, "0", cmd);
        });
        thread.start();
        thread.join(10000);
    }

    @Test
    public void pushTokenIsThisInstallsOwn() {
        TokenGenerations.getTokensCloudMessage();
        TokenGenerations.getTokensCloudMessage();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TokenGenerations");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.matches("push token: [0-9a-f-]{36}"));
        assertEquals(logs.get(0).msg, logs.get(1).msg);
    }
}
