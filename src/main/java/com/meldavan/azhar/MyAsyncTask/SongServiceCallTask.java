/*
 * Requests "songs?movieId=" plus the id and hands the body to delegate_song.OnProcessFinish or the
 * error text to delegate_song.OnError.
 */
package com.meldavan.azhar.MyAsyncTask;

import com.meldavan.azhar.CallBackInterface.SongServiceResponse;

/**
 * The songs of one movie.
 */
public class SongServiceCallTask extends ServiceCallTask {

    /**
     * Must be set before execute; both callbacks call it without a null check.
     */
    public SongServiceResponse delegate_song = null;

    public SongServiceCallTask(String movieId) {
        super("songs?movieId=" + movieId);
    }

    @Override
    void OnSuccess(String result) {
        delegate_song.OnProcessFinish(result);
    }

    @Override
    void OnFailure(String error) {
        delegate_song.OnError(error);
    }
}
