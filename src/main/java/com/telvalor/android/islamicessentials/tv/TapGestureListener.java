/*
 * Turns each single tap detected on a TappableSurfaceView into an onTap call on every listener in
 * its tapListeners. It returns true so the tap counts as consumed.
 */
package com.telvalor.android.islamicessentials.tv;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final TappableSurfaceView surfaceView;
	
	TapGestureListener(TappableSurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public boolean onSingleTapUp(MotionEvent event) {
		for(TapListener listener : surfaceView.tapListeners)
			listener.onTap(event);
		
		return true;
	}
}
