/*
 * Callback through which the movie request returns its raw response or error text.
 */
package com.meldavan.azhar.CallBackInterface;

public interface MovieServiceResponse {

    void OnMovieResult(String response);

    void OnMovieError(String error);
}
