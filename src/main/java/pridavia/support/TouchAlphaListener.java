/*
 * A single shared touch listener that halves a view's alpha while it is pressed and restores it on
 * release or cancel. It returns false, so the view's own click handling still runs.
 */
package pridavia.support;

import android.view.MotionEvent;
import android.view.View;

/** 按下的时候透明度减半，抬起的时候恢复原样 */
public class TouchAlphaListener implements View.OnTouchListener {

    private static TouchAlphaListener instance = null;
    /**
     * -1 means no press is active; as one field on a singleton, it is shared by every view using
     * this listener.
     */
    private float originalAlpha = -1f;

    private TouchAlphaListener() {
    }

    public static TouchAlphaListener getInstance() {
        if (instance == null) {
            synchronized (TouchAlphaListener.class) {
                if (instance == null) {
                    instance = new TouchAlphaListener();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing a view at alpha 1.0 stores 1.0 and shows 0.5; on release the stored 1.0 comes
        // back, not the halved value.
        float oriAlpha = (originalAlpha == -1f) ? v.getAlpha() : originalAlpha;
        float half = oriAlpha / 2f;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(half);
                originalAlpha = oriAlpha;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setAlpha(oriAlpha);
                originalAlpha = -1f;
                break;
        }
        return false;
    }
}
