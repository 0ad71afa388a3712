package com.calsalia.viet.ui.leftmenu.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.a_2;
import org.a.b.e.b_2;
import org.a.b.e.c_2;

public final class AboutMeFragmentBinding extends AboutMeFragment implements a_2, b_2 {
    public static final String DESCRIPTION_ARG = "mDescription";
    private View rootView;
    private final c_2 viewHelper = new c_2();

    private void registerEventBus(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        readDescriptionArgument();
    }

    public static AboutMeFragmentBuilder newBuilder() {
        return new AboutMeFragmentBuilder();
    }

    private void readDescriptionArgument() {
        Bundle args = p();
        if (args != null && args.containsKey("mDescription")) {
            description = args.getString("mDescription");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_about_me, container, false);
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
        toolbar = finder.e(R.id.aboutMeToolBar);
        aboutMeInput = finder.e(R.id.edtAboutMe);
        initViews();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        c_2 previousViewHelper = c_2.a(this.viewHelper);
        registerEventBus(savedInstanceState);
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
        aboutMeInput = null;
    }

    public static class AboutMeFragmentBuilder extends d_2 {
        public AboutMeFragment buildFragment() {
            AboutMeFragmentBinding AboutMeFragment_fragment = new AboutMeFragmentBinding();
            AboutMeFragment_fragment.g(this.a);
            return AboutMeFragment_fragment;
        }

        public AboutMeFragmentBuilder withDescription(String description) {
            this.a.putString("mDescription", description);
            return this;
        }

        @Override
        public Object b() {
            return buildFragment();
        }
    }
}
