/*
 * Supplies four pages for a business screen: discussions, offers, followers and about. getItem
 * builds each page's fragment from the data passed to the constructor. instantiateItem and
 * destroyItem keep a per-position record of live fragments, so getRegisteredFragment can return
 * the fragment currently on a page.
 */
package com.calsalia.viet.ui.detail.business;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.models.Discussion;
import com.calsalia.viet.models.FollowingBusiness;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class BusinessPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    /**
     * Holds only pages that are currently instantiated, so getRegisteredFragment returns null for
     * a page that was never created or has been destroyed.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private BusinessDetail businessDetail;
    private List<Discussion> discussions;
    private List<FollowingBusiness> followings;
    private Long businessId;

    BusinessPagerAdapter(FragmentManager fm, BusinessDetail businessDetail, Long parentBusinessId,
                                List<Discussion> discussions, List<FollowingBusiness> followings) {
        super(fm);
        this.businessDetail = businessDetail;
        this.followings = followings;
        this.businessId = parentBusinessId;
        this.discussions = discussions;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 each have a branch, and every other position, in practice 3, falls
        // through to the about page.
        if (position == 0) {

            return BusinessDiscussionsViewFragment.builder()
                    .setBusinessDetail(businessDetail)
                    .build()
                    .setDiscussions(discussions);
        }
        if (position == 1) {
            return BusinessOffersFragment.newBuilder()
                    .withBusinessDetail(businessDetail)
                    .build();
        }
        if (position == 2) {
            return BusinessFollowersFragment2.newBuilder()
                    .withBusinessId(ObjectUtils.firstNonNull(businessDetail.getId(), businessId, 0L))
                    .build()
                    .setFollowings(followings);
        }

        return BusinessAboutViewFragment.builder()
                .setBusinessDetail(businessDetail)
                .build();
    }

    Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed first, so a destroyed fragment is never returned by
        // getRegisteredFragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Must match the number of branches in getItem(), which is four.
        return 4;
    }

    /**
     * Reporting every item as no longer present makes notifyDataSetChanged drop all pages and
     * rebuild them through getItem.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a fragment restored from saved state or a new one from getItem, and
        // recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }
}
