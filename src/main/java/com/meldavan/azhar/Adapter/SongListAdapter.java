/*
 * Shows one row per song and filters the rows by song name. allList keeps the list given to the
 * constructor and songList holds the rows shown; both start as the same list. getView fills a
 * row_song row with name, artist and lyrics, and converts the lyrics from HTML. getFilter's
 * NameFilter matches names in allList, and publish swaps songList and then notifies the list view.
 */
package com.meldavan.azhar.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meldavan.azhar.GetterSetter.Song;
import com.meldavan.azhar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A song a row: its name, artist and lyrics, the lyrics rendered from their HTML. The filter
 * narrows the rows to the songs whose name contains the typed text, whatever its case.
 */
public class SongListAdapter extends BaseAdapter implements Filterable {

    List<Song> allList;
    List<Song> songList;
    Context context;

    public SongListAdapter(List<Song> songList, Context context) {
        this.allList = songList;
        this.songList = songList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return songList.size();
    }

    @Override
    public Object getItem(int position) {
        return songList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows keep their child views, and all three texts are set again on each
            // call.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_song, parent, false);
        }
        Song song = songList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_song_name)).setText(song.getSongName());
        ((TextView) convertView.findViewById(R.id.tv_artist)).setText(song.getArtist());
        ((TextView) convertView.findViewById(R.id.tv_lyrics)).setText(Html.fromHtml(song.getLyrics()));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new NameFilter<Song>(allList) {
            @Override
            String nameOf(Song item) {
                return item.getSongName();
            }

            @Override
            void publish(ArrayList<Song> rows) {
                // songList now points at the filtered list while allList is unchanged, so an empty
                // query brings back every song.
                songList = rows;
                notifyDataSetChanged();
            }
        };
    }
}
