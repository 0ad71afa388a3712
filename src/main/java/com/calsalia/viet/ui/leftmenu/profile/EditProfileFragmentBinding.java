package com.calsalia.viet.ui.leftmenu.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.models.Profile;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;
import org.e.r;

public final class EditProfileFragmentBinding extends EditProfileFragment implements a_2, b_2 {
    public static final String PROFILE_ARG = "mProfile";
    private View rootView;
    private final c_2 viewHelper = new c_2();

    private void registerAndReadArgs(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        readProfileArgument();
    }

    public static EditProfileFragmentBuilder newBuilder() {
        return new EditProfileFragmentBuilder();
    }

    private void readProfileArgument() {
        Bundle args = p();
        if (args != null && args.containsKey("mProfile")) {
            profile = (Profile) r.a(args.getParcelable("mProfile"));
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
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
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 finder) {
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
    public void b(Bundle savedInstanceState) {
        c_2 previousViewHelper = c_2.a(this.viewHelper);
        registerAndReadArgs(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousViewHelper);
    }

    @Override
    public <T extends View> T e(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void j() {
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

    public static class EditProfileFragmentBuilder extends d_2 {
        public EditProfileFragment buildFragment() {
            EditProfileFragmentBinding EditProfileFragment_fragment = new EditProfileFragmentBinding();
            EditProfileFragment_fragment.g(this.a);
            return EditProfileFragment_fragment;
        }

        public EditProfileFragmentBuilder withProfile(Profile profile) {
            this.a.putParcelable("mProfile", r.a(profile));
            return this;
        }

        @Override
        public Object b() {
            return buildFragment();
        }
    }
}
