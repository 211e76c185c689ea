/*
 * Hides pinch-scale detection behind one abstract API whose implementation is picked by SDK level.
 * newInstance returns a no-op detector below API 8 and, from API 8 on, one that wraps the platform
 * ScaleGestureDetector. Touch events enter through onTouchEvent, reach the platform detector, and
 * its callbacks are relayed to the stored listener with the wrapper itself as the argument.
 * Callers must pass each MotionEvent to onTouchEvent, or no callback fires.
 */
package com.sa.wws.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public abstract class VersionedScaleGestureDetector {

	/**
	 * Set once in the constructor; the Froyo subclass relays each platform callback to it, while
	 * the dummy never calls it.
	 */
	protected OnScaleGestureListener mListener;

	protected VersionedScaleGestureDetector(Context context,
			OnScaleGestureListener listener) {
		mListener = listener;
	}

	public abstract float getScaleFactor();

	public abstract boolean isInProgress();

	public abstract float getPreviousSpan();

	public abstract float getFocusX();

	public abstract float getFocusY();

	public abstract float getCurrentSpan();

	public abstract long getEventTime();

	public abstract long getTimeDelta();

	public abstract boolean onTouchEvent(MotionEvent event);

	public static VersionedScaleGestureDetector newInstance(Context context,
			OnScaleGestureListener listener) {
		// An SDK_INT of 7 yields the dummy, which returns zero or false from every method, so no
		// scale callback ever fires; 8 or higher gets the platform-backed detector.
		return (android.os.Build.VERSION.SDK_INT < 8) ? new DummyScaleGestureDetector(
				context, listener) : new FroyoScaleGestureDetector(context,
				listener);
	}

	public interface OnScaleGestureListener {
		/**
		 * Handlers receive the wrapper rather than the platform detector, so they read scale
		 * factor and focus through this API on every SDK level.
		 */
		public boolean onScale(VersionedScaleGestureDetector detector);

		public boolean onScaleBegin(VersionedScaleGestureDetector detector);

		public void onScaleEnd(VersionedScaleGestureDetector detector);
	}

	private static class DummyScaleGestureDetector extends
			VersionedScaleGestureDetector {

		protected DummyScaleGestureDetector(Context context,
				OnScaleGestureListener listener) {
			super(context, listener);
		}

		@Override
		public float getScaleFactor() {
			return 0;
		}

		@Override
		public long getTimeDelta() {
			return 0;
		}

		@Override
		public long getEventTime() {
			return 0;
		}

		@Override
		public float getCurrentSpan() {
			return 0;
		}

		@Override
		public float getFocusY() {
			return 0;
		}

		@Override
		public float getFocusX() {
			return 0;
		}

		@Override
		public float getPreviousSpan() {
			return 0;
		}

		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return false;
		}
	}

	private static class FroyoScaleGestureDetector extends
			VersionedScaleGestureDetector implements
			ScaleGestureDetector.OnScaleGestureListener {

		private ScaleGestureDetector mDelegate;

		protected FroyoScaleGestureDetector(Context context,
				OnScaleGestureListener listener) {
			super(context, listener);
			// Registers this object as the platform listener, so the platform callbacks below can
			// relay to mListener.
			mDelegate = new ScaleGestureDetector(context, this);
		}

		@Override
		public float getScaleFactor() {
			return mDelegate.getScaleFactor();
		}

		@Override
		public long getTimeDelta() {
			return mDelegate.getTimeDelta();
		}

		@Override
		public long getEventTime() {
			return mDelegate.getEventTime();
		}

		@Override
		public float getCurrentSpan() {
			return mDelegate.getCurrentSpan();
		}

		@Override
		public float getFocusY() {
			return mDelegate.getFocusY();
		}

		@Override
		public float getFocusX() {
			return mDelegate.getFocusX();
		}

		@Override
		public float getPreviousSpan() {
			return mDelegate.getPreviousSpan();
		}

		@Override
		public boolean isInProgress() {
			return mDelegate.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return mDelegate.onTouchEvent(event);
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The listener's return value goes back to the platform detector; returning false
			// makes it keep accumulating movement instead of treating the event as handled.
			return mListener.onScale(this);
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// If the listener returns false, the platform detector does not start the gesture, so
			// onScale and onScaleEnd are not relayed for it.
			return mListener.onScaleBegin(this);
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			mListener.onScaleEnd(this);
		}
	}
}
