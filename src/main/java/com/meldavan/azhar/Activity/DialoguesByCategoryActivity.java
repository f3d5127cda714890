/*
 * Lets the user pick a movie-dialogue category from a hint list and then shows that category's
 * dialogues page by page. Hints come from SQLite through MySQLiteHelper, and on first run they are
 * seeded from a bundled string array. Picking a hint resets paging and calls CheckAndGetData,
 * which starts DialoguesByCategoryServiceCallTask with identifier 1 when online, or reads stored
 * rows when offline. Scrolling to the end calls LoadMoreData with identifier 2, and both answers
 * come back through OnResult. Requests and callbacks share offset, isLoading, search_word,
 * dialogList and adapter, and each row received is also written to SQLite for offline use.
 */
package com.meldavan.azhar.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meldavan.azhar.Adapter.DialoguesListAdapter;
import com.meldavan.azhar.Adapter.NameHintAdapter;
import com.meldavan.azhar.CallBackInterface.DialoguesByActorResponse;
import com.meldavan.azhar.DataBase.MySQLiteHelper;
import com.meldavan.azhar.GetterSetter.DialogModel;
import com.meldavan.azhar.GetterSetter.RecentSearch;
import com.meldavan.azhar.MyAsyncTask.DialoguesByCategoryServiceCallTask;
import com.meldavan.azhar.MyAsyncTask.SendEmailTask;
import com.meldavan.azhar.R;
import com.meldavan.azhar.Utility.Constant;
import com.meldavan.azhar.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialoguesByCategoryActivity extends AppCompatActivity implements DialoguesByActorResponse {

    @Bind(R.id.lv_hint)
    ListView lv_hint;
    @Bind(R.id.lv_dialogues)
    ListView lv_dialogues;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @Bind(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @Bind(R.id.tv_no_record_found)
    TextView tv_no_record_found;
    @Bind(R.id.adView)
    AdView adView;

    NameHintAdapter hintAdapter;
    ArrayList<RecentSearch> hintList;
    MySQLiteHelper helper;
    Utill utill;
    DialoguesListAdapter adapter;
    ArrayList<DialogModel> dialogList;
    LayoutInflater inflater;
    View footer;
    /**
     * Scratch holders reused by every parse in OnResult; they keep no state between calls.
     */
    JSONArray jsonArray = null;
    JSONObject jsonObject = null;
    ProgressDialog dialog;
    Filter filter;
    String[] categoryArrayList;
    View view;
    InputMethodManager im;
    /**
     * Stays true until a hint is picked; the back and cancel handlers use it to decide between
     * leaving the activity and returning to the results view.
     */
    boolean firstSearch = true;
    /**
     * Row offset sent with the next request, as a string next to Constant.DATA_LIMIT.
     */
    int offset = 0;
    /**
     * Blocks onScroll from starting another page while one is pending, and is also left true after
     * "No Record Found" so paging stops for the current category.
     */
    boolean isLoading = false;
    /**
     * Category currently shown, reused by LoadMoreData and by the offline lookup.
     */
    String search_word = "";
    /**
     * Latest request, kept so that picking a new category can cancel it.
     */
    DialoguesByCategoryServiceCallTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category_new);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration must come first, because it creates helper, utill and dialog, which
        // HintInitialisation uses.
        Declaration();
        HintInitialisation();
        Initialisation();
    }

    private void Initialisation() {
        adVertisement();
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void Declaration() {
        helper = new MySQLiteHelper(this);
        // The screen opens in search mode, with the header row hidden and the search bar and hints
        // shown.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.category_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill = new Utill(this);
        // tv_no_record_found is shown while the list has no adapter or no rows, for example after
        // setAdapter(null).
        lv_dialogues.setEmptyView(tv_no_record_found);
        lv_dialogues.setDivider(null);
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // The loading footer is attached once, before this class ever sets an adapter, and the
        // count check keeps a second footer off if Declaration runs again.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footer);
        }
    }

    private void HintInitialisation() {
        GetHintNameFromDatabase();
    }

    private void GetHintNameFromDatabase() {
        // An empty result sends control to the seeding branch, which then calls this method again.
        hintList = helper.GetRecentSearchCategory();
        if (hintList.size() > 0) {
            hintAdapter = new NameHintAdapter(this, hintList);
            filter = hintAdapter.getFilter();
            lv_hint.setAdapter(hintAdapter);
            lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    firstSearch = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    // The title and search word come from the adapter's own hintList at the tapped
                    // position, not from the activity's hintList field.
                    tv_header.setText(hintAdapter.hintList.get(position).getItemName());
                    search_word = hintAdapter.hintList.get(position).getItemName();
                    // Clearing the text also fires the TextWatcher below, so the hint filter is
                    // reset to empty text.
                    et_search.setText("");
                    setKeyboardClose();
                    // Paging restarts at zero for each new category, and a page still coming for
                    // the last one is dropped.
                    offset = 0;
                    if (task != null) task.cancel(true);
                    isLoading = false;
                    // The dialog is closed by OnResult, OnErrorOccur or the offline branch of
                    // CheckAndGetData.
                    dialog.show();
                    CheckAndGetData(search_word);
                    CloseHintList();
                }
            });
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit passes the typed text to the adapter's filter and also sets it as
                    // the list's filter text.
                    filter.filter(s);
                    lv_hint.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            // First run: seed the hint table with the bundled category list
            dialog.show();
            categoryArrayList = getResources().getStringArray(R.array.category_list);
            for (int i = 0; i < categoryArrayList.length; i++) {
                // Every bundled name is stored with the type "Category", which is presumably what
                // GetRecentSearchCategory reads back.
                helper.AddRecentSearch(categoryArrayList[i], "Category");
            }
            // The method recurses only when rows now exist, so it takes the first branch; if
            // seeding stored nothing, a snackbar is shown and the recursion ends.
            if (helper.GetRecentSearchCategory().size() > 0) {
                dialog.cancel();
                GetHintNameFromDatabase();
            } else {
                dialog.cancel();
                utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    public void CheckAndGetData(String searchWord) {
        if (utill.isInternetConnection()) {
            // The first page is requested with identifier 1 and the current offset, which the hint
            // click has just set to 0. The list is emptied right away, so the old category's rows
            // do not stay visible while the request runs.
            task = new DialoguesByCategoryServiceCallTask(searchWord, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), 1);
            task.delegate = this;
            task.execute();
            lv_dialogues.setAdapter(null);
        } else {
            dialog.dismiss();
            lv_dialogues.setAdapter(null);
            try {
                // The query uses the search_word field, which the only caller sets to the same
                // value it passes in. Any exception from the read is reported with the same
                // no_internet message as an empty result.
                dialogList = helper.GetDialoguesByCategory(search_word);
                // The next page starts after the stored rows that are shown.
                offset = dialogList.size();
                if (dialogList.size() > 0) {
                    SetArrayToAdapter();
                } else {
                    utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }

    private void LoadMoreData() {
        if (utill.isInternetConnection()) {
            // isLoading is set before execute, so further onScroll calls at the list end do
            // nothing until OnResult or OnErrorOccur clears it.
            isLoading = true;
            task = new DialoguesByCategoryServiceCallTask(search_word, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), 2);
            task.delegate = this;
            task.execute();
        } else {
            // isLoading stays false here, so the next scroll to the end tries again.
            footer.setVisibility(View.GONE);
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }

    public void SetArrayToAdapter() {
        CloseHintList();
        // A new adapter is built on dialogList each time, and the scroll listener below replaces
        // any earlier one.
        adapter = new DialoguesListAdapter(this, dialogList);
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(adapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the last row becomes visible
                int total = firstVisibleItem + visibleItemCount;
                // totalItemCount includes the footer. For example, 20 rows plus the footer make
                // 21, and firstVisibleItem 15 with 6 visible items gives 21, which starts a load.
                // If the whole page fits on screen, this can fire straight after the adapter is
                // set.
                if (total == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }
            }
        });
    }

    public void OpenHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);
    }

    public void CloseHintList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        // With an empty field this acts as back, but only once a category has been picked;
        // otherwise it just clears the text, which refilters the hints.
        if (et_search.getText().toString().matches("")) {
            if (!firstSearch)
                setIvSearchBack();
        } else {
            et_search.setText("");
        }
    }

    public void setKeyboardClose() {
        view = this.getCurrentFocus();
        // The keyboard is hidden only when some view holds focus, because its window token is
        // needed.
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeyboardOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as setKeyboardClose
            // does.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        // Before any category has been picked there are no results to return to, so back leaves
        // the activity.
        if (firstSearch) {
            onBackPressed();
        } else {
            setKeyboardClose();
            et_search.setText("");
            // This returns to the results of the current category without requesting them again.
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        OpenHintList();
        // Focus is requested first because setKeyboardOpen does nothing when no view has focus.
        et_search.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        onBackPressed();
    }

    public void SendErrorMail(String error, String MethodName) {
        // The subject joins Constant.EMAIL_SUBJECT_ERROR, the text "9 " and the package name, and
        // Utill builds the body from the method label and the error text.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+ "9 " + getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    @Override
    public void OnResult(String response, int methodIdentifier) {
        // On every result the dialog is closed and isLoading cleared before the identifier is
        // checked, and the branches below may set isLoading to true again.
        dialog.dismiss();
        isLoading = false;
        switch (methodIdentifier) {
            case 1:
                // The "No Record Found" marker is checked before any JSON parsing. Setting
                // isLoading to true stops paging for this category until a hint click resets it.
                if (response.contains("No Record Found")) {
                    utill.snackBar(linearlayout, getResources().getString(R.string.no_match_record_found));
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                    lv_dialogues.setAdapter(null);
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        // A fresh list means the new category's rows replace the previous ones,
                        // and SetArrayToAdapter then builds an adapter on it.
                        dialogList = new ArrayList<>();
                        dialogList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped. Html.fromHtml turns
                            // markup and entities in the text fields into plain text before they
                            // are shown and stored.
                            if (jsonObject != null) {
                                DialogModel model = new DialogModel();
                                model.Dia_Id = jsonObject.optInt("Dia_Id");
                                model.MovieId = jsonObject.optInt("MovieId");
                                model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                model.MovieType = jsonObject.optString("MovieType");
                                model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                model.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                dialogList.add(model);
                                // Each parsed row is also saved through AddDialogues, and those
                                // rows are what the offline branch of CheckAndGetData reads later.
                                helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate);
                            }
                        }
                        // offset grows by the page size, not by the rows received. For example, if
                        // DATA_LIMIT were 20 and 12 rows came back, the next request would still
                        // start at 20.
                        offset = offset + Constant.DATA_LIMIT;
                        SetArrayToAdapter();
                    } catch (JSONException e) {
                        // On a parse failure offset is left unchanged, and the error is reported
                        // to the user and mailed with this method label.
                        e.printStackTrace();
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_FROM_SERVER_METHOD");
                    }
                }
                break;
            case 2:
                if (response.contains("No Record Found")) {
                    // On a later page this marker means the category is used up: the footer is
                    // hidden and isLoading stays true, so scrolling requests nothing more.
                    utill.snackBar(linearlayout, getResources().getString(R.string.no_record_found));
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.optJSONObject(i);
                            if (jsonObject != null) {
                                DialogModel model = new DialogModel();
                                model.Dia_Id = jsonObject.optInt("Dia_Id");
                                model.MovieId = jsonObject.optInt("MovieId");
                                model.MovieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                model.MovieType = jsonObject.optString("MovieType");
                                model.Dia_Hindi = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                                model.Dia_English = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                                model.Star = Html.fromHtml(jsonObject.optString("Star")).toString();
                                model.Category = Html.fromHtml(jsonObject.optString("Category")).toString();
                                model.ReleaseDate = Html.fromHtml(jsonObject.optString("Release_Date")).toString();
                                model.DialogUpdateDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                                // Rows are appended to the same dialogList the current adapter
                                // holds, so no new adapter is needed.
                                dialogList.add(model);
                                helper.AddDialogues(model.Dia_Id, model.MovieId, model.MovieName, model.Dia_Hindi, model.getDia_English(), model.Star, model.Category, model.DialogUpdateDate);
                            }
                        }
                        offset = offset + Constant.DATA_LIMIT;
                        // Setting the same adapter again moves the list back to the top, so the
                        // first visible row is saved and restored with setSelection.
                        int first_cell = lv_dialogues.getFirstVisiblePosition();
                        lv_dialogues.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        lv_dialogues.setSelection(first_cell);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                        // offset and isLoading are left as they were, so the next scroll to the
                        // end asks for the same page again.
                        SendErrorMail(e.toString(), "OnResult -> Constant.LOAD_MORE_DATA_METHOD");
                    }
                }
                break;
        }
    }

    @Override
    public void OnErrorOccur(String response, int methodIdentifier) {
        // Errors from both identifiers are handled alike: offset is kept, so the failed page is
        // requested again on the next scroll to the end.
        dialog.dismiss();
        isLoading = false;
        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
    }
}
