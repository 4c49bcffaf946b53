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

/**
 * Uses the same three-tab layout ids as the aarti screen. Here the tabs choose between three
 * information texts instead of languages.
 */
public class ShivInfo extends Activity {
    /**
     * The field names say English, Hindi and Gujarati, but the three views hold the general info,
     * jyotirling and shivratri texts, in that order.
     */
    TextView lblLyricsEnglish,lbllyricseHindi,lbllyricsGujarati, lblEnglish,lblHindi,lblGujarati ,lblTitle;
    Button btnZoomMinus, btnZoomPlus;
    int fontsize=18;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiv_info);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adInterstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adInterstitialRequest);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        lblLyricsEnglish = findViewById(R.id.lblAartilyricsEnglish);
        lbllyricseHindi = findViewById(R.id.lblAartilyricsHindi);
        lbllyricsGujarati = findViewById(R.id.lblAartilyricsGujarati);
        lblTitle = findViewById(R.id.lblTitleAarti);
        lblEnglish = findViewById(R.id.btnEnglish);
        lblHindi = findViewById(R.id.btnHindi);
        lblGujarati = findViewById(R.id.btnGujarati);

        // The first tab starts highlighted to match the initial visibility set below, where only
        // the first text is shown.
        lblEnglish.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        lblHindi.setTextColor(getResources().getColor(R.color.light_black));
        lblGujarati.setTextColor(getResources().getColor(R.color.light_black));
        btnZoomMinus = findViewById(R.id.zoom_minus);
        btnZoomPlus = findViewById(R.id.zoom_plus);
        lblLyricsEnglish.setTextSize(fontsize);
        lbllyricseHindi.setTextSize(fontsize);
        lbllyricsGujarati.setTextSize(fontsize);
        btnZoomMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size has no upper limit and stops at 1 sp, so each press changes it by 1 sp
                // down to there. Every press updates all three text views, including the hidden ones.
                if (fontsize > 1) fontsize--;
                lblLyricsEnglish.setTextSize(fontsize);
                lbllyricseHindi.setTextSize(fontsize);
                lbllyricsGujarati.setTextSize(fontsize);
            }
        });
        btnZoomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontsize++;
                lblLyricsEnglish.setTextSize(fontsize);
                lbllyricseHindi.setTextSize(fontsize);
                lbllyricsGujarati.setTextSize(fontsize);
            }
        });
        // Every view here, tabs included, uses the Shruti typeface. The tab captions come from
        // string resources instead of the layout.
        Typeface shruti = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lbllyricseHindi.setTypeface(shruti);
        lblLyricsEnglish.setTypeface(shruti);
        lbllyricsGujarati.setTypeface(shruti);
        lblEnglish.setTypeface(shruti);
        lblGujarati.setTypeface(shruti);
        lblHindi.setTypeface(shruti);
        lblEnglish.setText(getResources().getString(R.string.shiv_info_title));
        lblHindi.setText(getResources().getString(R.string.shiv_jyotirling_info_title));
        lblGujarati.setText(getResources().getString(R.string.shivratri_mas_info_title));
        lblTitle.setTypeface(shruti);
        lblTitle.setText(getResources().getString(R.string.shiv_info_title_homePage));
        lblLyricsEnglish.setText(R.string.shiv_information);
        lbllyricseHindi.setText(R.string.shiv_jyotirling_info);
        lbllyricsGujarati.setText(getResources().getString(R.string.shivratri_mas_info));
        // Initial state is the first text only. It must agree with the tab colours set above.
        lbllyricseHindi.setVisibility(View.GONE);
        lbllyricsGujarati.setVisibility(View.GONE);
        lblLyricsEnglish.setVisibility(View.VISIBLE);
        // Each tab shows exactly one text view and hides the other two. It highlights itself with
        // colorPrimaryDark and greys the other tabs.
        lblEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lblLyricsEnglish.setVisibility(View.VISIBLE);
                lbllyricseHindi.setVisibility(View.GONE);
                lbllyricsGujarati.setVisibility(View.GONE);
                lblEnglish.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lblHindi.setTextColor(getResources().getColor(R.color.light_black));
                lblGujarati.setTextColor(getResources().getColor(R.color.light_black));
            }
        });
        lblHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lblLyricsEnglish.setVisibility(View.GONE);
                lbllyricseHindi.setVisibility(View.VISIBLE);
                lbllyricsGujarati.setVisibility(View.GONE);
                lblEnglish.setTextColor(getResources().getColor(R.color.light_black));
                lblHindi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lblGujarati.setTextColor(getResources().getColor(R.color.light_black));
            }
        });
        lblGujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lblLyricsEnglish.setVisibility(View.GONE);
                lbllyricseHindi.setVisibility(View.GONE);
                lbllyricsGujarati.setVisibility(View.VISIBLE);
                lblEnglish.setTextColor(getResources().getColor(R.color.light_black));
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
        // The interstitial shows only if it has finished loading. Back navigation goes ahead
        // either way.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
