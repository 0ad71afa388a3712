/*
 * Builds the left drawer menu as a list of ItemView entries, shows it in a RecyclerView and
 * forwards each tapped entry to the host activity. onAttach captures the activity as the
 * ItemViewListener. setupViews fills menuItems and installs a DefaultRecyclerAdapter whose
 * 'view_detail' click key matches the one DrawerMenuHolder binds on each row. The holder draws
 * each row's title, icon and divider lines, and the session field decides which entries appear.
 */
package com.calsalia.viet.ui.leftmenu.drawer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ItemViewListener;
import com.calsalia.viet.models.User;
import com.calsalia.viet.ui.detail.business.BusinessDetailFragment2;
import com.calsalia.viet.ui.leftmenu.SavedPostsFragment;
import com.calsalia.viet.ui.leftmenu.SettingFragment2;
import com.calsalia.viet.ui.leftmenu.HelpCenterFragment;
import com.calsalia.viet.ui.leftmenu.SpecialAppreciationsFragmentBinder;
import com.calsalia.viet.ui.leftmenu.following.FollowingFragmentBinder;
import com.calsalia.viet.ui.leftmenu.inbox.GeneratedInboxFragment;
import com.calsalia.viet.ui.leftmenu.invite.InviteFriendsWelcomeFragmentImpl;
import com.calsalia.viet.ui.leftmenu.profile.ProfileFragmentBindings;
import com.calsalia.viet.ui.message.DraftsFragment2;
import com.calsalia.viet.views.ItemView;
import com.calsalia.viet.views.recycler.DefaultRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.api.builder.FragmentBuilder;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_drawer_menu)
public class DrawerFragment extends BaseFragment
{

    /**
     * Host activity, set in onAttach; a host that does not implement ItemViewListener makes
     * onAttach throw.
     */
    ItemViewListener listener;
    @ViewById(R.id.recyclerDrawer)
    RecyclerView recyclerView;
    List<ItemView> menuItems;
    @App
    VietApplication session;

    /**
     * Builds the destination fragment from the given builder and wraps it in an ItemView; the
     * entry is added only when its isAvailable check against the session passes, so entries can be
     * filtered per session.
     */
    private void addMenuItem(FragmentBuilder data)
    {
        ItemView item = new ItemView((Fragment) data.build(), getActivity());

        if (item.isAvailable(session))
            menuItems.add(item);
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);

        try
        {
            listener = (ItemViewListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @AfterViews
    void setupViews()
    {
        // A fresh list on each call, so running setupViews again replaces the menu rather than
        // appending to it.
        menuItems = new ArrayList<>();

        // The full menu is built only when StringUtils.isEmpty returns false for the device id. Otherwise the menu
        // holds just the sign-in entry.
        if (!StringUtils.isEmpty(session.getDeviceId()))
        {
            addMenuItem(ProfileFragmentBindings.builder());
            User user = session.getUser();
            // The business entry needs a signed-in user whose primary business id is not 0.
            if (user != null && user.getPrimaryBusinessId() != 0)
                addMenuItem(BusinessDetailFragment2.builder());
            addMenuItem(GeneratedInboxFragment.newBuilder());
            addMenuItem(SavedPostsFragment.newBuilder());
            addMenuItem(DraftsFragment2.builder());
            addMenuItem(InviteFriendsWelcomeFragmentImpl.builder());
            addMenuItem(FollowingFragmentBinder.builder());
            addMenuItem(HelpCenterFragment.newBuilder());
            addMenuItem(SpecialAppreciationsFragmentBinder.builder());
            addMenuItem(SettingFragment2.builder());
            // Log out is always the last entry and carries no fragment, only an icon and a title.
            menuItems.add(new ItemView(null, R.drawable.ic_logout, getString(R.string.drawer_menu_log_out)));
        }
        else
            menuItems.add(new ItemView(null, R.drawable.ic_sign_in, getString(R.string.drawer_menu_sign_me_in)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DefaultRecyclerAdapter adapter = new DefaultRecyclerAdapter<>(getActivity(), DrawerMenuHolder.class, menuItems);
        // The 'view_detail' key must equal the one bindClick uses in DrawerMenuHolder.accept, or
        // taps never reach this handler; the tapped item is passed to the host as an ItemView.
        adapter.getClickHandler().addListener("view_detail", (view, item, position, isDouble) -> {
            if (listener != null)
                listener.onItemSelected((ItemView) item);
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Row holder for the drawer list, inflated from item_drawer; its four fields are bound by id
     * before accept runs.
     */
    @DefaultRecyclerAdapter.ViewHolderLayout(layoutRes = R.layout.item_drawer)
    public static class DrawerMenuHolder extends DefaultRecyclerAdapter.BaseViewHolder<ItemView>
    {
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.imgIcon)
        ImageView mImgIcon;
        @BindView(R.id.vLineTop)
        View mViewLineTop;
        @BindView(R.id.vLine)
        View mViewLine;

        public DrawerMenuHolder(View itemView, Context context)
        {
            super(itemView, context);
        }

        @Override
        public void accept(DefaultRecyclerAdapter.BindData<ItemView> data)
        {
            bindClick(itemView, "view_detail");

            // Divider example with three rows: row 0 shows neither line, row 1 only the top line,
            // and row 2 both lines; a single row shows only the bottom line.
            int position = data.getPosition();

            // Show Line in top if not first position
            mViewLineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // Show line in bottom if last position
            mViewLine.setVisibility(position == data.getAdapter().getItemCount() - 1 ? View.VISIBLE : View.GONE);

            ItemView item = data.getData();
            mTvTitle.setText(item.getTitle());
            mImgIcon.setImageResource(item.getIconRes());
        }
    }
}
