/*
 * Robolectric tests of the launcher screen: its 32-cell category grid, the banner, the share and
 * rate cells, the exit dialog on back, the rate prompt and push messages. The helpers here are
 * shared with the other screen tests: cell builds a grid cell through the adapter, openFromCell
 * follows a tap to the screen it starts, and icon reads the resource behind an image. Connectivity
 * and installed apps are set through Phone before the step they affect.
 */
package com.rennevia.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rennevia.hindijokes.adapters.NewGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Web store page that the share text carries and that rate falls back to when no app handles
     * the market link.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.rennevia.hindijokes";

    static View cell(MainActivity home, int position) {
        GridView grid = home.findViewById(R.id.grid);
        // Builds the cell from the adapter instead of finding it on screen, so any position works
        // whether or not the grid laid it out.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Taps a cell on the home screen and starts the screen it asks for, which must be the given one. */
    static <T extends Activity> T openFromCell(int position, boolean online, Class<T> screen) throws Exception {
        MainActivity home = Phone.launch(online);
        cell(home, position).performClick();
        // Robolectric only records started activities, so the intent is taken and the target
        // screen is built from it by hand, after checking that it names the expected class.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int icon(View view, int id) {
        // Resource id the shown drawable was loaded from, so icons are compared by id.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherShowsTheCategoryGridAndTheBannerOnlyOnline() throws Exception {
        MainActivity home = Phone.launch(true);
        assertEquals(home.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        // Positions 0 and 28 are story categories, and 29 to 31 are the About, share and rate
        // cells.
        assertEquals(32, ((GridView) home.findViewById(R.id.grid)).getCount());
        String[] labels = {"बचो के विनोद", "डॉक्टर-पेशंट विनोद", "About US", "अॅप शेअर करा", "अॅप रेटिंग"};
        int[] positions = {0, 28, 29, 30, 31};
        int[] icons = {R.drawable.laughing, R.drawable.laughing, R.drawable.about, R.drawable.sharee, R.drawable.rate};
        for (int i = 0; i < positions.length; i++) {
            assertEquals(labels[i], ((TextView) cell(home, positions[i]).findViewById(R.id.textName)).getText().toString());
            assertEquals(icons[i], icon(cell(home, positions[i]), R.id.imgIcon));
        }
        View banner = home.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A loaded banner paints its background, so a non-null background shows that loadAd ran.
        assertNotNull("the banner's ad is loaded", banner.getBackground());

        MainActivity offline = Phone.launch(false);
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void shareCellSendsTheAppNameAndStoreLink() throws Exception {
        MainActivity home = Phone.launch(true);
        cell(home, 30).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertNotNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.app_name)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    @Test
    public void rateCellOpensTheStoreAppOrElseTheStorePage() throws Exception {
        MainActivity home = Phone.launch(true);
        // Before installedApps is called any intent is recorded, so the market link itself is
        // seen.
        cell(home, 31).performClick();
        assertEquals("market://details?id=com.rennevia.hindijokes", shadowOf(home).getNextStartedActivity().getDataString());

        // Now only a browser resolves, so the market link fails and the screen is expected to open
        // the https store page instead.
        Phone.installedApps(true);
        cell(home, 31).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsAct() throws Exception {
        MainActivity home = Phone.launch(true);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog ignores back and outside taps; only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Do you want to exit app ?", ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Back again opens a dialog that is looked up anew before its rate, privacy and exit
        // buttons are pressed.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.rennevia.hindijokes", shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_dialog_privacy).performClick();
        assertEquals("https://apps.example/privacy-policy.html", shadowOf(home).getNextStartedActivity().getDataString());
        Phone.installedApps(false);
        dialog.findViewById(R.id.btn_dialog_privacy).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The exit button both dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratePromptShowsTheTitleAndRateImageUntilCancelled() throws Exception {
        MainActivity home = Phone.launch(true);
        // An adapter over an empty array is built just to call its dialog method on the launched
        // screen.
        new NewGridAdapter(home, new String[0]).showCustomAlertConfirmDialog("Rate us");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate us", ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        assertEquals(R.drawable.rate, icon(dialog.getWindow().getDecorView(), R.id.image_dialog));
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pushTokenAndMessagesReachTheHomeScreenWhileItIsShown() throws Exception {
        // The host keeps one LocalBroadcastManager for all tests: forget the receivers of earlier ones.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // Online before creation, as in Phone.launch, but built directly so the controller can
        // pause it later.
        Phone.online(true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The push host finds the app's messaging service by its intent filter and starts it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(home.get().getPackageName());
        // Resolves the service through the manifest's intent filter for the messaging action, as
        // the push host would, instead of naming the class.
        String name = home.get().getPackageManager().resolveService(event, 0).serviceInfo.name;
        FirebaseMessagingService service = Robolectric.setupService(Class.forName(name).asSubclass(FirebaseMessagingService.class));
        service.onNewToken("token-1");
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-1", home.get().getSharedPreferences("ah_firebase", 0).getString("regId", null));
        // The registration broadcast is expected to make the home screen subscribe to the global
        // topic.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));

        Bundle data = new Bundle();
        data.putString("message", "Hello");
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Push notification: Hello", ShadowToast.getTextOfLatestToast());

        // Pausing should unregister the receiver, so a later message leaves the last toast
        // unchanged.
        home.pause();
        data.putString("message", "Later");
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no receiver once the home screen is left", "Push notification: Hello", ShadowToast.getTextOfLatestToast());
    }
}
