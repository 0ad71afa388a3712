/*
 * Shows a pull-to-refresh, endlessly paged list of posts fetched from the server, in one of two
 * modes chosen by eventFilterMode. In community mode an All/specialized toggle feeds
 * filterSubject, and changes to it reload the list. In event mode a calendar supplies selectedDate
 * and is coloured on the start dates of the loaded posts. initView must run after the views are
 * bound: it resets the subscriptions, wires the chosen mode, then sets up the toolbar, refresh and
 * recycler. Every request goes through loadPosts, whose type decides the loading indicator,
 * whether the list is replaced or appended, and whether a failed page is rolled back.
 */
package com.calsalia.viet.ui.community;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.adapter.PostAdapter;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.PostsResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.StepHelper;
import com.calsalia.viet.listeners.StepListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Post;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.RequestSignInDialogImpl;
import com.calsalia.viet.ui.filter.KeywordDealFilterFragment;
import com.calsalia.viet.ui.home.HomeActivityBase;
import com.calsalia.viet.util.AppUtils;
import com.calsalia.viet.util.DateFormatter;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_community)
public class CommunityFragment extends BaseFragment implements StepListener {
    @ViewById(R.id.toolbar)
    AppToolbar toolbar;
    @ViewById(R.id.rfCommunity)
    SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.recyclerCommunity)
    EndlessRecyclerView recycler;
    @ViewById(R.id.tvNoResult)
    TextView noResultText;
    @ViewById(R.id.fragEv)
    FrameLayout eventFrame;
    @ViewById(R.id.rlUpComingEvent)
    View upcomingEventLayout;
    @ViewById(R.id.tvFilterAll)
    TextView filterAllText;
    @ViewById(R.id.tvFilterSpecialized)
    TextView filterSpecializedText;

    @FragmentArg
    boolean eventFilterMode;
    @App
    VietApplication session;

    /**
     * Holds every live Rx subscription made by initView; cancelSubscriptions disposes them at the
     * start of each initView and in onDestroyView, so a second initView does not leave duplicate
     * subscribers.
     */
    private final List<Disposable> subscriptions = new ArrayList<>();
    /**
     * Current filter query: "" means All, and any other value is the specialized query. It starts
     * at "" and, as a BehaviorSubject, replays its latest value to each new subscriber.
     */
    private final BehaviorSubject<String> filterSubject = BehaviorSubject.createDefault("");
    private PostAdapter postsAdapter;
    /**
     * Backing list handed to PostAdapter; loadPosts clears or appends to it and then notifies the
     * adapter, and the step callbacks index into it by adapter position.
     */
    private List<Post> posts = new ArrayList<>();
    private CaldroidFragment calendar;
    /**
     * One-based page index sent to the server. The initial load, pull-to-refresh and a calendar
     * change reset it to 1; load-more increments it.
     */
    private int page = 1;
    /**
     * Set when login or sign-up returns; reloadPosts clears it, and initView uses it to force a
     * load it would otherwise skip.
     */
    private boolean refreshPending = false;
    /**
     * Date filter sent with each request. It holds either a full MM/dd/yyyy date from onSelectDate
     * or month/year from onChangeMonth, and the number of "/" parts tells them apart; null means
     * no date filter.
     */
    private String selectedDate = null;

    /**
     * Disposes first and then empties the list, so the same Disposable is never disposed twice.
     */
    private void cancelSubscriptions() {
        for (Disposable subscription : subscriptions) {
            subscription.dispose();
        }
        subscriptions.clear();
    }

    /**
     * Builds a fresh calendar each time, so the month it opens on comes only from selectedDate.
     */
    private void setupCalendar() {
        calendar = new CaldroidFragment();
        final Bundle args = new Bundle();
        args.putBoolean("squareTextViewCell", false);
        args.putInt("themeResource", R.style.MyCaldroid);

        if (selectedDate != null) {
            // A full date splits into three parts with the year at index 2; a month/year value
            // splits into two with the year at index 1. The month is at index 0 in both.
            if (selectedDate.split("/").length == 3) {
                args.putInt("month", Integer.parseInt(selectedDate.split("/")[0]));
                args.putInt("year", Integer.parseInt(selectedDate.split("/")[2]));
            } else {
                args.putInt("month", Integer.parseInt(selectedDate.split("/")[0]));
                args.putInt("year", Integer.parseInt(selectedDate.split("/")[1]));
            }

        }

        calendar.setArguments(args);
        FragmentTransaction t = getFragmentManager().beginTransaction();
        t.replace(R.id.fragEv, calendar);
        t.commit();
        // Only a full date marks a selected day; a month/year value just chooses which month is
        // shown.
        if (selectedDate != null && selectedDate.split("/").length == 3) {
            calendar.clearSelectedDates();
            calendar.setSelectedDate(DateFormatter.parseDate(selectedDate, "MM/dd/yyyy"));
            calendar.refreshView();
        }
    }

    /**
     * Runs only in event mode, where the calendar frame is visible, and only when there are posts;
     * otherwise the calendar is left as is. Posts with empty or unparsable start dates are
     * skipped, and the calendar is refreshed once after all dates are coloured.
     */
    private void markEventDates() {
        if (eventFrame != null && eventFrame.getVisibility() == View.VISIBLE) {
            if (posts != null && posts.size() > 0) {
                for (Post post : posts) {
                    if (!TextUtils.isEmpty(post.getStartDateTxt())) {
                        Date date = DateFormatter.parseDate(post.getStartDateTxt(), "MM/dd/yyyy");
                        if (date != null) {
                            calendar.setBackgroundDrawableForDate(ContextCompat.getDrawable(getActivity(), R.drawable.cal_bg_has_event), date);
                            calendar.setTextColorForDate(android.R.color.white, date);
                        }
                    }
                }

                // Reapplies the selected day after the event colouring so both show together.
                if (selectedDate != null && selectedDate.split("/").length == 3) {
                    calendar.clearSelectedDates();
                    calendar.setSelectedDate(DateFormatter.parseDate(selectedDate, "MM/dd/yyyy"));
                }

                calendar.refreshView();
            }

        }
    }

    private void setupToolbar() {
        AppToolbar configuredToolbar;
        ToolbarListener listener;
        // Event mode shows a back button that pops this page; community mode shows the drawer
        // menu, a search icon and a post action.
        if (eventFilterMode) {
            setupBackKeyListener();
            configuredToolbar = toolbar.setLeftIcon(R.drawable.ic_back)
                    .setTitleText(getString(R.string.toolbar_text_title_event_post));
            listener = new ToolbarListener() {
                @Override
                public void onLeftClick() {
                    popPage();
                }
            };
        } else {
            configuredToolbar = toolbar.setLeftIcon(R.drawable.ic_menu)
                    .setTitleText(getString(R.string.toolbar_text_community))
                    .setRightIcon(R.drawable.ic_search)
                    .setRightText(getString(R.string.toolbar_text_post));
            listener = new ToolbarListener() {
                @Override
                public void onLeftClick() {
                    if (getActivity() instanceof HomeActivityBase) {
                        ((HomeActivityBase) getActivity()).closeDrawerOrBack();
                    }
                }

                @Override
                public void onRightTextClick() {
                    // Posting needs a device id; without one a sign-in dialog is shown and the
                    // category menu is not opened.
                    if (StringUtils.isEmpty(session.getDeviceId())) {
                        RequestSignInDialogImpl
                                .builder()
                                .build()
                                .show(getChildFragmentManager(), "");
                        return;
                    }

                    showMenuItems(AppUtils.getFilteredCategoryItems(), CommunityFragment.this, 112);
                }

                @Override
                public void onRightIconClick() {
                    openSearch("");
                }
            };
        }
        configuredToolbar.setOnListener(listener);
    }

    private void setupRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimary);
        // Type 3 keeps the old list on screen until the response replaces it, and the spinner
        // stops on either outcome.
        swipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            loadPosts(3);
        });
    }

    private void setupRecycler() {
        // Init post adapter
        postsAdapter = new PostAdapter(posts, CommunityFragment.this, 2);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(postsAdapter);
        recycler.setOnLoadMoreListener(view -> {
            // Advances the page before the request; a failed request steps it back.
            page++;
            loadPosts(2);
        });
    }

    /**
     * The list is emptied at once, before the response arrives, and refreshPending is cleared as
     * soon as the request is queued rather than when it completes.
     */
    private void reloadPosts() {
        posts.clear();
        page = 1;
        loadPosts(1);
        refreshPending = false;
    }

    /**
     * Exactly one of the list and the no-result text is visible; the null checks matter because
     * responses can arrive after onDestroyView has cleared the views.
     */
    private void updateEmptyState() {
        if (recycler != null && noResultText != null) {
            recycler.setVisibility(posts.size() > 0 ? View.VISIBLE : View.GONE);
            noResultText.setVisibility(posts.size() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    // type: 1 = initial load, 2 = load more, 3 = pull to refresh
    private void loadPosts(final int type) {
        // Only the initial load shows the blocking loading indicator; the other types instead end
        // by stopping the swipe spinner.
        if (type == 1) {
            showLoading();
        }

        LatLng latLng = session.getLocation();

        // trimToNull sends no keyword for the "" All value. The second argument depends only on
        // eventFilterMode, and the date filter and one-based page come from the fields at call
        // time.
        ApiClient
                .getService()
                .getPosts(StringUtils.trimToNull(filterSubject.getValue()),
                        eventFilterMode ? "44" : "community",
                        latLng.latitude,
                        latLng.longitude,
                        null,
                        selectedDate,
                        page)
                .enqueue(new ApiCallback<PostsResponse>() {
                    @Override
                    public void onFailure(BaseResponse response) {
                        if (type == 1) {
                            hideLoading();
                        } else if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // Undoes the increment made by load-more, so the same page is requested
                        // again next time.
                        if (type == 2) page--;

                        // A null fragment manager means the fragment is no longer attached, and
                        // the error dialog is then dropped.
                        if (getFragmentManager() != null) {
                            AlertDialogBinder
                                    .newBuilder()
                                    .message(response.getMessage())
                                    .build()
                                    .show(getFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onSuccess(PostsResponse response) {
                        if (type == 1) {
                            hideLoading();
                        } else if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                        if (response != null && response.getPostHolder() != null) {
                            // Initial loads and refreshes replace the list; load-more appends the
                            // new page to it.
                            if (type != 2) {
                                posts.clear();
                            }

                            posts.addAll(response.getPostHolder().getPosts());
                            postsAdapter.notifyDataSetChanged();

                            if (recycler != null) {
                                // Stops further load-more once the current page reaches the
                                // server's total: with totalPage 3, page 3 gives DONE and page 2
                                // gives INPROGRESS.
                                recycler.setLoading(response.getPostHolder().getTotalPage() <= page ?
                                        EndlessRecyclerView.LoadingState.DONE
                                        :
                                        EndlessRecyclerView.LoadingState.INPROGRESS);
                            }
                        }

                        // Runs even when the response has no post holder, so an empty list still
                        // shows the no-result text.
                        updateEmptyState();
                        markEventDates();
                    }
                });
    }

    /**
     * Can run more than once, once each time the view is recreated, so it first drops the previous
     * subscriptions.
     */
    @AfterViews
    synchronized void initView() {
        cancelSubscriptions();

        if (eventFilterMode) {
            upcomingEventLayout.setVisibility(View.GONE);
            eventFrame.setVisibility(View.VISIBLE);
            setupCalendar();
            // Both calendar callbacks reset paging and reload from page 1 with the new date
            // filter; a month change also clears the selected day, because the filter then covers
            // the whole month.
            calendar.setCaldroidListener(new CaldroidListener() {
                @Override
                public void onChangeMonth(int month, int year) {
                    super.onChangeMonth(month, year);

                    selectedDate = month + "/" + year;
                    calendar.clearSelectedDates();
                    calendar.refreshView();

                    posts.clear();
                    page = 1;
                    loadPosts(1);
                }

                @Override
                public void onSelectDate(Date date, View view) {
                    selectedDate = DateFormatter.formatDate(date, "MM/dd/yyyy");

                    calendar.clearSelectedDates();
                    calendar.setSelectedDate(date);
                    calendar.refreshView();

                    posts.clear();
                    page = 1;
                    loadPosts(1);
                }
            });

            // The All/specialized filter is not used in event mode.
            filterAllText.setVisibility(View.GONE);
            filterSpecializedText.setVisibility(View.GONE);
        } else {
            upcomingEventLayout.setVisibility(View.VISIBLE);
            eventFrame.setVisibility(View.GONE);

            // Lets the subscription below recognise the replayed value that filterSubject delivers
            // at subscription time.
            final AtomicBoolean firstEmission = new AtomicBoolean(true);

            // Bind filter
            subscriptions.add(
                    session.getSearchQuery()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(query -> {
                                // The filter tabs appear only while the app has a non-empty search
                                // query, and the specialized tab then shows a fixed label.
                                final int visibility = StringUtils.isNotEmpty(query) ? View.VISIBLE : View.GONE;

                                filterAllText.setVisibility(visibility);
                                filterSpecializedText.setVisibility(visibility);

                                if (visibility == View.VISIBLE) {
                                    filterSpecializedText.setText("2019 TET Festival");
                                }
                            })
            );

            // distinctUntilChanged means tapping the tab that is already selected does not reload.
            subscriptions.add(
                    filterSubject.distinctUntilChanged()
                            .subscribe(query -> {
                                // Update UI
                                filterAllText.setSelected(StringUtils.isEmpty(query));
                                filterSpecializedText.setSelected(StringUtils.isNotEmpty(query));

                                // Reload posts, except for the first emission unless a refresh is pending
                                if (!firstEmission.get() || refreshPending) {
                                    reloadPosts();
                                }

                                firstEmission.set(false);
                            })
            );
        }

        setupToolbar();
        setupRefresh();
        setupRecycler();

        // In community mode a pending refresh is handled by the replayed filter emission; event
        // mode has no such subscription, so it reloads here.
        if (eventFilterMode && refreshPending) {
            reloadPosts();
        }
    }

    /**
     * Only sets the flag; the reload happens at the next initView.
     */
    @OnActivityResult(112)
    void onLoginSucceeded() {
        refreshPending = true;
    }

    @OnActivityResult(117)
    void onSignUpSucceeded() {
        refreshPending = true;
    }

    /**
     * Uses a blocking initial load without resetting page, so it depends on page still being 1.
     */
    public void loadPostsIfEmpty() {
        if (posts.size() == 0) {
            loadPosts(1);
        }
    }

    /**
     * Opens another instance of this screen in event-filter mode in the page container.
     */
    @Click(R.id.tvUpComingEvent)
    public void onUpcomingEventClick() {
        onConfirmWithValue(
                CommunityEventFragment
                        .builder()
                        .withEventFilter(true)
                        .newFragment(),
                R.id.flPageContainer,
                true,
                1);
    }

    @Override
    public void onStepStarted(int position) {
        // position indexes the posts list and must be in range.
        DealDetailFragment.showDealDetail(this, posts.get(position).getId(), true);
    }

    @Override
    public void onStepFinished(int position) {
        Post post = posts.get(position);

        // The local flag is flipped before the save or delete request is sent, and the row is
        // redrawn from the new flag.
        if (post.getWasBookmarked() == 1L) {
            post.setWasBookmarked(0L);
            deleteAttachment(String.valueOf(post.getId()));
        } else {
            post.setWasBookmarked(1L);
            savePost(String.valueOf(post.getId()));
        }

        postsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onStepFailed(int position) {
        // Hands the same position to StepHelper.dispatchFinish.
        StepHelper.dispatchFinish(this, position);
    }

    @Click({R.id.tvFilterAll, R.id.tvFilterSpecialized})
    void onFilterClick(View view) {
        // All pushes ""; the specialized tab pushes the app's current search query, which triggers
        // a reload only when it differs from the last value.
        switch (view.getId()) {
            case R.id.tvFilterAll:
                filterSubject.onNext("");
                break;
            case R.id.tvFilterSpecialized:
                filterSubject.onNext(session.getSearchQuery().getValue());
        }
    }

    public void setSearchQuery(@FragmentArg String query) {
        // Null and blank queries become "", which means All; "  abc  " becomes "abc".
        filterSubject.onNext(StringUtils.trimToEmpty(query));
    }

    /**
     * Opens keyword search in the page container, seeded with the given keyword.
     */
    public void openSearch(String keyword) {
        onConfirmWithValue(
                KeywordDealFilterFragment
                        .builder()
                        .postType(2)
                        .initKeywords(keyword)
                        .build(),
                R.id.flPageContainer,
                true,
                1);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before the parent tears down the view, so no subscriber
        // touches a view that is being destroyed.
        cancelSubscriptions();
        super.onDestroyView();
    }
}
