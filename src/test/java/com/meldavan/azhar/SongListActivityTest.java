/*
 * Exercises the song list of movie 3, whose songs come either from a songs?movieId=3 reply or from
 * rows already in the local database. Each test checks both the screen and what the database holds
 * afterwards. Stored songs carry the movie's two dates, and whether those match the movie's
 * decides between showing stored rows and fetching. Further tests cover an offline start, error
 * mails, the search bar, and the dialogues, info and wiki buttons.
 */
package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meldavan.azhar.Activity.DialoguesActivity;
import com.meldavan.azhar.Activity.InfoActivity;
import com.meldavan.azhar.Activity.SongListActivity;
import com.meldavan.azhar.Activity.WikiLinkActivity;
import com.meldavan.azhar.DataBase.MySQLiteHelper;
import com.meldavan.azhar.GetterSetter.Song;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SongListActivityTest extends AppTestBase {

    /**
     * Built on the same Robolectric application the activity runs in, so the assertions read back
     * what the activity stored.
     */
    MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());

    /**
     * Takes id/date pairs, so the argument count must be even or the read at i + 1 overruns. For
     * example, songs(2, 2, 4, 1) yields song 2 dated song-date-2 and song 4 dated song-date-1,
     * both in movie 3.
     */
    static String songs(int... idsThenDates) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 0; i < idsThenDates.length; i += 2) {
            int id = idsThenDates[i];
            array.put(json("SongId", id, "MovieId", 3, "SongName", "Song " + id, "Lyrics", "<b>Lyrics " + id + "</b>",
                    "Artist", "Artist " + id, "ModifiedDate", "song-date-" + idsThenDates[i + 1], "MovieName", "Movie 3"));
        }
        return array.toString();
    }

    void store(int id, String songDate) {
        // The row carries m1 and u1, the same dates the tests give movie 3, which is what lets a
        // start skip the fetch.
        helper.AddSongList(id, 3, "Stored " + id, "", "", "", "m1", "u1", songDate, "", "Movie 3");
    }

    /**
     * Each entry reads name/song date/movie modified date/update date, so one string shows whether
     * a song was replaced and which movie dates it was stamped with.
     */
    List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (Song song : helper.getSongById(3)) {
            names.add(song.getSongName() + "/" + song.getSong_modify_date() + "/" + song.getModified_date() + "/" + song.getUpdate_date());
        }
        return names;
    }

    /**
     * Counts the adapter's entries rather than the visible child views, so rows scrolled off
     * screen still count.
     */
    static int rows(SongListActivity activity) {
        return ((ListView) activity.findViewById(R.id.lv_main)).getAdapter().getCount();
    }

    @Test
    public void fetchesStoresAndShowsTheMoviesSongs() throws Exception {
        replies.put("songs?movieId=3", songs(1, 1, 2, 1));
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "")));

        assertTrue(shows(activity, "Movie 3"));
        assertEquals(2, rows(activity));
        assertTrue(shows(activity, "Lyrics 2"));
        // Both songs are stamped with the movie's m1 and u1, in the order the reply listed them.
        assertEquals("[Song 1/song-date-1/m1/u1, Song 2/song-date-1/m1/u1]", storedNames().toString());
    }

    @Test
    public void storedSongsWithTheMoviesDatesAreShownWithoutFetchAndARefreshReconciles() throws Exception {
        store(1, "song-date-1");
        store(2, "song-date-1");
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "")));
        // The stored dates match the movie's m1/u1, so the list must come from the database with
        // no request made.
        assertFalse(requests.contains("songs?movieId=3"));
        assertEquals(2, rows(activity));

        // song 1 is gone from the service, song 2 changed, song 4 is new
        replies.put("songs?movieId=3", songs(2, 2, 4, 1));
        pullToRefresh(activity, R.id.swipe_refresh_song);
        // Reconciling keeps no stale row: song 1 is deleted, song 2 takes song-date-2 and song 4
        // is added.
        assertEquals("[Song 2/song-date-2/m1/u1, Song 4/song-date-1/m1/u1]", storedNames().toString());
        assertEquals(2, rows(activity));
    }

    @Test
    public void storedSongsWithOtherDatesAreFetchedAgain() throws Exception {
        store(1, "song-date-1");
        replies.put("songs?movieId=3", songs(1, 1));
        // The movie now says m2 while the stored row says m1, so the mismatch forces a fetch.
        start(SongListActivity.class, with(movie(3, "m2", "u1", "d1", "")));
        assertTrue(requests.contains("songs?movieId=3"));
        // A single row remains: the fetched Song 1 replaces Stored 1 instead of sitting beside it,
        // and it carries the new m2.
        assertEquals("[Song 1/song-date-1/m2/u1]", storedNames().toString());
    }

    @Test
    public void offlineShowsTheNoInternetMessage() {
        offline();
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "")));
        assertTrue(shows(activity, string(R.string.no_internet)));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void aFailedFetchOrAReplyThatIsNotJsonMailsAReport() throws Exception {
        startMail();
        // No reply is set yet, so this first fetch fails; that failure and the non-JSON reply
        // after the refresh each send one mail.
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "")));
        assertTrue(shows(activity, string(R.string.something_went_wrong)));
        replies.put("songs?movieId=3", "<html>down</html>");
        pullToRefresh(activity, R.id.swipe_refresh_song);

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(2, mails.length);
        assertEquals("Error Report 9 com.meldavan.azhar", mails[0].getSubject());
        // The first mail names OnError for the failed fetch and the second names OnProcessFinish
        // for the unparsable reply, so their order matters.
        assertTrue(((String) mails[0].getContent()).contains("Method: OnError"));
        assertTrue(((String) mails[1].getContent()).contains("Method: OnProcessFinish"));
    }

    @Test
    public void theSearchBarFiltersTheSongsByNameAndCancelClearsThenCloses() throws Exception {
        // Adds a third song with only a name and empty lyrics, giving three rows, one of which
        // matches the search.
        replies.put("songs?movieId=3", new JSONArray(songs(1, 1, 2, 1)).put(json("SongId", 5, "SongName", "Rain Dance", "Lyrics", "")).toString());
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "")));
        click(activity, R.id.iv_search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());

        ((EditText) activity.findViewById(R.id.et_search)).setText("rAIN");
        // The count is awaited rather than read at once, so the test holds even if filtering
        // finishes after setText returns. Mixed-case rAIN must still match Rain Dance.
        waitFor(() -> rows(activity) == 1);
        assertEquals(1, rows(activity));
        // Cancel acts in two stages: the first press clears the query and restores all three rows
        // with the bar still open, and the second closes the bar and shows the main layout again.
        click(activity, R.id.iv_search_canclce);
        waitFor(() -> rows(activity) == 3);
        assertEquals(3, rows(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search).getVisibility());
        click(activity, R.id.iv_search_canclce);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void theDialoguesButtonShowsOnceDialoguesAreFetchedAndOpensThem() throws Exception {
        replies.put("dialogues?movieId=3", dialogues(1, 2, 3, "Comedy", "d1"));
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "")));
        // The dialogues fetched on start are stored under movie 3 before the button is used.
        assertEquals(2, helper.GetDialogByMovieId(3).size());
        click(activity, R.id.btn_dialogues);
        Intent intent = next(activity);
        assertEquals(DialoguesActivity.class.getName(), intent.getComponent().getClassName());
        // The movie id travels under the DialoguesList key; the default of 0 would show if it were
        // missing.
        assertEquals(3, intent.getIntExtra("DialoguesList", 0));

        click(activity, R.id.btn_floating);
        assertEquals(InfoActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void theWikiButtonShowsForARealLinkAndOpensThePage() {
        SongListActivity activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", "https://wiki.example/3")));
        click(activity, R.id.btn_wiki_link);
        Intent intent = next(activity);
        assertEquals(WikiLinkActivity.class.getName(), intent.getComponent().getClassName());
        WikiLinkActivity wiki = start(WikiLinkActivity.class, intent);
        assertTrue(shows(wiki, "Movie 3"));
        // The web view must have loaded exactly the movie's link passed down through the intent.
        assertEquals("https://wiki.example/3", org.robolectric.Shadows.shadowOf((android.webkit.WebView) wiki.findViewById(R.id.wv_wiki)).getLastLoadedUrl());

        // Both the empty string and the literal text null count as no link and must hide the wiki
        // button.
        for (String none : new String[]{"", "null"}) {
            activity = start(SongListActivity.class, with(movie(3, "m1", "u1", "d1", none)));
            assertEquals(View.GONE, activity.findViewById(R.id.btn_wiki_link).getVisibility());
        }
    }
}
