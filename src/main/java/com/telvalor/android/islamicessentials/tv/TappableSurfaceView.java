package com.telvalor.android.islamicessentials.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * Customized SurfaceView used for recognizing taps on the media player screen.
 */
public class TappableSurfaceView extends SurfaceView {
	private GestureDetector.SimpleOnGestureListener gestureListener = new TapGestureListener(this);
	private GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);
	ArrayList<TapListener> tapListeners = new ArrayList<>();

	/**
	 * This two-argument constructor is the one used when the view is inflated from a layout.
	 */
	public TappableSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTapListener(TapListener listener) {
		tapListeners.add(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector counts a lift as a tap only after a short touch that did not move.
		gestureDetector.onTouchEvent(event);
		// Consuming ACTION_DOWN is required for the view to receive the later ACTION_UP.
		return true;
	}
}
