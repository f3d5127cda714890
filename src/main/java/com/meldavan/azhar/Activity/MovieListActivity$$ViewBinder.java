/*
 * Connects MovieListActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source and casts it into the target's field. It gives four views debounced click listeners
 * that call the matching target method. unbind clears the four view fields. bind must run after
 * the layout is set, because findRequiredView needs every id to be present in source.
 */
package com.meldavan.azhar.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldavan.azhar.R;

public class MovieListActivity$$ViewBinder<T extends MovieListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method in that failure.
    view = finder.findRequiredView(source, R.id.lv_movies, "field 'lv_movies'");
    target.lv_movies = finder.castView(view, R.id.lv_movies, "field 'lv_movies'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.btn_category, "method 'setCategoryActivity'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCategoryActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about_us, "method 'setAboutUsActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAboutUsActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_app, "method 'setMoreAppActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMoreAppActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.lv_movies = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearlayout = null;
  }
}
