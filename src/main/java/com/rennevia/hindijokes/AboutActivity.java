/*
 * Shows an about screen whose two text blocks come from the about_us.json asset and whose four
 * rows launch sharing, rating, a publisher search in the store and a privacy page in a browser.
 * onCreate binds the views through findViews before it fills text or sets listeners, since those
 * fields are null until then. Ads are requested only when ConnectionDetector reports a connection
 * at creation time; otherwise the banner is hidden. The banner field is shared with the lifecycle
 * overrides, which pause, resume and destroy it in step with the activity.
 */
package com.rennevia.hindijokes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rennevia.hindijokes.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends AppCompatActivity {

    private TextView textAppInfo, textAboutDeveloper;
    /**
     * The initializer runs while the activity is constructed, so this always refers to the
     * activity itself; it is handed to ConnectionDetector in onCreate.
     */
    private Context context=this;
    /**
     * Clickable rows from activity_about; each stays null until findViews runs.
     */
    LinearLayout share,rate,other,privacy;
    /**
     * Set only by the interstitial load callback: the loaded ad on success, null again on failure,
     * and null before any callback arrives.
     */
    private InterstitialAd mInterstitialAd;
    ConnectionDetector cd;
    private AdView mAdView;
    /**
     * Ad unit id read from the interstitial_full_screen string resource in onCreate.
     */
    String INT_ADD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before the setText and setOnClickListener calls below, which would otherwise
        // dereference null fields.
        findViews();
        // Each call reads and parses about_us.json on its own, so the asset is parsed twice per
        // creation.
        textAppInfo.setText(getAppInfo());
        textAboutDeveloper.setText(getDeveloperInfo());
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMyApp();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateMyApp();
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOtherApp();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyPolicy();
            }
        });

        // Connectivity is checked once here; coming online later does not trigger an ad request.
        cd = new ConnectionDetector(context);
        mAdView=findViewById(R.id.adView);
        //interstitial ad
        INT_ADD=getResources().getString(R.string.interstitial_full_screen);
        // The completion callback is empty, so the ad requests below are issued without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Offline at creation means no interstitial or banner request is made and the banner is
        // hidden.
        if (cd.isConnectingToInternet())

        {
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();

            // The load is asynchronous; mInterstitialAd is filled later from the callback, not by
            // this call.
            InterstitialAd.load(this,INT_ADD, interstitialAdRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });


            AdRequest bannerAdRequest = new AdRequest.Builder().build();
            // Shown before loading and hidden again in onAdFailedToLoad, so a banner that fails to
            // load takes no space in the layout.
            mAdView.setVisibility(View.VISIBLE);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    // Code to be executed when an ad request fails.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return to the app.

                }
            });

            mAdView.loadAd(bannerAdRequest);
        }
        else
        {
            // Hiding the banner offline keeps an empty ad slot off the screen.
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * This method opens the privacy policy in a browser
     */
    public void privacyPolicy() {
        try {

            // ACTION_VIEW on an https page opens whatever browser handles it; with none installed,
            // ActivityNotFoundException leads to the toast below.
            Uri uri=Uri.parse("https://apps.example/privacy-policy.html");
            Intent callBrowser=new Intent(Intent.ACTION_VIEW, uri);
            startActivity(callBrowser);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "No application can handle this request."
                    + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            e.printStackTrace();

        }
    }

    /**
     * This method is to find views
     */
    private void findViews() {
        textAppInfo = findViewById(R.id.textAppInfo);
        textAboutDeveloper = findViewById(R.id.textAboutDeveloper);
        share=findViewById(R.id.share);
        rate=findViewById(R.id.rate);
        other=findViewById(R.id.other);
        privacy=findViewById(R.id.privacy);
    }

    /** This method is to show the app information fetched from json file
     * stored in assets directory
     */
    public String getAppInfo() {
        String json = null;
        String appInfo="";
        try {
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8 and parsed as a JSON object.
            InputStream is = getAssets().open("about_us.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            // The value under "about_app" becomes the text; a JSONException from bad JSON or a
            // missing key is caught below and leaves appInfo as "".
            appInfo = jsonObject.getString("about_app");
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable asset yields null, while a JSON problem yields "", so callers can see
            // either value.
            return null;
        } catch (JSONException e) {
        }
        return appInfo;
    }

    /**
     * This method is to show the developer information fetched from json file
     * stored in assets directory
     */
    public String getDeveloperInfo() {
        String json = null;
        String developerInfo="";
        try {
            // Same read-and-parse steps as getAppInfo, but the value is taken from the
            // "about_developer" key.
            InputStream is = getAssets().open("about_us.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            developerInfo = jsonObject.getString("about_developer");
        } catch (IOException e) {
            e.printStackTrace();
            // IOException gives null here as well; a JSONException falls through and the method
            // returns "".
            return null;
        } catch (JSONException e) {
        }
        return developerInfo;
    }
    /**
     * Builds a text/plain ACTION_SEND whose body joins the app name from resources with a store
     * link for this package; createChooser makes the system show a picker each time, and any
     * exception is caught and ignored.
     */
    public void shareMyApp() {
        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBodyText = "\nLet me recommend you our "+getResources().getString(R.string.app_name)+" Android Application, Kindly install . Your feedback will be valuable to us\n\n\n\n";
            String shareSub= "My application name";

            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText+"https://play.google.com/store/apps/details?id=com.rennevia.hindijokes\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));

        } catch (Exception e) {

        }
    }

    /**
     * Tries the market scheme first so an installed store app opens; only if no activity handles
     * it does the https store page open, and a failure of that second attempt is ignored.
     */
    public void rateMyApp()
    {
        final String packageName = "com.rennevia.hindijokes";
        Uri uri = Uri.parse("market://details?id=" + packageName);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Opens a store search for a publisher through the market scheme only; with no handler there
     * is no web fallback and the exception is swallowed.
     */
    public void myOtherApp() {
        try {
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Developer"));
            startActivity(goToMarket);
        } catch (Exception e) {

        }
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, keeping it
     * paused for as long as the activity is.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {

            mAdView.resume();

        }
    }

    /**
     * The banner is destroyed here, so its callbacks no longer touch the view after the activity
     * is gone.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }
}
