/*
 * Bottom sheet that lists the cities given to setCities in a vertical RecyclerView. Tapping a row
 * dismisses the sheet and passes the position from CityListAdapter to the CountListener. setCities
 * has to be called before the views are bound, because setupRecyclerView reads the list then. The
 * listener must be set before a row is tapped.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.CountListener;
import com.calsalia.viet.models.City;
import com.calsalia.viet.ui.dialog.adapter.CityListAdapter;

import java.util.List;

import org.androidannotations.annotations.ViewById;

/**
 * @description City select popup
 */

@org.androidannotations.annotations.EFragment(R.layout.dialog_select_city)
public class SelectCityDialog extends BottomSheetDialogFragment {

    /**
     * Not a fragment argument, so it lives only in memory and is not restored from the arguments
     * bundle.
     */
    List<City> cities;

    @ViewById(R.id.recyclerItems)
    RecyclerView itemsView;

    private CountListener listener;

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The Dialog built here is local to this method and is not shown or stored.
            Dialog dialog = new Dialog(getActivity());
            if (dialog.getWindow() != null) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
        }
    }

    public SelectCityDialog setListener(CountListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The adapter is created from whatever list is set when the views are bound. A later call
     * replaces this field but does not reach an adapter that already exists.
     */
    public SelectCityDialog setCities(List<City> cities) {
        this.cities = cities;
        return this;
    }

    @org.androidannotations.annotations.AfterViews
    void setupRecyclerView() {

        // The position reported by CityListAdapter is forwarded unchanged to onCount, after the
        // sheet has been asked to dismiss.
        final CityListAdapter adapter = new CityListAdapter(cities, position -> {
            dismiss();
            listener.onCount(position);
        });
        itemsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemsView.setAdapter(adapter);
    }
}
