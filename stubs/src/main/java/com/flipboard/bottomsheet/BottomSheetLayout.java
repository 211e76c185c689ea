// Replacement for the bottom sheet library's BottomSheetLayout (not served by Maven Central): a FrameLayout showing one sheet at the bottom over its content.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows a sheet view at the bottom above a full-size backdrop, dimmed unless turned off; a tap on
 * the backdrop dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    private boolean shouldDimContentView = true;
    private View backdrop;
    private View sheetView;
    private Runnable onDismissed;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any sheet shown; onDismissed runs once when this sheet goes.
     */
    public void showWithSheetView(View sheetView, Runnable onDismissed) {
        dismissSheet();
        backdrop = new View(getContext());
        backdrop.setBackgroundColor(shouldDimContentView ? 0x80000000 : Color.TRANSPARENT);
        backdrop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(backdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.sheetView = sheetView;
        this.onDismissed = onDismissed;
    }

    public View getSheetView() {
        return sheetView;
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeView(backdrop);
        removeView(sheetView);
        backdrop = null;
        sheetView = null;
        Runnable dismissed = onDismissed;
        onDismissed = null;
        dismissed.run();
    }

    public void setShouldDimContentView(boolean shouldDimContentView) {
        this.shouldDimContentView = shouldDimContentView;
    }
}
