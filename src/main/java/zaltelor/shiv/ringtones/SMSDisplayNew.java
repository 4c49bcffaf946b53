/*
 * Shows one downloaded text status at a time, with Next and Back buttons that wrap around and a
 * Share button that sends the shown entry as plain text. onCreate loads the ads, binds the views
 * and starts loadQuizList. Its background step fills arrayListStatus from JSON, and its
 * onPostExecute shows the entry at currentPos, sets maxPos and closes the progress dialog. The
 * buttons share arrayListStatus, currentPos and maxPos, and each returns early while the list is
 * empty, so presses do nothing while no entries have arrived or after a load that added none.
 * Pressing back shows the interstitial if it has loaded, then leaves.
 */
package zaltelor.shiv.ringtones;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SMSDisplayNew extends Activity {

    private static final String TAG_STATUS = "status";
    private static final String TAG_STATUS_LIST = "gujaratistatus";
    private ProgressDialog mProgressDialog;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    Button btnBack, btnNext,btnShare;
    String strURLList, strStatus;
    TextView lblDetails;
    /**
     * Raw list of status strings in download order; entries are displayed through string
     * concatenation or toString.
     */
    ArrayList arrayListStatus;
    JSONObject element;
    /**
     * maxPos stays 0 until onPostExecute sets it to the list size; minPos is only ever 0.
     */
    int maxPos,minPos;
    int fontsize=18;
    /**
     * Index of the shown entry; it starts at 0, so the first entry is displayed when loading ends.
     */
    int currentPos=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_display);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adInterstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adInterstitialRequest);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        lblDetails = findViewById(R.id.lblSms);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);
        btnShare = findViewById(R.id.btnShare);

        Typeface shruti = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
        lblDetails.setTypeface(shruti);
        lblDetails.setTextSize(fontsize);


        arrayListStatus = new ArrayList<>();
        minPos = 0;
        strURLList = getResources().getString(R.string.sms_url);
        // The download runs off the UI thread and the listeners below can run before it finishes,
        // so each one checks for an empty list before indexing it.
        new loadQuizList().execute();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayListStatus.isEmpty()) {
                    return;
                }
                // Wraps past the end: with 3 entries and currentPos 2, it becomes 3, fails 3 <
                // maxPos and resets to 0.
                currentPos++;
                if(currentPos<maxPos){
                    lblDetails.setText(""+arrayListStatus.get(currentPos));
                }else {
                    currentPos = 0;
                    lblDetails.setText(""+arrayListStatus.get(currentPos));
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayListStatus.isEmpty()) {
                    return;
                }
                // Wraps before the start: at currentPos 0 it becomes -1, fails the minPos check
                // and jumps to size()-1, the last entry.
                currentPos--;
                if(currentPos>=minPos){
                    lblDetails.setText(""+arrayListStatus.get(currentPos));
                }else {
                    currentPos=arrayListStatus.size()-1;
                    lblDetails.setText(""+arrayListStatus.get(currentPos));
                }
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arrayListStatus.isEmpty()) {
                    return;
                }
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a fixed link, a blank line, then the entry currently shown.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://bit.ly/shiv_bhakti_ringtones\n \n"+arrayListStatus.get(currentPos));
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });
        minPos=0;
    }


    @Override
    public void onBackPressed() {

        // The interstitial only appears if its load has finished; back navigation proceeds either
        // way.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
    class loadQuizList extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SMSDisplayNew.this);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                HttpHandler sh = new HttpHandler();
                // Expects an object holding an array under TAG_STATUS_LIST whose items each carry
                // a TAG_STATUS string.
                String jsonStr = sh.makeServiceCall(strURLList);
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonArray = jsonObj.getJSONArray(TAG_STATUS_LIST);
                Log.i("TAG", "JSON ARRAY: " + jsonArray);
                for (int i = 0; i < jsonArray.length(); i++) {
                    element = jsonArray.getJSONObject(i);
                    strStatus=element.getString(TAG_STATUS);
                    arrayListStatus.add(strStatus);
                }
            } catch (Exception ex) {
                Log.i("TAG", "Exception: " + ex);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            try {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!arrayListStatus.isEmpty()) {
                            lblDetails.setText(arrayListStatus.get(currentPos).toString());
                        }
                        // Set even when the list is empty, leaving maxPos at 0; the dialog is
                        // dismissed in both cases.
                        maxPos = arrayListStatus.size();
                        mProgressDialog.dismiss();
                    }
                });
            } catch (Exception ex) {
                Log.i("TAG", "Exception: " + ex);
            }
        }
    }
}
