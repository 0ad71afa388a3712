/*
 * Shows another user's profile: a toolbar with a back action, a header with avatar, name and
 * location taken from the Profile argument, and a three-page ViewPager with about, communities and
 * posts pages. Tab clicks move the pager, and page changes update which tab label is selected, so
 * the two stay in sync in both directions. The message button builds a message fragment for this
 * user and passes it to onCancel. The nested UserCommunitiesFragment reuses MyCommunitiesFragment
 * for a given user id and binds its list views itself.
 */
package com.calsalia.viet.ui.detail.profile;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Profile;
import com.calsalia.viet.ui.leftmenu.MyPostFragment;
import com.calsalia.viet.ui.message.SendMessageWithArgsFragment;
import com.calsalia.viet.util.BusinessFollowingHelper;
import com.calsalia.viet.util.ImageLoader;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.SelectableRoundedImageView;
import com.calsalia.viet.views.pager.TabItem;
import com.calsalia.viet.views.pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_profile_other)
public class ProfileOtherFragment extends BaseFragment {

    /**
     * These indices must match the order in which loadProfile adds the tabs and the literals 0, 1
     * and 2 checked in onPageSelected.
     */
    private static final int PAGE_ABOUT = 0;
    private static final int PAGE_COMMUNITY = 1;
    private static final int PAGE_MY_POST = 2;

    @ViewById(R.id.profileToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.tabAbout)
    TextView tabAbout;

    @ViewById(R.id.tabCommunity)
    TextView tabCommunity;

    @ViewById(R.id.tabMyPost)
    TextView tabMyPost;

    @ViewById(R.id.imgAvatar)
    SelectableRoundedImageView avatarImage;

    @ViewById(R.id.tvName)
    TextView nameText;

    @ViewById(R.id.tvLocation)
    TextView locationText;

    @ViewById(R.id.tvUpVote)
    TextView upVoteText;

    @ViewById(R.id.tvFollower)
    TextView followerText;

    @ViewById(R.id.vwPager)
    ViewPager pager;

    @FragmentArg
    Profile profile;

    /**
     * The back icon and the toolbar's back click both lead to popPage; onMenuClick deliberately
     * does nothing.
     */
    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_profile))
        .setOnListener(new ToolbarListener() {
            @Override
            public void onBackClick() {
                popPage();
            }

            @Override
            public void onMenuClick() {
            }
        });

        // The ViewPager starts on page 0, and the page listener added later fires only when the
        // page changes, so the first tab is marked as selected here.
        tabAbout.setSelected(true);
    }

    /**
     * Requires profile to be non-null and every view field to be bound, because both are
     * dereferenced directly.
     */
    @AfterViews
    void loadProfile() {
        setupToolbar();

        // Show profile information
        FragmentActivity fragmentManager = getActivity();
        // ic_member is passed to ImageLoader together with the thumbnail URL.
        new ImageLoader(avatarImage, R.drawable.ic_member)
                .load(profile.getThumbProfileImage());
        nameText.setText(profile.getName());
        locationText.setText(profile.getLocation());

        // Tabs
        List<TabItem> tabs = new ArrayList<>();
        // The order of these three adds fixes the page indices: about is 0, communities is 1 and
        // posts is 2.
        tabs.add(new TabItem(ProfileAboutFragment.builder()
                .profile(profile).build(), fragmentManager));
        tabs.add(new TabItem(ProfileOtherArgsFragment.MyCommunitiesArgsFragment.builder()
                .userId(profile.getId()).build(), fragmentManager));
        // The posts page takes the id as a String, and withFromProfile(true) marks it as opened
        // from a profile.
        tabs.add(new TabItem(MyPostFragment.newBuilder()
                .withUserId(String.valueOf(profile.getId()))
                .withFromProfile(true)
                .build(), fragmentManager));
        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment and not to the activity.
        TabPagerAdapter.SimpleTabPagerAdapter pagerAdapter = new TabPagerAdapter
                .SimpleTabPagerAdapter(getChildFragmentManager(), fragmentManager, tabs);
        pagerAdapter.attach(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAbout.setSelected(position == 0);
                tabCommunity.setSelected(position == 1);
                tabMyPost.setSelected(position == 2);
            }
        });
    }

    @Click(R.id.btnMessage)
    void openMessage() {
        // The id is narrowed to int, so values outside int range keep only their low 32 bits; for
        // example, 4294967297 becomes 1.
        onCancel(SendMessageWithArgsFragment.builder()
                .userId((int) profile.getId().longValue())
                .name(profile.getName())
                .build());
    }

    @Click({R.id.tabAbout, R.id.tabCommunity, R.id.tabMyPost})
    void onTabClicked(View view) {
        // Maps each tab id to its page index; clicks from any other view id are ignored.
        switch (view.getId()) {
            case R.id.tabAbout:
                pager.setCurrentItem(PAGE_ABOUT);
                break;
            case R.id.tabCommunity:
                pager.setCurrentItem(PAGE_COMMUNITY);
                break;
            case R.id.tabMyPost:
                pager.setCurrentItem(PAGE_MY_POST);
                break;
        }
    }

    @TabItem.TabInfo(titleRes = R.string.toolbar_text_community)
    @EFragment(R.layout.fragment_my_communities)
    public static class UserCommunitiesFragment extends com.calsalia.viet.ui.community.MyCommunitiesFragment {

        /**
         * Read by getUserId(); it stays 0 when the argument is missing.
         */
        @FragmentArg
        long userId;

        @Override
        @App
        protected void setSession(VietApplication session) {
            super.setSession(session);
        }

        @Override
        protected void setCallPhoneListener(@Bean BusinessFollowingHelper callPhoneListener) {
            super.setCallPhoneListener(callPhoneListener);
        }

        @AfterViews
        @Override
        protected void initCommunityList() {
            // getView() must be non-null here, which holds only after onCreateView has returned.
            // The refresh layout and the list are handed to the parent before
            // super.initCommunityList, which comes last.
            View view = getView();
            setSwipeRefresh((SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout));
            setRecycler((RecyclerView) view.findViewById(R.id.recyclerView));
            super.initCommunityList();
        }

        @Override
        protected long getUserId() {
            return userId;
        }
    }
}
