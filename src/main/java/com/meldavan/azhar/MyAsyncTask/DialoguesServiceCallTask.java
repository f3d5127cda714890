/*
 * Requests "dialogues?movieId=" plus the id through ServiceCallTask, then forwards the body to
 * delegate.OnResultOk or the error text to delegate.OnErrorResult on the main thread.
 */
package com.meldavan.azhar.MyAsyncTask;

import com.meldavan.azhar.CallBackInterface.DialoguesServiceResponse;

/**
 * The dialogues of one movie.
 */
public class DialoguesServiceCallTask extends ServiceCallTask {

    /**
     * Must be set before execute, because both callbacks call it without a null check.
     */
    public DialoguesServiceResponse delegate = null;

    public DialoguesServiceCallTask(String movieId) {
        super("dialogues?movieId=" + movieId);
    }

    @Override
    void OnSuccess(String result) {
        delegate.OnResultOk(result);
    }

    @Override
    void OnFailure(String error) {
        delegate.OnErrorResult(error);
    }
}
