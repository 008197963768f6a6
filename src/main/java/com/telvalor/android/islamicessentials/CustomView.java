/*
 * Image view that draws a faint circle under the finger while it is pressed. onTouchEvent records
 * the touch point, sets or clears the pressed flag and requests a redraw, and draw then paints the
 * circle over the image.
 */
package com.telvalor.android.islamicessentials;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CustomView extends ImageView {

    boolean pressed = false;
    float touchX = 0;
    float touchY = 0;
    float radius =20;
    /**
     * All three constructors set this to anti-aliased white at alpha 50 out of 255, which makes
     * the highlight mostly see-through.
     */
    Paint paint = new Paint();

   public CustomView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setAlpha(50);
    }
    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setAlpha(50);
    }
    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setAlpha(50);
    }

    @Override
    public void draw(Canvas canvas) {
        // The image is drawn first so that the circle lands on top of it.
        super.draw(canvas);
        if (pressed) {
        	canvas.drawCircle(touchX, touchY, radius, paint);    
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	pressed = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        	pressed = false;
        }
        // The coordinates update on every event, including moves, so the circle follows the
        // finger. Returning true keeps the view receiving the rest of the gesture after the down
        // event.
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

}
