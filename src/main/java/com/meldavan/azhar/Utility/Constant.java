package com.meldavan.azhar.Utility;

import com.meldavan.azhar.GetterSetter.Song;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    // Settings: the web service's base address and the SMTP server that takes the error reports.
    // The system properties azhar.service, azhar.smtp.host and azhar.smtp.port point them elsewhere.
    public static String BASE_URL = System.getProperty("azhar.service", "http://localhost:8080/");
    public static String SMTP_HOST = System.getProperty("azhar.smtp.host", "localhost");
    public static int SMTP_PORT = Integer.getInteger("azhar.smtp.port", 3025);
    public static String EMAIL_FROM = "app@localhost";
    public static String EMAIL_TO = "errors@localhost";

    public static final String EMAIL_SUBJECT_ERROR = "Error Report ";
    // Page size of the category search.
    public static final int DATA_LIMIT = 10;

    // The songs that the song list shows.
    public static List<Song> SONG_LIST = new ArrayList<>();
}
