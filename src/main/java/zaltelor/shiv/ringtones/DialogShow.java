package zaltelor.shiv.ringtones;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The ringtone screen's how-to dialog. Creating it shows it at once; its one button closes it.
 */
public class DialogShow {

    public DialogShow(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage("Swipe the picture or press Next and Back to change the track.\n"
                        + "Play plays or pauses it.\n"
                        + "Options sets it as wallpaper, ringtone or alarm.")
                .setPositiveButton("OK", null)
                .show();
    }
}
