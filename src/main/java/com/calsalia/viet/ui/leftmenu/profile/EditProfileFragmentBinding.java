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
            profile = (Profile) Parcels.unwrap(args.getParcelable("mProfile"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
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
        super.a(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        toolbar = finder.e(R.id.editProfileToolbar);
        firstNameInput = finder.e(R.id.edtFirstName);
        lastNameInput = finder.e(R.id.edtLastName);
        loginIdInput = finder.e(R.id.edtLoginId);
        cityInput = finder.e(R.id.edtCity);
        stateInput = finder.e(R.id.edtState);
        zipCodeInput = finder.e(R.id.edtZipCode);
        avatarImage = finder.e(R.id.imgAvatar);
        uploadOverlay = finder.e(R.id.viewUpload);
        progressBar = finder.e(R.id.progressBar);
        View changePictureButton = finder.e(R.id.btnChangePicture);
        View changePasswordButton = finder.e(R.id.btnChangePassword);
        if (changePictureButton != null) {
            changePictureButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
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
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        registerAndReadArgs(savedInstanceState);
        super.b(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.j();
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
            EditProfileFragmentBinding EditProfileFragment_fragment = new EditProfileFragmentBinding();
            EditProfileFragment_fragment.g(this.a);
            return EditProfileFragment_fragment;
        }

        public EditProfileFragmentBuilder withProfile(Profile profile) {
            this.a.putParcelable("mProfile", Parcels.wrap(profile));
            return this;
        }

        @Override
        public EditProfileFragment build() {
            return buildFragment();
        }
    }
}
