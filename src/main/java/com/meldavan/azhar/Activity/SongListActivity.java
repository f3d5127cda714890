/*
 * Shows the songs of one movie passed in as a Parcelable extra, preferring the local SQLite copy
 * and fetching from a server when that copy is missing or stale. onCreate runs Declaration,
 * Initialisation, DialogInitialisation and WikiLinkInitialisation in that order, and Declaration
 * must come first because it sets movie_list, helper, utill and the progress dialog that the
 * others use. Song fetches come back through OnProcessFinish or OnError, and dialogue fetches
 * through OnResultOk or OnErrorResult. Both paths parse a JSON array into models and write them
 * through the helper. Songs are shared through Constant.SONG_LIST, which SetArrayToAdapter reads
 * to build the list adapter and the search filter.
 */
package com.meldavan.azhar.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meldavan.azhar.Adapter.SongListAdapter;
import com.meldavan.azhar.CallBackInterface.DialoguesServiceResponse;
import com.meldavan.azhar.CallBackInterface.SongServiceResponse;
import com.meldavan.azhar.DataBase.MySQLiteHelper;
import com.meldavan.azhar.GetterSetter.DialogModel;
import com.meldavan.azhar.GetterSetter.Movie;
import com.meldavan.azhar.GetterSetter.Song;
import com.meldavan.azhar.MyAsyncTask.DialoguesServiceCallTask;
import com.meldavan.azhar.MyAsyncTask.SendEmailTask;
import com.meldavan.azhar.MyAsyncTask.SongServiceCallTask;
import com.meldavan.azhar.R;
import com.meldavan.azhar.Utility.Constant;
import com.meldavan.azhar.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongListActivity extends AppCompatActivity implements SongServiceResponse, DialoguesServiceResponse {

    @Bind(R.id.adView)
    AdView adView;
    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.scroll_view)
    LinearLayout scrollView;
    @Bind(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh_song;
    @Bind(R.id.btn_floating)
    FloatingActionButton btn_floating;
    @Bind(R.id.btn_dialogues)
    FloatingActionButton btn_dialogues;
    @Bind(R.id.btn_wiki_link)
    FloatingActionButton btn_wiki_link;

    /**
     * The movie received from the starting intent; its ids, dates, wiki link and dialogue date
     * drive every decision below.
     */
    Movie movie_list;
    SongListAdapter adapter;
    int position;
    /**
     * Reused by both response callbacks as scratch space while parsing.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    Utill utill;

    MySQLiteHelper helper;
    /**
     * dataBase_data_list holds the rows read from SQLite for this movie at start; OnProcessFinish
     * compares server_data_List against it to decide deletes, updates and inserts.
     */
    List<Song> dataBase_data_list, server_data_List;

    Filter filter;
    InputMethodManager im;
    View view;
    ProgressDialog dialog;

    /**
     * Copied from the movie, these dates are written onto every stored song row, so a later visit
     * can compare them in Initialisation.
     */
    String modified_date, update_date;
    int movie_id;

    ArrayList<DialogModel> dialogList;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);

        //---------------ButterKnife---------------//
        ButterKnife.bind(this);
        //---------------Lollipop Color---------------//
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
        DialogInitialisation();
        WikiLinkInitialisation();


    }
    //---------------Declaration---------------//

    private void Declaration() {
        btn_floating.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        position = 0;
        movie_list = new Movie();
        // The starting intent must carry a Movie under "MovieList"; every later step dereferences
        // movie_list without a null check.
        movie_list = intent.getParcelableExtra("MovieList");
        helper = new MySQLiteHelper(this);
        utill = new Utill(this);
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // The dialog is closed again by SetArrayToAdapter, by ReLoad when offline, by OnError, and
        // by both failure branches of OnProcessFinish.
        dialog.show();

        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);
        // Pull-to-refresh always goes to the server through ReLoad, whatever the state of the
        // cache.
        swipe_refresh_song.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ReLoad();
            }
        });
    }

    //---------------Initialisation---------------//
    private void Initialisation() {
        requestNewInterstitial();
        tv_header_name.setText(movie_list.getMovieName());
        movie_id = movie_list.getMovieId();
        modified_date = movie_list.getModified_date();
        update_date = movie_list.getUpdate_date();
        // Uses the cache only when its first row's modified and update dates both equal the
        // movie's; for example, movie dates A and B against row dates A and B show the cache with
        // no network call. Only the first row is checked because every row for a movie is stored
        // with the same movie-level dates. Stale rows are refetched when online and shown as they
        // are when offline. No rows, or any exception while reading them, leads to ReLoad.
        try {
            dataBase_data_list = helper.getSongById(movie_list.getMovieId());
            if (dataBase_data_list.size() > 0) {
                if (dataBase_data_list.get(0).getModified_date().equals(modified_date) && dataBase_data_list.get(0).getUpdate_date().equals(update_date)) {
                    Constant.SONG_LIST = dataBase_data_list;
                    SetArrayToAdapter();
                } else {
                    if (utill.isInternetConnection()) {
                        ReLoad();
                    } else {
                        Constant.SONG_LIST = dataBase_data_list;
                        SetArrayToAdapter();
                    }
                }
            } else {
                ReLoad();
            }
        } catch (Exception e) {
            ReLoad();
        }


    }


    private void requestNewInterstitial() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // onAdLoaded shows the interstitial as soon as it finishes loading, so it appears over
        // this screen shortly after it opens.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }
        });
    }

    private void DialogInitialisation() {
        // Any cached dialogues make the button visible at once, even when they are stale; a fetch
        // is started in the background only when the movie's dialogue date differs from the first
        // cached row's and the device is online.
        dialogList = helper.GetDialogByMovieId(movie_list.getMovieId());
        if (dialogList.size() > 0) {
            if (!movie_list.getDialogues_uapdate_date().equals(dialogList.get(0).getDialogUpdateDate())) {
                if (utill.isInternetConnection()) {
                    DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie_list.getMovieId()));
                    serviceCallTask.delegate = this;
                    serviceCallTask.execute();
                }
            }
            SetDialoguesButtonVisible();
        } else {
            // With nothing cached, the button stays hidden until OnResultOk stores the fetched
            // dialogues.
            if (utill.isInternetConnection()) {
                DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie_list.getMovieId()));
                serviceCallTask.delegate = this;
                serviceCallTask.execute();
            }
        }
    }

    private void WikiLinkInitialisation() {

        if (movie_list.getWikiLink() != null) {
            // The literal "null" is rejected too, because JSON optString turns a JSON null into
            // that text.
            if (!movie_list.getWikiLink().equals("") && !movie_list.getWikiLink().equals("null")) {
                btn_wiki_link.setVisibility(View.VISIBLE);
            }
        }
    }

    //---------------SetDialoguesButtonVisible---------------//
    private void SetDialoguesButtonVisible() {
        btn_dialogues.setVisibility(View.VISIBLE);
        btn_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SongListActivity.this, DialoguesActivity.class);
                // DialoguesActivity receives only the movie id, as an int extra under
                // "DialoguesList".
                intent.putExtra("DialoguesList", movie_list.getMovieId());
                startActivity(intent);
            }
        });
    }


    //---------------ReLoad---------------//

    private void ReLoad() {
        // When online, the result arrives later in OnProcessFinish or OnError. When offline, both
        // progress indicators stop here and a snackbar is shown.
        if (utill.isInternetConnection()) {
            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Integer.toString(movie_id));
            songServiceCallTask.delegate_song = this;
            songServiceCallTask.execute();
        } else {
            dialog.cancel();
            swipe_refresh_song.setRefreshing(false);
            utill.snackBar(scrollView, getResources().getString(R.string.no_internet));
        }
    }


    //---------------Implementis Method---------------//


    public void SetArrayToAdapter() {
        // Builds a fresh adapter over Constant.SONG_LIST each time and keeps its Filter in the
        // field the search watcher reads, so typing filters the newest adapter.
        adapter = new SongListAdapter(Constant.SONG_LIST, SongListActivity.this);
        filter = adapter.getFilter();
        lv_main.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.cancel();
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter.filter(s);
                // setFilterText passes the typed query to the ListView's own filter text as well.
                lv_main.setFilterText(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //---------------SendErrorMail---------------//

    public void SendErrorMail(String error, String MethodName) {
        // The subject joins the error-subject constant, the fixed text "9 " and the package name;
        // the body comes from utill, which combines the method name and the error.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "9 " + getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    public void setKeybordClose() {
        // The keyboard is hidden only when some view has focus, because its window token is
        // needed.
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(MovieListActivity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(MovieListActivity.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, for example by
            // setKeybordClose.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    //---------------Set on click---------------//

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // The first tap on a non-empty field clears it; a tap on an empty field leaves search
        // mode.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested before setKeybordOpen, which does nothing when no view has focus.
        et_search.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the watcher with an empty query, which restores the unfiltered
        // list once an adapter exists.
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    @OnClick(R.id.btn_floating)
    public void SetInfoActivity() {
        Intent intent = new Intent(SongListActivity.this, InfoActivity.class);
        Bundle mBundle = new Bundle();
        // Passes the same Movie parcel on under the key this activity itself reads.
        mBundle.putParcelable("MovieList", movie_list);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @OnClick(R.id.btn_wiki_link)
    public void SetWiki_link() {
        Intent intent = new Intent(this, WikiLinkActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("WikiLinkKey", movie_list.getWikiLink());
        mBundle.putString("MovieWikiLinkKey", movie_list.getMovieName());
        intent.putExtras(mBundle);
        startActivity(intent);
    }


    @Override
    public void OnError(String error) {
        // Song fetch failure: stop both progress indicators, tell the user, and mail the error
        // text.
        dialog.cancel();
        swipe_refresh_song.setRefreshing(false);
        utill.snackBar(scrollView, getResources().getString(R.string.something_went_wrong));
        SendErrorMail(error, "OnError");
    }

    @Override
    public void OnResultOk(String response) {
        try {
            if (!response.contains("No Record Found")) {
                jsonArray = new JSONArray(response);
                dialogList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        DialogModel dialogModel = new DialogModel();

                        dialogModel.Dia_Id = jsonObject.optInt("Dia_Id");
                        dialogModel.MovieId = jsonObject.optInt("MovieId");
                        // Html.fromHtml decodes entities and strips tags in the server's text
                        // before storing it.
                        dialogModel.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        dialogModel.MovieType = jsonObject.optString("MovieType");
                        dialogModel.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        dialogModel.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        dialogModel.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        dialogModel.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        // The server's ModifiedDate becomes the dialogue date that
                        // DialogInitialisation compares on the next visit.
                        dialogModel.DialogUpdateDate = jsonObject.optString("ModifiedDate");
                        dialogList.add(dialogModel);
                        helper.AddDialogues(
                                dialogModel.Dia_Id,
                                dialogModel.MovieId,
                                dialogModel.MovieName,
                                dialogModel.Dia_Hindi,
                                dialogModel.getDia_English(),
                                dialogModel.Star,
                                dialogModel.Category,
                                dialogModel.DialogUpdateDate);
                    }
                }
                SetDialoguesButtonVisible();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
    }

    @Override
    public void OnErrorResult(String error) {

    }

    @Override
    public void OnProcessFinish(String response) {
        server_data_List = new ArrayList<>();
        server_data_List.clear();
        try {
            // "No Record Found" keeps whatever list is already shown and just closes the
            // indicators with a message.
            if (response.contains("No Record Found")) {
                utill.snackBar(scrollView, getResources().getString(R.string.no_match_record_found));
                dialog.dismiss();
                swipe_refresh_song.setRefreshing(false);
            } else {
                jsonArray = new JSONArray(response);
                Song son;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        son = new Song();
                        son.SId = jsonObject.optInt("SongId");
                        son.MId = jsonObject.optInt("MovieId");
                        son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                        // Lyrics are stored as received, unlike the other text fields, which pass
                        // through Html.fromHtml.
                        son.Lyrics = jsonObject.optString("Lyrics");
                        son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                        son.Release_date = jsonObject.optString("ReleaseDate");
                        son.Modified_date = jsonObject.optString("ModifiedDate");
                        // Song_modify_date and Modified_date both take the song's ModifiedDate;
                        // only Song_modify_date is used later to detect changed songs.
                        son.Update_date = jsonObject.optString("UpdateSongDate");
                        son.Song_modify_date = jsonObject.optString("ModifiedDate");
                        son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                        son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        server_data_List.add(son);
                        // Each parsed song is written at once with the movie-level modified_date
                        // and update_date, not its own, so Initialisation's first-row check
                        // matches the movie next time.
                        helper.AddSongList(son.SId,
                                son.MId,
                                son.SongName,
                                son.Release_date,
                                son.Artist,
                                son.Lyrics,
                                modified_date,
                                update_date,
                                son.Song_modify_date,
                                son.Actors,
                                son.Movie_name);
                    }
                }
                // The screen shows the server list from here on, whatever happens in the
                // reconciliation below.
                Constant.SONG_LIST = server_data_List;
                try {
                    // Reconciliation runs only when rows were cached at start. A null list, left
                    // there when Initialisation's read threw, makes size() throw; the outer catch
                    // absorbs this and the list is still shown.
                    if (dataBase_data_list.size() > 0) {
                        // remove stored songs that are no longer on the server
                        for (int i = 0; i < dataBase_data_list.size(); i++) {
                            boolean is_song_id_found = false;
                            for (int j = 0; j < server_data_List.size(); j++) {
                                if (dataBase_data_list.get(i).getSId() == server_data_List.get(j).getSId()) {
                                    is_song_id_found = true;
                                }
                            }
                            if (!is_song_id_found) {
                                helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                            }
                        }
                        try {
                            dataBase_data_list = null;
                            // Re-reads the rows after the inserts and deletions above, so the
                            // comparison below sees the current table.
                            dataBase_data_list = helper.getSongById(movie_list.getMovieId());
                            if (dataBase_data_list.size() > 0) {
                                for (int i = 0; i < server_data_List.size(); i++) {
                                    boolean is_song_id_found = false;
                                    for (int j = 0; j < dataBase_data_list.size(); j++) {
                                        if (server_data_List.get(i).getSId() == dataBase_data_list.get(j).getSId()) {
                                            is_song_id_found = true;
                                            // A matching id with a different song modify date is
                                            // rewritten with UpdateSongList; a server song with no
                                            // matching id is added with AddSongList.
                                            if (!server_data_List.get(i).getSong_modify_date().equals(dataBase_data_list.get(j).getSong_modify_date())) {
                                                helper.UpdateSongList(
                                                        server_data_List.get(i).getSId(),
                                                        server_data_List.get(i).getMId(),
                                                        server_data_List.get(i).getSongName(),
                                                        server_data_List.get(i).Release_date,
                                                        server_data_List.get(i).getArtist(),
                                                        server_data_List.get(i).getLyrics(),
                                                        modified_date,
                                                        update_date,
                                                        server_data_List.get(i).getSong_modify_date(),
                                                        server_data_List.get(i).getActors(),
                                                        server_data_List.get(i).getMovie_name());

                                            }
                                        }
                                    }
                                    if (!is_song_id_found) {
                                        helper.AddSongList(server_data_List.get(i).getSId(),
                                                server_data_List.get(i).getMId(),
                                                server_data_List.get(i).getSongName(),
                                                server_data_List.get(i).Release_date,
                                                server_data_List.get(i).getArtist(),
                                                server_data_List.get(i).getLyrics(),
                                                modified_date,
                                                update_date,
                                                server_data_List.get(i).getSong_modify_date(),
                                                server_data_List.get(i).getActors(),
                                                server_data_List.get(i).getMovie_name());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rebuilding the adapter here also cancels the progress dialog.
                SetArrayToAdapter();
                swipe_refresh_song.setRefreshing(false);
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // On unparseable JSON the shared list is cleared and each song read at start is
            // deleted by id; errors here, such as a null list, are swallowed.
            try {
                Constant.SONG_LIST = null;
                for (int i = 0; i < dataBase_data_list.size(); i++) {
                    helper.DeleteSongBySongId(dataBase_data_list.get(i).getSId());
                }
            } catch (Exception es) {

            }
            dialog.cancel();
            utill.snackBar(scrollView, getResources().getString(R.string.something_went_wrong));
            swipe_refresh_song.setRefreshing(false);
            // The parse error is mailed after the user has been told.
            SendErrorMail(e.toString(), "OnProcessFinish");
        }

    }
}
