/*
 * Shows the watch's doors, or a guide to bind one, by switching among four layers so that exactly
 * one is visible. onResume asks the presenter to check binding. The presenter then calls back
 * showUnboundHint, showGuideView, showError or showBoundState. showBoundState in turn asks the
 * presenter to load doors, which ends in showDoorList. The add and start buttons pass an NFC check
 * first, and a tapped row hands its DoorBean to the presenter.
 */
package com.alvalin.tws.phoneside.wallet.door.homepage.view;

import android.app.AlertDialog;
import android.app.TwsActivity;
import android.content.DialogInterface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

import java.util.ArrayList;
import java.util.List;

import pridavia.homepage.HomePagePresenter;
import pridavia.homepage.HomePagePresenterImpl;

/**
 * The door card module's home page: the doors bound on the watch, or the guide to bind one.
 */
public class DoorHomeActivity extends TwsActivity implements HomePageView {
    private HomePagePresenter presenter;
    /**
     * The four layers that replace each other. showLayer picks one by view id, so every id passed
     * to it must belong to one of these.
     */
    private View[] layers;
    private View loading;
    private ListView doorList;
    private TextView errorText;
    /**
     * Kept from the last showDoorList so that a row position maps back to its DoorBean. It stays
     * null until the list is first shown.
     */
    private List<DoorBean> doors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_home_activity);
        getTwsActionBar().setTitle(R.string.door_home_title);
        layers = new View[] {findViewById(R.id.door_home_hint_tv_id), findViewById(R.id.door_guaid_layer_id),
                findViewById(R.id.door_home_list_layer_id), findViewById(R.id.door_main_error_layout_id)};
        loading = findViewById(R.id.wallet_main_loading_process);
        doorList = (ListView) findViewById(R.id.door_home_listview_id);
        errorText = (TextView) findViewById(R.id.door_main_error_tv_id);
        View.OnClickListener bind = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBinding();
            }
        };
        findViewById(R.id.door_start_binding_button_id).setOnClickListener(bind);
        findViewById(R.id.door_home_add_id).setOnClickListener(bind);
        doorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes doors directly, because the adapter's names were built from
                // doors in the same order.
                presenter.onDoorClicked(doors.get(position));
            }
        });
        // Made last, after every view exists. The presenter's first use comes in onResume, which
        // always follows onCreate.
        presenter = new HomePagePresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from binding or the detail page refreshes the
        // state.
        presenter.checkBinding();
    }

    /** Binding reads the card with the phone's NFC, which must be there and on. */
    private void startBinding() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        // No default adapter means the device has no NFC, so the user gets a toast and binding
        // never starts.
        if (nfc == null) {
            Toast.makeText(this, R.string.door_nfc_not_support, Toast.LENGTH_SHORT).show();
        } else if (!nfc.isEnabled()) {
            // NFC is present but off. The positive button hands over to presenter.onNfcClicked,
            // and the negative button only dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(R.string.door_home_dialog_open_nfc_title)
                    .setPositiveButton(R.string.door_home_dialog_open_nfc_pos_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.onNfcClicked();
                        }
                    })
                    .setNegativeButton(R.string.door_home_dialog_open_nfc_negative_text, null).show();
        } else {
            presenter.onBindClicked();
        }
    }

    private void showLayer(int id) {
        for (View layer : layers) {
            // Shows the layer whose id matches and hides the other three. An id that matches none
            // hides all four.
            layer.setVisibility(layer.getId() == id ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUnboundHint() {
        showLayer(R.id.door_home_hint_tv_id);
    }

    @Override
    public void showBoundState() {
        // Showing the bound state takes a second step: the presenter loads the doors and then
        // calls showDoorList.
        presenter.loadDoors();
    }

    @Override
    public void showGuideView() {
        showLayer(R.id.door_guaid_layer_id);
    }

    @Override
    public void showDoorList(List<DoorBean> doors) {
        this.doors = doors;
        List<String> names = new ArrayList<>();
        for (DoorBean door : doors) {
            names.add(door.getName());
        }
        // The adapter holds only the names. The DoorBean objects stay in doors so that a click can
        // look them up.
        doorList.setAdapter(new ArrayAdapter<>(this, R.layout.door_iteme_layout, R.id.door_iteme_tv_id, names));
        showLayer(R.id.door_home_list_layer_id);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        loading.setVisibility(visibility);
    }

    @Override
    public void showError(HomePageError error) {
        errorText.setText(error.getTextRes());
        showLayer(R.id.door_main_error_layout_id);
    }
}
