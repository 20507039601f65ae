package pridavia.traffic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem;

import java.util.List;

/**
 * One block of the traffic-card home, drawn from the current state of the cards.
 */
public abstract class TrafficSection {

    /** The block as the cards are now, or null when it has nothing to show. */
    protected abstract View createView(Activity page, ViewGroup container);

    /** A row with a text and an arrow that runs the action when tapped. */
    protected static View row(Activity page, int textRes, View.OnClickListener action) {
        SimpleCardListItem item = new SimpleCardListItem(page);
        item.setDescription(textRes);
        item.setRightBitmap(R.drawable.arrow);
        item.setOnClickListener(action);
        return item;
    }

    /** Draws the sections into the page's container, in their order, on each refresh. */
    public static class Controller {
        private final Activity page;
        private final int containerId;
        private final List<TrafficSection> sections;

        public Controller(Activity page, int containerId, List<TrafficSection> sections) {
            this.page = page;
            this.containerId = containerId;
            this.sections = sections;
        }

        public void refresh() {
            ViewGroup container = (ViewGroup) page.findViewById(containerId);
            container.removeAllViews();
            for (TrafficSection section : sections) {
                View view = section.createView(page, container);
                if (view != null) {
                    container.addView(view);
                }
            }
        }
    }
}
