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
		// Every finger lift counts as a tap, including the end of a drag. No GestureDetector
		// filters it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			gestureListener.onSingleTapUp(event);
		}
		// Consuming ACTION_DOWN is required for the view to receive the later ACTION_UP.
		return true;
	}
}
