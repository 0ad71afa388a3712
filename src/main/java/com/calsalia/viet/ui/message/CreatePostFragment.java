/*
 * Connects the create-post form in CreatePostFragmentBase to the AndroidAnnotations runtime. It
 * copies fragment arguments into the base fields, inflates the layout, binds the view fields and
 * click handlers, and routes activity results by request code. onCreate installs this instance's
 * own OnViewChangedNotifier while it registers itself and injects the arguments, all before the
 * base onCreate runs. onViewCreated then fires onViewChanged, which finds views through
 * internalFindViewById inside contentView_ and ends by calling onViewReady. onDestroyView clears
 * every view field. CreatePostFragmentBuilder fills an arguments Bundle under the same ARG_ keys
 * that injectFragmentArguments_ reads back.
 */
package com.calsalia.viet.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreatePostFragment extends CreatePostFragmentBase implements HasViews, OnViewChangedListener {
  /**
   * Root view from onCreateView. internalFindViewById searches only inside it, and it is null
   * before creation and after onDestroyView.
   */
  private View contentView_;

  /**
   * Per-instance notifier. onCreate makes it the current one while listeners register, and
   * onViewCreated fires it to run onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * The mSharingType fragment argument.
   */
  public static final String ARG_SHARING_TYPE = "mSharingType";

  /**
   * The mSharingTypeName fragment argument.
   */
  public static final String ARG_SHARING_TYPE_NAME = "mSharingTypeName";

  /**
   * The mBusinessId fragment argument.
   */
  public static final String ARG_BUSINESS_ID = "mBusinessId";

  /**
   * The mRegionId fragment argument.
   */
  public static final String ARG_REGION_ID = "mRegionId";

  /**
   * The draftToken fragment argument.
   */
  public static final String ARG_DRAFT_TOKEN = "draftToken";

  /**
   * The mIsShowLocation fragment argument.
   */
  public static final String ARG_SHOW_LOCATION = "mIsShowLocation";

  /**
   * Runs inside onCreate while onViewChangedNotifier_ is installed, so the registration goes to
   * this instance's notifier.
   */
  private void setUpState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  /**
   * Copies each argument present in the Bundle into its base field. An absent key or a null Bundle
   * leaves the field as it was, for example 0 for sharingType and null for draftToken.
   */
  private void injectFragmentArguments_() {
    final Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey(ARG_SHARING_TYPE)) {
        sharingType = args.getInt(ARG_SHARING_TYPE);
      }
      if (args.containsKey(ARG_SHARING_TYPE_NAME)) {
        sharingTypeName = args.getString(ARG_SHARING_TYPE_NAME);
      }
      if (args.containsKey(ARG_BUSINESS_ID)) {
        // The builder stores this with putSerializable, so a null businessId given to the builder
        // comes back here as null.
        businessId = (Long) args.getSerializable(ARG_BUSINESS_ID);
      }
      if (args.containsKey(ARG_REGION_ID)) {
        regionId = args.getString(ARG_REGION_ID);
      }
      if (args.containsKey(ARG_DRAFT_TOKEN)) {
        draftToken = args.getString(ARG_DRAFT_TOKEN);
      }
      if (args.containsKey(ARG_SHOW_LOCATION)) {
        showLocation = args.getBoolean(ARG_SHOW_LOCATION);
      }
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inherited onCreateView is tried first. Only when it returns null is fragment_create_post
    // inflated, without attaching it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_create_post, container, false);
    }
    return contentView_;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the superclass first and are then routed by request code. Codes other than 101
    // and 102 are ignored here.
    switch (requestCode) {
      case 101:
        this.onGalleryResult(resultCode, data);
        break;
      case 102:
        // onCameraResult takes the Intent before the result code, the reverse of onGalleryResult.
        this.onCameraResult(data, resultCode);
        break;
      default:
        break;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // contentView_ is already set at this point, so onViewChanged can find the views through
    // internalFindViewById.
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.createPostToolbar);
    titleEdit = (EditText) hasViews.internalFindViewById(R.id.edtTitle);
    descriptionEdit = (EditText) hasViews.internalFindViewById(R.id.edtDescription);
    addPhotoButton = (ImageView) hasViews.internalFindViewById(R.id.imgAddPhoto);
    photoList = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerViewImage);
    eventImage = (ImageView) hasViews.internalFindViewById(R.id.imgEvent);
    eventDateView = (TextView) hasViews.internalFindViewById(R.id.tvEventDate);
    // The two buttons only get listeners and are not kept as fields. A view missing from the
    // layout is skipped by the null checks below.
    View view_btnDraft = hasViews.internalFindViewById(R.id.btnDraft);
    View view_btnPost = hasViews.internalFindViewById(R.id.btnPost);
    if (view_btnDraft != null) {
      view_btnDraft.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CreatePostFragment.this.saveDraft();
          }
      });
    }
    if (addPhotoButton != null) {
      addPhotoButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CreatePostFragment.this.onAddPhotoClick();
          }
      });
    }
    if (eventImage != null) {
      eventImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CreatePostFragment.this.pickEventDate();
          }
      });
    }
    if (view_btnPost != null) {
      view_btnPost.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CreatePostFragment.this.onPostClick();
          }
      });
    }
    // Runs last, so every view field is bound before the base setup reads it.
    onViewReady();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap covers setUpState and the base onCreate. Restoring the previous notifier afterwards
    // leaves other instances untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setUpState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // No view exists before onCreateView or after onDestroyView, so lookups return null then.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the references keeps them from outliving the destroyed view. internalFindViewById
    // then returns null until the next onCreateView.
    contentView_ = null;
    toolbar = null;
    titleEdit = null;
    descriptionEdit = null;
    addPhotoButton = null;
    photoList = null;
    eventImage = null;
    eventDateView = null;
  }

  public static CreatePostFragmentBuilder builder() {
    return new CreatePostFragmentBuilder();
  }

  public static class CreatePostFragmentBuilder extends FragmentBuilder {

    /**
     * Creates a fragment carrying the arguments gathered so far. build delegates here, and both
     * are typed as the base class.
     */
    public CreatePostFragmentBase createFragment() {
      CreatePostFragment fragment_ = new CreatePostFragment();
      fragment_.setArguments(args);
      return fragment_;
    }

    public CreatePostFragmentBuilder sharingType(int sharingType) {
      args.putInt(ARG_SHARING_TYPE, sharingType);
      return this;
    }

    public CreatePostFragmentBuilder businessId(Long businessId) {
      args.putSerializable(ARG_BUSINESS_ID, businessId);
      return this;
    }

    public CreatePostFragmentBuilder sharingTypeName(String sharingTypeName) {
      args.putString(ARG_SHARING_TYPE_NAME, sharingTypeName);
      return this;
    }

    public CreatePostFragmentBuilder showLocation(boolean showLocation) {
      args.putBoolean(ARG_SHOW_LOCATION, showLocation);
      return this;
    }

    public CreatePostFragmentBuilder regionId(String regionId) {
      args.putString(ARG_REGION_ID, regionId);
      return this;
    }

    @Override
    public CreatePostFragmentBase build() {
      return createFragment();
    }

    public CreatePostFragmentBuilder draftToken(String draftToken) {
      args.putString(ARG_DRAFT_TOKEN, draftToken);
      return this;
    }
  }
}
