/*
 * Stand-in for the host ROM's activity: an Activity whose pages carry the ROM's title bar
 * (TwsActionBar) above their content.
 */
package android.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TwsActivity extends Activity {
    private TwsActionBar actionBar;

    public TwsActionBar getTwsActionBar() {
        if (actionBar == null) {
            actionBar = new TwsActionBar(this);
        }
        return actionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout content = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, content);
        setContentView(content);
    }

    @Override
    public void setContentView(View view) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(getTwsActionBar().getBar());
        page.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(page);
    }
}
