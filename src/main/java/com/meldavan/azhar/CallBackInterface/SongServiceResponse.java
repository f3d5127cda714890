/*
 * Callback through which a song request reports its response or error text.
 */
package com.meldavan.azhar.CallBackInterface;

public interface SongServiceResponse {

    void OnProcessFinish(String response);

    void OnError(String error);
}
