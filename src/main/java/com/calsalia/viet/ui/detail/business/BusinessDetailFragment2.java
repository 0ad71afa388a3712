/*
 * Concrete subclass of BusinessDetailFragment that fills in its view fields, click and text
 * listeners, fragment arguments and application instance, then calls afterViews. Creation follows
 * a fixed order. First, onCreate swaps in this fragment's notifier, and init_ registers the
 * fragment on it and injects businessId and business from the arguments. Next, onCreateView keeps
 * the root view. Then onViewCreated fires the notifier, so onViewChanged binds the views and wires
 * the listeners. Activity results are dispatched to handler methods by request code, and
 * onDestroyView clears every bound reference.
 */
package com.calsalia.viet.ui.detail.business;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.views.ItemView.DrawerMenuItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * The annotation carries the title string and icon drawable resource ids for a drawer menu entry.
 */
@DrawerMenuItem(title = R.string.drawer_menu_my_business, icon = R.drawable.ic_my_business)
public final class BusinessDetailFragment2 extends BusinessDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument keys written by the builder and read back in injectFragmentArguments_; both sides
     * must use the same constant.
     */
    public static final String BUSINESS_ID_ARG = "mBusinessId";

    public static final String BUSINESS_DETAIL_ARG = "mBusinessDetail";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static BusinessDetailFragmentBuilder builder() {
        return new BusinessDetailFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // session receives the application instance here, before super.onCreate runs.
        session = VietApp_.getInstance();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each field is set only when its key is present, so a fragment built without
            // businessId keeps whatever value the base class gives that field.
            if (args_.containsKey(BUSINESS_ID_ARG)) {
                // The id is stored as a Serializable Long by businessId(Long) and is cast back
                // here.
                businessId = ((Long) args_.getSerializable(BUSINESS_ID_ARG));
            }
            if (args_.containsKey(BUSINESS_DETAIL_ARG)) {
                business = ((BusinessDetail) Parcels.unwrap(args_.getParcelable(BUSINESS_DETAIL_ARG)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_business_detail when the base class returns no view,
        // which gives internalFindViewById a root.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_business_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Then request codes 102, 101, 113 and 10191 are routed to the capture,
        // pick, relation and invite handlers, and any other code is left to super alone. The
        // capture handler takes data before resultCode, while the pick handler takes them in the
        // reverse order.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                onCaptureImageResult(data, resultCode);
                break;
            case 101:
                onPickImageResult(resultCode, data);
                break;
            case 113:
                onRelationUpdated();
                break;
            case 10191:
                onInviteResult(resultCode);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier registered in onCreate, which ends in onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class BusinessDetailFragmentBuilder extends FragmentBuilder {

        /**
         * args is the Bundle held by the library's FragmentBuilder; calls to businessDetail and
         * businessId before build fill it.
         */
        public BusinessDetailFragment createFragment() {
            BusinessDetailFragment2 fragment_ = new BusinessDetailFragment2();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BusinessDetailFragmentBuilder businessDetail(BusinessDetail businessDetail) {
            // Parcels.wrap makes the model Parcelable; injectFragmentArguments_ unwraps it with
            // Parcels.unwrap.
            args.putParcelable(BUSINESS_DETAIL_ARG, Parcels.wrap(businessDetail));
            return this;
        }    

        public BusinessDetailFragmentBuilder businessId(Long businessId) {
            args.putSerializable(BUSINESS_ID_ARG, businessId);
            return this;
        }    

        @Override
        public BusinessDetailFragment build() {
            return createFragment();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the root view is gone, and the listener blocks below skip
        // null views, so a missing id leaves its field null without failing.
        toolbar = hasViews.internalFindViewById(R.id.businessDetailToolbar);
        avatarImage = hasViews.internalFindViewById(R.id.imgAvatar);
        followIcon = hasViews.internalFindViewById(R.id.imgFollow);
        nameText = hasViews.internalFindViewById(R.id.tvName);
        ratingBar = hasViews.internalFindViewById(R.id.rating);
        categoryText = hasViews.internalFindViewById(R.id.tvCategory);
        tabDiscussions = hasViews.internalFindViewById(R.id.tabDiscussions);
        tabOffers = hasViews.internalFindViewById(R.id.tabOffers);
        tabFollowers = hasViews.internalFindViewById(R.id.tabFollowers);
        tabAbout = hasViews.internalFindViewById(R.id.tabAbout);
        viewPager = hasViews.internalFindViewById(R.id.viewPager);
        imageRecycler = hasViews.internalFindViewById(R.id.recyclerViewImage);
        commentInput = hasViews.internalFindViewById(R.id.edtComment);
        shareText = hasViews.internalFindViewById(R.id.tvShare);
        {
            // These three views are needed only for their click listeners, so they are held in
            // locals rather than fields.
            View view = hasViews.internalFindViewById(R.id.tvPost);
            View view2 = hasViews.internalFindViewById(R.id.imgAddPhoto);
            View view3 = hasViews.internalFindViewById(R.id.imgBusinessRelation);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onPostClicked();
                    }
                });
            }
            if (shareText != null) {
                shareText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onSendClicked();
                    }
                });
            }
            if (view2 != null) {
                view2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onAddPhotoClicked();
                    }
                });
            }
            if (view3 != null) {
                view3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onRelateClicked();
                    }
                });
            }
            if (tabDiscussions != null) {
                tabDiscussions.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onDiscussionsTabClicked();
                    }
                });
            }
            if (tabOffers != null) {
                tabOffers.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onOffersTabClicked();
                    }
                });
            }
            if (tabFollowers != null) {
                tabFollowers.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onFollowersTabClicked();
                    }
                });
            }
            if (tabAbout != null) {
                tabAbout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onAboutTabClicked();
                    }
                });
            }
        }
        {
            // The comment input is looked up again as a TextView so a watcher can be attached.
            // onCommentTextChanged runs after every edit, including programmatic setText calls.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.edtComment));
            if (null != textView) {
                textView.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        onCommentTextChanged();
                    }
                });
            }
        }
        // afterViews runs last, so it sees every field bound and every listener attached.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in init_ attach
        // to it, and restoring the previous one afterwards keeps other registrations separate.
        // Arguments and session are therefore set before super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so lookups then return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every view field drops references to the destroyed hierarchy; the
        // fields are rebound on the next onViewChanged.
        contentView_ = null;
        toolbar = null;
        avatarImage = null;
        followIcon = null;
        nameText = null;
        ratingBar = null;
        categoryText = null;
        tabDiscussions = null;
        tabOffers = null;
        tabFollowers = null;
        tabAbout = null;
        viewPager = null;
        imageRecycler = null;
        commentInput = null;
        shareText = null;
    }
}
