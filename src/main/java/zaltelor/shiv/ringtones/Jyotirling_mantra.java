/*
 * Plays one bundled mantra track a chosen number of times in a row, and shows the mantra text with
 * two ads. onCreate wires the views and loads a prepared player whose completion listener is this
 * activity, so every finished play enters onCompletion. onCompletion counts plays in countMedia
 * and either restarts the track or, on reaching maxcount, stops and resets the run. The four count
 * buttons only change maxcount and their highlight, and the play button pauses or resumes the same
 * player. A call listener pauses playback while the phone rings, and onDestroy releases the player
 * and removes that listener.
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

public class Jyotirling_mantra extends Activity implements MediaPlayer.OnCompletionListener{
    Button btnPlay;
     TextView lblMantraTitle,lblMritunjayTitle,lblJyotirlingTitle;
     TextView lblMantra;

    Button btn11, btn51, btn101, btn108;

    Timer timer;
    MediaPlayer mediaPlayer;
    /**
     * Number of finished plays in the current run; onCompletion sets it back to 0 when the run
     * ends.
     */
    int countMedia = 0;
    /**
     * Target number of plays for a run. It starts at 1, so without a count choice the track stops
     * after a single play, and each run end sets it back to 1.
     */
    int maxcount = 1;
    int count;
    int[] images;

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    int flag = 0;

    boolean playerState =false;
    PhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyotirling_mantra);

        // The interstitial is requested here, but it is shown only from onBackPressed, and only if
        // loading has finished by then.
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


        // The asset font goes to the mantra text and both title links; the English font below goes
        // only to lblMantraTitle.
        Typeface face = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lblMantra.setTypeface(face);
        lblMritunjayTitle.setTypeface(face);
        lblJyotirlingTitle.setTypeface(face);

        lblMantra.setText(getResources().getString(R.string.jyotirling_mantra));
        lblMritunjayTitle.setText(getResources().getString(R.string.mritunjay_mantra_title));
        lblJyotirlingTitle.setText(getResources().getString(R.string.jyotirling_title));

        Typeface face2 = Typeface.createFromAsset(getAssets(), "font_en.ttf");
        lblMantraTitle.setTypeface(face2);


        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();
        // MediaPlayer.create returns a player already prepared for the raw track, so the play
        // button can call start on it directly; the object from two lines above is released before
        // being replaced.
        mediaPlayer = MediaPlayer.create(this, R.raw.music10);
        // With this activity as listener, each end of the track calls onCompletion, which drives
        // the repeat count.
        mediaPlayer.setOnCompletionListener(this);




        // Opens the Maha Mritunjay screen and closes this one; playback is stopped first so the
        // track does not go on while finish leads to onDestroy, which releases the player.
        lblMritunjayTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Jyotirling_mantra.this, MahaMritunjay_Mantra.class);
                startActivity(i);
                if(mediaPlayer !=null && mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                finish();
            }
        });

        // Toggles the single player between playing and paused, so a resume continues from the
        // pause point; the icon shows what the next tap will do.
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


        // Each count button only sets the target and moves the highlight. Choosing one mid-run
        // keeps the plays already counted: with 5 plays done, choosing 11 stops the run after 6
        // more.
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxcount = 11;
                btn11.setBackgroundResource(R.drawable.btnmangra_select);
                btn51.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn101.setBackgroundResource(R.drawable.btnmantra_notselect);
                btn108.setBackgroundResource(R.drawable.btnmantra_notselect);

                Toast.makeText(Jyotirling_mantra.this, "Repeat : 11", Toast.LENGTH_LONG).show();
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
                Toast.makeText(Jyotirling_mantra.this, "Repeat : 51", Toast.LENGTH_LONG).show();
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
                Toast.makeText(Jyotirling_mantra.this, "Repeat : 101", Toast.LENGTH_LONG).show();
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
                Toast.makeText(Jyotirling_mantra.this, "Repeat : 108", Toast.LENGTH_LONG).show();
            }
        });


        // Pause playback when a call comes in
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(final int state, final String incomingNumber) {
                // Only the ringing state pauses playback; every other call state is passed on
                // without touching the player.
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
        // Registration is skipped when no telephony service is returned; onDestroy repeats the
        // same lookup to unregister.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Each completion counts one play. With 11 chosen, completions 1 to 10 take the restart
        // branch, and the 11th equals maxcount, so the run stops and resets.
        countMedia += 1;
        if (maxcount == countMedia) {
            try {
                // After stop the player has to be prepared again before start can work, so the
                // next tap on play begins the track from the start.
                mediaPlayer.stop();
                mediaPlayer.prepare();
                // With the counters at 0 and 1, a new tap on play begins a fresh run of one play
                // unless a count button is chosen again.
                countMedia = 0;
                maxcount = 1;
                // Enables again the buttons that the check below may have disabled during the run.
                btn11.setEnabled(true);
                btn51.setEnabled(true);
                btn101.setEnabled(true);
                btnPlay.setBackgroundResource(R.drawable.play);
            } catch (Exception e) {
                // A failure from stop or prepare is only logged, and the steps after it in the try
                // block are skipped.
                Log.i("TAG", "Exception : " + e);
            }
          
        } else {
            // The target is not reached yet, so the completed track plays again from its
            // beginning.
            mediaPlayer.start();
        }

        // This check runs after the reset above, so reaching the chosen target never disables its
        // own button. With 108 chosen, btn11, btn51 and btn101 are disabled after plays 11, 51 and
        // 101, and the end of the run enables them again.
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
        // The ad is shown if ready, and playback is stopped before super.onBackPressed finishes
        // the activity, so the track does not continue behind it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if(mediaPlayer !=null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Frees the player created in onCreate, whether or not it is still playing.
        mediaPlayer.release();
        // The call listener registered in onCreate would otherwise keep this activity alive.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Only runs the default; playback paused by a ringing call stays paused when the activity
        // returns.
        super.onResume();
    }
}
