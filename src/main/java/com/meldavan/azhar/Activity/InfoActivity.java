/*
 * Shows the full details of one movie passed in the launching intent, and makes that movie's
 * dialogues available through a button. onCreate binds the views, then Declaration reads the Movie
 * and creates the database helper and utility object that Initialisation and DialogInitialisation
 * depend on. DialogInitialisation reads dialogues cached in SQLite. When they are missing or stale
 * and the device is online, it starts a background service call whose reply comes back through
 * OnResultOk, which parses the reply, stores each dialogue and reveals the dialogues button. An
 * interstitial ad is loaded at start and shown as soon as it arrives.
 */
package com.meldavan.azhar.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meldavan.azhar.CallBackInterface.DialoguesServiceResponse;
import com.meldavan.azhar.DataBase.MySQLiteHelper;
import com.meldavan.azhar.GetterSetter.DialogModel;
import com.meldavan.azhar.GetterSetter.Movie;
import com.meldavan.azhar.MyAsyncTask.DialoguesServiceCallTask;
import com.meldavan.azhar.MyAsyncTask.SendEmailTask;
import com.meldavan.azhar.R;
import com.meldavan.azhar.Utility.Constant;
import com.meldavan.azhar.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoActivity extends AppCompatActivity implements DialoguesServiceResponse {

    @Bind(R.id.tv_movie_name)
    TextView tv_movie_name;
    @Bind(R.id.tv_relese_date)
    TextView tv_relese_date;
    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.tv_director)
    TextView tv_director;
    @Bind(R.id.tv_actors)
    TextView tv_actors;
    @Bind(R.id.tv_language)
    TextView tv_language;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_awards)
    TextView tv_awards;
    @Bind(R.id.tv_writer)
    TextView tv_writer;
    @Bind(R.id.tv_rated)
    TextView tv_rated;
    @Bind(R.id.tv_runtime)
    TextView tv_runtime;
    @Bind(R.id.tv_genre)
    TextView tv_genre;
    @Bind(R.id.tv_metascore)
    TextView tv_metascore;
    @Bind(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @Bind(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;

    @Bind(R.id.ll_imdb_rating)
    LinearLayout ll_imdb_rating;
    @Bind(R.id.ll_imdb_votes)
    LinearLayout ll_imdb_votes;

    @Bind(R.id.ll_fab_dialogues)
    LinearLayout ll_fab_dialogues;
    @Bind(R.id.fab_dialogues)
    FloatingActionButton fab_dialogues;
    @Bind(R.id.adView)
    AdView adView;

    Intent intent;
    /**
     * Holds the dialogues for the current movie: first the rows cached in the database, then the
     * freshly parsed list once the service answers.
     */
    ArrayList<DialogModel> dialogList;
    int position;
    InterstitialAd mInterstitialAd;

    Utill utillClass;
    MySQLiteHelper helper;

    /**
     * Holds the movie read from the intent; every display and lookup on this screen reads from it,
     * so it must be non-null after Declaration.
     */
    Movie movie_list;
    /**
     * Parsing state kept in fields and overwritten on each OnResultOk call; nothing else in this
     * screen reads it.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the colour to show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters: Declaration sets movie_list, helper and utillClass, which the two later
        // steps read.
        Declaration();
        Initialisation();
        DialogInitialisation();
    }

    private void Declaration() {
        helper=new MySQLiteHelper(this);
        movie_list=new Movie();
        intent=getIntent();
        // Defaults to 0 when the intent carries no Position extra.
        position=intent.getIntExtra("Position",0);
        // The launching intent must carry a Movie parcel under MovieList; otherwise
        // getParcelableExtra returns null and Initialisation fails on its first getter call.
        movie_list=intent.getParcelableExtra("MovieList");
        utillClass=new Utill(this);
    }

    /**
     * Fills each text view directly from the movie. setText shows an empty view for null, but the
     * actors and writer strings must be non-null because replace is called on them.
     */
    private void Initialisation() {
        requestNewInterstitial();
        tv_movie_name.setText(movie_list.getMovieName());
        tv_relese_date.setText(movie_list.getRelease_date());
        tv_description.setText(movie_list.getDescription());
        tv_director.setText(movie_list.getDiector());
        // Puts one name per line: "A, B" becomes "A," followed by a newline and then "B".
        tv_actors.setText(movie_list.getActors_Actresses().replace(", ", ",\n"));
        tv_language.setText(movie_list.getLanguage());
        tv_country.setText(movie_list.getCountry());
        tv_awards.setText(movie_list.getAwards());
        tv_writer.setText(movie_list.getWriter().replace(", ", ",\n"));
        tv_rated.setText(movie_list.getRated());
        tv_runtime.setText(movie_list.getRuntime());
        tv_genre.setText(movie_list.getGener());
        tv_metascore.setText(movie_list.getMetascore());

        // Reveals the IMDb row only for a real value, so "7.8" is shown. Null, "N/A" and the
        // literal text "null" leave the row's visibility untouched.
        if (movie_list.getImdbRating()!=null && !movie_list.getImdbRating().equals("N/A") && !movie_list.getImdbRating().equals("null")){
            ll_imdb_rating.setVisibility(View.VISIBLE);
            tv_imdb_rating.setText(movie_list.getImdbRating());
        }
        if (movie_list.getImdbVotes()!=null && !movie_list.getImdbVotes().equals("N/A") && !movie_list.getImdbVotes().equals("null")){
            ll_imdb_votes.setVisibility(View.VISIBLE);
            tv_imdb_votes.setText(movie_list.getImdbVotes());
        }
    }

    /**
     * Builds a fresh interstitial on each call, loads it asynchronously and shows it from
     * onAdLoaded, so the ad appears over this screen as soon as it arrives.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    private void DialogInitialisation() {
        // Looks up cached dialogues by the movie's id; an empty list means none are stored yet.
        dialogList=helper.GetDialogByMovieId(movie_list.getMovieId());

        // Stored dialogues are refreshed from the service when their update date differs from the movie's
        if (dialogList.size()>0){
            // Only the first cached row's date is compared with the movie's date, and the movie's
            // date must be non-null because equals is called on it.
            if (!movie_list.getDialogues_uapdate_date().equals(dialogList.get(0).getDialogUpdateDate())) {
                if (utillClass.isInternetConnection()){
                    DialoguesServiceCallTask serviceCallTask=new DialoguesServiceCallTask(Integer.toString(movie_list.getMovieId()));
                    // The delegate must be set before execute so the reply reaches OnResultOk or
                    // OnErrorResult on this activity.
                    serviceCallTask.delegate=this;
                    serviceCallTask.execute();
                }
            }
            // Cached rows make the button usable at once, even while a refresh runs or when the
            // device is offline.
            SetDialoguesButtonVisible();
        }else {
            // With no cache, the button stays hidden until OnResultOk stores a reply. Offline,
            // nothing is fetched and the button does not appear.
            if (utillClass.isInternetConnection()){
                DialoguesServiceCallTask serviceCallTask=new DialoguesServiceCallTask(Integer.toString(movie_list.getMovieId()));
                serviceCallTask.delegate=this;
                serviceCallTask.execute();
            }
        }
    }

    /**
     * Shows the dialogues row and sets the button's listener, which passes the movie id as an int
     * under DialoguesList. A second call after a refresh just replaces the listener with an
     * identical one.
     */
    private void SetDialoguesButtonVisible() {
        ll_fab_dialogues.setVisibility(View.VISIBLE);
        fab_dialogues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(InfoActivity.this,DialoguesActivity.class);
                intent.putExtra("DialoguesList",movie_list.getMovieId());
                startActivity(intent);
            }
        });
    }

    /**
     * Mails the error in the background. The subject joins the error-subject constant, the literal
     * "9 " and the package name, and Utill builds the body from the method name and the error
     * text.
     */
    public void SendErrorMail(String error,String MethodName){
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "9 " + getPackageName(), utillClass.GetFullStringWithPackage(InfoActivity.this,MethodName, error).toString());
        sendEmailTask.execute();
    }

    /**
     * Passes the same Movie parcel on and finishes this screen, so backing out of the song list
     * does not return here.
     */
    @OnClick(R.id.fab_song_list)
    public void setSongActivity() {
        Intent intent = new Intent(InfoActivity.this, SongListActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("MovieList",movie_list);
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_close_info)
    public void setback() {
        onBackPressed();
    }

    /**
     * A reply that contains "No Record Found" anywhere is ignored, leaving the cache and the
     * button as they were. Any other reply must be a JSON array. Entries that are not objects are
     * skipped, missing numbers become 0 and missing strings become empty. Html.fromHtml decodes
     * markup in the text fields, so "A &amp; B" becomes "A & B", while MovieType and ModifiedDate
     * are kept raw.
     */
    @Override
    public void OnResultOk(String response) {
        try {
            if (!response.contains("No Record Found")){
                jsonArray =new JSONArray(response);
                dialogList=new ArrayList<DialogModel>();
                for (int i = 0; i< jsonArray.length(); i++){
                    jsonObject= jsonArray.optJSONObject(i);
                    if (jsonObject!=null){
                        DialogModel model=new DialogModel();
                        model.Dia_Id=jsonObject.optInt("Dia_Id");
                        model.MovieId=jsonObject.optInt("MovieId");
                        model.MovieName=Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        model.MovieType=jsonObject.optString("MovieType");
                        model.Dia_Hindi=Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        model.Dia_English=Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        model.Star=Html.fromHtml(jsonObject.optString("Star")).toString();
                        model.Category=Html.fromHtml(jsonObject.optString("Category")).toString();
                        model.DialogUpdateDate=jsonObject.optString("ModifiedDate");
                        dialogList.add(model);
                        // Each dialogue is written to the database as it is parsed, so a later
                        // visit can compare its stored update date with the movie's.
                        helper.AddDialogues(model.Dia_Id,model.MovieId,model.MovieName,
                                model.Dia_Hindi,model.getDia_English(),model.Star,model.Category,
                                model.DialogUpdateDate);
                    }
                }
                SetDialoguesButtonVisible();
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
    }

    @Override
    public void OnErrorResult(String error) {

    }
}
