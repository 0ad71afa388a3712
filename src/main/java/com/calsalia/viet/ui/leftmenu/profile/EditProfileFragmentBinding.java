/*
 * Wires EditProfileFragment to its layout, its arguments and activity results. Before
 * super.onCreate, onCreate swaps in this instance's notifier, registers the fragment with it and
 * unwraps the mProfile argument into profile. onCreateView inflates fragment_edit_profile when
 * needed, and onViewCreated fires the notifier so onViewChanged binds every view, attaches the two
 * button listeners and calls initViews. onActivityResult routes request codes 101 and 102 to the
 * picture handlers. onDestroyView nulls the bound views, which the upload callbacks check before
 * touching them.
 */
package com.calsalia.viet.ui.leftmenu.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.models.Profile;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class EditProfileFragmentBinding extends EditProfileFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the same key that readProfileArgument and withProfile use as literals, so all three
     * must change together.
     */
    public static final String PROFILE_ARG = "mProfile";
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerAndReadArgs(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readProfileArgument();
    }

    public static EditProfileFragmentBuilder newBuilder() {
        return new EditProfileFragmentBuilder();
    }

    private void readProfileArgument() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("mProfile")) {
            // The Profile is stored wrapped by Parceler and unwrapped here; when the key is
            // missing, profile stays null, and populateFields would then dereference null.
            profile = (Profile) Parcels.unwrap(args.getParcelable("mProfile"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The inflate is only a fallback for when the parent class returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; then 101 goes to the gallery handler, 102 to the
        // crop handler, and any other code is ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                onGalleryResult(resultCode, data);
                return;
            case 102:
                onCropResult(data, resultCode);
                return;
            default:
                return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        toolbar = finder.internalFindViewById(R.id.editProfileToolbar);
        firstNameInput = finder.internalFindViewById(R.id.edtFirstName);
        lastNameInput = finder.internalFindViewById(R.id.edtLastName);
        loginIdInput = finder.internalFindViewById(R.id.edtLoginId);
        cityInput = finder.internalFindViewById(R.id.edtCity);
        stateInput = finder.internalFindViewById(R.id.edtState);
        zipCodeInput = finder.internalFindViewById(R.id.edtZipCode);
        avatarImage = finder.internalFindViewById(R.id.imgAvatar);
        uploadOverlay = finder.internalFindViewById(R.id.viewUpload);
        progressBar = finder.internalFindViewById(R.id.progressBar);
        // Both buttons are kept only in locals, because only their click listeners are needed.
        View changePictureButton = finder.internalFindViewById(R.id.btnChangePicture);
        View changePasswordButton = finder.internalFindViewById(R.id.btnChangePassword);
        if (changePictureButton != null) {
            changePictureButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Calls onCancelClicked, which opens the photo picker.
                    EditProfileFragmentBinding.this.onCancelClicked();
                }
            });
        }
        if (changePasswordButton != null) {
            changePasswordButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EditProfileFragmentBinding.this.onChangePasswordClicked();
                }
            });
        }
        // Runs last because populateFields writes into every input assigned above.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the current notifier so that it can be restored after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        registerAndReadArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these fields is what lets the upload callbacks tell that the view is gone and
        // skip their UI work.
        rootView = null;
        toolbar = null;
        firstNameInput = null;
        lastNameInput = null;
        loginIdInput = null;
        cityInput = null;
        stateInput = null;
        zipCodeInput = null;
        avatarImage = null;
        uploadOverlay = null;
        progressBar = null;
    }

    public static class EditProfileFragmentBuilder extends FragmentBuilder {
        public EditProfileFragment buildFragment() {
            // The builder creates this binding subclass so that argument reading and result
            // routing apply.
            EditProfileFragmentBinding EditProfileFragment_fragment = new EditProfileFragmentBinding();
            EditProfileFragment_fragment.setArguments(this.args);
            return EditProfileFragment_fragment;
        }

        public EditProfileFragmentBuilder withProfile(Profile profile) {
            // The profile is wrapped with Parceler so that it can be stored in the argument
            // bundle.
            this.args.putParcelable("mProfile", Parcels.wrap(profile));
            return this;
        }

        @Override
        public EditProfileFragment build() {
            return buildFragment();
        }
    }
}
