/*
 * Subclass of ProfileFragment that carries out the wiring its annotations describe. It sets the
 * application field, inflates fragment_profile, finds each view by id, attaches click listeners,
 * and routes onActivityResult to the matching handlers. onCreate installs this fragment's own
 * notifier while setup and super.onCreate run, then restores the previous one. After
 * onViewCreated, that notifier calls onViewChanged, which fills the view fields and ends with
 * initContent. onDestroyView clears the root view and every view field.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView.DrawerMenuItem;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@DrawerMenuItem(title = R.string.drawer_menu_my_profile, icon = R.drawable.ic_my_profile)
public final class ProfileFragmentBindings
        extends ProfileFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered during onCreate and calls it once the view exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; internalFindViewById searches under it.
     */
    private View rootView;

    private void injectServices(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigns VietApp_.getInstance() to the field declared as VietApplication.
        this.userSession = VietApp_.getInstance();
    }

    /**
     * The builder always creates a ProfileFragmentBindings, never the plain parent class.
     */
    public static ProfileFragmentBuilder builder() {
        return new ProfileFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Uses the parent's view if it returns one. Otherwise it inflates fragment_profile with
        // attachToRoot false, because the fragment manager attaches the view itself.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_profile, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent intent) {
        super.onActivityResult(requestCode, result, intent);
        // 10191 and 1 match REQUEST_BUSINESS_FORM and REQUEST_EDIT_PROFILE. Any other code gets
        // only the parent's handling.
        switch (requestCode) {
            case 10191:
                onBusinessFormResult(result);
                break;
            case 1:
                onEditResult(result);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged, with this fragment as the source of views.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.profileToolbar);
        this.avatarImage = (ImageView) hasViews.internalFindViewById(R.id.imgAvatar);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tvName);
        this.upVotesText = (TextView) hasViews.internalFindViewById(R.id.tvUpVotes);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.tvDescription);
        this.workedRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerWorked);
        this.confirmWarningText = (TextView) hasViews.internalFindViewById(R.id.tvConfirmWarning);
        this.goToConfirmButton = (Button) hasViews.internalFindViewById(R.id.btnGoToConfirm);
        this.seeMoreText = (TextView) hasViews.internalFindViewById(R.id.tvSeeMore);
        this.myBusinessProfileText = (TextView) hasViews.internalFindViewById(R.id.tvMyBusinessProfile);
        this.addBizHintText = (TextView) hasViews.internalFindViewById(R.id.tvAddBizHint);
        this.bizEditPanel = (LinearLayout) hasViews.internalFindViewById(R.id.pnlBizEdit);
        this.bizEditText = (TextView) hasViews.internalFindViewById(R.id.tvBizEdit);
        this.bizActivateText = (TextView) hasViews.internalFindViewById(R.id.tvBizActivate);
        // tvMyPost has no field; it is looked up only so its click listener can be attached.
        View tvMyPost = hasViews.internalFindViewById(R.id.tvMyPost);
        // Each listener is attached only when its view exists in the layout, so a missing id
        // leaves that click unhandled instead of failing.
        if (this.descriptionText != null) {
            this.descriptionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragmentBindings.this.onDescriptionClick();
                }
            });
        }
        if (tvMyPost != null) {
            tvMyPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragmentBindings.this.onMyPostsClick();
                }
            });
        }
        if (this.goToConfirmButton != null) {
            this.goToConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragmentBindings.this.onGoToConfirmClick();
                }
            });
        }
        if (this.bizActivateText != null) {
            this.bizActivateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragmentBindings.this.onToggleActiveClick();
                }
            });
        }
        if (this.bizEditText != null) {
            this.bizEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragmentBindings.this.onBusinessEditClick();
                }
            });
        }
        if (this.seeMoreText != null) {
            this.seeMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileFragmentBindings.this.onAddBusinessClick();
                }
            });
        }
        // Runs last so that initContent and bindProfile see every view field filled.
        initContent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // registerOnViewChangedListener in injectServices adds to whichever notifier is current.
        // Swapping in this fragment's notifier, and restoring the old one afterwards, keeps the
        // registration on this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        injectServices(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old views be collected while the fragment lives
        // on, for example on the back stack. profile and workedAdapter are kept, so the next view
        // binds without a new request.
        this.rootView = null;
        this.toolbar = null;
        this.avatarImage = null;
        this.nameText = null;
        this.upVotesText = null;
        this.descriptionText = null;
        this.workedRecycler = null;
        this.confirmWarningText = null;
        this.goToConfirmButton = null;
        this.seeMoreText = null;
        this.myBusinessProfileText = null;
        this.addBizHintText = null;
        this.bizEditPanel = null;
        this.bizEditText = null;
        this.bizActivateText = null;
    }

    public static class ProfileFragmentBuilder extends FragmentBuilder<ProfileFragmentBuilder, ProfileFragment> {
        @Override
        public ProfileFragment build() {
            ProfileFragmentBindings fragment = new ProfileFragmentBindings();
            // Copies the builder's collected arguments onto the new fragment.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
