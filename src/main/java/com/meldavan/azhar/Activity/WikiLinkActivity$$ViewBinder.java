/*
 * Connects WikiLinkActivity's header text, search icon and web view to its fields by id. bind also
 * forwards a debounced tap on the back icon to setBack. unbind clears the three view fields but
 * leaves the listener on the back icon. bind must run after the layout is set, because each lookup
 * fails when its id is missing.
 */
package com.meldavan.azhar.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldavan.azhar.R;

public class WikiLinkActivity$$ViewBinder<T extends WikiLinkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.wv_wiki, "field 'wv_wiki'");
    target.wv_wiki = finder.castView(view, R.id.wv_wiki, "field 'wv_wiki'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_header_name = null;
    target.iv_search = null;
    target.wv_wiki = null;
  }
}
