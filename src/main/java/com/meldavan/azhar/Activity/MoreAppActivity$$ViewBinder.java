/*
 * Binds MoreAppActivity's header text and search icon fields to the inflated layout, and routes
 * taps on the back icon and the open-link button to setBack and OpenLink through debounced
 * listeners; unbind clears only the two fields.
 */
package com.meldavan.azhar.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meldavan.azhar.R;

public class MoreAppActivity$$ViewBinder<T extends com.meldavan.azhar.Activity.MoreAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tv_header_name'");
    target.tv_header_name = finder.castView(view, R.id.tv_header_name, "field 'tv_header_name'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // The back icon and the link button are looked up only to attach listeners, so there is no
    // field to store or clear for them.
    view = finder.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_open_link, "method 'OpenLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpenLink();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_header_name = null;
    target.iv_search = null;
  }
}
