/*
 * Repeats the Maha Mritunjay mantra track a chosen number of times and shows its text alongside a
 * banner and an interstitial ad. onCreate loads a prepared player and makes this activity its
 * completion listener, so each end of the track runs onCompletion. onCompletion keeps the count of
 * plays in countMedia and either starts the track again or, once countMedia equals maxcount,
 * stops, prepares and resets the run. Count buttons set only maxcount and their highlight, while
 * the play button pauses or resumes the same player. Ringing calls pause playback, and onDestroy
 * frees the player and unregisters the call listener.
 */
package zaltelor.shiv.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class MahaMritunjay_Mantra extends Activity implements MediaPlayer.OnCompletionListener {
    Button btnPlay;
     TextView lblMantraTitle,lblMritunjayTitle,lblJyotirlingTitle;
     TextView lblMantra;
    Button btn11, btn51, btn101, btn108;
    Timer timer;
    MediaPlayer mediaPlayer;
    /**
     * Plays finished so far in the current run; it returns to 0 whenever a run completes.
     */
    int countMedia = 0;
    /**
     * Plays wanted in the run; starting at 1 means the track plays once unless a count button is
     * tapped, and every finished run restores 1.
     */
    int maxcount = 1;

    int[] images;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    int flag = 0;

    boolean playerState =false;
    PhoneStateListener phoneStateListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mritunjay_mantra);

        // Loaded now so that onBackPressed can show it at once if the load has completed by then;
        // otherwise no interstitial appears.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);


        btnPlay = findViewById(R.id.btnPlay);
        lblMantra = findViewById(R.id.lblMantra);
        btn11 = findViewById(R.id.btn11);
        btn51 = findViewById(R.id.btn51);
        btn101 = findViewById(R.id.btn101);
        btn108 = findViewById(R.id.btn108);

        lblMantraTitle = findViewById(R.id.lblMantraTitle);
        lblMritunjayTitle = findViewById(R.id.lblMritunjayMantra);
        lblJyotirlingTitle = findViewById(R.id.lblJyotirling);

        // SHRUTIB.TTF is used for the mantra text and the two screen-link titles; lblMantraTitle
        // gets the English font instead.
        Typeface face = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lblMantra.setTypeface(face);

        lblMritunjayTitle.setTypeface(face);
        lblJyotirlingTitle.setTypeface(face);

        lblMantra.setText(getResources().getString(R.string.mrutunjay_mantra));
        lblMritunjayTitle.setText(getResources().getString(R.string.mritunjay_mantra_title));
        lblJyotirlingTitle.setText(getResources().getString(R.string.jyotirling_title));

        Typeface face2 = Typeface.createFromAsset(getAssets(), "font_en.ttf");
        lblMantraTitle.setTypeface(face2);



        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();
        // The created player is already prepared for music6, so start can be called straight from
        // the play button; the one built two lines earlier is released and dropped.
        mediaPlayer = MediaPlayer.create(this, R.raw.music6);
        // Each time the track ends, onCompletion is called on this activity, which decides whether
        // to repeat.
        mediaPlayer.setOnCompletionListener(this);


        // Switches to the Jyotirling screen and finishes this one; a playing track is stopped and
        // the icon reset first, because finishing leads to onDestroy releasing the player.
        lblJyotirlingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MahaMritunjay_Mantra.this, Jyotirling_mantra.class);
                startActivity(i);
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                    btnPlay.setBackgroundResource(R.drawable.play);

                }
                finish();
            }
        });

        // Pauses or resumes the one player; after a pause, start continues where it left off, and
        // the icon shows the action of the next tap.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.play);
                    } else {
                        mediaPlayer.start();
                        btnPlay.setBackgroundResource(R.drawable.pause);
                    }
                }

            }
        });


        // Count buttons change only the target and the highlight; plays already counted are kept,
        // so choosing 51 after 20 plays ends the run after 31 more.
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxcount = 11;
                btn11.setBackgroundResource(R.drawable.btnmangra_select);
                btn51.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn101.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn108.setBackgroundResource(R.drawable.btnmantra_notselect);

                Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : 11", Toast.LENGTH_LONG).show();
            }
        });

        btn51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxcount = 51;
                btn11.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn51.setBackgroundResource(R.drawable.btnmangra_select);
                btn101.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn108.setBackgroundResource(R.drawable.btnmantra_notselect);
                Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : 51", Toast.LENGTH_LONG).show();
            }
        });

        btn101.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxcount = 101;
                btn11.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn51.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn101.setBackgroundResource(R.drawable.btnmangra_select);
                btn108.setBackgroundResource(R.drawable.btnmantra_notselect);
                Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : 101", Toast.LENGTH_LONG).show();
            }
        });

        btn108.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxcount = 108;
                btn11.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn51.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn101.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn108.setBackgroundResource(R.drawable.btnmangra_select);
                Toast.makeText(MahaMritunjay_Mantra.this, "Repeat : 108", Toast.LENGTH_LONG).show();
                
            }
        });


        // Pause playback when a call comes in
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(final int state, final String incomingNumber) {
                // Only ringing pauses playback, and playerState is set only when a track was
                // really playing at that moment.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnPlay.setBackgroundResource(R.drawable.play);
                        playerState=true;
                    }
                }

                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // The null check skips registration when the telephony service is not returned; the same
        // lookup in onDestroy removes the listener.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // One completion equals one play. With 108 chosen, completions 1 to 107 restart the track,
        // and the 108th matches maxcount, which ends the run.
        countMedia += 1;
        if (maxcount == countMedia) {
            try {
                // A stopped player needs prepare before it can start again, so the following play
                // tap replays the track from its start.
                mediaPlayer.stop();
                mediaPlayer.prepare();
                // Going back to 0 and 1 makes the next play tap a single-play run unless a count
                // is picked again.
                countMedia = 0;
                maxcount = 1;
                // Enables again the smaller-count buttons that the check below can disable while a
                // run is under way.
                btn11.setEnabled(true);
                btn51.setEnabled(true);
                btn101.setEnabled(true);
                btnPlay.setBackgroundResource(R.drawable.play);
            }catch (Exception e){
                // Errors from stop or prepare are just logged, and the reset steps after the
                // failing call do not run.
                Log.i("TAG","Exception : "+e);
            }
               
        } else {
            // Below the target, so the finished track starts again from its beginning.
            mediaPlayer.start();
        }
        // The run reset above happens first, so the button for the chosen count is never disabled
        // by reaching it. Only smaller targets passed on the way are disabled, such as btn11 and
        // btn51 during a 101 run, until the end of the run enables them again.
        if (countMedia == 11) {
            btn11.setEnabled(false);
        } else if (countMedia == 51) {
            btn51.setEnabled(false);
        } else if (countMedia == 101) {
            btn101.setEnabled(false);
        } else if (countMedia == 108) {
            btn108.setEnabled(false);
        }
    }


    @Override
    public void onBackPressed() {
        // The interstitial shows only if loaded; a playing track is stopped before the default
        // back handling finishes the activity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if(mediaPlayer !=null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Does nothing extra, so playback paused by a call is not restarted here.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Frees the player made in onCreate, whether or not it is still playing.
        mediaPlayer.release();
        // The call listener registered in onCreate would otherwise keep this activity alive.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();

    }
}
