/*
 * Carries one movie's fields between screens as a Parcelable. writeToParcel writes MovieId and
 * then nineteen strings in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is what the framework calls to rebuild a Movie from a parcel, for example from an
 * intent extra. A new field must go at the same place in both the write and the read.
 */
package com.meldavan.azhar.GetterSetter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A movie of the movie list. It travels between the screens as a parcel under "MovieList".
 */
public class Movie implements Parcelable {

    public int MovieId;
    public String MovieName;
    public String Release_date;
    public String Description;
    public String Diector;
    public String Actors_Actresses;
    public String Language;
    public String Country;
    public String Awards;
    public String Writer;
    public String Rated;
    public String Runtime;
    public String Gener;
    public String Metascore;
    public String ImdbRating;
    public String ImdbVotes;
    public String Dialogues_uapdate_date;
    public String Modified_date;
    public String Update_date;
    public String WikiLink;

    /**
     * Used when a Movie is built field by field, as MovieListActivity does from JSON.
     */
    public Movie() {
    }

    /**
     * Reads must match writeToParcel exactly in order and type; one skipped or swapped read shifts
     * every field after it.
     */
    protected Movie(Parcel in) {
        MovieId = in.readInt();
        MovieName = in.readString();
        Release_date = in.readString();
        Description = in.readString();
        Diector = in.readString();
        Actors_Actresses = in.readString();
        Language = in.readString();
        Country = in.readString();
        Awards = in.readString();
        Writer = in.readString();
        Rated = in.readString();
        Runtime = in.readString();
        Gener = in.readString();
        Metascore = in.readString();
        ImdbRating = in.readString();
        ImdbVotes = in.readString();
        Dialogues_uapdate_date = in.readString();
        Modified_date = in.readString();
        Update_date = in.readString();
        WikiLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so fields left unset arrive as null.
        dest.writeInt(MovieId);
        dest.writeString(MovieName);
        dest.writeString(Release_date);
        dest.writeString(Description);
        dest.writeString(Diector);
        dest.writeString(Actors_Actresses);
        dest.writeString(Language);
        dest.writeString(Country);
        dest.writeString(Awards);
        dest.writeString(Writer);
        dest.writeString(Rated);
        dest.writeString(Runtime);
        dest.writeString(Gener);
        dest.writeString(Metascore);
        dest.writeString(ImdbRating);
        dest.writeString(ImdbVotes);
        dest.writeString(Dialogues_uapdate_date);
        dest.writeString(Modified_date);
        dest.writeString(Update_date);
        dest.writeString(WikiLink);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR, so it must stay public static and keep
     * that exact name.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            // Used when an array of Movie is read back from a parcel.
            return new Movie[size];
        }
    };

    public int getMovieId() {
        return MovieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public String getRelease_date() {
        return Release_date;
    }

    public String getDescription() {
        return Description;
    }

    public String getDiector() {
        return Diector;
    }

    public String getActors_Actresses() {
        return Actors_Actresses;
    }

    public String getLanguage() {
        return Language;
    }

    public String getCountry() {
        return Country;
    }

    public String getAwards() {
        return Awards;
    }

    public String getWriter() {
        return Writer;
    }

    public String getRated() {
        return Rated;
    }

    public String getRuntime() {
        return Runtime;
    }

    public String getGener() {
        return Gener;
    }

    public String getMetascore() {
        return Metascore;
    }

    public String getImdbRating() {
        return ImdbRating;
    }

    public String getImdbVotes() {
        return ImdbVotes;
    }

    public String getDialogues_uapdate_date() {
        return Dialogues_uapdate_date;
    }

    public String getModified_date() {
        return Modified_date;
    }

    public String getUpdate_date() {
        return Update_date;
    }

    public String getWikiLink() {
        return WikiLink;
    }
}
