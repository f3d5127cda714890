/*
 * Feeds a ListView from a list of DialogModel. getCount and getItem read the list directly, and
 * getView fills a row_dialogues row with the Hindi text, English text and star of the item at that
 * position. The constructor stores the list passed in, so later changes to it show after
 * notifyDataSetChanged.
 */
package com.meldavan.azhar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldavan.azhar.GetterSetter.DialogModel;
import com.meldavan.azhar.R;

import java.util.ArrayList;

/**
 * A dialogue a row: its Hindi and English text and the star who says it.
 */
public class DialoguesListAdapter extends BaseAdapter {

    Context context;
    ArrayList<DialogModel> dialogList;

    public DialoguesListAdapter(Context context, ArrayList<DialogModel> dialogList) {
        this.context = context;
        this.dialogList = dialogList;
    }

    @Override
    public int getCount() {
        return dialogList.size();
    }

    @Override
    public Object getItem(int position) {
        return dialogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; dialogues have no stable id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its three texts are overwritten, so every
        // text a row shows must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_dialogues, parent, false);
        }
        DialogModel model = dialogList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_dia_hindi)).setText(model.getDia_Hindi());
        ((TextView) convertView.findViewById(R.id.tv_dia_english)).setText(model.getDia_English());
        ((TextView) convertView.findViewById(R.id.tv_star)).setText(model.getStar());
        return convertView;
    }
}
