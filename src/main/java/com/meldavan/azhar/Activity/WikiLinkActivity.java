/*
 * Shows one web page in an embedded WebView under a header. onCreate reads two extras from the
 * starting intent: "MovieWikiLinkKey" becomes the header text and "WikiLinkKey" is the address
 * loaded. The status bar is tinted on Lollipop and later, and the back icon calls onBackPressed.
 */
package com.meldavan.azhar.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldavan.azhar.R;

/**
 * Shows the movie's wiki page ("WikiLinkKey") under the movie's name ("MovieWikiLinkKey").
 */
public class WikiLinkActivity extends AppCompatActivity {

    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.wv_wiki)
    WebView wv_wiki;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        tv_header_name.setText(getIntent().getStringExtra("MovieWikiLinkKey"));
        iv_search.setVisibility(View.GONE);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        wv_wiki.setWebViewClient(new WebViewClient());
        wv_wiki.loadUrl(getIntent().getStringExtra("WikiLinkKey"));
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }
}
