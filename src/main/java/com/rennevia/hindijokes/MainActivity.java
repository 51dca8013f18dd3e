/*
 * Home screen that shows a grid of category labels from gridNames through NewGridAdapter, requests
 * a banner ad when online and asks for confirmation before exiting on back press. A local
 * broadcast receiver is built in onCreate, registered in onResume for the "registrationComplete"
 * and "pushNotification" actions and unregistered in onPause, so it reacts only while the activity
 * is in the foreground. On registration it subscribes to the "global" messaging topic; on a push
 * it toasts the message. The share, rate, publisher-search and web-page helpers start other apps
 * and swallow or toast failures, and gotoAbout opens AboutActivity.
 */
package com.rennevia.hindijokes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rennevia.hindijokes.adapters.NewGridAdapter;
import com.rennevia.hindijokes.databases.DataBaseHelper;
import com.rennevia.hindijokes.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {
    private GridView grid;
    String cb = "\u092e\u094d\u0939\u0923\u0940\u0935\u0930 \u0906\u0927\u093e\u0930\u0940\u0924 \u0935\u093f\u0928\u094b\u0926";
    /**
     * Labels handed to NewGridAdapter in this order, one per grid cell; the plain "About US" entry
     * sits among the Unicode-escaped labels.
     */
    private String[] gridNames = {"\u092c\u091a\u094b \u0915\u0947 \u0935\u093f\u0928\u094b\u0926",
            "\u092a\u0924\u093f-\u092a\u0924\u094d\u0928\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u092c\u091a\u094d\u091a\u093e \u0935\u093f\u0928\u094b\u0926",
            "\u0936\u093f\u0915\u094d\u0937\u0915-\u0935\u093f\u0926\u094d\u092f\u093e\u0930\u094d\u0925\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0926\u094b\u0938\u094d\u0924\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0938\u0902\u0924\u093e \u092c\u0902\u0924\u093e \u0935\u093f\u0928\u094b\u0926",
            "\u0938\u0930\u0932 \u0935\u093f\u0928\u094b\u0926",
            "\u092c\u0949\u0932\u093f\u0935\u0942\u0921 \u0935\u093f\u0928\u094b\u0926",
            "\u0935\u094d\u092f\u093e\u092a\u093e\u0930 \u0935\u093f\u0928\u094b\u0926",
            "\u091f\u092a\u094b\u0930\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0939\u093f\u0902\u0926\u0940 \u0936\u093e\u092f\u0930\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0928\u092b\u093c\u0930\u0924 \u0935\u093f\u0928\u094b\u0926",
            "\u0926\u0947\u0936\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0928\u091f\u0916\u091f \u0935\u093f\u0928\u094b\u0926",
            "\u092e\u091c\u0947\u0926\u093e\u0930 \u0935\u093f\u0928\u094b\u0926",
            "\u0930\u091c\u0928\u0940\u0915\u093e\u0902\u0924 \u0935\u093f\u0928\u094b\u0926",
            "\u0917\u094d\u0930\u0941\u092a \u090d\u0921\u092e\u093f\u0928 \u0935\u093f\u0928\u094b\u0926",
            "\u0935\u0915\u0940\u0932 \u0935\u093f\u0928\u094b\u0926",
            "\u0936\u0930\u093e\u0930\u0924\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u092c\u0915\u0935\u093e\u0938 \u0935\u093f\u0928\u094b\u0926",
            "\u0936\u0930\u093e\u092c\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0926\u092b\u094d\u0924\u0930 \u0935\u093f\u0928\u094b\u0926",
            "\u0915\u0902\u091c\u0942\u0938 \u0935\u093f\u0928\u094b\u0926",
            "\u0935\u093f\u0935\u093e\u0939\u093f\u0924 \u0935\u093f\u0928\u094b\u0926",
            "\u0938\u0947\u0932\u093f\u092c\u094d\u0930\u093f\u091f\u0940 \u0935\u093f\u0928\u094b\u0926",
            "\u0939\u093e\u0938\u094d\u092f \u0935\u093f\u0928\u094b\u0926",
            "\u092a\u0930\u0940\u0915\u094d\u0937\u093e \u0935\u093f\u0928\u094b\u0926",
            "\u0935\u094d\u092f\u0935\u0938\u093e\u092f \u0935\u093f\u0928\u094b\u0926",
            "\u0921\u0949\u0915\u094d\u091f\u0930-\u092a\u0947\u0936\u0902\u091f \u0935\u093f\u0928\u094b\u0926",
            "About US",
            "\u0905\u0945\u092a \u0936\u0947\u0905\u0930 \u0915\u0930\u093e",
            "\u0905\u0945\u092a \u0930\u0947\u091f\u093f\u0902\u0917"

    };
    private NewGridAdapter adapter;
    private Context context=this;
    /**
     * Created in onCreate with the activity as context.
     */
    DataBaseHelper db;
    ConnectionDetector cd;
    private AdView mAdView;
    /**
     * One receiver object serves both actions; it is created in onCreate and registered and
     * unregistered in onResume and onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db=new DataBaseHelper(context);
        findViews();
        // The adapter receives the array itself, so the grid shows the entries in declaration
        // order.
        adapter=new NewGridAdapter(context,gridNames);
        grid.setAdapter(adapter);
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");


                    // If the broadcast carries no "message" extra, concatenation prints the word
                    // null, for example "Push notification: null".
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();


                }
            }
        };

        // Also read once at startup, so an id stored in an earlier run is picked up without
        // waiting for a broadcast.
        displayFirebaseRegId();
        cd=new ConnectionDetector(context);
        mAdView=findViewById(R.id.adView);


        // As in AboutActivity, connectivity is checked only at creation; offline means no banner
        // request and a hidden ad view.
        if (cd.isConnectingToInternet())

        {

            AdRequest adRequest = new AdRequest.Builder().build();
            // Made visible before loading and hidden again in onAdFailedToLoad, so a failed banner
            // takes no space.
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

            mAdView.loadAd(adRequest);
        }
        else
        {
            mAdView.setVisibility(View.GONE);
        }
    }
    /**
     * Reads the id stored under "regId" in the "ah_firebase" preferences, opened with
     * MODE_PRIVATE. The value is null when nothing has been stored yet.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        TextUtils.isEmpty(regId);
    }

    /**
     * This method is used to find views
     * */
    private void findViews() {
        grid = findViewById(R.id.grid);

    }
    /**
     * Explicit intent, so AboutActivity opens regardless of any other app that handles similar
     * actions.
     */
    public void gotoAbout()
    {
        Intent aboutIntent=new Intent(MainActivity.this, AboutActivity.class);
        startActivity(aboutIntent);
    }
    /**
     * Builds a text/plain ACTION_SEND with the app name from resources and this package's store
     * link; the chooser shows a picker each time, and any exception is ignored.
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
     * Tries the market scheme first, then falls back to the https store page when no store app
     * handles it; failure of the fallback is ignored.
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
     * Opens a store search for a publisher through the market scheme only; without a handler the
     * exception is swallowed and nothing opens.
     */
    public void myOtherApp() {
        try {
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Developer"));
            startActivity(goToMarket);
        } catch (Exception e) {

        }
    }
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        // Unregistering removes the receiver for both filters added in onResume, so no broadcast
        // reaches it while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver is registered under two filters; both route to the one onReceive,
        // which tells them apart by action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        if (mAdView != null) {

            mAdView.resume();

        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced: the activity ends only if the user taps Yes in
        // the dialog.
        showExitDialog("Do you want to exit app ?"," ");

    }

    /**
     * This method is to show alert dialog to exit app with confirmation
     */
    public void showExitDialog(String msg, String flag) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so neither the back key nor a touch outside closes it; the user must tap
        // one of its buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout2);
        ImageView exclaim = dialog.findViewById(R.id.image_dialog);
        // The exclamation image is forced visible whatever its default visibility in
        // custom_alert_dialog_layout2.
        exclaim.setVisibility(View.VISIBLE);
        TextView text = dialog.findViewById(R.id.text_dialog);
        Button btnOk = dialog.findViewById(R.id.btn_dialog);
        Button btnCancel = dialog.findViewById(R.id.btn_dialog_cancel);
        Button rate = dialog.findViewById(R.id.btn_rate);
        Button privacy = dialog.findViewById(R.id.btn_dialog_privacy);
        btnOk.setText("Yes");
        btnCancel.setText("No");

        text.setText(msg);

        // Rating is started while the dialog stays open, so it is still showing when the user
        // comes back.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateMyApp();
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Goes through openWebPage, so a missing browser produces a toast instead of a
                // crash.
                openWebPage("https://apps.example/privacy-policy.html");
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before finish so its window is not left attached to an
                // activity that is ending.
                dialog.dismiss();
                finish();

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the activity keeps running.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens any URL with ACTION_VIEW; when no app can handle it, ActivityNotFoundException is
     * caught and the user sees a long toast.
     */
    public void openWebPage(String url) {
        try {

            Uri uri=Uri.parse(url);
            Intent callBrowser=new Intent(Intent.ACTION_VIEW, uri);
            startActivity(callBrowser);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "No application can handle this request."
                    + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            e.printStackTrace();

        }
    }

    private void showInterstitial() {
    }
}
