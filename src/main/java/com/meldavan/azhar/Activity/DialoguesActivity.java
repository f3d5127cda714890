/*
 * Shows the dialogues of one movie, whose id comes from the launching intent, in a list read from
 * the local SQLite helper. onCreate binds the views, then runs Initialisation before Declaration,
 * because Initialisation creates the helper and Utill and reads the movie_id that Declaration
 * queries with. Pull-to-refresh fetches that movie's dialogues through a service task when online.
 * OnResultOk parses the JSON array, replaces the movie's rows in the database and re-reads them
 * through Declaration, so the list always shows what was stored. An interstitial ad is requested
 * on entry and shown as soon as it loads.
 */
package com.meldavan.azhar.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.meldavan.azhar.Adapter.DialoguesListAdapter;
import com.meldavan.azhar.CallBackInterface.DialoguesServiceResponse;
import com.meldavan.azhar.DataBase.MySQLiteHelper;
import com.meldavan.azhar.GetterSetter.DialogModel;
import com.meldavan.azhar.MyAsyncTask.DialoguesServiceCallTask;
import com.meldavan.azhar.MyAsyncTask.SendEmailTask;
import com.meldavan.azhar.R;
import com.meldavan.azhar.Utility.Constant;
import com.meldavan.azhar.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialoguesActivity extends AppCompatActivity implements DialoguesServiceResponse
{
    @Bind(R.id.adView)
    AdView adView;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.lv_dialog)
    ListView listView;
    @Bind(R.id.swipe_refresh_dialogues)
    SwipeRefreshLayout swipRefresh;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.linearlayout)
    LinearLayout linearLayout;
    InterstitialAd mInterstitialAd;
    DialoguesListAdapter adapter;
    ArrayList<DialogModel> dialogList;
    MySQLiteHelper helper;
    Utill utillClass;
    /**
     * Stays 0 when the intent carries no "DialoguesList" extra, and the query and refresh then use
     * id 0.
     */
    int movie_id = 0;
    /**
     * Reused as scratch state while OnResultOk parses a response.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, and the status bar is drawn in that color
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Initialisation();
        Declaration();
    }

    private void Initialisation()
    {
        requestNewInterstitial();
        utillClass = new Utill(this);
        helper = new MySQLiteHelper(this);
        movie_id = getIntent().getIntExtra("DialoguesList", 0);
        // The search icon is hidden on this screen.
        iv_search.setVisibility(View.GONE);
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if (utillClass.isInternetConnection())
                {
                    // The id is sent as a string, and with this activity as delegate the task's
                    // outcome arrives in OnResultOk or OnErrorResult, which stop the spinner.
                    DialoguesServiceCallTask serviceCallTask = new DialoguesServiceCallTask(Integer.toString(movie_id));
                    serviceCallTask.delegate = DialoguesActivity.this;
                    serviceCallTask.execute();
                }
                else
                {
                    // No task runs here and no callback will arrive, so the spinner has to be
                    // stopped now.
                    swipRefresh.setRefreshing(false);
                    utillClass.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        });
    }

    private void requestNewInterstitial()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                // The ad is shown the moment it finishes loading, so it can appear over the list
                // at any point after the screen opens.
                if (mInterstitialAd.isLoaded())
                {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed()
            {
            }
        });
    }

    private void Declaration()
    {
        // On an empty result only a snackbar is shown, and any adapter already on the list is left
        // as it was.
        dialogList = helper.GetDialogByMovieId(movie_id);
        if (dialogList.size() > 0)
        {
            SetArrayToAdapter();
        }
        else
        {
            utillClass.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
        }
    }

    private void SetArrayToAdapter()
    {
        // The header is taken from the first row, since every row was selected by the same movie
        // id.
        tv_header_name.setText(dialogList.get(0).getMovieName());
        adapter = new DialoguesListAdapter(this, dialogList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack()
    {
        onBackPressed();
    }

    public void SendErrorMail(String errorMessage, String methodName)
    {
        // The subject is the error prefix followed by "9 " and the package name, and the body is
        // built by Utill from the method name and the message.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "9 " + getPackageName(), utillClass.GetFullStringWithPackage(DialoguesActivity.this, methodName, errorMessage).toString());
        sendEmailTask.execute();
    }

    @Override
    public void OnResultOk(String result)
    {
        // The spinner is stopped first, whatever the response holds.
        swipRefresh.setRefreshing(false);
        try
        {
            // A response containing "No Record Found" leaves both the list and the database
            // untouched.
            if (!result.contains("No Record Found"))
            {
                jsonArray = new JSONArray(result);
                dialogList = new ArrayList<>();
                dialogList.clear();
                // The deletion comes after the array has parsed, so a response that is not a JSON
                // array throws before any stored rows are lost.
                helper.DeleteDialoguesByMovieId(movie_id);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // optJSONObject gives null for entries that are not objects, and those entries
                    // are skipped.
                    jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null)
                    {
                        DialogModel model = new DialogModel();
                        model.Dia_Id = jsonObject.optInt("Dia_Id");
                        model.MovieId = jsonObject.optInt("MovieId");
                        // Html.fromHtml turns markup and entities into plain text. A missing key
                        // gives 0 from optInt and an empty string from optString, so a row is
                        // still stored with defaults.
                        model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                        model.MovieType = jsonObject.optString("MovieType");
                        model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                        model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                        model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                        model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                        model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                        dialogList.add(model);
                        helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(),
                                model.Star, model.Category, model.DialogUpdateDate);
                    }
                }
                // The list is rebuilt from the database rather than from the parsed models, so it
                // shows exactly what AddDialogues stored.
                Declaration();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            SendErrorMail(e.toString(), "OnResultOk DialoguesService");
        }
    }

    @Override
    public void OnErrorResult(String result)
    {
        // On failure only the spinner is stopped, and the current list is kept.
        swipRefresh.setRefreshing(false);
    }
}
