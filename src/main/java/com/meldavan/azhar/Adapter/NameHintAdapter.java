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
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                ArrayList<RecentSearch> list = new ArrayList<>();
                for (RecentSearch search : allList) {
                    if (search.getItemName().toLowerCase().contains(text)) {
                        list.add(search);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                hintList = (ArrayList<RecentSearch>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
