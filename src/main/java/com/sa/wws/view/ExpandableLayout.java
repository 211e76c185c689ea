package com.sa.wws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical section whose first child is the header and whose other children are the content.
 * It starts collapsed; a tap on the header toggles the content and reports the new state to the
 * listener. setExpand changes the state without reporting it.
 */
public class ExpandableLayout extends LinearLayout implements View.OnClickListener {

	private boolean expanded;
	private OnExpandListener onExpandListener;

	public ExpandableLayout(Context context) {
		super(context);
		init(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		getChildAt(0).setOnClickListener(this);
		setExpand(false);
	}

	public void setExpand(boolean expand) {
		expanded = expand;
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
		}
	}

	public void setOnExpandListener(OnExpandListener listener) {
		onExpandListener = listener;
	}

	@Override
	public void onClick(View v) {
		setExpand(!expanded);
		if (onExpandListener != null) {
			onExpandListener.onExpand(expanded);
		}
	}

	public interface OnExpandListener {
		void onExpand(boolean isExpanded);
	}
}
