/*
 * Shows a screen of five buttons and obtains the connect factory off the UI thread. onCreate
 * routes every button click to this activity's onClick. It then starts a HandlerThread and posts
 * initConnectFactory to its looper, so the factory lookup runs on that worker thread after
 * onCreate returns.
 */
package com.alvalin.lntconnect;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Handler and looper of the worker thread started in onCreate; work posted to them runs there
     * in order.
     */
    private Handler handler = null;
    private Looper looper = null;

    private Button connectButton = null;
    private Button disconnectButton = null;
    private Button transmitButton = null;
    private Button scanButton = null;
    private Button getInfoButton = null;
    private ConnectFactoryImpl connectFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        connectButton = (Button) this.findViewById(R.id.connect);
        disconnectButton = (Button) this.findViewById(R.id.disconnect);
        transmitButton = (Button) this.findViewById(R.id.transmit);
        scanButton = (Button) this.findViewById(R.id.scan);
        getInfoButton = (Button) this.findViewById(R.id.getinfo);

        connectButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        transmitButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        getInfoButton.setOnClickListener(this);

        HandlerThread handlerThread = new HandlerThread("Test");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new Handler(looper);
        // The post returns at once, so connectFactory stays null until the worker thread has run
        // initConnectFactory; code on the UI thread can't assume it is set.
        handler.post(new Runnable() {
            @Override
            public void run() {
                initConnectFactory();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs on the worker thread and passes the application context, not the activity.
     */
    final void initConnectFactory(){
        connectFactory = BenchConnectFactory.get(getApplicationContext());
    }
}
