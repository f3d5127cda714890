/*
 * SQLite database "azhar.db" with three tables. Dialogues and songs are keyed by their service ids
 * and written in replace mode, so storing an id again overwrites the row. Recent searches are
 * keyed by name and type together. Each reader queries one table with a single bound argument,
 * maps each cursor row by column position into a model, and closes the cursor before returning the
 * list. Each call asks the helper for a database handle, and the helper creates the tables the
 * first time the file is opened.
 */
package com.meldavan.azhar.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldavan.azhar.GetterSetter.DialogModel;
import com.meldavan.azhar.GetterSetter.RecentSearch;
import com.meldavan.azhar.GetterSetter.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The local store: dialogues, songs and recent searches. A row stored again under the same id
 * replaces the old one.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "azhar.db";
    /**
     * Raising this number makes onUpgrade run, which drops all three tables and every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The readers fetch with a null projection and read columns by index, so they depend on
        // this column order: dia_id is 0 and update_date is 7.
        db.execSQL("CREATE TABLE dialogues (dia_id INTEGER PRIMARY KEY, movie_id INTEGER, movie_name TEXT, dia_hindi TEXT, dia_english TEXT, star TEXT, category TEXT, update_date TEXT)");
        db.execSQL("CREATE TABLE songs (song_id INTEGER PRIMARY KEY, movie_id INTEGER, song_name TEXT, release_date TEXT, artist TEXT, lyrics TEXT, modified_date TEXT, update_date TEXT, song_modify_date TEXT, actors TEXT, movie_name TEXT)");
        // The composite key stores a name once per type. Storing it again replaces the row and
        // gives it a new rowid, which normally places it last in GetRecentSearchCategory's order.
        db.execSQL("CREATE TABLE recent_search (name TEXT, type TEXT, PRIMARY KEY (name, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the tables discards all stored data, and onCreate then builds them again empty.
        db.execSQL("DROP TABLE IF EXISTS dialogues");
        db.execSQL("DROP TABLE IF EXISTS songs");
        db.execSQL("DROP TABLE IF EXISTS recent_search");
        onCreate(db);
    }

    //---------------Dialogues---------------//

    public void AddDialogues(int diaId, int movieId, String movieName, String diaHindi, String diaEnglish, String star, String category, String updateDate) {
        ContentValues values = new ContentValues();
        values.put("dia_id", diaId);
        values.put("movie_id", movieId);
        values.put("movie_name", movieName);
        values.put("dia_hindi", diaHindi);
        values.put("dia_english", diaEnglish);
        values.put("star", star);
        values.put("category", category);
        values.put("update_date", updateDate);
        // CONFLICT_REPLACE deletes any row with the same dia_id and inserts this one. Two calls
        // with id 7 leave one row holding the newer values.
        getWritableDatabase().insertWithOnConflict("dialogues", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<DialogModel> GetDialogByMovieId(int movieId) {
        // The id is bound as a string, and SQLite's integer affinity on movie_id makes the
        // comparison numeric.
        return GetDialogues("movie_id = ?", String.valueOf(movieId));
    }

    public ArrayList<DialogModel> GetDialoguesByCategory(String category) {
        return GetDialogues("category = ?", category);
    }

    private ArrayList<DialogModel> GetDialogues(String where, String value) {
        ArrayList<DialogModel> list = new ArrayList<>();
        // A null column list selects every column in table order, which the indexes below rely on;
        // rows come back sorted by dia_id.
        Cursor cursor = getReadableDatabase().query("dialogues", null, where, new String[]{value}, null, null, "dia_id");
        // The cursor starts before the first row, so an empty result skips the loop and returns an
        // empty list.
        while (cursor.moveToNext()) {
            DialogModel model = new DialogModel();
            model.Dia_Id = cursor.getInt(0);
            model.MovieId = cursor.getInt(1);
            model.MovieName = cursor.getString(2);
            model.Dia_Hindi = cursor.getString(3);
            model.Dia_English = cursor.getString(4);
            model.Star = cursor.getString(5);
            model.Category = cursor.getString(6);
            model.DialogUpdateDate = cursor.getString(7);
            list.add(model);
        }
        cursor.close();
        return list;
    }

    public void DeleteDialoguesByMovieId(int movieId) {
        getWritableDatabase().delete("dialogues", "movie_id = ?", new String[]{String.valueOf(movieId)});
    }

    //---------------Recent search---------------//

    public void AddRecentSearch(String name, String type) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        getWritableDatabase().insertWithOnConflict("recent_search", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<RecentSearch> GetRecentSearchCategory() {
        ArrayList<RecentSearch> list = new ArrayList<>();
        // Only rows whose type is exactly "Category", case included, are read, listed in rowid
        // order.
        Cursor cursor = getReadableDatabase().query("recent_search", null, "type = ?", new String[]{"Category"}, null, null, "rowid");
        while (cursor.moveToNext()) {
            RecentSearch search = new RecentSearch();
            search.ItemName = cursor.getString(0);
            search.ItemType = cursor.getString(1);
            list.add(search);
        }
        cursor.close();
        return list;
    }

    //---------------Songs---------------//

    public void AddSongList(int songId, int movieId, String songName, String releaseDate, String artist, String lyrics, String modifiedDate, String updateDate, String songModifyDate, String actors, String movieName) {
        // Songs follow the same replace rule as dialogues, keyed on song_id.
        getWritableDatabase().insertWithOnConflict("songs", null, SongValues(songId, movieId, songName, releaseDate, artist, lyrics, modifiedDate, updateDate, songModifyDate, actors, movieName), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void UpdateSongList(int songId, int movieId, String songName, String releaseDate, String artist, String lyrics, String modifiedDate, String updateDate, String songModifyDate, String actors, String movieName) {
        // Unlike AddSongList, this changes only an existing row with this song_id; when no such
        // row exists, nothing is written.
        getWritableDatabase().update("songs", SongValues(songId, movieId, songName, releaseDate, artist, lyrics, modifiedDate, updateDate, songModifyDate, actors, movieName), "song_id = ?", new String[]{String.valueOf(songId)});
    }

    /**
     * Add and update share this one column map, so both write the same eleven columns.
     */
    private ContentValues SongValues(int songId, int movieId, String songName, String releaseDate, String artist, String lyrics, String modifiedDate, String updateDate, String songModifyDate, String actors, String movieName) {
        ContentValues values = new ContentValues();
        values.put("song_id", songId);
        values.put("movie_id", movieId);
        values.put("song_name", songName);
        values.put("release_date", releaseDate);
        values.put("artist", artist);
        values.put("lyrics", lyrics);
        values.put("modified_date", modifiedDate);
        values.put("update_date", updateDate);
        values.put("song_modify_date", songModifyDate);
        values.put("actors", actors);
        values.put("movie_name", movieName);
        return values;
    }

    /**
     * The stored songs of one movie.
     */
    public List<Song> getSongById(int movieId) {
        List<Song> list = new ArrayList<>();
        // The indexes below follow the songs table's creation order, from song_id at 0 to
        // movie_name at 10.
        Cursor cursor = getReadableDatabase().query("songs", null, "movie_id = ?", new String[]{String.valueOf(movieId)}, null, null, "song_id");
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.SId = cursor.getInt(0);
            song.MId = cursor.getInt(1);
            song.SongName = cursor.getString(2);
            song.Release_date = cursor.getString(3);
            song.Artist = cursor.getString(4);
            song.Lyrics = cursor.getString(5);
            song.Modified_date = cursor.getString(6);
            song.Update_date = cursor.getString(7);
            song.Song_modify_date = cursor.getString(8);
            song.Actors = cursor.getString(9);
            song.Movie_name = cursor.getString(10);
            list.add(song);
        }
        cursor.close();
        return list;
    }

    public void DeleteSongBySongId(int songId) {
        // Deleting an id that is not stored removes nothing.
        getWritableDatabase().delete("songs", "song_id = ?", new String[]{String.valueOf(songId)});
    }
}
