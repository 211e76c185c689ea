// Replacement for the bottom sheet library's BottomSheetFragment (not served by Maven Central): a support Fragment shown as the sheet of a BottomSheetLayout.
package com.flipboard.bottomsheet.commons;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Added without a container; once its view exists it is shown in the activity's BottomSheetLayout
 * with the given id. Dismissing the sheet, by {@link #dismiss()} or on the layout, removes the
 * fragment.
 */
public class BottomSheetFragment extends Fragment {

    private static final String STATE_LAYOUT_ID = "bottomsheet_layout_id";
    private int bottomSheetLayoutId;
    private BottomSheetLayout bottomSheetLayout;

    public void show(FragmentManager manager, @IdRes int bottomSheetLayoutId) {
        this.bottomSheetLayoutId = bottomSheetLayoutId;
        manager.beginTransaction().add(this, null).commit();
    }

    public void dismiss() {
        if (bottomSheetLayout != null && bottomSheetLayout.getSheetView() == getView()) {
            bottomSheetLayout.dismissSheet();
        } else {
            remove();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            bottomSheetLayoutId = savedInstanceState.getInt(STATE_LAYOUT_ID);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bottomSheetLayout = (BottomSheetLayout) getActivity().findViewById(bottomSheetLayoutId);
        bottomSheetLayout.showWithSheetView(getView(), new Runnable() {
            @Override
            public void run() {
                remove();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_LAYOUT_ID, bottomSheetLayoutId);
    }

    private void remove() {
        if (isAdded() && !isRemoving()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
