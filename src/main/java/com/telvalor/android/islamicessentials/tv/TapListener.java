/*
 * Callback that TapGestureListener invokes with each single tap's motion event.
 */
package com.telvalor.android.islamicessentials.tv;

import android.view.MotionEvent;

public interface TapListener {
	void onTap(MotionEvent event);
}
