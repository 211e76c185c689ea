package com.sa.wws.helper;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Records the swipe direction of the current gesture for the caller to read through getAction.
 */
public class SwipeDetector implements View.OnTouchListener {

	private static final String logTag = "SwipeDetector";
	private static final int MIN_DISTANCE = 100;
	private float downX, downY, upX, upY;

	public enum Action {
		LR, // Left to Right
		RL, // Right to Left
		TB, // Top to bottom
		BT, // Bottom to Top
		None, // when no action was detected
		CLICK // click action
	}

	private Action mSwipeDetected = Action.None;
	/**
	 * A move must exceed 10 px along an axis to count as a swipe.
	 */
	private final static float HORIZONTAL_MIN_DISTANCE = 10.0f;
	private final static float VERTICAL_MIN_DISTANCE = 10.0f;

	public boolean swipeDetected() {
		return mSwipeDetected != Action.None;
	}

	public Action getAction() {
		return mSwipeDetected;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			// Each new touch clears the last result, so a tap leaves None.
			mSwipeDetected = Action.None;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			upX = event.getX();
			upY = event.getY();

			// Deltas are start minus current: down at x=50 and now at x=80 gives -30, which is a
			// left-to-right swipe.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// Horizontal Swipe
			if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE) {
				// Left to Right
				if (deltaX < 0) {
					Log.i(logTag, "Swipe Left to Right");
					mSwipeDetected = Action.LR;
					return true;
				}

				// Right to Left
				if (deltaX > 0) {
					Log.i(logTag, "Swipe Right to Left");
					mSwipeDetected = Action.RL;
					return true;
				}
			}

			// Vertical Swipe
			else if (Math.abs(deltaY) > VERTICAL_MIN_DISTANCE) {
				// Top to Bottom
				if (deltaY < 0) {
					Log.i(logTag, "Swipe Top to Bottom");
					mSwipeDetected = Action.TB;
					// break leaves the switch, so a vertical swipe returns false and the event is
					// not consumed.
					break;
				}

				// Bottom to Top
				if (deltaY > 0) {
					Log.i(logTag, "Swipe Bottom to Top");
					mSwipeDetected = Action.BT;
					break;
				}
			}

			return true;
		}
		}
		return false;
	}
}
