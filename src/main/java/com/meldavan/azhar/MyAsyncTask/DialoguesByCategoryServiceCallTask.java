package com.meldavan.azhar.MyAsyncTask;

import android.net.Uri;

import com.meldavan.azhar.CallBackInterface.DialoguesByActorResponse;

/**
 * One page of a category's dialogues: limit rows from offset. The identifier comes back with the
 * result.
 */
public class DialoguesByCategoryServiceCallTask extends ServiceCallTask {

    public DialoguesByActorResponse delegate = null;
    int identifier;

    public DialoguesByCategoryServiceCallTask(String category, String limit, String offset, int identifier) {
        super("dialogues/category?category=" + Uri.encode(category) + "&limit=" + limit + "&offset=" + offset);
        this.identifier = identifier;
    }

    @Override
    void OnSuccess(String result) {
        delegate.OnResult(result, identifier);
    }

    @Override
    void OnFailure(String error) {
        delegate.OnErrorOccur(error, identifier);
    }
}
