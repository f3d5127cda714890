/*
 * Connects AboutUsActivity's views and click handlers to the inflated layout that the Finder
 * searches, and later drops those view references. bind looks up each required view by id, casts
 * it into the matching field on the target, and attaches debouncing click listeners that forward
 * taps to the activity's methods. unbind nulls the same three fields that bind assigned.
 */
package com.meldavan.azhar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldavan.azhar.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If no view has this id, findRequiredView fails rather than returning null, and this
    // description names what was missing.
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBack'");
    target.iv_back_home = finder.castView(view, R.id.iv_back_home, "field 'iv_back_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // facebook_button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.facebook_button, "method 'onFacebookClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFacebookClick();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.iv_back_home = null;
    target.tv_header_name = null;
    target.iv_search = null;
  }
}
