/*
 * Walks Cast through the calls MainActivity makes, in the same order. The no-argument
 * initializeCast comes first, then initializeCast with a stream, title and image, updateCast on a
 * channel change, and stopCast at the end. Each step is checked on the shared CastDevice instance.
 * The ready callback and castIsInitialized are read after idling the main looper. Stopping ends
 * the session and clears the device's URL.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cast.CastDevice;
import tv.mejor.mejortv.Cast.Cast;

/** The player's cast calls, as MainActivity passes them to Cast, reach the device. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {

    @Test
    public void initialiseUpdateAndStopReachTheDevice() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CastDevice device = CastDevice.getSharedInstance(activity);
        // An array so the lambda can set it.
        boolean[] ready = {false};
        Cast cast = new Cast(activity);
        cast.setCastInterface(() -> ready[0] = true);

        // MainActivity.initializationCastFunction
        cast.initializeCast();
        cast.initializeCast("https://127.0.0.1:1/streaming/101/index.m3u8", "First", "https://127.0.0.1:1/101.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ready[0]);
        assertTrue(cast.castIsInitialized());
        assertEquals("https://127.0.0.1:1/streaming/101/index.m3u8", device.getUrl());
        assertEquals("First", device.getTitle());

        // MainActivity.updateCastFunction
        cast.updateCast("https://127.0.0.1:1/streaming/102/index.m3u8", "Second", "https://127.0.0.1:1/102.png");
        assertEquals("https://127.0.0.1:1/streaming/102/index.m3u8", device.getUrl());
        assertEquals("Second", device.getTitle());

        // MainActivity.stopCast
        cast.stopCast();
        assertFalse(device.isSessionStarted());
        assertFalse(cast.castIsInitialized());
        assertNull(device.getUrl());
    }
}
