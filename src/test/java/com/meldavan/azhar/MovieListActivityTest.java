/*
 * Checks MovieListActivity. It requests "movies" on start and lists the reply, and tapping a row
 * starts SongListActivity with that Movie under "MovieList". Three buttons start the category,
 * about and more-apps screens. Failures show something_went_wrong, while being offline shows
 * no_internet without making any request.
 */
package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.meldavan.azhar.Activity.AboutUsActivity;
import com.meldavan.azhar.Activity.DialoguesByCategoryActivity;
import com.meldavan.azhar.Activity.MoreAppActivity;
import com.meldavan.azhar.Activity.MovieListActivity;
import com.meldavan.azhar.Activity.SongListActivity;
import com.meldavan.azhar.GetterSetter.Movie;

import org.json.JSONArray;
import org.junit.Test;

public class MovieListActivityTest extends AppTestBase {

    @Test
    public void listsTheServiceMoviesAndOpensTheTappedOnesSongs() throws Exception {
        // Two movies; the second leaves out the WikiLink key and is still listed.
        replies.put("movies", new JSONArray()
                .put(json("MovieId", 3, "MovieName", "Azhar", "WikiLink", "https://wiki.example/Azhar"))
                .put(json("MovieId", 7, "MovieName", "Sultan")).toString());
        MovieListActivity activity = start(MovieListActivity.class, new Intent());

        ListView list = activity.findViewById(R.id.lv_movies);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shows(activity, "Sultan"));

        // Position 1 is the second movie, Sultan, with id 7.
        list.performItemClick(null, 1, 1);
        Intent intent = next(activity);
        assertEquals(SongListActivity.class.getName(), intent.getComponent().getClassName());
        Movie movie = intent.getParcelableExtra("MovieList");
        assertEquals(7, movie.getMovieId());
        assertEquals("Sultan", movie.getMovieName());

        click(activity, R.id.btn_category);
        assertEquals(DialoguesByCategoryActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.btn_about_us);
        assertEquals(AboutUsActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity, R.id.btn_more_app);
        assertEquals(MoreAppActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void anErrorReplyARefusedConnectionOrOfflineShowsItsMessage() {
        // No reply has been put, so the server answers 404.
        assertTrue(shows(start(MovieListActivity.class, new Intent()), string(R.string.something_went_wrong)));
        // With the server stopped the connection is refused, which ServiceCallTask sees as an
        // IOException.
        server.stop(0);
        assertTrue(shows(start(MovieListActivity.class, new Intent()), string(R.string.something_went_wrong)));
        offline();
        assertTrue(shows(start(MovieListActivity.class, new Intent()), string(R.string.no_internet)));
        // Only the first start reached the server, the 404 case; the refused start and the offline
        // start add no key.
        assertEquals(1, requests.size());
    }
}
