/*
 * Robolectric tests for the ringtone screen's Options menu, opened here without HomePage's intent.
 * pick opens the Settings list dialog and clicks an item. Item 0 sets the current track's image as
 * wallpaper, item 1 saves its audio as the default ringtone and item 2 as the default alarm.
 * Checks read back the shadow WallpaperManager's bitmap, the file in the app's external Ringtones
 * folder, the MediaStore row the system setting points to, and the latest toast. Other tests cover
 * a denied write-settings app op and when the storage permission is requested.
 */
package zaltelor.shiv.ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Display;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    MainActivity activity;

    @Before
    public void open() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void pick(int item) {
        activity.options.performClick();
        // The dialog is taken as the latest one shown, so this must run right after the click; the
        // title check makes sure it is not the how-to dialog.
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Settings", shadowOf(settings).getTitle().toString());
        shadowOf(settings).clickOnItem(item);
    }

    void assertWallpaper(int image) {
        // The stored bitmap must match the default display's size and trace back, through the
        // bitmap it was scaled from, to the track's image resource.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Display display = activity.getWindowManager().getDefaultDisplay();
        assertEquals(display.getWidth(), wallpaper.getWidth());
        assertEquals(display.getHeight(), wallpaper.getHeight());
        assertEquals(image, shadowOf(shadowOf(wallpaper).getCreatedFromBitmap()).getCreatedFromResId());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    /** The track's bytes are in the Ringtones folder and in the MediaStore row the setting names. */
    void assertSavedAsDefault(String name, int track, String setting, String flag) throws Exception {
        byte[] bytes;
        // Expected bytes come straight from the raw resource, so the comparison holds whatever the
        // track file contains.
        try (InputStream raw = activity.getResources().openRawResource(track)) {
            bytes = raw.readAllBytes();
        }
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), name + ".mp3");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        ContentResolver resolver = activity.getContentResolver();
        // The setting holds the saved tone's content URI. Its row must have the name plus .mp3 as
        // TITLE and 1 in the flag column, and its stream must give the same bytes.
        Uri tone = Uri.parse(Settings.System.getString(resolver, setting));
        try (Cursor row = resolver.query(tone, new String[]{MediaStore.MediaColumns.TITLE, flag}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(name + ".mp3", row.getString(0));
            assertEquals(1, row.getInt(1));
        }
        try (InputStream registered = resolver.openInputStream(tone)) {
            assertArrayEquals(bytes, registered.readAllBytes());
        }
    }

    @Test
    public void setAsWallpaperUsesTheCurrentTrackImageScaledToTheDisplay() {
        pick(0);
        assertWallpaper(R.drawable.image1);
        activity.next.performClick();
        pick(0);
        assertWallpaper(R.drawable.image2);
    }

    @Test
    public void setAsRingtoneSavesTheCurrentTrackAsTheDefaultRingtone() throws Exception {
        // next moves to track two, so the ringtone must be music2 under that track's name.
        activity.next.performClick();
        pick(1);
        assertSavedAsDefault("Mangalam Bhagvan Shambhu", R.raw.music2, Settings.System.RINGTONE,
                MediaStore.Audio.Media.IS_RINGTONE);
        assertEquals("Ringtone Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsAlarmSavesTheCurrentTrackAsTheDefaultAlarm() throws Exception {
        pick(2);
        assertSavedAsDefault("Om Namah Shivay Dhun", R.raw.music1, Settings.System.ALARM_ALERT,
                MediaStore.Audio.Media.IS_ALARM);
        assertEquals("Alarm tone Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWriteSettingsAllowOpensTheSystemScreenAndNothingIsSaved() {
        // Sets the WRITE_SETTINGS app op to errored for this uid and package; the app is then
        // expected to ask for the permission instead of saving.
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        pick(1);

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow modify system settings for set as ringtone.",
                shadowOf(ask).getMessage().toString());
        // Drops intents started so far, so the next started activity is the one from the positive
        // button; the looper idle lets a posted start run.
        shadowOf(activity).clearNextStartedActivities();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", started.getAction());
        assertEquals("package:zaltelor.shiv.ringtones", started.getDataString());

        // Nothing may be written: no file in the Ringtones folder and no default ringtone setting.
        assertFalse(new File(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES),
                "Om Namah Shivay Dhun.mp3").exists());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void storagePermissionIsAskedWhileNotGrantedAndNoRationaleIsDue() {
        // Setup already requested WRITE_EXTERNAL_STORAGE, and each Options press asks again while
        // it is not granted and no rationale is due. With a rationale due, or once the permission
        // is granted, no new request is made, so the last request stays the same object.
        ShadowActivity.PermissionsRequest onOpen = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, onOpen.requestedPermissions);
        activity.options.performClick();
        ShadowActivity.PermissionsRequest onOptions = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(onOpen, onOptions);

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.options.performClick();
        assertSame(onOptions, shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.options.performClick();
        assertSame(onOptions, shadowOf(activity).getLastRequestedPermission());
    }
}
