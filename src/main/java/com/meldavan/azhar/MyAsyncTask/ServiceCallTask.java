/*
 * Performs a request to Constant.BASE_URL followed by the subclass's path on the background thread
 * and reads the whole body as UTF-8 text. The body then goes to OnSuccess on the main thread. A
 * non-200 status or an IOException leaves the result null and records a message in error, which
 * onPostExecute passes to OnFailure instead. Subclasses only build the path and route the two
 * callbacks to their delegates.
 */
package com.meldavan.azhar.MyAsyncTask;

import android.os.AsyncTask;

import com.meldavan.azhar.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the web service for one address under Constant.BASE_URL and hands the reply's body, or the
 * error, to the subclass on the main thread.
 */
public abstract class ServiceCallTask extends AsyncTask<Void, Void, String> {

    String path;
    /**
     * Written on the background thread and read in onPostExecute; it only has meaning when the
     * result is null.
     */
    String error;

    ServiceCallTask(String path) {
        this.path = path;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + path).openConnection();
            try {
                // Only 200 counts as success; a 404 for path "movies", for example, sets error to
                // "HTTP 404 for movies" and ends in OnFailure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    error = "HTTP " + connection.getResponseCode() + " for " + path;
                    return null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets a newline back; a one-line
                    // body "[]" comes out as "[]\n".
                    body.append(line).append('\n');
                }
                reader.close();
                return body.toString();
            } finally {
                // Runs on every return path, including the early non-200 return, so the connection
                // is released each time.
                connection.disconnect();
            }
        } catch (IOException e) {
            // An unreachable server or a refused connection ends here, with the exception's
            // toString as the message.
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // null is the only failure signal, so an empty but successful body, the empty string,
        // still goes to OnSuccess.
        if (result == null) {
            OnFailure(error);
        } else {
            OnSuccess(result);
        }
    }

    abstract void OnSuccess(String result);

    abstract void OnFailure(String error);
}
