/*
 * Callback through which a dialogues request hands back its result or its error text.
 */
package com.meldavan.azhar.CallBackInterface;

public interface DialoguesServiceResponse {

    void OnResultOk(String result);

    void OnErrorResult(String error);
}
