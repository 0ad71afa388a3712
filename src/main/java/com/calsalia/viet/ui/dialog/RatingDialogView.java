/*
 * Supplies the view setup for RatingDialog. It inflates dialog_rating when the superclass returns
 * no view, assigns ratingBar and routes Done taps to submitRating. onCreate registers this
 * fragment with its own notifier. onViewCreated then fires that notifier so the lookups run
 * against the stored contentView. The builder produces instances of this subclass with the
 * arguments it collected.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RatingDialogView extends RatingDialog
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the view from onCreateView until onDestroyView; lookups return null while it is empty.
   */
  private View contentView;
  /**
   * Separate per fragment so only this instance's listener is notified when its view is ready.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      // Inflated unattached because the fragment manager adds the returned view to the container.
      contentView = inflater.inflate(R.layout.dialog_rating, container, false);
    }
    return contentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow super so contentView is already stored when onViewChanged looks up views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // ratingBar stays null if the layout has no such id, and submitRating would then fail when
    // Done is tapped.
    ratingBar = (RatingBar) hasViews.internalFindViewById(R.id.ratingBar);
    View view_done = hasViews.internalFindViewById(R.id.tvDone);
    // The listener is attached only when the Done view exists in the inflated layout.
    if (view_done != null) {
      view_done.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          RatingDialogView.this.submitRating();
        }
      });
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration during init goes to this fragment's own notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Registration has to happen while this fragment's notifier is installed, and the previous
    // notifier is put back right after super.onCreate.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init(Bundle savedInstanceState) {
    // No arguments are read, since this dialog defines none.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
    // Clearing ratingBar with contentView keeps a retained fragment from referencing destroyed
    // views.
    ratingBar = null;
  }

  public static RatingDialogViewBuilder newBuilder() {
    return new RatingDialogViewBuilder();
  }

  public static class RatingDialogViewBuilder
      extends FragmentBuilder<RatingDialogViewBuilder, RatingDialog> {

    @Override
    public RatingDialog build() {
      // Typed as RatingDialog but always builds this subclass so the view setup above takes
      // effect.
      RatingDialogView fragment = new RatingDialogView();
      fragment.setArguments(args);
      return fragment;
    }

  }

}
