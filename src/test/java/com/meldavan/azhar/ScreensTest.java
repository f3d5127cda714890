package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meldavan.azhar.Activity.AboutUsActivity;
import com.meldavan.azhar.Activity.DialoguesActivity;
import com.meldavan.azhar.Activity.DialoguesByCategoryActivity;
import com.meldavan.azhar.Activity.InfoActivity;
import com.meldavan.azhar.Activity.MoreAppActivity;
import com.meldavan.azhar.Activity.SongListActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ScreensTest extends AppTestBase {

    @Test
    public void aboutUsOpensTheFacebookPageAndGoesBack() {
        AboutUsActivity activity = start(AboutUsActivity.class, new Intent());
        assertTrue(shows(activity, "About us"));
        click(activity, R.id.facebook_button);
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(string(R.string.facebook_link)), intent.getData());
        click(activity, R.id.iv_back_home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppOpensTheStorePageOfThePackage() {
        MoreAppActivity activity = start(MoreAppActivity.class, new Intent());
        assertTrue(shows(activity, "More app"));
        click(activity, R.id.btn_open_link);
        assertEquals(Uri.parse(string(R.string.rate_us_link) + "com.meldavan.azhar"), next(activity).getData());
    }

    @Test
    public void everyScreenAsksForItsAdWhichNeverFills() {
        Intent movie = with(movie(3, "m1", "u1", "d1", ""));
        for (Object screen : new Object[]{start(SongListActivity.class, movie), start(InfoActivity.class, movie),
                start(DialoguesActivity.class, new Intent().putExtra("DialoguesList", 3))}) {
            InterstitialAd ad = ReflectionHelpers.getField(screen, "mInterstitialAd");
            assertTrue(ad.isLoading());
            assertFalse(ad.isLoaded());
        }
        AdView banner = start(DialoguesByCategoryActivity.class, new Intent()).findViewById(R.id.adView);
        assertTrue(banner.isLoading());
    }
}
