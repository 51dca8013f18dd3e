/*
 * Shows the stories of one category as swipeable pages, with a page counter, a share button and
 * ads. onCreate reads the grid position and title from the launching intent, loads the matching
 * stories through DataBaseHelper and hands them to CustomPagerAdapter. The page listener then
 * keeps page_number and the header counter in step with the visible page, and the arrow buttons
 * and shareMessage read page_number. Ads are requested only when ConnectionDetector reports a
 * connection. onBackPressed uses a stored counter to decide whether a back press shows the loaded
 * interstitial or leaves the screen.
 */
package com.rennevia.hindijokes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.rennevia.hindijokes.adapters.CustomPagerAdapter;
import com.rennevia.hindijokes.databases.DataBaseHelper;
import com.rennevia.hindijokes.helpers.AppConstants;
import com.rennevia.hindijokes.helpers.ConnectionDetector;
import com.rennevia.hindijokes.helpers.SharedPreferencesManager;
import com.rennevia.hindijokes.modals.StoryModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

public class ShowStoryActivity extends AppCompatActivity {

    private Context context;

    /**
     * Stories of the selected type, in the order the database returns them; the pager adapter, the
     * counter text and shareMessage all read this list.
     */
    List<StoryModel> items;
    /**
     * Zero-based index of the visible page once onCreate resets it to 0.
     */
    int page_number = 1;
    private ViewPager mPager;
    private ImageView imgLeft;
    private ImageView imgRight;
    private ImageView imgRate;
    private ImageView imgShare;
    TextView textheader;
    TextView textheader1;

    /**
     * Holds the grid position from the intent, then the one-based story type after onCreate adds
     * 1.
     */
    int type = 0;

    DataBaseHelper db;

    private AdView mAdView;
    ConnectionDetector cd;
    String INT_ADD;

    String bartitle = "ABC";

    private InterstitialAd mInterstitialAd;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Zero-based grid position, passed unchanged to CustomPagerAdapter.
     */
    int actual_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        context = this;
        // With the action bar hidden, the header TextViews carry the title and counter on screen.
        getSupportActionBar().hide();

        db = new DataBaseHelper(context);
        mPager = findViewById(R.id.viewPager);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);
        imgRate = findViewById(R.id.imgRate);
        imgShare = findViewById(R.id.imgShare);
        textheader = findViewById(R.id.textheader);
        textheader1 = findViewById(R.id.textheader1);

        // A TextView must be selected for marquee scrolling of long text to run.
        textheader.setSelected(true);

        imgRate.setVisibility(View.GONE);
        imgShare.setVisibility(View.VISIBLE);

        // Defaults to 0 when the extra is absent, which opens story type 1.
        type = getIntent().getIntExtra("position", 0);

        // Null when the extra is missing; setText then shows nothing and the window title starts
        // with the word null.
        bartitle = getIntent().getStringExtra("title");
        textheader1.setText(bartitle);


        // story types in the database are 1-based, grid positions are 0-based
        actual_position = type;
        type = type + 1 ;

        items = db.getStoryByType(type);

        // The counter starts at 1 of N; when the type has no stories it reads 1 / 0.
        textheader.setText(1 + " / " + String.valueOf(items.size()));

        CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(ShowStoryActivity.this, items,actual_position);

        mPager.setAdapter(mCustomPagerAdapter);

        mPager.setCurrentItem(0);

        // Matches the item selected just above; from here on only onPageSelected changes it.
        page_number = 0;

        setTitle(bartitle + " : " + 1 + " / " + String.valueOf(items.size()));

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                page_number = position;

                // Converts the zero-based index to the one-based number shown, e.g. the third page
                // gives 2 and the text 3 / N.
                position = page_number + 1;
                textheader.setText(position + " / " + String.valueOf(items.size()));
                setTitle(bartitle + " : " + position + " / " + String.valueOf(items.size()));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                System.out.println("onPageScrolled");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        imgLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ViewPager clamps out-of-range indexes, so this press has no effect on the first
                // page, as the right arrow has none on the last.
                mPager.setCurrentItem(page_number - 1);

            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(page_number + 1);

            }
        });

        imgRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Any failure while sharing is dropped, so the button then simply does nothing.
                try {
                    shareMessage();
                } catch (Exception some) {
                }
            }
        });

        cd = new ConnectionDetector(context);

        mAdView = findViewById(R.id.adView);

        INT_ADD = getResources().getString(R.string.interstitial_full_screen);

        // Initialization is not awaited; the ad loads below start right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Offline, no ad is requested, the banner is hidden and mInterstitialAd stays null, so
        // every back press leaves normally.
        if (ConnectionDetector.isConnectingToInternet()) {
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, INT_ADD, interstitialAdRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Kept for onBackPressed; after a failed load it is null and back
                            // presses fall through to a normal exit.
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });

            AdRequest bannerAdRequest = new AdRequest.Builder().build();

            // The banner is made visible before loading and hidden again only if its load fails.
            mAdView.setVisibility(View.VISIBLE);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }
            });

            mAdView.loadAd(bannerAdRequest);

        } else {
            mAdView.setVisibility(View.GONE);
        }


    } // EOF onCreate

    private void shareMessage() {

        try {
            // The shared text is the app name, the current story's description and a store link,
            // each set apart by blank lines.
            String appName = "\n\n" + context.getResources().getString(R.string.app_name) + "\n\n";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // page_number picks the visible story; an empty list or a null description throws
            // here, and the catch below drops it.
            shareIntent.putExtra(Intent.EXTRA_TEXT, appName + items.get(page_number).getDescription().toString() +
                    "\n\n" + "https://play.google.com/store/apps/details?id=com.rennevia.hindijokes" + "\n\n");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
        } catch (Exception someException) {

        }
    }


    private void showInterstitial() {
        // Does nothing until the load callback in onCreate has stored an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(ShowStoryActivity.this);
        }
    }


    @Override
    public boolean onSupportNavigateUp() {

        // Routes the toolbar up arrow through onBackPressed, so it follows the same ad counter.
        onBackPressed();

        return true;
    }

    int count = 1;

    @Override
    public void onBackPressed() {

        // every sixth back press while online shows the interstitial instead of leaving
        count++;
        // The stored counter is raised only while it is below AppConstants.ADD_THRESHOLD, so it
        // stops at the threshold until reset.
        int counter = SharedPreferencesManager.getAddCounter(context);
        if (counter < AppConstants.ADD_THRESHOLD) {
            counter++;
            SharedPreferencesManager.setAddCounter(context, counter);
        }


        if (ConnectionDetector.isConnectingToInternet()) {
            // Example: a stored 5 becomes 6 here; the ad is shown and the counter restarts at 0.
            // With no ad loaded the press leaves as usual and the counter stays at 6.
            if (SharedPreferencesManager.getAddCounter(context) >= AppConstants.ADD_THRESHOLD && mInterstitialAd != null) {
                SharedPreferencesManager.setAddCounter(context, 0);
                // Showing the ad takes the place of the back action, so the activity stays open;
                // the next press counts from 0 again and leaves.
                showInterstitial();
            } else {
                super.onBackPressed();
            }
        } else {
            // The counter still climbs while offline, so the first online press after it reaches
            // the threshold can show the ad.
            super.onBackPressed();
        }

    }

    @Override
    public void onPause() {

        if (mAdView != null) {
            // Pauses the banner with the activity; onResume and onDestroy below pair with this
            // call.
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


    @Override
    public void onDestroy() {

        if (mAdView != null) {
            // Releases the banner before the activity is torn down.
            mAdView.destroy();
        }


        super.onDestroy();
    }

}
