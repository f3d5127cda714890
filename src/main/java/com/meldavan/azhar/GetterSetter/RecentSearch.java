package com.meldavan.azhar.GetterSetter;

/**
 * A row of the recent-search table: a name and the type it was stored under.
 */
public class RecentSearch {

    public String ItemName;
    public String ItemType;

    public String getItemName() {
        return ItemName;
    }
}
