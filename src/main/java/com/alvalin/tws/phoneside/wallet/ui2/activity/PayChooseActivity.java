/*
 * Lets the user pick a payment method for an amount passed in the intent and returns the choice to
 * the caller. The list shows every method from PayMethodManager. selectedIndex holds the chosen
 * method's type, not a row position, and each row is drawn selected when its type matches. Tapping
 * a row updates selectedIndex and redraws the list. Confirm returns pay_type and the unchanged
 * pay_amount with RESULT_OK and closes the page.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.ListItemHolder;
import com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem;

import java.util.List;

import pridavia.paymethod.PayMethod;
import pridavia.paymethod.PayMethodManager;
import pridavia.support.FontLoader;
import pridavia.support.MainHandler;

public class PayChooseActivity extends TwsWalletActivity {

    /**
     * Adapter over the pay methods. A null list counts as zero rows, and every item id is 0.
     */
    class PayOptionAdapter extends BaseAdapter {

        private List<PayMethod> options = null;

        public PayOptionAdapter(List<PayMethod> options) {
            this.options = options;
        }

        public PayMethod getOption(int i) {
            return options.get(i);
        }

        @Override
        public int getCount() {
            if (options != null) {
                return options.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return getOption(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            // Recycled rows are unwrapped through their ListItemHolder tag, so each created row
            // stores its holder before being returned.
            if (convertView == null) {
                ListItemHolder optionHolder = new ListItemHolder();
                SimpleCardListItem item = new SimpleCardListItem(PayChooseActivity.this);
                optionHolder.setItemView(item);
                item.setTag(optionHolder);
                view = item;
            } else {
                view = ((ListItemHolder) convertView.getTag()).getItemView();
            }

            SimpleCardListItem option = (SimpleCardListItem) view;

            PayMethod payOption = options.get(position);

            option.setIcon(payOption.getIcon());
            option.setDescription(payOption.getName());

            // Selection is matched on the method's type. If no method has type 0 and nothing has
            // been tapped, no row is shown selected.
            option.setSelectedState(selectedIndex == payOption.getType());

            return view;
        }

    }

    /**
     * Holds a PayMethod type and starts at 0. This is the value the result's pay_type carries,
     * even if the user never taps a row.
     */
    private int selectedIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_activity_paychoose);
        setPageTitle(R.string.wallet_payment);

        Intent intent = getIntent();
        ListView lv = (ListView) findViewById(R.id.lv_paychoose_list);
        Button confirm = (Button) findViewById(R.id.btn_paychoose_confirm);
        TextView moneyView = (TextView) findViewById(R.id.tv_paychoose_money);
        TextView payDesc = (TextView) findViewById(R.id.tv_paychoose_desc);
        final PayOptionAdapter adapter = new PayOptionAdapter(PayMethodManager
                .getInstance().getPayMethods());
        lv.setAdapter(adapter);
        // A missing pay_amount extra reads as 0, and that value is shown and returned as it is.
        final long amount = intent.getLongExtra("pay_amount", 0);

        moneyView.setTypeface(FontLoader.loadAppFont(this));
        moneyView.setText(MainHandler.formatAmount(amount));

        payDesc.setText(intent.getStringExtra("pay_desc"));

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Intent resultIntent = new Intent();
                resultIntent.putExtra("pay_type", selectedIndex);
                resultIntent.putExtra("pay_amount", amount);
                setResult(RESULT_OK, resultIntent);
                finish();

            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
                // notifyDataSetChanged rebinds the visible rows, so the old selection is cleared
                // and the new one is shown.
                selectedIndex = adapter.getOption(position).getType();
                adapter.notifyDataSetChanged();
            }
        });

    }

}
