/*
 * Wires the three clickable views of SettingFragment to its viewClick method and detaches them
 * again on unbind. Each view is kept in a field so that unbind can remove its listener later. The
 * listeners capture the fragment, so clearing them stops the views from calling back into it.
 */
package com.prinevio.tianq.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.tianq.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewFeedback;

  private View viewLayoutPrivacy;

  private View viewPolicy;

  /**
   * Each lookup fails if the layout lacks that id; the views are looked up in the order feedback,
   * policy, layoutPrivacy.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    viewFeedback = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled.
    // It passes the clicked view on, so viewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    viewLayoutPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; target is nulled right after the check, so a repeat call is
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener before dropping the reference, so the views no longer call into the
    // fragment.
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewLayoutPrivacy.setOnClickListener(null);
    viewLayoutPrivacy = null;
  }
}
