package com.calsalia.viet.ui.leftmenu.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

public final class ChangePasswordFragmentBinding extends ChangePasswordFragment implements a_2, b_2 {
    private View rootView;
    private final c_2 viewHelper = new c_2();

    private void initRepository(Bundle savedInstanceState) {
        userRepository = new AppPrefs(v());
        c_2.a((b_2) this);
    }

    public static ChangePasswordFragmentBuilder newBuilder() {
        return new ChangePasswordFragmentBuilder();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        }
        return this.rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewHelper.a((a_2) this);
    }

    @Override
    public void a(a_2 finder) {
        toolbar = finder.e(R.id.changePassToolbar);
        oldPasswordInput = finder.e(R.id.edtOldPassword);
        newPasswordInput = finder.e(R.id.edtNewPassword);
        confirmPasswordInput = finder.e(R.id.edtConfirmPassword);
        View savePasswordButton = finder.e(R.id.btnChangePassword);
        if (savePasswordButton != null) {
            savePasswordButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChangePasswordFragmentBinding.this.submitPasswordChange();
                }
            });
        }
        initViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c_2 previousViewHelper = c_2.a(this.viewHelper);
        initRepository(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousViewHelper);
    }

    @Override
    public <T extends View> T e(int id) {
        if (rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        rootView = null;
        toolbar = null;
        oldPasswordInput = null;
        newPasswordInput = null;
        confirmPasswordInput = null;

    }

    public static class ChangePasswordFragmentBuilder extends d_2 {
        public ChangePasswordFragment buildFragment() {
            ChangePasswordFragmentBinding ChangePasswordFragment_fragment = new ChangePasswordFragmentBinding();
            ChangePasswordFragment_fragment.g(this.a);
            return ChangePasswordFragment_fragment;
        }

        @Override
        public Object b() {
            return buildFragment();
        }
    }
}
