/*
 * Presents a simple screen whose header shows the more-app title with the search icon hidden. It
 * offers back navigation and a button that opens an external link built from a string resource
 * plus this app's package name.
 */
package com.meldavan.azhar.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavan.azhar.R;

public class MoreAppActivity extends AppCompatActivity {
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        Declaration();
    }

    private void Declaration() {
        tv_header_name.setText(getResources().getString(R.string.more_app));
        iv_search.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back_home)
    public void setBack(){
        onBackPressed();
    }

    @OnClick(R.id.btn_open_link)
    public void OpenLink() {
        // Appends the package name to the link prefix from resources, and ACTION_VIEW lets the
        // system choose whichever app handles that URI.
        String rate_us = getString(R.string.rate_us_link) + getPackageName();
        Intent rate_us_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us));
        startActivity(rate_us_intent);
    }
}
