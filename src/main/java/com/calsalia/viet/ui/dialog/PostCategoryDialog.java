/*
 * Shows a bottom sheet that lists DialogMenuItem rows in a RecyclerView and reports the tapped
 * row's position to a CountListener. The caller must pass the rows and the listener through the
 * fluent setters before the sheet is shown, because setupCategoryList() reads both once the views
 * exist. dialogType comes from the fragment arguments and is forwarded to the adapter.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.CountListener;
import com.calsalia.viet.models.DialogMenuItem;
import com.calsalia.viet.ui.dialog.adapter.PostingMenuAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_posting)
public class PostCategoryDialog extends BottomSheetDialogFragment {

    /**
     * Public values for dialogType; within this class dialogType is only passed on to
     * PostingMenuAdapter.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;

    @ViewById(R.id.recyclerCategory)
    RecyclerView categoryList;

    @FragmentArg
    int dialogType;

    private CountListener listener;
    /**
     * Rows and listener are held in plain fields, not in the arguments bundle, so they are gone
     * when the fragment is recreated.
     */
    private List<DialogMenuItem> items;

    @Override
    public void onResume() {
        super.onResume();
        // A sheet the fragment manager made again, after a turn, was handed no rows or listener.
        if (items == null) {
            dismissAllowingStateLoss();
            return;
        }
        if (getActivity() == null) {
            return;
        }

        Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public PostCategoryDialog setOnItemSelectedListener(CountListener listener) {
        this.listener = listener;
        return this;
    }

    public PostCategoryDialog setItems(List<DialogMenuItem> items) {
        this.items = items;
        return this;
    }

    @AfterViews
    void setupCategoryList() {
        // The click callback dismisses first and then reports. With 3 items, position 4 fails the
        // position <= items.size() test and is not reported.
        PostingMenuAdapter adapter = new PostingMenuAdapter(items, dialogType, position -> {
            dismiss();

            if(position <= items.size()) {
                listener.onCount(position);
            }
        });

        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setAdapter(adapter);
    }
}
