/*
 * Drives DialoguesByCategoryActivity. Typing into the search field filters the category hints, and
 * picking one requests that category's dialogues in pages of Constant.DATA_LIMIT. Scrolling to the
 * list's end requests the next page until the service answers "No Record Found". The tests cover
 * paging to the end, dropping a late page once another category is picked, the no-match message,
 * and offline use of stored dialogues, with paging resuming after them once back online.
 */
package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.meldavan.azhar.Activity.DialoguesByCategoryActivity;
import com.meldavan.azhar.DataBase.MySQLiteHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class DialoguesByCategoryActivityTest extends AppTestBase {

    /**
     * The Villain request key without its offset; tests append 0, DATA_LIMIT and 2 * DATA_LIMIT,
     * so with DATA_LIMIT 10 the second page ends in "&limit=10&offset=10".
     */
    static final String PAGE = "dialogues/category?category=Villain&limit=" + com.meldavan.azhar.Utility.Constant.DATA_LIMIT + "&offset=";

    /** Types the text, then picks the only hint left. */
    static void pick(DialoguesByCategoryActivity activity, String typed) throws Exception {
        ListView hints = activity.findViewById(R.id.lv_hint);
        ((EditText) activity.findViewById(R.id.et_search)).setText(typed);
        // The hint filter works on its own thread, so the count is polled; the assertion after it
        // fails when the text matches no hint or more than one.
        waitFor(() -> hints.getAdapter().getCount() == 1);
        assertEquals(1, hints.getAdapter().getCount());
        // With a null view, position 0 and id 0, this calls the list's item click listener for the
        // single hint left.
        hints.performItemClick(null, 0, 0);
        idle();
    }

    static void scrollToTheEnd(ListView list) {
        for (int i = 0; i < 5; i++) {
            // Selecting the last row scrolls the list to its end; repeating this five times,
            // idling in between, lets each newly loaded page be reached in turn.
            list.setSelection(list.getCount() - 1);
            idle();
        }
    }

    static int rows(DialoguesByCategoryActivity activity) {
        ListView list = activity.findViewById(R.id.lv_dialogues);
        // A list without an adapter counts as 0 rows, and footer views are subtracted so only
        // dialogues are counted.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void picksASeededCategoryAndPagesThroughItsDialoguesToTheEnd() throws Exception {
        int limit = com.meldavan.azhar.Utility.Constant.DATA_LIMIT;
        // The first page is full at DATA_LIMIT rows, the second has only 2, and the third answer
        // is the end marker.
        replies.put(PAGE + 0, dialogues(1, limit, 3, "Villain", "d1"));
        replies.put(PAGE + limit, dialogues(101, 2, 4, "Villain", "d1"));
        replies.put(PAGE + 2 * limit, "No Record Found");
        DialoguesByCategoryActivity activity = start(DialoguesByCategoryActivity.class, new Intent());
        String[] categories = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.category_list);
        // Before anything is typed, every name in category_list is offered as a hint.
        assertEquals(categories.length, ((ListView) activity.findViewById(R.id.lv_hint)).getAdapter().getCount());

        // The mixed-case "vIL" still narrows the hints to Villain alone, so the filter ignores
        // case.
        pick(activity, "vIL");
        assertTrue(shows(activity, "Villain"));
        // Exactly one request, for offset 0, right after the pick.
        assertEquals(Arrays.asList(PAGE + 0), requests);
        assertEquals(limit, rows(activity));

        scrollToTheEnd(activity.findViewById(R.id.lv_dialogues));
        // Offsets advance by DATA_LIMIT, 0, 10 and 20 with DATA_LIMIT 10, and no request follows
        // the end marker despite further scrolling.
        assertEquals(Arrays.asList(PAGE + 0, PAGE + limit, PAGE + 2 * limit), requests);
        // 10 + 2 = 12 rows; the end marker adds none and shows no_record_found instead.
        assertEquals(limit + 2, rows(activity));
        assertTrue(shows(activity, string(R.string.no_record_found)));
        // The recent-search store holds as many entries as category_list has names.
        assertEquals(categories.length, new MySQLiteHelper(activity).GetRecentSearchCategory().size());
    }

    @Test
    public void aPageStillComingForTheLastCategoryIsDroppedWhenAnotherIsPicked() throws Exception {
        int limit = com.meldavan.azhar.Utility.Constant.DATA_LIMIT;
        // The same request key with Comedy in place of Villain.
        String comedy = PAGE.replace("Villain", "Comedy");
        replies.put(PAGE + 0, dialogues(1, limit, 3, "Villain", "d1"));
        // A full second Villain page, which is requested but must never be shown.
        replies.put(PAGE + limit, dialogues(101, limit, 3, "Villain", "d1"));
        replies.put(comedy + 0, dialogues(201, limit, 4, "Comedy", "d1"));
        // Comedy has 10 + 1 rows, then the end marker.
        replies.put(comedy + limit, dialogues(301, 1, 4, "Comedy", "d1"));
        replies.put(comedy + 2 * limit, "No Record Found");
        DialoguesByCategoryActivity activity = start(DialoguesByCategoryActivity.class, new Intent());
        pick(activity, "vIL");
        ListView list = activity.findViewById(R.id.lv_dialogues);
        ListView hints = activity.findViewById(R.id.lv_hint);
        click(activity, R.id.iv_search);
        ((EditText) activity.findViewById(R.id.et_search)).setText("Comedy");
        waitFor(() -> hints.getAdapter().getCount() == 1);

        // Villain's next page is asked for, and Comedy is picked before that page arrives.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener").onScroll(list, 0, list.getCount(), list.getCount());
        hints.performItemClick(null, 0, 0);
        idle();
        scrollToTheEnd(list);
        // Villain's offset-10 page was requested, yet only Comedy's pages follow.
        assertEquals(Arrays.asList(PAGE + 0, PAGE + limit, comedy + 0, comedy + limit, comedy + 2 * limit), requests);
        // 10 + 1 Comedy rows; the late Villain page's 10 rows were not added.
        assertEquals(limit + 1, rows(activity));
    }

    @Test
    public void noRecordFoundShowsItsMessage() throws Exception {
        // When the very first page is already the end marker, no_match_record_found is shown
        // instead of no_record_found, and the list has no rows.
        replies.put(PAGE + 0, "No Record Found");
        DialoguesByCategoryActivity activity = start(DialoguesByCategoryActivity.class, new Intent());
        pick(activity, "Villain");
        assertTrue(shows(activity, string(R.string.no_match_record_found)));
        assertEquals(0, rows(activity));
    }

    @Test
    public void offlineShowsTheStoredDialoguesOfTheCategory() throws Exception {
        MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());
        helper.AddDialogues(1, 3, "Movie 3", "Hindi 1", "English 1", "Star 1", "Romantic", "d1");
        helper.AddDialogues(2, 3, "Movie 3", "Hindi 2", "English 2", "Star 2", "Comedy", "d1");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept before going offline so that the same network can be restored later.
        NetworkInfo network = manager.getActiveNetworkInfo();
        offline();
        DialoguesByCategoryActivity activity = start(DialoguesByCategoryActivity.class, new Intent());
        pick(activity, "Romantic");
        // Offline, the pick reads the store and makes no request.
        assertTrue(requests.isEmpty());
        // Only the Romantic row of the two stored rows.
        assertEquals(1, rows(activity));
        assertTrue(shows(activity, "English 1"));

        // Back online, the next page starts after the stored row that is shown.
        String romantic = PAGE.replace("Villain", "Romantic");
        // Offset 1, since the one stored row is already shown; ids 11 and 12 bring the list to 1 +
        // 2 = 3 rows.
        replies.put(romantic + 1, dialogues(11, 2, 3, "Romantic", "d1"));
        // The following page is asked for at offset 1 + DATA_LIMIT, 11 with DATA_LIMIT 10, and
        // gets the end marker.
        int next = 1 + com.meldavan.azhar.Utility.Constant.DATA_LIMIT;
        replies.put(romantic + next, "No Record Found");
        // The network is restored before scrolling, so the next-page load goes to the service.
        shadowOf(manager).setActiveNetworkInfo(network);
        scrollToTheEnd(activity.findViewById(R.id.lv_dialogues));
        assertEquals(Arrays.asList(romantic + 1, romantic + next), requests);
        assertEquals(3, rows(activity));
    }
}
