/*
 * Launch screen that fetches the movie list from a service and shows one row per movie name.
 * onCreate sets the layout, binds the views and tints the status bar, then runs Declaration to
 * prepare the header and tap handler. Initialisation then starts MovieServiceCallTask, with this
 * activity as its delegate, when a connection exists. The task reports back through OnMovieResult
 * or OnMovieError. OnMovieResult fills movieList and the row names at matching positions, so
 * tapping row n passes movieList element n to SongListActivity.
 */
package com.meldavan.azhar.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavan.azhar.CallBackInterface.MovieServiceResponse;
import com.meldavan.azhar.GetterSetter.Movie;
import com.meldavan.azhar.MyAsyncTask.MovieServiceCallTask;
import com.meldavan.azhar.R;
import com.meldavan.azhar.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: lists the movies of the movie service. A tap opens that movie's songs, with the
 * Movie under "MovieList".
 */
public class MovieListActivity extends AppCompatActivity implements MovieServiceResponse {

    @Bind(R.id.lv_movies)
    ListView lv_movies;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;

    /**
     * OnMovieResult fills this in the same order as the list rows; until a response arrives it is
     * empty and the list shows no rows.
     */
    ArrayList<Movie> movieList = new ArrayList<>();
    Utill utill;
    /**
     * jsonArray and jsonObject hold the last parsed response and the element being read; only
     * OnMovieResult uses them.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        // ButterKnife.bind must follow setContentView because it looks the views up in the layout
        // just set, and Declaration then uses those fields.
        ButterKnife.bind(this);
        // setStatusBarColor exists only from Lollipop on; the flag lets the window draw the bar's
        // background so the color shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration creates utill, which Initialisation uses, so these two calls must stay in
        // this order.
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        utill = new Utill(this);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        iv_search.setVisibility(View.GONE);
        lv_movies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MovieListActivity.this, SongListActivity.class);
                Bundle mBundle = new Bundle();
                // position indexes movieList directly; this works because each row's name was
                // added to names in the same step as its Movie was added to movieList.
                mBundle.putParcelable("MovieList", movieList.get(position));
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
    }

    private void Initialisation() {
        // Without a connection no request is made; the list stays empty and only the snackbar
        // appears.
        if (utill.isInternetConnection()) {
            MovieServiceCallTask movieServiceCallTask = new MovieServiceCallTask();
            // delegate must be set before execute so the task can report back to this activity
            // through OnMovieResult or OnMovieError.
            movieServiceCallTask.delegate = this;
            movieServiceCallTask.execute();
        } else {
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    @OnClick(R.id.btn_category)
    public void setCategoryActivity() {
        startActivity(new Intent(this, DialoguesByCategoryActivity.class));
    }

    @OnClick(R.id.btn_about_us)
    public void setAboutUsActivity() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @OnClick(R.id.btn_more_app)
    public void setMoreAppActivity() {
        startActivity(new Intent(this, MoreAppActivity.class));
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    @Override
    public void OnMovieResult(String response) {
        // A response containing "No Record Found" is taken as an empty result rather than JSON,
        // and any list already shown stays as it is.
        if (response.contains("No Record Found")) {
            utill.snackBar(linearlayout, getResources().getString(R.string.no_match_record_found));
            return;
        }
        try {
            jsonArray = new JSONArray(response);
            ArrayList<String> names = new ArrayList<>();
            // movieList is replaced rather than appended to, so a second response does not
            // duplicate rows.
            movieList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and such elements
                // are skipped in both lists so they stay aligned. For example, [{"MovieName":"A"},
                // 5, {"MovieName":"B"}] gives two rows, A at 0 and B at 1.
                jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    Movie movie = new Movie();
                    // optInt and optString give 0 and "" for a missing key, so a partial object
                    // still produces a Movie.
                    movie.MovieId = jsonObject.optInt("MovieId");
                    movie.MovieName = jsonObject.optString("MovieName");
                    movie.Release_date = jsonObject.optString("Release_date");
                    movie.Description = jsonObject.optString("Description");
                    movie.Diector = jsonObject.optString("Diector");
                    movie.Actors_Actresses = jsonObject.optString("Actors_Actresses");
                    movie.Language = jsonObject.optString("Language");
                    movie.Country = jsonObject.optString("Country");
                    movie.Awards = jsonObject.optString("Awards");
                    movie.Writer = jsonObject.optString("Writer");
                    movie.Rated = jsonObject.optString("Rated");
                    movie.Runtime = jsonObject.optString("Runtime");
                    movie.Gener = jsonObject.optString("Gener");
                    movie.Metascore = jsonObject.optString("Metascore");
                    movie.ImdbRating = jsonObject.optString("ImdbRating");
                    movie.ImdbVotes = jsonObject.optString("ImdbVotes");
                    movie.Dialogues_uapdate_date = jsonObject.optString("Dialogues_uapdate_date");
                    movie.Modified_date = jsonObject.optString("Modified_date");
                    movie.Update_date = jsonObject.optString("Update_date");
                    movie.WikiLink = jsonObject.optString("WikiLink");
                    movieList.add(movie);
                    names.add(movie.getMovieName());
                }
            }
            // simple_list_item_1 draws each name as a single text row.
            lv_movies.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        } catch (JSONException e) {
            e.printStackTrace();
            utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void OnMovieError(String error) {
        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
    }
}
