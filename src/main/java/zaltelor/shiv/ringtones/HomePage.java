/*
 * Home screen that loads a banner ad into its AdView and wires six buttons, each of which starts
 * one activity through open. Nothing is kept besides the ad view, and every click builds a fresh
 * explicit Intent from this activity to the mapped class.
 */
package zaltelor.shiv.ringtones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The app's home, opened by SplashScreen: one button for each screen. The Jyotirling mantra is
 * reached through the title on the Maha Mritunjay screen.
 */
public class HomePage extends Activity {
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        open(R.id.btnRingtones, MainActivity.class);
        open(R.id.btnAarti, ShivAarti.class);
        open(R.id.btnTandav, ShivTandav.class);
        open(R.id.btnInfo, ShivInfo.class);
        open(R.id.btnStatus, SMSDisplayNew.class);
        open(R.id.btnMantra, MahaMritunjay_Mantra.class);
    }

    /**
     * Binds a click listener that starts screen. screen is final so the anonymous listener can
     * capture it. If buttonId is not in home_page, findViewById returns null and
     * setOnClickListener throws a NullPointerException.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePage.this, screen));
            }
        });
    }
}
