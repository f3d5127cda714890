/*
 * Requests "movies" through ServiceCallTask and routes the body to delegate.OnMovieResult or the
 * error text to delegate.OnMovieError.
 */
package com.meldavan.azhar.MyAsyncTask;

import com.meldavan.azhar.CallBackInterface.MovieServiceResponse;

/**
 * The movie list.
 */
public class MovieServiceCallTask extends ServiceCallTask {

    /**
     * Must be set before execute; both callbacks dereference it.
     */
    public MovieServiceResponse delegate = null;

    public MovieServiceCallTask() {
        super("movies");
    }

    @Override
    void OnSuccess(String result) {
        delegate.OnMovieResult(result);
    }

    @Override
    void OnFailure(String error) {
        delegate.OnMovieError(error);
    }
}
