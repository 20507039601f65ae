/*
 * Runs the door binding screen and turns the presenter's callbacks into screen states. Most states
 * go through show, and a few change only the title and progress. The presenter is made in onCreate
 * with this activity as both context and view. Card reading starts in onResume and stops in
 * onPause, and pending work is cancelled in onDestroy. The main button asks the presenter to bind,
 * or, after a send timeout, recreates the page.
 */
package com.alvalin.tws.phoneside.wallet.door.binding.view;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.binding.DoorBindingContract;
import pridavia.binding.DoorBindingPresenter;

/**
 * Binds a door card: the user holds the card to the phone, and its id goes to the watch.
 */
public class BindingActivity extends TwsActivity implements DoorBindingView {
    private DoorBindingContract presenter;
    private TextView title;
    private TextView hint;
    private View progress;
    private Button button;
    /**
     * Only showSendTimeout sets this, and nothing here clears it. Recreate builds a new instance,
     * so the flag starts out false again.
     */
    private boolean sendFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_binding_activity);
        getTwsActionBar().setTitle(R.string.door_binding_titile);
        title = (TextView) findViewById(R.id.door_binding_title_id);
        hint = (TextView) findViewById(R.id.door_binding_hint_tv_id);
        progress = findViewById(R.id.door_binding_progress_id);
        button = (Button) findViewById(R.id.door_start_binding_button_id);
        // Made before any listener can fire, because both click handlers and every lifecycle
        // callback use it.
        presenter = new DoorBindingPresenter(this, this);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendFailed) {
                    // the watch did not answer: bind again from the start
                    recreate();
                } else {
                    presenter.bindSwitch();
                }
            }
        });
        // The action bar's close view serves as the cancel button, and the cast requires it to be
        // a Button.
        Button cancel = (Button) getTwsActionBar().getCloseView(false);
        cancel.setText(R.string.door_cancel_binding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unbindSwitch();
            }
        });
        // The first state has no progress and a button that offers to start identifying, which
        // leads to presenter.bindSwitch.
        show(R.string.door_binding_summery_binding_initial_state, R.string.door_start_binding,
                R.string.door_binding_start_identify, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.startReading();
    }

    @Override
    protected void onPause() {
        // Pairs with startReading in onResume, so card reading runs only while the page is
        // resumed.
        presenter.stopReading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.cancelPending();
        super.onDestroy();
    }

    /** A state: its title, hint and button text (0 for none), and whether work is going on. */
    private void show(int titleRes, int hintRes, int buttonRes, boolean busy) {
        title.setText(titleRes);
        hint.setText(hintRes);
        // A buttonRes of 0 hides the button and skips setText, so the button keeps its old text
        // until another state sets a new one.
        button.setVisibility(buttonRes == 0 ? View.GONE : View.VISIBLE);
        if (buttonRes != 0) {
            button.setText(buttonRes);
        }
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearching() {
        // Passing 0 for the button hides it while the card is being identified.
        show(R.string.door_binding_summery_binding_identify_ing, R.string.door_start_identifying, 0, true);
    }

    @Override
    public void hideSearching() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showBinding() {
        // Unlike show, this changes only the title and progress, so the hint and button keep
        // whatever the previous state set.
        title.setText(R.string.door_binding_summery_binding_identify_success);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBindSuccess() {
        show(R.string.door_binding_summery_binding_success, R.string.door_binding_summery_binding_success_hint,
                R.string.door_binding_complete, false);
    }

    @Override
    public void showTimeout() {
        show(R.string.door_start_identifying_timeout, R.string.door_identify_error_hint,
                R.string.door_binding_re_start_identify, false);
    }

    @Override
    public void showSendTimeout() {
        // The flag is set before the state is shown, so the retry button's next click recreates
        // the page instead of calling bindSwitch.
        sendFailed = true;
        show(R.string.door_binding_error_title, R.string.door_binding_error_hint,
                R.string.door_binding_re_start_binding, false);
    }

    @Override
    public void showUnsupportedCard() {
        // Same hint and retry button as showTimeout; only the title differs.
        show(R.string.door_identify_error_titile, R.string.door_identify_error_hint,
                R.string.door_binding_re_start_identify, false);
    }
}
