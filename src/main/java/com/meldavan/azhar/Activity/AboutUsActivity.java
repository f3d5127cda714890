/*
 * Shows a mostly static about screen. onCreate sets the layout, binds views through the generated
 * binder, and tints the status bar on newer devices. It then calls declaration to set the header
 * text and hide the search icon, and initialization to load the fade animation used by the back
 * button. The Facebook button opens a link taken from string resources.
 */
package com.meldavan.azhar.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavan.azhar.R;
import com.meldavan.azhar.Utility.Utill;

public class AboutUsActivity extends AppCompatActivity {

    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    Utill utilityClass;
    Animation fadeInAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. declaration dereferences these fields right afterwards.
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, and the bar colour takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        declaration();
        // fadeInAnimation is null until this runs, and setBack starts it.
        initialization();
    }

    private void declaration() {
        utilityClass = new Utill(AboutUsActivity.this);
        tv_header_name.setText(getResources().getString(R.string.about_us));
        iv_search.setVisibility(View.GONE);

    }

    private void initialization() {
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        iv_back_home.startAnimation(fadeInAnimation);
        // This is called right after the animation starts and does not wait for it to finish.
        onBackPressed();
    }

    @OnClick(R.id.facebook_button)
    public void onFacebookClick() {
        String facebook_link = getResources().getString(R.string.facebook_link);
        // ACTION_VIEW with the parsed URI lets the system choose an app or browser. startActivity
        // throws ActivityNotFoundException if no app matches.
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook_link));
        startActivity(facebookIntent);
    }
}
