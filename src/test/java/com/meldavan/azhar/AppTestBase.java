/*
 * Base for the activity tests. Before each test it starts a local HTTP server on a free port,
 * points Constant.BASE_URL at it and makes AsyncTasks run on the calling thread. The server
 * answers a known key with 200 and the stored body and any other key with 404 "not found", logging
 * every key in requests. A task's onPostExecute still arrives through the main looper, which is
 * why start, click and pullToRefresh idle it afterwards. Other helpers inspect the visible views
 * and build JSON fixtures, and startMail adds an SMTP server for mail tests.
 */
package com.meldavan.azhar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.meldavan.azhar.GetterSetter.Movie;
import com.meldavan.azhar.Utility.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric against a web service on 127.0.0.1 that each test fills with the
 * replies for its case (path and query, without the leading slash). Tasks run at once on execute.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Keys must match exactly, so the order and percent-encoding of query parameters must be the
     * same as what the task builds.
     */
    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * The key of every request in arrival order, 404s included; tests compare it to prove which
     * calls were made, or that none were.
     */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    HttpServer server;
    protected GreenMail greenMail;

    @Before
    public void startService() throws Exception {
        // doInBackground thus runs inside execute on the caller's thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system choose a free port; the one actually bound is read back for
        // BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw URI keeps its query and encoding: "/movies" becomes "movies", and an encoded
            // category stays encoded in the key.
            String path = exchange.getRequestURI().toString().substring(1);
            requests.add(path);
            String body = replies.get(path);
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            // A missing reply gives 404, which ServiceCallTask turns into a failure; the length
            // given is the byte count of the UTF-8 body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start, so every task created during the test reaches this server.
        Constant.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServices() {
        server.stop(0);
        // greenMail is only set once a test calls startMail.
        if (greenMail != null) {
            greenMail.stop();
        }
    }

    protected void startMail() {
        // dynamicPort picks a free port, which is copied into Constant so SendEmailTask connects
        // to this server.
        greenMail = new GreenMail(ServerSetup.SMTP.dynamicPort());
        greenMail.start();
        Constant.SMTP_HOST = "127.0.0.1";
        Constant.SMTP_PORT = greenMail.getSmtp().getPort();
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Utill.isInternetConnection report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible; the idle after it
        // delivers task results posted meanwhile.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs everything already due on the paused main looper, including AsyncTask results and
        // posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, then lets the click's debounce end. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Pulls the screen's list down as a user would to refresh it. */
    protected static void pullToRefresh(Activity activity, int id) {
        SwipeRefreshLayout swipe = activity.findViewById(id);
        // The registered listener is read from SwipeRefreshLayout's private field mListener and
        // called directly, since the class exposes no way to fire it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        idle();
    }

    protected static Intent next(Activity activity) {
        // Takes the next recorded started Intent off the shadow's queue, so each call returns a
        // later one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a visible text of the screen, a snackbar's included, reads exactly this. */
    protected static boolean shows(Activity activity, String text) {
        idle();
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A view that is not visible hides its whole subtree, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The match is on the whole text: "Hindi 2" does not match "Hindi 22".
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the main looper run until the condition holds (a list filter works on its own thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; it returns without failing when time
        // runs out, so callers assert the condition afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A movie as the movie list hands it on, with its dates and wiki link. */
    protected static Movie movie(int id, String modified, String update, String dialogueDate, String wikiLink) {
        Movie movie = new Movie();
        movie.MovieId = id;
        movie.MovieName = "Movie " + id;
        movie.Modified_date = modified;
        movie.Update_date = update;
        movie.Dialogues_uapdate_date = dialogueDate;
        movie.WikiLink = wikiLink;
        movie.Actors_Actresses = "";
        movie.Writer = "";
        return movie;
    }

    protected static Intent with(Movie movie) {
        // The Movie goes under "MovieList", the same key the tests read back from started intents.
        return new Intent().putExtra("MovieList", movie);
    }

    /** Dialogues of the service: ids from, from + 1, ... of one movie and category. */
    protected static String dialogues(int from, int count, int movieId, String category, String date) throws Exception {
        JSONArray array = new JSONArray();
        // Ids run from from up to, but not including, from + count: dialogues(2, 3, ...) gives ids
        // 2, 3 and 4, with texts "Hindi 2" to "Hindi 4".
        for (int id = from; id < from + count; id++) {
            // Each text carries its id, so a test can find a row on screen by "Hindi " or "English
            // " plus the id.
            array.put(json("Dia_Id", id, "MovieId", movieId, "MovieName", "Movie " + movieId, "Dialogues_Hindi", "Hindi " + id,
                    "Dialogues_English", "English " + id, "Star", "Star " + id, "Category", category, "ModifiedDate", date));
        }
        return array.toString();
    }

    /** A JSON object of the given keys and values, in pairs. */
    protected static JSONObject json(Object... pairs) throws Exception {
        JSONObject object = new JSONObject();
        // Keys sit at even indexes and values at odd ones; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }
}
