package com.sa.wws.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Endless horizontal carousel: a FrameLayout holding a RecyclerView whose adapter repeats the
 * presenter's list 1000 times (virtual position p shows item p % length, so callers start at
 * length * 500). A fling snaps the nearest item to the centre; once the list rests the centred
 * row gets setMiddleRow and every other row setNormalRow. The prev/next images step one item.
 */
public class CircularList<T> extends FrameLayout {

	private static final int REPEAT = 1000;

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private LinearSnapHelper snapHelper;
	private ListPresenter presenter;
	/** Position to centre once the layout has created its view. */
	private int pendingPosition = RecyclerView.NO_POSITION;

	private final Runnable settle = new Runnable() {
		@Override
		public void run() {
			if (pendingPosition != RecyclerView.NO_POSITION && layoutManager.findViewByPosition(pendingPosition) != null) {
				int position = pendingPosition;
				pendingPosition = RecyclerView.NO_POSITION;
				scrollToCentre(position, false);
			} else {
				markMiddleRow();
			}
		}
	};

	public CircularList(Context context) {
		super(context);
		init(context);
	}

	public CircularList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CircularList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		recyclerView = new RecyclerView(context);
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		snapHelper = new LinearSnapHelper();
		snapHelper.attachToRecyclerView(recyclerView);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView view, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					markMiddleRow();
				}
			}

			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				// (0, 0) = a layout changed the visible range
				if (dx == 0 && dy == 0) {
					post(settle);
				}
			}
		});
		addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
	}

	public void setPresenter(ListPresenter presenter) {
		this.presenter = presenter;
		recyclerView.setAdapter(new CircularAdapter());
	}

	/**
	 * Centres virtual position middlePos (smoothly if smooth and it is on screen). selectedId and
	 * listType ("Gallery" or "Tiles") name the caller's selection, which middlePos already points at.
	 */
	public void setMiddleScrollItems(boolean smooth, String selectedId, String listType, int middlePos) {
		scrollToCentre(middlePos, smooth);
	}

	public void setimgNext(ImageView v) {
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				step(1);
			}
		});
	}

	public void setimgPrev(ImageView v) {
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				step(-1);
			}
		});
	}

	public void smoothScrollAdapter(int realPosition) {
		scrollToCentre(realPosition, true);
	}

	private void step(int by) {
		View middle = snapHelper.findSnapView(layoutManager);
		if (middle != null) {
			scrollToCentre(layoutManager.getPosition(middle) + by, true);
		}
	}

	private void scrollToCentre(int position, boolean smooth) {
		View view = layoutManager.findViewByPosition(position);
		if (view == null) {
			pendingPosition = position;
			layoutManager.scrollToPosition(position);
			return;
		}
		int dx = snapHelper.calculateDistanceToFinalSnap(layoutManager, view)[0];
		if (smooth && dx != 0) {
			recyclerView.smoothScrollBy(dx, 0);
		} else {
			recyclerView.scrollBy(dx, 0);
			markMiddleRow();
		}
	}

	private void markMiddleRow() {
		View middle = snapHelper.findSnapView(layoutManager);
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			View child = recyclerView.getChildAt(i);
			CustomViewHolder holder = (CustomViewHolder) recyclerView.getChildViewHolder(child);
			if (child == middle) {
				holder.setMiddleRow();
			} else {
				holder.setNormalRow();
			}
		}
	}

	private class CircularAdapter extends RecyclerView.Adapter<CustomViewHolder> {

		@Override
		public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return presenter.getCustomViewHolder(parent);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onBindViewHolder(CustomViewHolder holder, int position) {
			int convertedPosition = position % presenter.getListLength();
			holder.t = presenter.getItemAtPosition(convertedPosition);
			holder.refreshView(convertedPosition, position);
		}

		@Override
		public int getItemCount() {
			return presenter.getListLength() * REPEAT;
		}
	}

	public interface ListPresenter {
		CustomViewHolder getCustomViewHolder(ViewGroup parent);

		Object getItemAtPosition(int position);

		int getListLength();
	}

	/**
	 * Row of the carousel; t is the item bound to it before refreshView.
	 */
	public static abstract class CustomViewHolder<T> extends RecyclerView.ViewHolder {

		protected T t;

		public CustomViewHolder(View itemView) {
			super(itemView);
		}

		protected abstract void refreshView(int convertedPosition, int realPosition);

		protected abstract void setMiddleRow();

		protected abstract void setNormalRow();
	}
}
