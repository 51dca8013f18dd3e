/*
 * Robolectric tests of the story screen and the database behind it. The first test checks the
 * stored stories against the stories.txt asset for each type. The others open a category from its
 * home cell, where cell position n shows type n + 1, and check the pager, header, arrows, share
 * and the back counter kept in SharedPreferencesManager.
 */
package com.rennevia.hindijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rennevia.hindijokes.databases.DataBaseHelper;
import com.rennevia.hindijokes.helpers.SharedPreferencesManager;
import com.rennevia.hindijokes.modals.StoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryScreenTest {

    private ShowStoryActivity open(int position, boolean online) throws Exception {
        return HomeScreenTest.openFromCell(position, online, ShowStoryActivity.class);
    }

    private String text(ShowStoryActivity stories, int id) {
        return ((TextView) stories.findViewById(id)).getText().toString();
    }

    @Test
    public void everyCategoryHoldsItsStoriesFromTheAssetInOrder() throws Exception {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("stories.txt"), StandardCharsets.UTF_8))) {
            reader.lines().forEach(lines::add);
        }
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Types 1 to 29 match home cells 0 to 28.
        for (int type = 1; type <= 29; type++) {
            List<String> expected = new ArrayList<>();
            for (String line : lines) {
                // The '|' in the prefix keeps type 1 from taking the lines of types 11 to 19.
                if (line.startsWith(type + "|")) {
                    expected.add(line.substring(line.indexOf('|') + 1));
                }
            }
            List<String> stored = new ArrayList<>();
            for (StoryModel story : db.getStoryByType(type)) {
                stored.add(story.getDescription());
            }
            // Every type needs at least two stories, which the arrow and share tests use to reach
            // a second page.
            assertTrue("type " + type, expected.size() >= 2);
            // Compares whole lists, so order and count must match the asset.
            assertEquals("type " + type, expected, stored);
        }
    }

    @Test
    public void cellOpensTheStoriesOfItsOwnType() throws Exception {
        int[] positions = {0, 28};
        String[] labels = {"बचो के विनोद", "डॉक्टर-पेशंट विनोद"};
        for (int i = 0; i < positions.length; i++) {
            int position = positions[i];
            ShowStoryActivity stories = open(position, true);
            // Cell 0 reads type 1 and cell 28 reads type 29.
            List<StoryModel> expected = new DataBaseHelper(stories).getStoryByType(position + 1);
            ViewPager pager = stories.findViewById(R.id.viewPager);
            assertEquals(position, stories.getIntent().getIntExtra("position", -1));
            assertEquals(expected.size(), pager.getAdapter().getCount());
            // The header is "current page / count", starting at 1.
            assertEquals("1 / " + expected.size(), text(stories, R.id.textheader));
            assertEquals(labels[i], stories.getIntent().getStringExtra("title"));
            assertEquals(labels[i], text(stories, R.id.textheader1));
            assertFalse(stories.getSupportActionBar().isShowing());
            View page = pager.getChildAt(0);
            assertEquals(expected.get(0).getDescription(), ((TextView) page.findViewById(R.id.text)).getText().toString());
        }
    }

    @Test
    public void arrowsAndSwipesMoveOnePageAndStopAtTheEnds() throws Exception {
        // Cell 5 is type 6, which has at least two stories, so the right arrow can move.
        ShowStoryActivity stories = open(5, true);
        ViewPager pager = stories.findViewById(R.id.viewPager);
        int count = pager.getAdapter().getCount();
        String title = text(stories, R.id.textheader1);
        stories.findViewById(R.id.imgRight).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / " + count, text(stories, R.id.textheader));
        // The window title joins the category label and the header text.
        assertEquals(title + " : 2 / " + count, stories.getTitle().toString());
        stories.findViewById(R.id.imgLeft).performClick();
        // A second left press on the first page stays at page 0.
        stories.findViewById(R.id.imgLeft).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1 / " + count, text(stories, R.id.textheader));

        // On the last page the right arrow keeps the page and header: with 5 stories it stays at
        // index 4 and shows "5 / 5".
        pager.setCurrentItem(count - 1);
        assertEquals(count + " / " + count, text(stories, R.id.textheader));
        stories.findViewById(R.id.imgRight).performClick();
        assertEquals(count - 1, pager.getCurrentItem());
        assertEquals(count + " / " + count, text(stories, R.id.textheader));
    }

    @Test
    public void shareSendsTheStoryOnTheCurrentPage() throws Exception {
        // Cell 3 opens type 4; the rate icon is hidden on this screen.
        ShowStoryActivity stories = open(3, true);
        assertEquals(View.GONE, stories.findViewById(R.id.imgRate).getVisibility());
        // Moving to page 2 before sharing makes the shared text the type's second story, index 1.
        stories.findViewById(R.id.imgRight).performClick();
        stories.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(stories).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(stories.getString(R.string.app_name)));
        assertTrue(text.contains(new DataBaseHelper(stories).getStoryByType(4).get(1).getDescription()));
        assertTrue(text.contains(HomeScreenTest.STORE_PAGE));
    }

    @Test
    public void backCountsUpToSixAndOnlineTheSixthShowsTheInterstitial() throws Exception {
        ShowStoryActivity stories = open(0, true);
        // Online with the counter at 0, a back press counts to 1 and finishes.
        stories.onBackPressed();
        assertEquals(1, SharedPreferencesManager.getAddCounter(stories));
        assertTrue(stories.isFinishing());

        stories = open(0, true);
        // At 5 the sixth press online shows the interstitial, resets the counter to 0 and keeps
        // the screen open.
        SharedPreferencesManager.setAddCounter(stories, 5);
        stories.onBackPressed();
        assertEquals(0, SharedPreferencesManager.getAddCounter(stories));
        assertFalse(stories.isFinishing());
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());

        stories = open(0, false);
        // Offline the sixth press cannot show an ad: the counter reaches 6 and the screen closes.
        SharedPreferencesManager.setAddCounter(stories, 5);
        stories.onBackPressed();
        assertEquals(6, SharedPreferencesManager.getAddCounter(stories));
        assertTrue(stories.isFinishing());
        stories = open(0, false);
        // The stored 6 from the previous screen is not raised further.
        stories.onBackPressed();
        assertEquals("capped at 6", 6, SharedPreferencesManager.getAddCounter(stories));
        assertTrue(stories.isFinishing());
    }
}
