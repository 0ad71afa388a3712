/*
 * Lets the user pick a location in two levels: in state mode it lists states, and in region mode
 * it lists the regions of one state. Each list is fetched from the API, sorted by name and shown
 * through the matching adapter. Tapping a state that has regions pushes a region-mode instance
 * with this one as its target under request code 116. Tapping a state without regions, or any
 * region, hands the chosen id either to the target fragment through onActivityResult or to the
 * TextListener callback, then pops the page. A region pick reaches the state page as 116 and is
 * passed on to that page's own target as 115.
 */
package com.calsalia.viet.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.api.response.RegionResponse;
import com.calsalia.viet.api.response.StateResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ScrollPositionListener;
import com.calsalia.viet.listeners.TextListener;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.Region;
import com.calsalia.viet.models.State;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.views.AppToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_select_location)
public class SelectLocationFragment extends BaseFragment implements ScrollPositionListener {
    /**
     * Values for mType; any value other than TYPE_STATE gets the region adapter and region
     * handling, but initViews only loads for these two.
     */
    public static final int TYPE_STATE = 1;
    public static final int TYPE_REGION = 2;
    /**
     * Intent extra key for the picked id, used for both state ids and region ids.
     */
    public static final String EXTRA_REGION_ID = "region_id_arg";
    /**
     * Optional; copied into each region page this one opens, so the same listener receives the
     * final pick.
     */
    private TextListener callback;

    @FragmentArg
    int mType;

    /**
     * Only read in region mode, as the state whose regions are requested.
     */
    @FragmentArg
    int mStateId;

    @ViewById(R.id.selectLocationToolbar)
    AppToolbar toolbar;

    @ViewById(R.id.tvHeaderSelectLocation)
    TextView headerText;

    @ViewById(R.id.recyclerSelectLocation)
    RecyclerView recyclerView;

    private StateAdapter stateAdapter;
    /**
     * The lists live on the fragment, not the view, so they outlast a view rebuild; each is shared
     * with its adapter and refilled in place.
     */
    private List<State> states = new ArrayList<>();
    private RegionAdapter regionAdapter;
    private List<Region> regions = new ArrayList<>();

    private void setupToolbar() {
        toolbar.setTitleText(getString(R.string.toolbar_text_title_by_location))
                .setLeftIcon(R.drawable.ic_back)
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftIconClick() {
                        popPage();
                    }
                });
    }

    /**
     * Only the adapter for the current mode is created; the other stays null and is not touched in
     * that mode.
     */
    private void setupRecycler() {
        if (mType == TYPE_STATE) {
            stateAdapter = new StateAdapter(states, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(stateAdapter);
        } else {
            regionAdapter = new RegionAdapter(regions, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(regionAdapter);
        }
    }


    /**
     * The loading indicator is shown here and hidden on both outcomes; a success whose holder or
     * list is missing leaves the old list as it is.
     */
    private void loadStates() {
        showLoading();

        ApiClient.getInstance()
                .getStates(223)
                .enqueue(new ApiCallback<StateResponse>() {
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        hideLoading();
                        AlertDialogBinder.newBuilder()
                                .message(errorResponse.getMessage())
                                .build()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(StateResponse data) {
                        if (data != null && data.getStateHolder() != null && data.getStateHolder().getStates() != null) {
                            states.clear();
                            states.addAll(data.getStateHolder().getStates());
                            // String.compareTo orders by character code, so names starting with a
                            // capital sort first: Zug comes before alpha.
                            Collections.sort(states, (state, t1) -> state.getStateName().compareTo(t1.getStateName()));
                            stateAdapter.notifyDataSetChanged();
                        }
                        hideLoading();
                    }
                });
    }

    private void loadRegions() {
        showLoading();

        ApiClient.getInstance()
                .getRegions(mStateId)
                .enqueue(new ApiCallback<RegionResponse>() {
                    @Override
                    public void onError(BaseResponse errorResponse) {
                        hideLoading();
                        AlertDialogBinder.newBuilder()
                                .message(errorResponse.getMessage())
                                .build()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(RegionResponse data) {
                        if (data != null && data.getRegionHolder() != null && data.getRegionHolder().getRegions() != null) {
                            regions.clear();
                            regions.addAll(data.getRegionHolder().getRegions());
                            // Same case-sensitive ordering as for states; the sort runs before the
                            // notify so the rows appear already ordered.
                            Collections.sort(regions, (region, t1) -> region.getRegion().compareTo(t1.getRegion()));
                            regionAdapter.notifyDataSetChanged();
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Returns this so it can be chained after build(), as onPositionChanged does.
     */
    public SelectLocationFragment setCallback(TextListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Called with request code 116 when a region page this one opened delivers a pick. The same
     * Intent is sent on to this page's target as 115 and this page pops, so the pick climbs one
     * level; a cancelled result or a missing target does nothing.
     */
    @OnActivityResult(116)
    void handleSubResult(int result, Intent data) {
        if (result == Activity.RESULT_OK && data != null && getTargetFragment() != null) {
            getTargetFragment().onActivityResult(115, Activity.RESULT_OK, data);
            popPage();
        }
    }

    /**
     * Runs each time the view is built; the size checks skip the request when the kept list
     * already holds data from an earlier view.
     */
    @AfterViews
    void initViews() {
        setupToolbar();
        setupRecycler();
        headerText.setText(getString(
                mType == TYPE_STATE ? R.string.search_text_choose_location : R.string.search_text_choose_region));

        if (states.size() == 0 && mType == TYPE_STATE) {
            loadStates();
        }

        if (regions.size() == 0 && mType == TYPE_REGION) {
            loadRegions();
        }
    }

    /**
     * Example: a state whose getTotalRegion() is 3 opens its region page, while one with 0 is
     * itself the answer. Targets receive request code 115 for a state and 116 for a region, which
     * is the code a state page routes to handleSubResult. Callback listeners get the id as text,
     * so id 42 arrives as the string 42.
     */
    @Override
    public void onPositionChanged(int position) {
        if (mType == SelectLocationFragment.TYPE_STATE) {
            if (states.get(position).getTotalRegion() > 0) {
                final SelectLocationFragment next = SelectLocationFragmentImpl.builder()
                        .withType(SelectLocationFragment.TYPE_REGION)
                        .withStateId(states.get(position).getId())
                        .build()
                        .setCallback(callback);

                next.setTargetFragment(this, 116);
                onConfirmWithValue(next, R.id.flPageContainer, true, 1);
            } else {
                if (getTargetFragment() != null) {
                    Intent data = new Intent();
                    data.putExtra(SelectLocationFragment.EXTRA_REGION_ID, states.get(position).getId());
                    getTargetFragment().onActivityResult(115, Activity.RESULT_OK, data);
                    popPage();
                }

                if (callback == null) return;
                popPage();
                callback.onText(String.valueOf(states.get(position).getId()));
            }
        } else {
            if (getTargetFragment() != null) {
                Intent data = new Intent();
                data.putExtra(SelectLocationFragment.EXTRA_REGION_ID, regions.get(position).getId());
                getTargetFragment().onActivityResult(116, Activity.RESULT_OK, data);
                popPage();
            }

            if (callback == null) return;
            popPage();
            callback.onText(String.valueOf(regions.get(position).getId()));
        }
    }
}
