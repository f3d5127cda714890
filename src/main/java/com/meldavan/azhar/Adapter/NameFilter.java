package com.meldavan.azhar.Adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows a list to the items whose name contains the typed text, whatever its case; an empty text
 * keeps them all. The rows found go to publish.
 */
abstract class NameFilter<T> extends Filter {

    List<T> allList;

    NameFilter(List<T> allList) {
        this.allList = allList;
    }

    abstract String nameOf(T item);

    abstract void publish(ArrayList<T> rows);

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<T> list = new ArrayList<>();
        for (T item : allList) {
            if (nameOf(item).toLowerCase().contains(text)) {
                list.add(item);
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
        publish((ArrayList<T>) results.values);
    }
}
