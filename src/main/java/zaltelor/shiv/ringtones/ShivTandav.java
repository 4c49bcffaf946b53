/*
 * Shows a hymn's lyrics in Hindi or Gujarati script, one text view at a time, with a banner ad and
 * an interstitial ad. onCreate starts both ad loads, binds the views, applies fonts from assets
 * and text from resources, and installs the click listeners. The shared fontsize field drives both
 * lyric views, so zooming keeps them the same size whichever one is visible. The two language
 * labels act as tabs that swap visibility and highlight colour together.
 */
package zaltelor.shiv.ringtones;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ShivTandav extends Activity {

	TextView lbllyricseHindi, lbllyricsGujarati, lblTitle, lblHindi,
 lblGujarati;

	/**
	 * Starting text size in scaled pixels, shared by both lyric views and both zoom listeners.
	 */
	int fontsize = 18;
	Button btnZoomMinus, btnZoomPlus;

	private AdView mAdView;



	private InterstitialAd mInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiv_tandav);
		 // The interstitial is requested at creation so it has time to load before the back press
		 // that shows it.
		 mInterstitialAd = new InterstitialAd(this);
		 mInterstitialAd
                .setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		mInterstitialAd
				.loadAd(new AdRequest.Builder().build());
		
		 mAdView = findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest.Builder()
		           .build();
		 mAdView.loadAd(adRequest);

		lbllyricseHindi = findViewById(R.id.lblAartilyricsHindi);
		lbllyricsGujarati = findViewById(R.id.lblAartilyricsGujarati);
		lblTitle = findViewById(R.id.lblTitleAarti);
        lblHindi = findViewById(R.id.btnHindi);
        lblGujarati = findViewById(R.id.btnGujarati);
        // These starting tab colours match the starting visibility set below, where the Hindi
        // lyrics are visible and the Gujarati ones are gone.
        lblHindi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        lblGujarati.setTextColor(getResources().getColor(R.color.light_black));

		btnZoomMinus = findViewById(R.id.zoom_minus);
		btnZoomPlus = findViewById(R.id.zoom_plus);

		lbllyricseHindi.setTextSize(fontsize);
		lbllyricsGujarati.setTextSize(fontsize);

		btnZoomMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Size never drops below 1. From 18, seventeen taps reach 1, and further taps
					// leave it there while still resetting both views.
					if (fontsize > 1) fontsize--;
					lbllyricseHindi.setTextSize(fontsize);
					lbllyricsGujarati.setTextSize(fontsize);
					
			}
		});
		
		btnZoomPlus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Each tap adds one point, with no upper limit.
					fontsize++;
					lbllyricseHindi.setTextSize(fontsize);
					lbllyricsGujarati.setTextSize(fontsize);
					
			}
		});

		
		Typeface tfHindi = Typeface.createFromAsset(this.getAssets(),
				"SHRUTIB.TTF");
		// set font
		lbllyricseHindi.setTypeface(tfHindi);
        lblTitle.setTypeface(tfHindi);
        lblTitle.setText(getResources().getString(R.string.shiv_tandav_title));
        
        Typeface tfLang = Typeface.createFromAsset(this.getAssets(),
				"font_en.ttf");
		lblGujarati.setTypeface(tfLang);
        lblHindi.setTypeface(tfLang);
        Typeface tfGujarati = Typeface.createFromAsset(this.getAssets(),
				"GUJ.TTF");
		// set font
        lbllyricsGujarati.setTypeface(tfGujarati);
        lbllyricseHindi.setText(R.string.shiv_tandav);
        lbllyricsGujarati.setText(getResources().getString(R.string.shiv_tandav_gujarati));
        lbllyricseHindi.setVisibility(View.VISIBLE);
        lbllyricsGujarati.setVisibility(View.GONE);
        
        
        lblHindi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tab shows its own view, hides the other and recolours both labels, so the
				// highlight and the visible text stay in step.
				lbllyricseHindi.setVisibility(View.VISIBLE);
				lbllyricsGujarati.setVisibility(View.GONE);
				lblHindi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			    lblGujarati.setTextColor(getResources().getColor(R.color.light_black));
			}
		});
        
        lblGujarati.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lbllyricseHindi.setVisibility(View.GONE);
				lbllyricsGujarati.setVisibility(View.VISIBLE);
				lblHindi.setTextColor(getResources().getColor(R.color.light_black));
				lblGujarati.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
			}
		});


	}



	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {

		// If the ad has not finished loading, nothing is shown and back proceeds at once.
		if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
		}

		// This runs in either case, so the activity finishes whether or not the ad appears.
		super.onBackPressed();

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
}
