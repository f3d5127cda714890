/*
 * Shows RecentSearch names as plain text rows and filters them by name. allList keeps the list
 * passed in, and hintList holds the rows on screen; both start as the same list. Each filter from
 * getFilter matches against allList, so a shorter query after a longer one widens the result
 * again. publish then swaps hintList and refreshes the view.
 */
package com.meldavan.azhar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meldavan.azhar.GetterSetter.RecentSearch;

import java.util.ArrayList;

/**
 * The category hints. hintList holds the rows shown; the filter narrows them to the names that
 * contain the typed text, whatever its case.
 */
public class NameHintAdapter extends BaseAdapter implements Filterable {

    Context context;
    ArrayList<RecentSearch> allList;
    /**
     * hintList is replaced on each filter pass, so a row position indexes this list, not allList.
     */
    public ArrayList<RecentSearch> hintList;

    public NameHintAdapter(Context context, ArrayList<RecentSearch> hintList) {
        this.context = context;
        this.allList = hintList;
        this.hintList = hintList;
    }

    @Override
    public int getCount() {
        return hintList.size();
    }

    @Override
    public Object getItem(int position) {
        return hintList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(hintList.get(position).getItemName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter; every one reads allList, which filtering never changes.
        return new NameFilter<RecentSearch>(allList) {
            @Override
            String nameOf(RecentSearch item) {
                return item.getItemName();
            }

            @Override
            void publish(ArrayList<RecentSearch> rows) {
                // This runs on the main thread through publishResults, after performFiltering has
                // run off it.
                hintList = rows;
                notifyDataSetChanged();
            }
        };
    }
}
