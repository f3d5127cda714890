/*
 * A plain data holder for one song: every field is public and written directly by whoever builds
 * it, and each getter only returns its field, so there are no setters and no checks.
 * Constant.SONG_LIST keeps a shared list of these.
 */
package com.meldavan.azhar.GetterSetter;

/**
 * One song of a movie. Modified_date and Update_date hold the movie's dates it was stored with,
 * Song_modify_date the song's own.
 */
public class Song {

    public int SId;
    public int MId;
    public String SongName;
    public String Lyrics;
    public String Artist;
    /**
     * Release_date, unlike the other text fields, has no getter and is reachable only through the
     * field itself.
     */
    public String Release_date;
    public String Modified_date;
    public String Update_date;
    public String Song_modify_date;
    public String Actors;
    public String Movie_name;

    public int getSId() {
        return SId;
    }

    public int getMId() {
        return MId;
    }

    public String getSongName() {
        return SongName;
    }

    public String getLyrics() {
        return Lyrics;
    }

    public String getArtist() {
        return Artist;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public String getSong_modify_date() {
        return Song_modify_date;
    }

    public String getActors() {
        return Actors;
    }

    public String getMovie_name() {
        return Movie_name;
    }
}
