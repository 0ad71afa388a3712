/*
 * Shows the post action dialog as a subclass of PostActionDialog and supplies its view setup. It
 * inflates dialog_post_action when the superclass gives no view, and fills in the save, edit and
 * remove view fields. It also attaches click handlers to six options and reads two boolean
 * arguments into isOwnPost and isSaved. During onCreate this fragment registers with its own
 * notifier, which fires onViewChanged once the view exists. The nested builder stores the
 * arguments and produces instances of this class.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostActionDialog2 extends PostActionDialog
    implements HasViews, OnViewChangedListener {

  /**
   * injectArguments and the builder use matching string literals rather than these constants, so a
   * changed value here must be changed there too.
   */
  public static final String M_IS_OWNER_ARG = "mIsOwner";
  public static final String IS_SAVED_ARG = "isSaved";
  /**
   * Set in onCreateView and cleared in onDestroyView; internalFindViewById depends on it and
   * returns null while it is null.
   */
  private View contentView;
  /**
   * Per-instance notifier that receives this fragment's registration during onCreate and triggers
   * onViewChanged from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass view is used if it returns one; otherwise the layout is inflated without
    // attaching, since the fragment manager adds the returned view itself.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.dialog_post_action, container, false);
    }
    return contentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super so the lookups in onViewChanged search the already stored contentView.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any of these lookups gives null if the layout lacks the id, which is why each listener below
    // is attached only to a view that was found.
    savePostView = (TextView) hasViews.internalFindViewById(R.id.tvSavePost);
    editPostView = (TextView) hasViews.internalFindViewById(R.id.tvEditThisPost);
    removePostView = (TextView) hasViews.internalFindViewById(R.id.tvRemovePost);
    View view_reply = hasViews.internalFindViewById(R.id.tvReply);
    View view_share = hasViews.internalFindViewById(R.id.tvShare);
    View view_cancel = hasViews.internalFindViewById(R.id.tvCancel);
    // The reply, save, edit, remove, share and cancel rows map to the option one, save toggle,
    // option three, option four, option five and cancel handlers respectively.
    if (view_reply != null) {
      view_reply.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostActionDialog2.this.onOptionOneClicked();
        }
      });
    }
    if (savePostView != null) {
      savePostView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostActionDialog2.this.onSaveToggleClicked();
        }
      });
    }
    if (editPostView != null) {
      editPostView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostActionDialog2.this.onOptionThreeClicked();
        }
      });
    }
    if (removePostView != null) {
      removePostView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostActionDialog2.this.onOptionFourClicked();
        }
      });
    }
    if (view_share != null) {
      view_share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostActionDialog2.this.onOptionFiveClicked();
        }
      });
    }
    if (view_cancel != null) {
      view_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PostActionDialog2.this.onCancelClicked();
        }
      });
    }
    // Called only after every field above is assigned and every listener set, so it sees the
    // current views.
    setupViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration during init goes to this fragment's own notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init must run while this fragment's notifier is installed so its listener registration lands
    // there; restoring the previous notifier afterwards keeps later registrations elsewhere from
    // reaching this one.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are applied before super.onCreate, so the superclass already sees isOwnPost and
    // isSaved.
    injectArguments();
  }

  private void injectArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // A missing key leaves the field at its current value instead of forcing false.
      if (args_.containsKey("mIsOwner")) {
        isOwnPost = args_.getBoolean("mIsOwner");
      }
      if (args_.containsKey("isSaved")) {
        isSaved = args_.getBoolean("isSaved");
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references stops a fragment that outlives its view from holding the destroyed
    // view hierarchy.
    contentView = null;
    savePostView = null;
    editPostView = null;
    removePostView = null;
  }

  public static PostActionDialogBuilder newBuilder() {
    return new PostActionDialogBuilder();
  }

  public static class PostActionDialogBuilder
      extends FragmentBuilder<PostActionDialogBuilder, PostActionDialog> {

    @Override
    public PostActionDialog build() {
      // The builder declares PostActionDialog as its result type but always builds this subclass,
      // so the view setup above is applied.
      PostActionDialog2 fragment = new PostActionDialog2();
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Stored under the same key that injectArguments reads into isOwnPost.
     */
    public PostActionDialogBuilder setOwner(boolean owner) {
      args.putBoolean("mIsOwner", owner);
      return this;
    }

    public PostActionDialogBuilder setSaved(boolean saved) {
      args.putBoolean("isSaved", saved);
      return this;
    }

  }

}
