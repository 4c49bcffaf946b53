/*
 * Robolectric tests for the status screen, which loads a feed in the background behind a progress
 * dialog. One test serves a three-entry JSON feed at /status.json on localhost port 8765 and steps
 * through it. The other runs with nothing listening and expects empty text and buttons that do
 * nothing.
 */
package zaltelor.shiv.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

    /** Opens the status screen from HomePage and waits until its background load has closed the dialog. */
    static SMSDisplayNew openAndLoad() throws InterruptedException {
        SMSDisplayNew activity = Robolectric.buildActivity(SMSDisplayNew.class,
                StartTest.startedByHomePage(R.id.btnStatus)).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each
        // round so the background result can be delivered on it.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    static String shown(SMSDisplayNew activity) {
        return activity.lblDetails.getText().toString();
    }

    @Test
    public void loadsTheFeedStepsThroughItWithWrapAndShares() throws Exception {
        // Feed key gujaratistatus with three entries; the first is non-ASCII so the test also
        // checks that the body is decoded as UTF-8.
        byte[] feed = "{\"gujaratistatus\": [{\"status\": \"ॐ नमः शिवाय\"}, {\"status\": \"Two\"}, {\"status\": \"Three\"}]}"
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/status.json", exchange -> {
            // The length is the byte count of the UTF-8 body, not its character count, so the
            // Devanagari text is sent whole.
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        try {
            SMSDisplayNew activity = openAndLoad();
            assertEquals("ॐ नमः शिवाय", shown(activity));
            // Next from the last entry wraps to the first, and Back from the first wraps to the
            // last.
            activity.btnNext.performClick();
            activity.btnNext.performClick();
            assertEquals("Three", shown(activity));
            activity.btnNext.performClick();
            assertEquals("ॐ नमः शिवाय", shown(activity));
            activity.btnBack.performClick();
            assertEquals("Three", shown(activity));
            activity.btnBack.performClick();
            assertEquals("Two", shown(activity));

            activity.btnShare.performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The shared text is a link, a line holding one space, then the current entry.
            assertEquals("http://bit.ly/shiv_bhakti_ringtones\n \nTwo", share.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withTheFeedDownTheButtonsDoNothing() throws Exception {
        SMSDisplayNew activity = openAndLoad();
        // With nothing listening the load fails, the label stays empty, and Next, Back and Share
        // neither change it nor start an activity.
        assertEquals("", shown(activity));
        activity.btnNext.performClick();
        activity.btnBack.performClick();
        activity.btnShare.performClick();
        assertEquals("", shown(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
