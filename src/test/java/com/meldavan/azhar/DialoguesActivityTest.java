/*
 * Checks DialoguesActivity, which is started with a movie id in the "DialoguesList" extra. It
 * lists only that movie's stored dialogues, and a pull to refresh replaces them with the service's
 * reply and stores it. An empty store shows the error text.
 */
package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.meldavan.azhar.Activity.DialoguesActivity;
import com.meldavan.azhar.DataBase.MySQLiteHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DialoguesActivityTest extends AppTestBase {

    /**
     * Seeds and reads back the database the activity works on.
     */
    MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());

    @Test
    public void showsTheStoredDialoguesAndARefreshReplacesThemWithTheServices() throws Exception {
        helper.AddDialogues(1, 3, "Movie 3", "Hindi 1", "English 1", "Star 1", "Comedy", "d1");
        helper.AddDialogues(2, 3, "Movie 3", "Hindi 2", "English 2", "Star 2", "Comedy", "d1");
        // A row of movie 4, which must neither be shown nor be touched by movie 3's refresh.
        helper.AddDialogues(9, 4, "Movie 4", "Hindi 9", "English 9", "Star 9", "Comedy", "d1");
        DialoguesActivity activity = start(DialoguesActivity.class, new Intent().putExtra("DialoguesList", 3));
        ListView list = activity.findViewById(R.id.lv_dialog);
        // Only movie 3's two rows out of the three stored.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(activity, "Movie 3"));
        assertTrue(shows(activity, "Hindi 2"));

        // Ids 2 to 4 in category Action: id 2 overlaps a stored row and 3 and 4 are new, so
        // exactly three rows afterwards shows the stored set was replaced, not added to.
        replies.put("dialogues?movieId=3", dialogues(2, 3, 3, "Action", "d2"));
        pullToRefresh(activity, R.id.swipe_refresh_dialogues);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Action", helper.GetDialogByMovieId(3).get(0).Category);
        // The category search sees all three new rows, and movie 4's row survives the refresh.
        assertEquals(3, helper.GetDialoguesByCategory("Action").size());
        assertEquals(1, helper.GetDialogByMovieId(4).size());
        assertTrue(shows(activity, "Hindi 4"));
    }

    @Test
    public void anEmptyStoreShowsTheErrorMessage() {
        DialoguesActivity activity = start(DialoguesActivity.class, new Intent().putExtra("DialoguesList", 3));
        assertTrue(shows(activity, string(R.string.something_went_wrong)));
    }
}
