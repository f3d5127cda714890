/*
 * Drives the About us and More app screens. Each test starts the activity, checks its title text
 * and clicks a button, then inspects the intent the activity fires next, expecting view intents
 * whose data comes from the app's string resources.
 */
package com.meldavan.azhar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meldavan.azhar.Activity.AboutUsActivity;
import com.meldavan.azhar.Activity.MoreAppActivity;

import org.junit.Test;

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
        // Back on About us is expected to finish this activity rather than open another screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppOpensTheStorePageOfThePackage() {
        MoreAppActivity activity = start(MoreAppActivity.class, new Intent());
        assertTrue(shows(activity, "More app"));
        click(activity, R.id.btn_open_link);
        // The expected address is the rate_us_link resource with the package name appended, so
        // changing either one breaks this match.
        assertEquals(Uri.parse(string(R.string.rate_us_link) + "com.meldavan.azhar"), next(activity).getData());
    }
}
