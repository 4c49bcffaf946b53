/*
 * Shows an aarti's lyrics in one of three scripts, English, Hindi or Gujarati, switched by three
 * tab labels, with zoom buttons that resize all three lyric views together. onCreate loads an
 * interstitial and a banner ad, binds the views, sets sizes, fonts and texts, and starts with
 * Hindi shown and its tab highlighted. Each tab listener shows one lyric view, hides the other two
 * and recolors all three tabs, so after any press exactly one view is visible and one tab
 * highlighted. The shared fontsize field carries the zoom level across tab switches.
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

public class ShivAarti extends Activity {
    /**
     * lblEnglish, lblHindi and lblGujarati are the tabs, bound to the btn ids; the lyric views
     * hold the text.
     */
    TextView lblLyricsEnglish,lbllyricseHindi,lbllyricsGujarati, lblEnglish,lblHindi,lblGujarati ,lblTitle;
    Button btnZoomMinus, btnZoomPlus;
    /**
     * Current text size in sp, shared by all three lyric views; it starts at 18 and is not saved,
     * so a recreated activity starts at 18 again.
     */
    int fontsize=18;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarti_shiv);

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

        lblEnglish.setTextColor(getResources().getColor(R.color.light_black));
        // The starting highlight on the Hindi tab must match the visibility set further down,
        // where only the Hindi lyrics start visible.
        lblHindi.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        lblGujarati.setTextColor(getResources().getColor(R.color.light_black));
        btnZoomMinus = findViewById(R.id.zoom_minus);
        btnZoomPlus = findViewById(R.id.zoom_plus);
        lblLyricsEnglish.setTextSize(fontsize);
        lbllyricseHindi.setTextSize(fontsize);
        lbllyricsGujarati.setTextSize(fontsize);
        btnZoomMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size has no upper limit and stops at 1 sp, so it never reaches 0; each press
                // changes it by 1 sp. Every press updates all three views, including the hidden ones.
                if (fontsize > 1) fontsize--;
                lblLyricsEnglish.setTextSize(fontsize);
                lbllyricseHindi.setTextSize(fontsize);
                lbllyricsGujarati.setTextSize(fontsize);
            }
        });
        btnZoomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grows by 1 sp per press with no cap, for example 18 to 19, and applies to hidden
                // views too so a tab switch keeps the size.
                fontsize++;
                lblLyricsEnglish.setTextSize(fontsize);
                lbllyricseHindi.setTextSize(fontsize);
                lbllyricsGujarati.setTextSize(fontsize);
            }
        });
        // Each lyric view gets the font for its script: SHRUTIB for Hindi and the title, font_en
        // for English and the tab labels, GUJ for Gujarati.
        Typeface shruti = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lbllyricseHindi.setTypeface(shruti);
        lblTitle.setTypeface(shruti);
        lblTitle.setText(getResources().getString(R.string.aarti_title));
        Typeface englishFont = Typeface.createFromAsset(getAssets(), "font_en.ttf");
        lblLyricsEnglish.setTypeface(englishFont);
        lblEnglish.setTypeface(englishFont);
        lblGujarati.setTypeface(englishFont);
        lblHindi.setTypeface(englishFont);

        Typeface gujarati = Typeface.createFromAsset(getAssets(), "GUJ.TTF");
        lbllyricsGujarati.setTypeface(gujarati);
        lblLyricsEnglish.setText(R.string.aarti_english);
        lbllyricseHindi.setText(R.string.aarti_hindi);
        lbllyricsGujarati.setText(getResources().getString(R.string.shiv_aarti_gujarati));
        // Initial state selects Hindi; changing it means changing the tab colors set above to
        // match.
        lbllyricseHindi.setVisibility(View.VISIBLE);
        lbllyricsGujarati.setVisibility(View.GONE);
        lblLyricsEnglish.setVisibility(View.GONE);
        lblEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects English: the other lyric views go GONE so they take no layout space, and
                // only the English tab gets colorPrimaryDark.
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
        // Shows the interstitial only when it has loaded, then always finishes through the normal
        // back handling.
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
