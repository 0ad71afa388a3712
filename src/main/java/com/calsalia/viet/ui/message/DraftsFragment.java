/*
 * Lists the signed-in user's saved drafts and lets each one be reopened or removed. onViewReady
 * sets up the toolbar and list, then loads rows from DraftDao for the user's id into drafts, which
 * the adapter reads directly. Each row shows its draft value. When that is blank, it shows the
 * trimmed post_content of the same draft, or a placeholder if there is none. Tapping a row opens
 * CreatePostFragment with the draft's token, and the remove icon deletes the draft from the
 * database and from the list.
 */
package com.calsalia.viet.ui.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.User;
import com.calsalia.viet.room.VietDatabase;
import com.calsalia.viet.room.dao.DraftDao;
import com.calsalia.viet.room.table.DraftsDB;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_draft, icon = R.drawable.ic_draft)
@EFragment(R.layout.fragment_drafts)
public class DraftsFragment extends BaseFragment {
    @ViewById(R.id.draftToolbar) AppToolbar toolbar;
    @ViewById(R.id.recyclerDrafts) RecyclerView draftsList;
    /**
     * Rows shown by draftAdapter. Every change to this list below is followed by
     * notifyDataSetChanged.
     */
    private final List<DraftsDB> drafts = new ArrayList<>();
    private final RecyclerView.Adapter draftAdapter = new RecyclerView.Adapter() {
        @Override
        public int getItemCount() {
            return drafts.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DraftViewHolder viewHolder = (DraftViewHolder) holder;
            viewHolder.bind(drafts.get(position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the item_worked layout. DraftViewHolder reads its tvWorked and imgRemove
            // views.
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_worked, parent, false);
            return new DraftViewHolder(itemView);
        }
    };

    private void setupToolbar() {
        setupList();
        toolbar
                .setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.toolbar_text_draft))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClick() {
                        popPage();
                    }
                });
    }

    /**
     * Fetched from the database on every call instead of being kept in a field.
     */
    private DraftDao draftDao() {
        return VietDatabase.getInstance(getActivity()).draftDao();
    }

    @AfterViews
    void onViewReady() {
        setupToolbar();
        setupList();

        User user = VietApplication.getInstance().getUser();
        // Without a signed-in user, the list stays empty. Clearing first keeps a repeated call
        // from duplicating rows.
        if (user != null) {
            drafts.clear();
            drafts.addAll(draftDao().getDraftTitles(String.valueOf(user.getId())));
            draftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from setupToolbar and again from onViewReady. Both calls attach the same adapter and
     * a vertical layout.
     */
    void setupList() {
        draftsList.setAdapter(draftAdapter);
        draftsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        draftsList.setHasFixedSize(true);
    }

    class DraftViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final ImageView removeButton;

        DraftViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvWorked);
            removeButton = itemView.findViewById(R.id.imgRemove);
        }

        void bind(DraftsDB item) {
            String title = null;
            if (item != null) {
                if (StringUtils.isNotBlank(item.getDraftValue())) {
                    title = item.getDraftValue();
                } else {
                    // When the value is blank, falls back to this draft's post_content.
                    // Whitespace-only content counts as none, so the placeholder shows.
                    DraftsDB draftsDB = draftDao().single(item.getToken(), "post_content");
                    if (draftsDB != null) {
                        title = StringUtils.trimToNull(draftsDB.getDraftValue());
                    }
                }
            }
            titleText.setText(StringUtils.defaultString(title, getString(R.string.draft_untitled)));
            titleText.setOnClickListener(v -> {
                if (item != null) {
                    // Reopens the draft by its token alone. CreatePostFragmentBase restores the
                    // fields in onViewReady.
                    CreatePostFragmentBase fragment = CreatePostFragment.builder()
                            .draftToken(item.getToken())
                            .createFragment();

                    onConfirmWithValue(fragment, R.id.flPageContainer, true, 1);
                }
            });
            removeButton.setOnClickListener(v -> {
                // Deletes from the database first, then removes the row object from the list and
                // redraws every row.
                draftDao().deleteDraft(item.getToken());
                drafts.remove(item);
                draftAdapter.notifyDataSetChanged();
            });
        }
    }
}
