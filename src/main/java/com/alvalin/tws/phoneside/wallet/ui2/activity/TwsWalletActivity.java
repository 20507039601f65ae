/*
 * Gives wallet pages helpers that set the action bar title and, optionally, apply a TitleStyle to
 * the bar's title view. Every style shown here extends TitleStyleMain and adds nothing, so they
 * all paint the same colours. The subclasses only name the page that uses each one.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.app.TwsActivity;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;

/**
 * Base of the wallet's pages: sets the title of the host's title bar and dresses it in a style.
 */
public class TwsWalletActivity extends TwsActivity {

    /**
     * How a page dresses its title bar.
     */
    public interface TitleStyle {
        void apply(TwsWalletActivity page, TextView titleView);
    }

    /**
     * The wallet's own bar: white title on the wallet's bar colour.
     */
    public static class TitleStyleMain implements TitleStyle {
        @Override
        public void apply(TwsWalletActivity page, TextView titleView) {
            // Colours come from resources through Context.getColor, called on the page the style
            // is applied to.
            titleView.setBackgroundColor(page.getColor(R.color.wallet_action_bar_background));
            titleView.setTextColor(page.getColor(R.color.white));
        }
    }

    /** The traffic-card home's bar. */
    public static class TrafficCardTitleHandler extends TitleStyleMain {
    }

    /** The default-card page's bar. */
    public static class SetDefaultTitleHandler extends TitleStyleMain {
    }

    /** The help page's bar. */
    public static class TitleStyleHelp extends TitleStyleMain {
    }

    /** The refund form's bar. */
    public static class TitleStyleRefund extends TitleStyleMain {
    }

    /** A result page's bar after success. */
    public static class SuccessStyle extends TitleStyleMain {
    }

    /** A result page's bar after failure. */
    public static class FailureStyle extends TitleStyleMain {
    }

    public void setPageTitle(int titleRes) {
        getTwsActionBar().setTitle(titleRes);
    }

    public void setPageTitle(String title) {
        getTwsActionBar().setTitle(title);
    }

    public void setPageTitle(String title, TitleStyle style) {
        getTwsActionBar().setTitle(title);
        // The style runs after setTitle and receives this page and the view from
        // getTitleView(false).
        style.apply(this, getTwsActionBar().getTitleView(false));
    }

    public void initTitleBar(int titleRes, TitleStyle handler) {
        // Takes the same steps as setPageTitleWithStyle.
        setPageTitleWithStyle(titleRes, handler);
    }

    public void setPageTitleWithStyle(int titleRes, TitleStyle style) {
        getTwsActionBar().setTitle(titleRes);
        style.apply(this, getTwsActionBar().getTitleView(false));
    }

    /**
     * Dresses the bar of a page that shows no title.
     */
    public void initPageStyle() {
        // Applies the main colours and leaves the title untouched.
        new TitleStyleMain().apply(this, getTwsActionBar().getTitleView(false));
    }
}
