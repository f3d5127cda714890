/*
 * Checks InfoActivity, started with a Movie in the "MovieList" extra. It shows the movie's
 * details, can open the song list or close, and hides the IMDb rows for "N/A" and "null". It also
 * keeps the movie's stored dialogues in step with the service. Dialogues are fetched when none are
 * stored or when the movie's dialogue date differs from the stored rows' date, and the dialogues
 * button shows only when dialogues exist.
 */
package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.meldavan.azhar.Activity.DialoguesActivity;
import com.meldavan.azhar.Activity.InfoActivity;
import com.meldavan.azhar.Activity.SongListActivity;
import com.meldavan.azhar.DataBase.MySQLiteHelper;
import com.meldavan.azhar.GetterSetter.Movie;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InfoActivityTest extends AppTestBase {

    /**
     * Seeds the database the activity reads and reads back what it stored.
     */
    MySQLiteHelper helper = new MySQLiteHelper(RuntimeEnvironment.getApplication());

    static Movie details(String imdbRating, String imdbVotes) {
        // Movie 3, named "Movie 3", with dialogue date "d1" to match the rows the tests store.
        Movie movie = movie(3, "m1", "u1", "d1", "");
        movie.Release_date = "2016-05-13";
        movie.Description = "A story";
        movie.Diector = "A Director";
        movie.Actors_Actresses = "Actor A, Actor B";
        movie.Writer = "Writer A, Writer B";
        movie.Gener = "Drama";
        movie.ImdbRating = imdbRating;
        movie.ImdbVotes = imdbVotes;
        return movie;
    }

    @Test
    public void showsTheMoviesDetailsOpensItsSongsAndCloses() {
        InfoActivity activity = start(InfoActivity.class, with(details("7.1", "1,024")));
        assertTrue(shows(activity, "Movie 3"));
        assertTrue(shows(activity, "A Director"));
        // Comma-separated names are shown one per line: "Actor A, Actor B" appears as "Actor
        // A,\nActor B".
        assertTrue(shows(activity, "Actor A,\nActor B"));
        assertTrue(shows(activity, "Writer A,\nWriter B"));
        assertTrue(shows(activity, "7.1"));
        assertTrue(shows(activity, "1,024"));

        click(activity, R.id.fab_song_list);
        Intent intent = next(activity);
        assertEquals(SongListActivity.class.getName(), intent.getComponent().getClassName());
        // The same movie, id 3, is passed on under "MovieList".
        assertEquals(3, ((Movie) intent.getParcelableExtra("MovieList")).getMovieId());
        // Opening the song list also finishes the info screen.
        assertTrue(activity.isFinishing());

        // A fresh activity, since the first one is finishing.
        activity = start(InfoActivity.class, with(details("7.1", "1,024")));
        click(activity, R.id.iv_close_info);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theImdbRowsStayHiddenForNotAvailableAndNull() {
        // "N/A" as the rating and the text "null" as the votes each hide their row.
        InfoActivity activity = start(InfoActivity.class, with(details("N/A", "null")));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_imdb_rating).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_imdb_votes).getVisibility());
    }

    @Test
    public void dialoguesAreFetchedAndStoredWhenNoneAreStoredThenTheButtonOpensThem() throws Exception {
        // Nothing is stored for movie 3, so starting the screen requests its dialogues and stores
        // the two reply rows.
        replies.put("dialogues?movieId=3", dialogues(1, 2, 3, "Comedy", "d1"));
        InfoActivity activity = start(InfoActivity.class, with(details("7.1", "1,024")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_fab_dialogues).getVisibility());
        // Index 1 holds the second reply row, id 2.
        assertEquals("English 2", helper.GetDialogByMovieId(3).get(1).getDia_English());

        click(activity, R.id.fab_dialogues);
        Intent intent = next(activity);
        assertEquals(DialoguesActivity.class.getName(), intent.getComponent().getClassName());
        // DialoguesActivity gets the movie id as an int extra, read here with 0 as the default.
        assertEquals(3, intent.getIntExtra("DialoguesList", 0));
    }

    @Test
    public void storedDialoguesAreFetchedAgainOnlyWhenTheMoviesDialogueDateDiffers() {
        // The stored date "d1" equals the movie's dialogue date.
        helper.AddDialogues(1, 3, "Movie 3", "Hindi 1", "English 1", "Star 1", "Comedy", "d1");
        InfoActivity activity = start(InfoActivity.class, with(details("7.1", "1,024")));
        // With matching dates there is no request at all, yet the button shows because rows are
        // stored.
        assertTrue(requests.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_fab_dialogues).getVisibility());

        Movie changed = details("7.1", "1,024");
        changed.Dialogues_uapdate_date = "d2";
        start(InfoActivity.class, with(changed));
        // Dialogue date "d2" differs from the stored "d1", so exactly one request for movie 3 is
        // made.
        assertEquals("[dialogues?movieId=3]", requests.toString());
    }

    @Test
    public void noStoredDialoguesAndNoRecordFoundLeaveTheButtonHidden() {
        // The service answers with the end marker, so nothing gets stored.
        replies.put("dialogues?movieId=3", "No Record Found");
        InfoActivity activity = start(InfoActivity.class, with(details("7.1", "1,024")));
        assertFalse(requests.isEmpty());
        // The request was made, but with no dialogues the button stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_fab_dialogues).getVisibility());
    }
}
