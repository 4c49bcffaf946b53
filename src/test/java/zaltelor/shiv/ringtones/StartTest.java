/*
 * Robolectric tests for the splash screen and HomePage's buttons, plus the startedByHomePage
 * helper that other tests use to open a screen the way a user would. The splash tests join the
 * splash's thread field, so their checks run only after its wait is over.
 */
package zaltelor.shiv.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomePageAfterItsWaitAndFinishes() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Right after setup nothing has been started; the home page must wait for the thread.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        splash.thread.join();

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheWaitOpensNothing() throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        splash.onBackPressed();
        // Back plus a full teardown during the wait must stop the thread, once it ends, from
        // starting HomePage.
        controller.pause().stop().destroy();

        splash.thread.join();
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    /** The intent that HomePage's button starts, as a user opens that screen. */
    static Intent startedByHomePage(int button) {
        // A fresh HomePage for each call. Robolectric records the intent the press starts rather
        // than launching the screen, and that intent is returned.
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        int[] buttons = {R.id.btnRingtones, R.id.btnAarti, R.id.btnTandav, R.id.btnInfo,
                R.id.btnStatus, R.id.btnMantra};
        Class<?>[] screens = {MainActivity.class, ShivAarti.class, ShivTandav.class, ShivInfo.class,
                SMSDisplayNew.class, MahaMritunjay_Mantra.class};
        // Parallel arrays: buttons[i] must open screens[i].
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), startedByHomePage(buttons[i]).getComponent().getClassName());
        }
    }
}
