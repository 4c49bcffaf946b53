/*
 * Robolectric tests for the three lyrics screens reached from HomePage: aarti, tandav and info.
 * Each test opens its screen through the intent that HomePage's button starts. It then checks
 * which text and which tab are shown after each tab press, checks the zoom buttons, and checks
 * that back finishes the activity. The helpers take parallel arrays, so index i of textIds,
 * strings and tabIds must describe the same language or section.
 */
package zaltelor.shiv.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {

    /**
     * Builds the activity from the intent captured by pressing button on a real HomePage, so the
     * test also proves that button leads to screen. setup runs create, start and resume.
     */
    static <T extends Activity> T openFromHomePage(int button, Class<T> screen) {
        return Robolectric.buildActivity(screen, StartTest.startedByHomePage(button)).setup().get();
    }

    static TextView view(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Each text holds its string, only the one at shown is visible, and only the tab at chosen is highlighted. */
    static void assertShown(Activity activity, int[] textIds, int[] strings, int shown, int[] tabIds, int chosen) {
        for (int i = 0; i < textIds.length; i++) {
            TextView text = view(activity, textIds[i]);
            assertEquals(activity.getString(strings[i]), text.getText().toString());
            // Only the index equal to shown must be VISIBLE; every other text must be GONE rather
            // than INVISIBLE.
            assertEquals(i == shown ? View.VISIBLE : View.GONE, text.getVisibility());
            // The chosen tab is expected in colorPrimaryDark and every other tab in light_black,
            // compared as resolved colour ints.
            int colour = activity.getColor(i == chosen ? R.color.colorPrimaryDark : R.color.light_black);
            assertEquals(colour, view(activity, tabIds[i]).getCurrentTextColor());
        }
    }

    /** Each press of - or + changes every text's size by 1 sp, starting from 18. */
    static void assertZoom(Activity activity, int[] textIds) {
        // getTextSize returns pixels, so the expected sp size is multiplied by scaledDensity. Two
        // presses of minus and one of plus take 18 to 17, then 16, then back to 17.
        float scale = activity.getResources().getDisplayMetrics().scaledDensity;
        activity.findViewById(R.id.zoom_minus).performClick();
        activity.findViewById(R.id.zoom_minus).performClick();
        activity.findViewById(R.id.zoom_plus).performClick();
        for (int id : textIds) {
            assertEquals(17 * scale, view(activity, id).getTextSize(), 0.01);
        }
    }

    @Test
    public void aartiShowsHindiFirstAndEachTabShowsOnlyItsLanguage() {
        ShivAarti activity = openFromHomePage(R.id.btnAarti, ShivAarti.class);
        int[] texts = {R.id.lblAartilyricsHindi, R.id.lblAartilyricsEnglish, R.id.lblAartilyricsGujarati};
        int[] strings = {R.string.aarti_hindi, R.string.aarti_english, R.string.shiv_aarti_gujarati};
        int[] tabs = {R.id.btnHindi, R.id.btnEnglish, R.id.btnGujarati};
        assertEquals(activity.getString(R.string.aarti_title), view(activity, R.id.lblTitleAarti).getText().toString());
        assertShown(activity, texts, strings, 0, tabs, 0);
        // Walks the tabs from last to first, so the first press moves away from the Hindi default
        // and the last press returns to it.
        for (int tab = 2; tab >= 0; tab--) {
            activity.findViewById(tabs[tab]).performClick();
            assertShown(activity, texts, strings, tab, tabs, tab);
        }
        assertZoom(activity, texts);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tandavShowsHindiFirstAndSwapsToGujaratiAndBack() {
        ShivTandav activity = openFromHomePage(R.id.btnTandav, ShivTandav.class);
        int[] texts = {R.id.lblAartilyricsHindi, R.id.lblAartilyricsGujarati};
        int[] strings = {R.string.shiv_tandav, R.string.shiv_tandav_gujarati};
        int[] tabs = {R.id.btnHindi, R.id.btnGujarati};
        assertEquals(activity.getString(R.string.shiv_tandav_title), view(activity, R.id.lblTitleAarti).getText().toString());
        assertShown(activity, texts, strings, 0, tabs, 0);
        activity.findViewById(R.id.btnGujarati).performClick();
        assertShown(activity, texts, strings, 1, tabs, 1);
        activity.findViewById(R.id.btnHindi).performClick();
        assertShown(activity, texts, strings, 0, tabs, 0);
        assertZoom(activity, texts);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoTabsCarryTheirCaptionsAndShowOnlyTheirText() {
        ShivInfo activity = openFromHomePage(R.id.btnInfo, ShivInfo.class);
        // The info screen reuses the lyrics ids: the English text holds general information, Hindi
        // the Jyotirling text and Gujarati the Shivratri text. The tab captions are checked in the
        // loop below.
        int[] texts = {R.id.lblAartilyricsEnglish, R.id.lblAartilyricsHindi, R.id.lblAartilyricsGujarati};
        int[] strings = {R.string.shiv_information, R.string.shiv_jyotirling_info, R.string.shivratri_mas_info};
        int[] tabs = {R.id.btnEnglish, R.id.btnHindi, R.id.btnGujarati};
        int[] captions = {R.string.shiv_info_title, R.string.shiv_jyotirling_info_title, R.string.shivratri_mas_info_title};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(activity.getString(captions[i]), view(activity, tabs[i]).getText().toString());
        }
        assertShown(activity, texts, strings, 0, tabs, 0);
        activity.findViewById(R.id.btnGujarati).performClick();
        assertShown(activity, texts, strings, 2, tabs, 2);
        activity.findViewById(R.id.btnHindi).performClick();
        assertShown(activity, texts, strings, 1, tabs, 1);
        assertZoom(activity, texts);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
