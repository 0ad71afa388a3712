package com.calsalia.viet.ui.deals;

import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;

public final class DealListFragmentInjected extends DealListFragment implements org.a.b.e.a_2, org.a.b.e.b_2 {

    private View rootView;

    private final org.a.b.e.c_2 viewChangedNotifier_ = new org.a.b.e.c_2();

    private void initAnnotations(android.os.Bundle savedInstanceState) {
        // Preferences need a context, so they are created during creation rather than as a field
        // initializer.
        preferences = new AppPrefs(v());
        org.a.b.e.c_2.a((org.a.b.e.b_2) this);
    }

    public static com.calsalia.viet.ui.deals.DealListFragmentInjected.DealListFragmentBuilder builder() {
        return new com.calsalia.viet.ui.deals.DealListFragmentInjected.DealListFragmentBuilder();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deal_default, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 117 is sent to onLoginResult, which matches its annotation value; other
        // codes are ignored here.
        switch (requestCode) {
            case 117:
                onLoginResult();
                break;
        }
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        // The views are looked up through e(id), which returns null when there is no root view, so
        // these fields can be null.
        toolbar = hasViews.e(R.id.dealDefaultToolbar);
        refreshLayout = hasViews.e(R.id.rfDeal);
        recyclerView = hasViews.e(R.id.recyclerDeal);
        noResultText = hasViews.e(R.id.tvNoResult);
        createPostImage = hasViews.e(R.id.imgCreatePost);
        {
            // The click listener is attached only if the view is found, so a layout without
            // imgCreatePost simply has no handler.
            View view = hasViews.e(R.id.imgCreatePost);
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        com.calsalia.viet.ui.deals.DealListFragmentInjected.this.onCreatePostClicked();
                    }
                });
            }
        }
        // Runs after every field above is bound, because afterViews uses the toolbar, refresh
        // layout and recycler at once.
        afterViews();
    }

    @Override
    public void b(android.os.Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while creation runs, so the registration in
        // initAnnotations goes to it, then puts the previous one back.
        org.a.b.e.c_2 previousNotifier = org.a.b.e.c_2.a(viewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.b(savedInstanceState);
        org.a.b.e.c_2.a(previousNotifier);
    }

    @Override
    public <T extends View> T e(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void j() {
        super.j();
        this.rootView = null;
        // All view fields are cleared on teardown; the null checks in DealListFragment guard
        // callbacks that arrive after this.
        this.toolbar = null;
        this.refreshLayout = null;
        this.recyclerView = null;
        this.noResultText = null;
        this.createPostImage = null;
    }

    public static class DealListFragmentBuilder extends org.a.b.a.d_2 {

        public DealListFragment build() {
            com.calsalia.viet.ui.deals.DealListFragmentInjected fragment_ = new com.calsalia.viet.ui.deals.DealListFragmentInjected();
            // The argument holder a from the builder is passed to the new fragment through g
            // before it is returned.
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b() {
            return this.build();
        }

    }
}
