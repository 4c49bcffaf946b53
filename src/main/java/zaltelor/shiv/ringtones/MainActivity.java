/*
 * Plays sixteen bundled audio tracks one at a time, each looping and paired by index with a
 * full-screen image and a title, and lets the user set the current track as ringtone or alarm or
 * its image as wallpaper. Buttons and horizontal swipes on the main layout move currenttrack
 * forward or back with wraparound, release the old MediaPlayer, create a new one at
 * finalvolumevalue and swap the single image in the ViewFlipper. The options dialog sends ringtone
 * and alarm requests, on API 23 and above, through checkWriteSettingPermission, which uses
 * isRingtoneset to choose saveas or saveas_alarm. Those copy the track to app-specific external
 * storage, register it in MediaStore and make it the default tone. onPause and onResume share
 * currentposition and pausedone to stop a playing track and restart it at the same point. Banner
 * and interstitial ads are loaded in onCreate, and the interstitial is shown on back press.
 */
package zaltelor.shiv.ringtones;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity implements View.OnTouchListener {
	ViewFlipper flipper;
	ImageView iv;
	Button next, back, play, options;
	MediaPlayer mp;
	/**
	 * songidlist, ImageList and songnamelist are parallel tables indexed by currenttrack: audio
	 * resource, drawable and title. onCreate fills each with 16 entries, and wraparound is bounded
	 * by songidlist.length, so the other two must be at least as long.
	 */
	Integer[] songidlist;
	Integer[] ImageList;
	String songnamelist[];
	int screenwidth, screenheight;
	/**
	 * Playback position in milliseconds, saved by onPause when a track was playing and passed to
	 * seekTo by onResume on the rebuilt player.
	 */
	int currentposition;
	/**
	 * X coordinate of the last ACTION_DOWN, compared in onTouch with the ACTION_UP X to pick the
	 * swipe direction.
	 */
	private float downXValue;
	/**
	 * True from onCreate until the first onResume clears it, so only later resumes can rebuild the
	 * player.
	 */
	boolean hasoncreatebeencalled = false;
	TextView songnameview;
	int currenttrack;
	/**
	 * Set by the options dialog just before checkWriteSettingPermission runs: true asks for the
	 * ringtone, false for the alarm tone.
	 */
	boolean isRingtoneset;
	PowerManager powermanager;
	PowerManager.WakeLock mainlock;
	/**
	 * Set by onPause only when it stopped and released a playing track; onResume rebuilds the
	 * player only while it is set, then clears it.
	 */
	boolean pausedone;
	AudioManager manager;
	boolean ispaused;
	float finalvolumevalue;

	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
	 */
	private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 123;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		// Runtime permission requests exist only from API 23, so older devices skip the request
		// here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getPermissionToWriteExternalStorage();
		}

		//Load Ads-----------------------------------
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest1);
		//--------------------------------------------

		//Banner Ads------------------------------
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		//--------------------------------------
		iv = null;
		iv = new ImageView(this);
		// Screen size in pixels from the default display, stored in screenheight and screenwidth.
		WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		screenheight = d.getHeight();
		screenwidth = d.getWidth();

		new DialogShow(this);

		songidlist = new Integer[]{R.raw.music1, R.raw.music2, R.raw.music3,
				R.raw.music4, R.raw.music5, R.raw.music6, R.raw.music7,
				R.raw.music8, R.raw.music9, R.raw.music10, R.raw.music11,
				R.raw.music12, R.raw.music13, R.raw.music14, R.raw.music15,
				R.raw.music16};


		ImageList = new Integer[]{
				R.drawable.image1, R.drawable.image2, R.drawable.image3,
				R.drawable.image4, R.drawable.image5, R.drawable.image6,
				R.drawable.image7, R.drawable.image8, R.drawable.image9,
				R.drawable.image10, R.drawable.image11, R.drawable.image12,
				R.drawable.image13, R.drawable.image14, R.drawable.image15,
				R.drawable.image16
		};


		songnamelist = new String[]{
				"Om Namah Shivay Dhun", "Mangalam Bhagvan Shambhu", "Shankar Shiv Bhole",
				"Om Jay Shiv Omkara", "Satyam Shivam Sundaram",
				"Maha Mritunjay Mantra", "Shiv Shankar Ko Jisne",
				"Shiv Tandav", "Om Namah Shivay Dhun",
				"12 Jyotirling Mantra", "Nagar Me Jogi Aaya",
				"Bhole Ki Jay Jay", "He Shambhu Baba",
				"Shiv Prarthna", "Har Har Har Mahadev",
                "Aaye The Shiv Shankar"
		};
		// Playback starts at the first track with no saved position.
		currentposition = 0;
		currenttrack = 0;
		manager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		hasoncreatebeencalled = true;
		ispaused = false;
		flipper = findViewById(R.id.viewflipper);
		RelativeLayout layout = findViewById(R.id.mainlayout);
		layout.setOnTouchListener(this);
		songnameview = findViewById(R.id.audioclipname);
		play = findViewById(R.id.play);
		next = findViewById(R.id.next);
		back = findViewById(R.id.back);
		options = findViewById(R.id.options);

		powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The screen is kept on, dimmed, while the activity is in the foreground. The lock is not
		// reference counted: onPause releases it and onResume acquires it again.
		mainlock = powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mylock");
		mainlock.setReferenceCounted(false);
		mainlock.acquire();

		// Create Media Player
		mp = MediaPlayer.create(this, songidlist[currenttrack]);
		// Both channels start at half volume; finalvolumevalue keeps that level for players
		// created later by next, back, swipe and onResume.
		mp.setVolume(0.5f, 0.5f);
		finalvolumevalue = 0.5f;
		iv.setImageResource(ImageList[currenttrack]);
		// Sets the scale type of the ImageView to FIT_XY
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// Removes all views in the ViewFlipper
		flipper.removeAllViews();
		// The flipper holds only this one child; every track change removes it and adds a fresh
		// ImageView for the new index.
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);

		options.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The storage permission check runs again on every options tap, before the dialog
				// is built.
				getPermissionToWriteExternalStorage();
				final String[] items = {"Set As Wallpaper", "Set As Ringtone", "Set As Alarm"};

				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setIcon(R.drawable.option);
				builder.setTitle("Settings")
						.setItems(items, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The 'which' argument contains the index position
								// of the selected item
								// for setting wallpaper--------------------------
								if (which == 0)
								{
									WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
									try {

										Display display = getWindowManager().getDefaultDisplay();
										int height = display.getHeight();
										int width = display.getWidth();
										// The current track's image is stretched to the display's
										// exact width and height without filtering, ignoring its
										// aspect ratio; for example a 600x400 image on a 1080x2340
										// screen becomes 1080x2340.
										Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ImageList[currenttrack]);

										myWallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));

										Toast.makeText(MainActivity.this, "Wallpaper Set", Toast.LENGTH_LONG).show();


									} catch (IOException e) {
										e.printStackTrace();
									}
								}

								// for setting ringtone------------------------
								if (which == 1) {
									try {
										// From API 23 the write is routed through
										// checkWriteSettingPermission, because changing the
										// default ringtone needs the WRITE_SETTINGS grant there;
										// isRingtoneset tells it which tone to set.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
											isRingtoneset = true;
											Log.i("TAG","Ringtone");
											checkWriteSettingPermission();

										} else {
											// Each call in this chain works on the current track.
											// The first call that returns true shows the toast and
											// stops the chain, and only when every call returns
											// false does the "No Ringtone Set" toast appear.
											if (saveas(R.raw.music1)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music2)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music3)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music4)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music5)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music6)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music7)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music8)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music9)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music10)) {
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music11)) {
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											} else if (saveas(R.raw.music12)) {
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											}else if (saveas(R.raw.music13)) {
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											}else if (saveas(R.raw.music14)) {
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											}else if (saveas(R.raw.music15)) {
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											}else if (saveas(R.raw.music16)) {
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
											}

										else {
											Toast.makeText(MainActivity.this, "No Ringtone Set", Toast.LENGTH_LONG).show();
										}
									}
									} catch (Exception e) {
										// Exceptions that saveas does not handle itself end up
										// here and are only logged, so the user sees no toast.
										Log.i("TAG", "Exception: " + e);
									}
								}

								//for setting alarm -----------------------------------------------
								if (which == 2) {
									try {
										// Same routing as the ringtone case, with isRingtoneset
										// false so checkWriteSettingPermission picks saveas_alarm.
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
											Log.i("TAG","Alarm");
											isRingtoneset = false;
											checkWriteSettingPermission();
										} else {
									 		// Same chain as for the ringtone: the first
									 		// saveas_alarm call that returns true shows "Alarm
									 		// tone Set", and all false gives "No Alarm tone Set".
									 		if (saveas_alarm(R.raw.music1)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music2)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music3)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music4)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music5)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music6)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music7)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music8)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music9)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music10)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music11)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music12)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music13)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music14)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music15)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											} else if (saveas_alarm(R.raw.music16)) {
												Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
											}
											else {
												Toast.makeText(MainActivity.this, "No Alarm tone Set", Toast.LENGTH_LONG).show();
											}

										}
									} catch (Exception e) {
										Log.i("TAG", "Exception: " + e);
									}

								}

							}
						});
				builder.create();
				builder.show();
			}
			});


		play.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Toggles playback. A pause keeps the player and its position; a start turns
				// looping on so the track repeats until the user changes it.
				if (mp.isPlaying()) {
					mp.pause();
					play.setBackgroundResource(R.drawable.play);

					ispaused = true;
				} else {
					ispaused = true;
					ispaused = false;
					mp.start();
					songnameview.setText(songnamelist[currenttrack]);
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pause);

				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The old player is stopped and reset when it is playing, and released in any case
				// before mp is replaced.
				if (manager.isMusicActive()) {
					if (mp.isPlaying()) {
						mp.stop();
						mp.reset();

					}
				}
				mp.release();
				// Stepping back from the first track wraps to the last: with 16 tracks, index 0
				// becomes 15.
				if (currenttrack == 0) {
					currenttrack = songidlist.length - 1;
				} else {
					currenttrack--;
				}
				// The new player is always started and looped, so a track change from a paused
				// state also begins playing, and the button shows the pause icon.
				mp = MediaPlayer.create(MainActivity.this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pause);
				iv = null;
				iv = new ImageView(MainActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				// Right-push animations for going back, matching a right swipe in onTouch.
				flipper.setInAnimation(MainActivity.this, R.anim.push_right_in);
				flipper.setOutAnimation(
						MainActivity.this, R.anim.push_right_out);
				flipper.showPrevious();
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (manager.isMusicActive()) {
					if (mp.isPlaying()) {
						mp.stop();
						mp.reset();

					}

				}
				mp.release();
				// Stepping forward from the last track wraps to the first: with 16 tracks, index
				// 15 becomes 0.
				if (currenttrack == songidlist.length - 1) {
					currenttrack = 0;
				} else
					currenttrack++;
				mp = MediaPlayer.create(MainActivity.this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pause);
				iv = null;
				iv = new ImageView(MainActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(MainActivity.this, R.anim.push_left_in);
				flipper.setOutAnimation(MainActivity.this, R.anim.push_left_out);
				flipper.showNext();
			}
		});
	}



	/**
	 * Copies the current track's raw resource (songidlist[currenttrack]) to a file, registers it
	 * in MediaStore as a ringtone and makes it the default ringtone. It returns true once the copy
	 * and registration steps finish, and false on an IOException or on a failure in the API 29
	 * path.
	 */
	public boolean saveas(int resourceid) throws IOException {
		InputStream inp = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		// The buffer is sized from available() and filled by a single read call before the stream
		// is closed.
		int size = inp.available();
		byte[] buffer = new byte[size];
		inp.read(buffer);
		inp.close();
		boolean exists = false;

		// The file name is the track title plus ".mp3", so a given track always maps to the same
		// file and a later save overwrites it; track 0, for example, gives "Om Namah Shivay
		// Dhun.mp3".
		String filename = songnamelist[currenttrack] + ".mp3";
		// getExternalFilesDir gives the app-specific external directory for ringtones.
		File mDir = getExternalFilesDir(Environment.DIRECTORY_RINGTONES);

		File mFile = new File(mDir, filename);
		String filepath = mFile.getPath();

		try {
			if (!mFile.exists()) {
				// createNewFile only makes sure the file exists; the FileOutputStream below
				// truncates it and writes the whole buffer.
				mFile.createNewFile();
			}
			FileOutputStream f = new FileOutputStream(filepath);
			f.write(buffer);
			f.flush();
			f.close();
			exists = true;

			//  Displays a new media item in the Gallery app.---------- notify gallery apps
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse(filepath)));

			File k = new File(filepath);

			// The row is marked as a ringtone and not as an alarm or music, and its title keeps
			// the ".mp3" extension.
			ContentValues values = new ContentValues();
			//Set filePath
			values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, filename);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			// On API 29 and above a new MediaStore row is inserted and the bytes are copied
			// through the content resolver. MediaStore chooses the file's path there and refuses
			// a given _data, and the path-based steps below are for older versions only.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				values.remove(MediaStore.MediaColumns.DATA);
				// insert returns the Uri of the new MediaStore row, which is then both written to
				// and set as the default ringtone.
				Uri uri = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

				try {
					OutputStream outputStream = this.getContentResolver().openOutputStream(uri);
					// The file just written is read back into a buffer sized from its length, and
					// those bytes are copied into the MediaStore stream.
					int fileLength = (int) k.length(); //the file size

					byte[] buf1 = new byte[fileLength];

					try {
						BufferedInputStream in = new BufferedInputStream(new FileInputStream(k));
						in.read(buf1, 0, fileLength);
						in.close();
						outputStream.write(buf1);
						outputStream.close();
						outputStream.flush();
						if (null != outputStream) {
							outputStream.close();
						}

					} catch (IOException e) {
						// On a copy failure the stream is closed and false is returned without
						// touching the default ringtone.
						if (null != outputStream) {
							outputStream.close();
						}
						return false;
					}
					// A failure to set the default is only printed; the method still returns true,
					// so the caller shows "Ringtone Set".
					try {
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
					} catch (Throwable t) {

						t.printStackTrace();
					}
					return true;
				} catch (Exception e) {
					// Any other exception in this block, for example from openOutputStream, makes
					// the method return false.
					return false;
				} catch (Throwable t) {


				}
			}

			// Any earlier row whose _data equals this file's path is deleted first, so repeated
			// saves of the same track do not pile up rows. The Uri returned by the insert then
			// goes straight to setActualDefaultRingtoneUri.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
			if (uri != null) {
				this.getContentResolver().delete(uri,
						MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"",
						null);
			}
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE,
					this.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()),
							values));

			exists = true;


		} catch (IOException e) {

			// Only IOExceptions are turned into false here; other exceptions propagate to the
			// caller, which logs them.
			exists = false;

		}
		return exists;
	}


	//-------------------- Save As Alarm
	public boolean saveas_alarm(int resourceid) throws IOException {
		// Runs the same steps as saveas on the current track, but flags the row as an alarm only
		// (not ringtone, music or notification), uses the file name as title and sets TYPE_ALARM.
		InputStream inp = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		int size = inp.available();
		byte[] buffer = new byte[size];
		inp.read(buffer);
		inp.close();
		boolean exists = false;

		String filename = songnamelist[currenttrack] + ".mp3";
		File mDir = getExternalFilesDir(Environment.DIRECTORY_RINGTONES);

		File mFile = new File(mDir, filename);
		String filepath = mFile.getPath();

		try {
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			FileOutputStream f = new FileOutputStream(filepath);
			f.write(buffer);
			f.flush();
			f.close();
			exists = true;
			// Displays a new media item in the Gallery app.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse(filepath)));

			File k = new File(filepath);
			ContentValues values = new ContentValues();
			//Set filePath
			values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
			//Set file title
			values.put(MediaStore.MediaColumns.TITLE, k.getName());
			//Set _MIME_TYPE
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_RINGTONE, false);

//Insert file into database
			// As in saveas, API 29 and above register the bytes through the content resolver.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				values.remove(MediaStore.MediaColumns.DATA);
				// From API 29 the in-memory buffer is written straight to the new row's stream,
				// without re-reading the file as saveas does. An IOException here reaches the
				// outer catch and yields false.
				Uri newUri = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
				OutputStream outputStream = this.getContentResolver().openOutputStream(newUri);
				outputStream.write(buffer);
				outputStream.close();
				RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
				return true;
			}

			// Before API 29 any row with the same _data path is removed, a new row is inserted,
			// and its Uri becomes the default alarm.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
			if (uri != null) {
				this.getContentResolver().delete(uri,
						MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"",
						null);
			}

			Uri newUri = this.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()),
					values);
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);

			exists = true;


		} catch (IOException e) {

			// As in saveas, only IOExceptions give false; other exceptions reach the caller's
			// catch.
			exists = false;


		}
		return exists;

	}


	@Override
	public boolean onTouch(View v, MotionEvent touchevent) {
		// Only ACTION_DOWN and ACTION_UP matter: the down X is stored and compared with the up X
		// to choose a direction.
		switch (touchevent.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downXValue = touchevent.getX();
				break;

			}
			case MotionEvent.ACTION_UP: {
				float currentX = touchevent.getX();
				// swipe Right-------------------previous
				if (downXValue < currentX) {
					try {
						if (manager.isMusicActive()) {
							if (mp.isPlaying()) {
								mp.stop();
								mp.reset();

							}
						}
						// Stopping and releasing sit in a try, so an error is logged and the track
						// change still goes ahead with a new player.
						mp.release();
					} catch (Exception e) {
						Log.i("TAG", "Exception : " + e);
					}
					//  Previous track will come from the last if current track is at first position.
					if (currenttrack == 0) {
						currenttrack = songidlist.length - 1;
					} else {
						currenttrack = currenttrack - 1;
					}

					mp = MediaPlayer.create(MainActivity.this, songidlist[currenttrack]);
					mp.setVolume(finalvolumevalue, finalvolumevalue);
					mp.start();
					mp.setLooping(true);
					songnameview.setText(songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pause);
					iv = null;
					iv = new ImageView(MainActivity.this);
					// Sets the scale type of the ImageView to FIT_XY
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					// Sets the image of the current track
					iv.setImageResource(ImageList[currenttrack]);
					// Removes all views in the ViewFlipper
					flipper.removeAllViews();
					flipper.addView(iv);
					flipper.setInAnimation(
							MainActivity.this,
							R.anim.push_right_in);
					flipper.setOutAnimation(MainActivity.this,
							R.anim.push_right_out);
					flipper.showPrevious();

				}
				// swipe Left----------------Next
				if (downXValue > currentX) {
					try {
						if (manager.isMusicActive()) {
							if (mp.isPlaying()) {
								mp.stop();
								mp.reset();

							}
						}
						mp.release();
					} catch (Exception e) {
						Log.i("TAG", "Exception: " + e);
					}
					//   Next track will come from the first if current track is at last position.
					if (currenttrack == songidlist.length - 1) {
						currenttrack = 0;
					} else
						currenttrack = currenttrack + 1;

					mp = MediaPlayer.create(MainActivity.this, songidlist[currenttrack]);
					mp.setVolume(finalvolumevalue, finalvolumevalue);
					mp.start();
					mp.setLooping(true);
					songnameview.setText(songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pause);
					iv = null;
					iv = new ImageView(MainActivity.this);
					// Sets the scale type of the ImageView to FIT_XY
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					// Sets the image of the current track
					iv.setImageResource(ImageList[currenttrack]);
					// Removes all views in the ViewFlipper
					flipper.removeAllViews();
					flipper.addView(iv);
					flipper.setInAnimation(MainActivity.this, R.anim.push_left_in);
					flipper.setOutAnimation(MainActivity.this, R.anim.push_left_out);
					flipper.showNext();
				}

				break;
			}
		}
		// Returning true consumes every event, which keeps the rest of the gesture, including
		// ACTION_UP, coming to this listener after ACTION_DOWN.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mainlock.release();

		// Only a track that is actually playing has its position saved and its player released. A
		// user-paused player stays alive, and pausedone stays false so onResume leaves it alone.
		if (manager.isMusicActive()) {
			if (mp.isPlaying()) {
				currentposition = mp.getCurrentPosition();
				mp.stop();
				mp.release();

				pausedone = true;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mainlock.acquire();
		// The first onResume after onCreate does nothing more, because onCreate has already built
		// the player.
		if (hasoncreatebeencalled) {
			hasoncreatebeencalled = false;
		}
		else {
			if (pausedone) {
				// The player for the same track is rebuilt at the saved volume, started and
				// looped, then seeked to the position saved by onPause.
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				mp.seekTo(currentposition);
				pausedone = false;
			}
		}
	}

	public void onBackPressed() {
		// super.onBackPressed runs first and by default finishes the activity. The interstitial is
		// then shown only if it has finished loading, and any playing track is stopped.
		super.onBackPressed();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		if (manager.isMusicActive()) {
			if (mp.isPlaying()) {
				mp.stop();

			}
		}
	}

	protected void onDestroy() {
		// Releases the wake lock, which onPause has already let go of (it is not reference
		// counted, so this does nothing then), and the current player.
		mainlock.release();
		mp.release();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// permission to write external storage
	public void getPermissionToWriteExternalStorage() {
		// The request is made only when the permission is missing and no rationale should be
		// shown. When a rationale is due, nothing is requested and no message is shown.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Only this request code is recognised; any other code falls through with no effect.
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
				// The result is not acted upon.
				return;
			}
		}
	}

	// Opens the system screen for allowing to modify system settings
	public static void startWriteSettingsActivity(final Activity context) {
		// A null activity makes this a no-op.
		if (context == null) {
			return;
		}
		final Intent i = new Intent();
		i.setAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		// The "package:" data points the settings screen at this app's own entry.
		i.setData(Uri.parse("package:" + context.getPackageName()));
		// The settings screen opens in a new task, is kept out of the back stack history and is
		// excluded from recents.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		context.startActivity(i);
	}

	public void checkWriteSettingPermission() {
		// Without the WRITE_SETTINGS grant a dialog is shown instead of saving. Pressing "Allow"
		// only opens the system screen; nothing is retried afterwards, so the user must pick the
		// option again once access is granted.
		if (!Settings.System.canWrite(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please allow modify system settings for set as ringtone.");
			builder.setCancelable(true);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setIcon(R.drawable.ic_launcher);
			builder.setPositiveButton("Allow",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startWriteSettingsActivity(MainActivity.this);
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();

		}else{
			try {
				// isRingtoneset, set by the options dialog, chooses between the ringtone chain and
				// the alarm chain. Each chain stops at the first call that returns true.
				if (isRingtoneset){
					if (saveas(R.raw.music1)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music2)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music3)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music4)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music5)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music6)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music7)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music8)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music9)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music10)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music11)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					} else if (saveas(R.raw.music12)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}else if (saveas(R.raw.music13)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}else if (saveas(R.raw.music14)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}else if (saveas(R.raw.music15)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}else if (saveas(R.raw.music16)) {
						Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
					}

					else {
						Toast.makeText(MainActivity.this, "No Ringtone Set", Toast.LENGTH_LONG).show();
					}
				}
				else{
					if (saveas_alarm(R.raw.music1)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music2)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music3)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music4)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music5)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music6)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music7)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music8)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music9)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music10)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music11)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					} else if (saveas_alarm(R.raw.music12)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					}else if (saveas_alarm(R.raw.music13)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					}else if (saveas_alarm(R.raw.music14)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					}else if (saveas_alarm(R.raw.music15)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					}else if (saveas_alarm(R.raw.music16)) {
						Toast.makeText(MainActivity.this, "Alarm tone Set", Toast.LENGTH_LONG).show();
					}
					else {
						Toast.makeText(MainActivity.this, "No Alarm tone Set", Toast.LENGTH_LONG).show();
					}

				}
			} catch (Exception e) {
				Log.i("TAG", "Exception: " + e);
			}

		}
	}


}
