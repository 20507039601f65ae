/*
 * Lists the wallet's modules and opens the one the user taps. The list starts empty. The activity
 * registers itself with ModuleManager, and each onModulesChanged call swaps the adapter's list and
 * refreshes the rows. Tapping a row launches that module's activity by class name and optional
 * package, and shows a toast when it cannot start. Ten fast taps on the title reveal a numeric
 * debug field that feeds DebugConfig. The listener is removed in onDestroy, so it is only attached
 * while the activity exists.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.alvalin.tws.phoneside.wallet.ui2.widget.ListItemHolder;
import com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem;
import com.tencent.tws.assistant.widget.Toast;

import java.util.List;

import pridavia.debug.DebugConfig;
import pridavia.module.ModuleManager;
import pridavia.payment.ResultInfo;

public class MainActivity extends TwsWalletActivity implements ModuleManager.ModuleListener {

    /**
     * 点击计数，用来调试界面
     * 
     */
    long[] clickTimestamps = new long[10];

    /**
     * Adapter over the module list. A null list counts as zero rows, and every item id is 0, so
     * the position is the only identity a row has.
     */
    class ModuleListAdapter extends BaseAdapter {

        private List<pridavia.payment.ResultInfo> modules = null;

        public ModuleListAdapter(List<pridavia.payment.ResultInfo> modules) {
            this.modules = modules;
        }

        public pridavia.payment.ResultInfo getModule(int i) {
            return modules.get(i);
        }

        /**
         * Stores the new list by reference and notifies the ListView so it redraws with the new
         * rows.
         */
        public void setModules(List<pridavia.payment.ResultInfo> modules) {
            this.modules = modules;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (modules != null) {
                return modules.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return getModule(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            View outView = null;

            // A new row stores its holder as its tag, and a recycled row is reached again through
            // that tag. Every row view must therefore carry a ListItemHolder.
            if (convertView == null) {

                ListItemHolder holder = new ListItemHolder();

                SimpleCardListItem item = new SimpleCardListItem(MainActivity.this);
                holder.setItemView(item);
                item.setTag(holder);
                outView = item;

            } else {
                outView = ((ListItemHolder) convertView.getTag()).getItemView();
            }

            SimpleCardListItem sc = (SimpleCardListItem) outView;

            final pridavia.payment.ResultInfo module = modules.get(i);

            sc.setIcon(module.getIcon());
            sc.setDescription(getString(module.getDescRes()));
            sc.setRightBitmap(R.drawable.arrow);

            // The class and package names are captured per row, so the click launches the module
            // this row showed when it was bound.
            final String message = module.getClassName();
            final String blueToothDevice = module.getPackageName();
            outView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!launchModule(message, blueToothDevice)) {
                        Toast.makeText(WalletApp.getHostContext(), "Not Support", android.widget.Toast.LENGTH_LONG)
                                .show();
                    }
                }
            });

            return outView;
        }

    }

    private ModuleListAdapter moduleAdapter = null;

    /**
     * With no package name, the class is loaded from this app and started directly; otherwise an
     * explicit component with that package and class is used. Only a missing class or a missing
     * activity is caught, and both give false; any other exception from startActivity propagates.
     */
    private boolean launchModule(String message, String blueToothDevice) {

        boolean success = false;
        try {

            Intent intent = new Intent();
            if (TextUtils.isEmpty(blueToothDevice)) {
                Class<?> clazz = Class.forName(message);
                intent.setClass(this, clazz);
            } else {
                ComponentName name = new ComponentName(blueToothDevice, message);
                intent.setComponent(name);
            }
            startActivity(intent);
            success = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return success;
    }

    private void registerModuleListener() {
        ModuleManager.getInstance().addListener(this);
    }

    private void initModuleList() {
        setPageTitleWithStyle(R.string.nfc_wallet, new TitleStyleMain());

        ListView lv = (ListView) findViewById(R.id.module_list);
        // Starts with a null list, which the adapter reports as zero rows until the first
        // onModulesChanged.
        moduleAdapter = new ModuleListAdapter(null);
        lv.setAdapter(moduleAdapter);

    }

    private void setupTitleClickListener() {
        TextView titleView = getTwsActionBar().getTitleView(false);

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the ten timestamps left by one and stores this tap last, so slot 0 holds
                // the tap from ten taps ago. Example: taps every 150 ms from 1000 to 2350 ms leave
                // slot 0 at 1000, which is within 2000 ms of 2350, so the debug field appears. If
                // the first tap was at 0 and the tenth at 2500, it does not.
                System.arraycopy(clickTimestamps, 1, clickTimestamps, 0,
                        clickTimestamps.length - 1);
                clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
                if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 2000)) {
                    showDebugInput();
                }
            }
        });
    }

    @Override
    public void onModulesChanged(List<ResultInfo> modules) {
        moduleAdapter.setModules(modules);
    }

    private void showDebugInput() {
        EditText et = (EditText) findViewById(R.id.editText1);
        et.setVisibility(View.VISIBLE);
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String testString = s.toString();
                // Only all-digit text is passed to DebugConfig, so signs and other characters are
                // ignored.
                if (TextUtils.isDigitsOnly(testString)) {
                    try {
                        DebugConfig.getInstance().setDebugValue(Integer.parseInt(testString));
                    } catch (NumberFormatException e) {
                        // empty or out of int range: ignore
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_category);

        initModuleList();

        registerModuleListener();

        setupTitleClickListener();

    }

    @Override
    protected void onDestroy() {
        ModuleManager.getInstance().removeListener(this);
        super.onDestroy();
    }

}
