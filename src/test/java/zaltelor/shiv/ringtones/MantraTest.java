/*
 * Robolectric tests for the two mantra screens, which link to each other through their titles.
 * Before each test the shadow media player treats every track as a three-second clip. Tests drive
 * the play button, the repeat-target buttons 11, 51, 101 and 108, simulated completions and a
 * ringing call. They read the fields mediaPlayer, maxcount and countMedia to check the repeat
 * counter.
 */
package zaltelor.shiv.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MantraTest {

    @Before
    public void knowTheTracks() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static MahaMritunjay_Mantra openFromHomePage() {
        Intent intent = StartTest.startedByHomePage(R.id.btnMantra);
        return Robolectric.buildActivity(MahaMritunjay_Mantra.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resource id the view's background was created from, used to tell the selected, unselected,
     * play and pause drawables apart.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void mritunjayPlaysPausesSetsATargetAndItsJyotirlingTitleSwitchesScreens() {
        MahaMritunjay_Mantra activity = openFromHomePage();
        assertEquals(activity.getString(R.string.mrutunjay_mantra), text(activity, R.id.lblMantra));
        assertEquals(activity.getString(R.string.mritunjay_mantra_title), text(activity, R.id.lblMritunjayMantra));
        assertEquals(activity.getString(R.string.jyotirling_title), text(activity, R.id.lblJyotirling));

        activity.btnPlay.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause, background(activity.btnPlay));
        activity.btnPlay.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, background(activity.btnPlay));

        // Choosing 101 sets maxcount, toasts the target and marks only that button selected; the
        // loop checks that the other three show the not-selected drawable.
        activity.btn101.performClick();
        assertEquals(101, activity.maxcount);
        assertEquals("Repeat : 101", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btnmangra_select, background(activity.btn101));
        for (View other : new View[]{activity.btn11, activity.btn51, activity.btn108}) {
            assertEquals(R.drawable.btnmantra_notselect, background(other));
        }

        // Playback is restarted before switching screens so the test can see that tapping the
        // Jyotirling title stops it, starts Jyotirling_mantra and finishes this screen.
        activity.btnPlay.performClick();
        activity.findViewById(R.id.lblJyotirling).performClick();
        assertEquals(Jyotirling_mantra.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jyotirlingShowsItsMantraAndItsMritunjayTitleSwitchesBack() {
        // Built with no intent, since HomePage has no button for Jyotirling_mantra.
        ActivityController<Jyotirling_mantra> controller = Robolectric.buildActivity(Jyotirling_mantra.class).setup();
        Jyotirling_mantra activity = controller.get();
        assertEquals(activity.getString(R.string.jyotirling_mantra), text(activity, R.id.lblMantra));
        activity.btnPlay.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.findViewById(R.id.lblMritunjayMantra).performClick();
        assertEquals(MahaMritunjay_Mantra.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
        // After destroy the player must be in END, that is, released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void completionsReplayUntilTheTargetThenResetAndPassedTargetsAreDisabled() {
        MahaMritunjay_Mantra activity = openFromHomePage();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        activity.btn11.performClick();
        activity.btnPlay.performClick();
        // With target 11, completions 1 to 10 each leave playback running; the eleventh stops it.
        for (int i = 1; i < 11; i++) {
            player.invokeCompletionListener();
            assertTrue(activity.mediaPlayer.isPlaying());
        }
        player.invokeCompletionListener();
        assertFalse(activity.mediaPlayer.isPlaying());
        // The eleventh completion leaves the player PREPARED but not playing, resets countMedia to
        // 0 and maxcount to 1, and restores the play drawable; btn11 stays enabled.
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
        assertEquals(0, activity.countMedia);
        assertEquals(1, activity.maxcount);
        assertEquals(R.drawable.play, background(activity.btnPlay));
        assertTrue(activity.btn11.isEnabled());

        // A second round with target 51: after 11 completions playback continues, and btn11, whose
        // target is already passed, is disabled while btn51 is not.
        activity.btn51.performClick();
        activity.btnPlay.performClick();
        for (int i = 0; i < 11; i++) {
            player.invokeCompletionListener();
        }
        assertTrue(activity.mediaPlayer.isPlaying());
        assertFalse(activity.btn11.isEnabled());
        assertTrue(activity.btn51.isEnabled());
    }

    @Test
    public void aRingingCallPausesAndBackStopsAndCloses() {
        ActivityController<MahaMritunjay_Mantra> controller = Robolectric.buildActivity(
                MahaMritunjay_Mantra.class, StartTest.startedByHomePage(R.id.btnMantra)).setup();
        MahaMritunjay_Mantra activity = controller.get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        activity.btnPlay.performClick();
        // A ringing call state must pause playback and restore the play drawable at once, with no
        // looper idle in between.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play, background(activity.btnPlay));

        activity.btnPlay.performClick();
        // Back is pressed while playing: it must stop the player and finish the activity, and the
        // later destroy must release the player to END.
        activity.onBackPressed();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }
}
