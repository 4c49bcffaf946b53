/*
 * Robolectric tests for the ringtone player opened from HomePage's ringtone button. Each test
 * starts from a fresh activity whose shadow media player treats every track as a ten-second clip.
 * Tests drive play, next and back, swipes on the main layout and lifecycle changes. They check the
 * track name, the flipper's first image, the play button's drawable, the player state and the wake
 * lock, reading the activity's fields flipper, play, next, back and mp directly.
 */
package zaltelor.shiv.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void openFromHomePage() {
        // Host set-up: the shadow player learns every raw track as a 10 s clip.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Built from the intent HomePage's ringtone button starts, so the activity receives the
        // same intent a user's tap would give it.
        Intent intent = StartTest.startedByHomePage(R.id.btnRingtones);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Returns the drawable resource id Robolectric recorded when the drawable was created, so
     * images and backgrounds can be compared with R.drawable ids.
     */
    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    void assertTrack(String name, int image) {
        assertEquals(name, ((TextView) activity.findViewById(R.id.audioclipname)).getText().toString());
        assertEquals(image, resId(((ImageView) activity.flipper.getChildAt(0)).getDrawable()));
    }

    /**
     * Marks music as active on the shadow AudioManager; tests call it before steps that expect the
     * activity to find music already playing.
     */
    void musicActive() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
    }

    /**
     * Sends a down at fromX and an up at toX 100 ms later on the same row. From 300 to 100 is a
     * leftward swipe, while equal x values make a touch with no movement.
     */
    void swipe(float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        activity.findViewById(R.id.mainlayout).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.findViewById(R.id.mainlayout).dispatchTouchEvent(
                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void opensOnTrackOneAndPlayTogglesPlayback() {
        // Right after setup the how-to dialog must be showing and the wake lock held.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrack("Om Namah Shivay Dhun", R.drawable.image1);
        assertEquals(R.drawable.play, resId(activity.play.getBackground()));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        activity.play.performClick();
        assertTrue(activity.mp.isPlaying());
        assertTrue(activity.mp.isLooping());
        assertEquals(R.drawable.pause, resId(activity.play.getBackground()));

        activity.play.performClick();
        assertFalse(activity.mp.isPlaying());
        assertEquals(R.drawable.play, resId(activity.play.getBackground()));

        // Pausing must release the wake lock and resuming must take it again; after pause, stop
        // and destroy it must stay released.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void nextAndBackWrapAtBothEndsAndPlayTheNewTrack() {
        // Back from track one wraps to the last track, image16, and starts it looping.
        activity.back.performClick();
        assertTrack("Aaye The Shiv Shankar", R.drawable.image16);
        assertTrue(activity.mp.isPlaying());
        assertTrue(activity.mp.isLooping());
        assertEquals(R.drawable.pause, resId(activity.play.getBackground()));

        musicActive();
        activity.next.performClick();
        assertTrack("Om Namah Shivay Dhun", R.drawable.image1);
        activity.next.performClick();
        assertTrack("Mangalam Bhagvan Shambhu", R.drawable.image2);
        assertTrue(activity.mp.isPlaying());

        // Keeps the paused player so the test can see it reach END, that is, released once next
        // has switched tracks.
        MediaPlayer paused = activity.mp;
        activity.play.performClick();
        activity.next.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
    }

    @Test
    public void swipeLeftIsNextAndSwipeRightIsBack() {
        swipe(300, 100);
        assertTrack("Mangalam Bhagvan Shambhu", R.drawable.image2);
        assertTrue(activity.mp.isPlaying());
        swipe(100, 300);
        swipe(100, 300);
        assertTrack("Aaye The Shiv Shankar", R.drawable.image16);
        assertTrue(activity.mp.isPlaying());
        // Equal start and end x is no swipe, so the track stays put.
        swipe(100, 100);
        assertTrack("Aaye The Shiv Shankar", R.drawable.image16);
    }

    @Test
    public void leavingWhilePlayingResumesTheTrackWhereItStopped() {
        activity.next.performClick();
        musicActive();
        // Position 4200 of the 10000 ms clip. After pause, resume and a main-looper idle, any
        // position from 4200 up to but not including 5000 is accepted, allowing for time the
        // shadow player advances.
        shadowOf(activity.mp).setCurrentPosition(4200);

        controller.pause();
        assertFalse(activity.mp.isPlaying());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.mp.isPlaying());
        int position = activity.mp.getCurrentPosition();
        assertTrue("resumed at " + position, position >= 4200 && position < 5000);
        assertTrack("Mangalam Bhagvan Shambhu", R.drawable.image2);
    }

    @Test
    public void backStopsPlaybackAndCloses() {
        activity.play.performClick();
        musicActive();
        activity.onBackPressed();
        assertFalse(activity.mp.isPlaying());
        assertTrue(activity.isFinishing());
    }
}
