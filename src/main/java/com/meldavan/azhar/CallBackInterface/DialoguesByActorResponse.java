package com.meldavan.azhar.CallBackInterface;

/**
 * The identifier given to the task comes back with its result: 1 a fresh search, 2 the next page.
 */
public interface DialoguesByActorResponse {

    void OnResult(String response, int methodIdentifier);

    void OnErrorOccur(String response, int methodIdentifier);
}
