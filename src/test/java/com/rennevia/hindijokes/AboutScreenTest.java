/*
 * Robolectric tests of the about screen, reached by tapping home cell 29 through
 * HomeScreenTest.openFromCell. They check that its two texts match the about_us.json asset, that
 * the banner shows only online, and what each row starts. The second test narrows the installed
 * apps with Phone.installedApps to see the fallbacks.
 */
package com.rennevia.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    private AboutActivity open(boolean online) throws Exception {
        return HomeScreenTest.openFromCell(29, online, AboutActivity.class);
    }

    @Test
    public void aboutShowsTheAssetTextsAndItsRowsAct() throws Exception {
        AboutActivity about = open(true);
        // Reads the same asset the screen shows, so the test follows its content rather than fixed
        // strings.
        JSONObject json = new JSONObject(new String(about.getAssets().open("about_us.json").readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(json.getString("about_app"), ((TextView) about.findViewById(R.id.textAppInfo)).getText().toString());
        assertEquals(json.getString("about_developer"), ((TextView) about.findViewById(R.id.textAboutDeveloper)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.adView).getVisibility());

        about.findViewById(R.id.share).performClick();
        // Robolectric does not run started activities; getNextStartedActivity returns the recorded
        // intent, here a chooser wrapping the send intent.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(about.getString(R.string.app_name)));
        about.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.rennevia.hindijokes", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.other).performClick();
        assertEquals("market://search?q=pub:Sample+Developer", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.privacy).performClick();
        assertEquals("https://apps.example/privacy-policy.html", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAStoreAppOrBrowserTheRowsFallBack() throws Exception {
        AboutActivity about = open(false);
        assertEquals(View.GONE, about.findViewById(R.id.adView).getVisibility());
        // With no app at all, opening the privacy page cannot resolve, and the screen is expected
        // to show a long toast instead.
        Phone.installedApps(false);
        about.findViewById(R.id.privacy).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // A browser now answers https but nothing answers the market scheme, so rating falls back
        // to the store web page.
        Phone.installedApps(true);
        about.findViewById(R.id.rate).performClick();
        assertEquals(HomeScreenTest.STORE_PAGE, shadowOf(about).getNextStartedActivity().getDataString());
    }
}
