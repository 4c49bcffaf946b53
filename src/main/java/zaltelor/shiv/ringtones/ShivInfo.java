/*
 * Shows three texts from string resources, general information, jyotirlings and the Shivratri
 * month, one at a time behind three tabs, with zoom buttons that resize all three together. It
 * reuses the aarti view ids for a different layout, with the three texts and the title sitting on
 * the lyric and title ids. onCreate loads an interstitial and a banner ad, sets sizes, fonts and
 * texts, and opens on the general information tab. Each tab listener shows its view, hides the
 * other two and recolors the tabs, and the shared fontsize keeps the zoom level across switches.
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

public class ShivInfo extends Activity {
    /**
     * lblInfoTab, lblJyotirlingTab and lblShivratriTab are bound to the btn ids and act as the
     * tabs.
     */
    TextView lblInfo,lblJyotirlingInfo,lblShivratriInfo, lblInfoTab,lblJyotirlingTab,lblShivratriTab ,lblTitle;
    Button btnZoomMinus, btnZoomPlus;
    /**
     * Text size in sp for the three info views, starting at 18; not saved, so a recreated activity
     * starts at 18 again.
     */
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
        // These ids follow the aarti naming: lblInfo takes the English lyric slot,
        // lblJyotirlingInfo the Hindi one and lblShivratriInfo the Gujarati one.
        lblInfo = findViewById(R.id.lblAartilyricsEnglish);
        lblJyotirlingInfo = findViewById(R.id.lblAartilyricsHindi);
        lblShivratriInfo = findViewById(R.id.lblAartilyricsGujarati);
        lblTitle = findViewById(R.id.lblTitleAarti);
        lblInfoTab = findViewById(R.id.btnEnglish);
        lblJyotirlingTab = findViewById(R.id.btnHindi);
        lblShivratriTab = findViewById(R.id.btnGujarati);

        // The general information tab starts highlighted to match lblInfo being the only visible
        // view below.
        lblInfoTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        lblJyotirlingTab.setTextColor(getResources().getColor(R.color.light_black));
        lblShivratriTab.setTextColor(getResources().getColor(R.color.light_black));
        btnZoomMinus = findViewById(R.id.zoom_minus);
        btnZoomPlus = findViewById(R.id.zoom_plus);
        lblInfo.setTextSize(fontsize);
        lblJyotirlingInfo.setTextSize(fontsize);
        lblShivratriInfo.setTextSize(fontsize);
        btnZoomMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size has no upper limit and stops at 1 sp, so each press changes it by 1 sp
                // down to there. Every press updates all three text views, including the hidden ones.
                if (fontsize > 1) fontsize--;
                lblInfo.setTextSize(fontsize);
                lblJyotirlingInfo.setTextSize(fontsize);
                lblShivratriInfo.setTextSize(fontsize);
            }
        });
        btnZoomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grows by 1 sp per press with no upper bound, for example 18 to 19, and applies
                // to hidden views too so a tab switch keeps the size.
                fontsize++;
                lblInfo.setTextSize(fontsize);
                lblJyotirlingInfo.setTextSize(fontsize);
                lblShivratriInfo.setTextSize(fontsize);
            }
        });
        // Unlike the aarti screen, one font is used for every text here, including the tab labels
        // and the title.
        Typeface shruti = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lblJyotirlingInfo.setTypeface(shruti);
        lblInfo.setTypeface(shruti);
        lblShivratriInfo.setTypeface(shruti);
        lblInfoTab.setTypeface(shruti);
        lblShivratriTab.setTypeface(shruti);
        lblJyotirlingTab.setTypeface(shruti);
        lblInfoTab.setText(getResources().getString(R.string.shiv_info_title));
        lblJyotirlingTab.setText(getResources().getString(R.string.shiv_jyotirling_info_title));
        lblShivratriTab.setText(getResources().getString(R.string.shivratri_mas_info_title));
        lblTitle.setTypeface(shruti);
        lblTitle.setText(getResources().getString(R.string.shiv_info_title_homePage));
        lblInfo.setText(R.string.shiv_information);
        lblJyotirlingInfo.setText(R.string.shiv_jyotirling_info);
        lblShivratriInfo.setText(getResources().getString(R.string.shivratri_mas_info));
        // Starting state: only the general information is visible; GONE views take no layout
        // space.
        lblJyotirlingInfo.setVisibility(View.GONE);
        lblShivratriInfo.setVisibility(View.GONE);
        lblInfo.setVisibility(View.VISIBLE);
        lblInfoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tab listener sets all three visibilities and all three tab colors, so the
                // result does not depend on which tab was shown before.
                lblInfo.setVisibility(View.VISIBLE);
                lblJyotirlingInfo.setVisibility(View.GONE);
                lblShivratriInfo.setVisibility(View.GONE);
                lblInfoTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lblJyotirlingTab.setTextColor(getResources().getColor(R.color.light_black));
                lblShivratriTab.setTextColor(getResources().getColor(R.color.light_black));
            }
        });
        lblJyotirlingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lblInfo.setVisibility(View.GONE);
                lblJyotirlingInfo.setVisibility(View.VISIBLE);
                lblShivratriInfo.setVisibility(View.GONE);
                lblInfoTab.setTextColor(getResources().getColor(R.color.light_black));
                lblJyotirlingTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                lblShivratriTab.setTextColor(getResources().getColor(R.color.light_black));
            }
        });
        lblShivratriTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lblInfo.setVisibility(View.GONE);
                lblJyotirlingInfo.setVisibility(View.GONE);
                lblShivratriInfo.setVisibility(View.VISIBLE);
                lblInfoTab.setTextColor(getResources().getColor(R.color.light_black));
                lblJyotirlingTab.setTextColor(getResources().getColor(R.color.light_black));
                lblShivratriTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The interstitial appears only if loaded; back handling then closes the activity either
        // way.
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
