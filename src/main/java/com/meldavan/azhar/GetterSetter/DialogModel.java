package com.meldavan.azhar.GetterSetter;

/**
 * One dialogue of a movie, as the dialogues service and the local database give it.
 */
public class DialogModel {

    public int Dia_Id;
    public int MovieId;
    public String MovieName;
    public String MovieType;
    public String Dia_Hindi;
    public String Dia_English;
    public String Star;
    public String Category;
    public String ReleaseDate;
    public String DialogUpdateDate;

    public String getMovieName() {
        return MovieName;
    }

    public String getDia_Hindi() {
        return Dia_Hindi;
    }

    public String getDia_English() {
        return Dia_English;
    }

    public String getStar() {
        return Star;
    }

    public String getDialogUpdateDate() {
        return DialogUpdateDate;
    }
}
