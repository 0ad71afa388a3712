/*
 * Wires the region-type bottom sheet at runtime. onCreate() installs a per-instance notifier,
 * registers the fragment and restores showInfo from the arguments before super.onCreate().
 * onCreateView() keeps the inflated dialog_select_region_type root, and onViewCreated() fires the
 * notifier so onViewChanged() can attach click handlers to the three option views through
 * internalFindViewById(). The nested Builder writes showInfo into the argument bundle that
 * create() hands to each new fragment.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.View;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegionTypeDialogBinder extends RegionTypeDialog implements HasViews, OnViewChangedListener {
  /**
   * Key used both when the builder stores showInfo and when restoreShowInfo() reads it back.
   */
  public static final String SHOW_INFO_KEY = "mIsShowInfo";

  private View rootView;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public static RegionTypeDialogBinder.Builder newBuilder() {
    return new RegionTypeDialogBinder.Builder();
  }

  private void restoreShowInfo() {
    Bundle args_ = getArguments();
    if (args_ != null && args_.containsKey(SHOW_INFO_KEY)) {
      // Stored with putSerializable, so it is read back with getSerializable and cast; a missing
      // key leaves showInfo null.
      showInfo = (Boolean)args_.getSerializable(SHOW_INFO_KEY);
    }
  }

  private void restoreInstanceState(Bundle savedInstanceState) {
    // Registers with the notifier that onCreate() installs for the duration of super.onCreate().
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    restoreShowInfo();
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater,
      android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    // Inflates with attachToRoot false when the superclass gives no view, since the fragment
    // framework attaches the returned view itself.
    if (rootView == null) rootView = inflater.inflate(com.calsalia.viet.R.layout.dialog_select_region_type,container,false);
    return rootView;
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    // Called after super.onViewCreated() so rootView is already set when onViewChanged() looks the
    // views up.
    binder.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews finder) {
    android.view.View currentRegionView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.tvCurrentRegion);
    android.view.View differentRegionView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.tvDifferentRegion);
    android.view.View cancelView = (android.view.View) finder.internalFindViewById(com.calsalia.viet.R.id.tvCancel);
    // Each listener only forwards to the matching handler in RegionTypeDialog; a view missing from
    // the layout is skipped rather than dereferenced as null.
    if (currentRegionView != null) {
      currentRegionView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          RegionTypeDialogBinder.this.onCurrentRegionClick();
        }
      });
    }
    if (differentRegionView != null) {
      differentRegionView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          RegionTypeDialogBinder.this.onDifferentRegionClick();
        }
      });
    }
    if (cancelView != null) {
      cancelView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          RegionTypeDialogBinder.this.onCancelClick();
        }
      });
    }

  }

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // Swaps in this instance's notifier only while super.onCreate() runs, then restores the previous one.
    OnViewChangedNotifier previousBinder_ = OnViewChangedNotifier.replaceNotifier(binder);
    restoreInstanceState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder_);
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView().
    if (rootView == null) return null; else return (T)rootView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // There are no view fields to clear here, because only click handlers were attached and the
    // views themselves are not kept.
    rootView = null;
  }

  public static class Builder extends FragmentBuilder {

    public com.calsalia.viet.ui.dialog.RegionTypeDialog create() {
      RegionTypeDialogBinder fragment_ = new RegionTypeDialogBinder();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * A null Boolean can be stored, and the fragment then reads null back.
     */
    public RegionTypeDialogBinder.Builder setShowInfo(Boolean showInfo) {
      args.putSerializable(SHOW_INFO_KEY, showInfo);
      return this;
    }

    @Override
    public com.calsalia.viet.ui.dialog.RegionTypeDialog build() {
      return create();
    }
  }
}
