/*
 * Connects SongListActivity's view fields and click handlers to its inflated layout through
 * ButterKnife. bind looks up each view by id in source, casts it into the matching field, and for
 * clickable views installs a listener that calls an activity method. Three views,
 * iv_search_canclce, iv_search and iv_search_back, get a listener but no field. unbind sets the
 * twelve view fields back to null so the activity stops holding them.
 */
package com.meldavan.azhar.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldavan.azhar.R;

public class SongListActivity$$ViewBinder<T extends com.meldavan.azhar.Activity.SongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field or method, when the id is absent from
    // source, so a layout missing any of these views fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lv_main'");
    target.lv_main = finder.castView(view, R.id.lv_main, "field 'lv_main'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // This id serves both a field and a click handler, so the listener is attached to the shared
    // view local before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBackHome'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    // DebouncingOnClickListener ignores further clicks until the earlier one has been dispatched,
    // so a double tap calls setBackHome once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setBackHome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    target.swipe_refresh_song = finder.castView(view, R.id.swipe_refresh_song, "field 'swipe_refresh_song'");
    view = finder.findRequiredView(source, R.id.btn_floating, "field 'btn_floating' and method 'SetInfoActivity'");
    target.btn_floating = finder.castView(view, R.id.btn_floating, "field 'btn_floating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.SetInfoActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dialogues, "field 'btn_dialogues'");
    target.btn_dialogues = finder.castView(view, R.id.btn_dialogues, "field 'btn_dialogues'");
    view = finder.findRequiredView(source, R.id.btn_wiki_link, "field 'btn_wiki_link' and method 'SetWiki_link'");
    target.btn_wiki_link = finder.castView(view, R.id.btn_wiki_link, "field 'btn_wiki_link'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.SetWiki_link();
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    // Looked up only to attach a listener; no field keeps this view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setSerchCancle();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'setSerchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setSerchLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.SetSearchBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lv_main = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.scrollView = null;
    target.swipe_refresh_song = null;
    target.btn_floating = null;
    target.btn_dialogues = null;
    target.btn_wiki_link = null;
    target.adView = null;
  }
}
