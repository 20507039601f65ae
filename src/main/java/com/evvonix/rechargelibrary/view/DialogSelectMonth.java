/*
 * Shows a dialog with a grid of the twelve months and a year label. The user can step the year
 * back or forward and pick a month no later than the current one. The shared year field drives
 * three parts: the adapter colours later months, the arrow buttons change it and refresh the grid,
 * and the grid click handler checks it before passing year and month as strings to the listener
 * and dismissing. The current date is read fresh from Calendar on every check.
 */
package com.evvonix.rechargelibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogSelectMonth extends Dialog {

    SelectMonthDialogListener listener;
    Context context;

    private GridView gv_select_month;
    private List<String> list;
    MonthAdapter monthAdapter;
    private ImageView premonth_button, nextmonth_button;
    TextView data_text;

    /**
     * Year currently shown; it starts at the current year and the next button never raises it
     * above that.
     */
    int year;


    /**
     * Calendar.MONTH is zero-based, so one is added; in May this gives 5, which the grid compares
     * with zero-based positions.
     */
    final int getMonth(){
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }

    final int getYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }


    public DialogSelectMonth(Context context) {
        super(context, CPResourceUtil.getStyleId(context, "Lntsdk_CustomDialog"));
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(CPResourceUtil.getLayoutId(context, "lntsdk_dialog_select_month"), null);

        gv_select_month = (GridView) dialogView.findViewById(CPResourceUtil.getId(context, "lntsdk_gv_select_month"));

        premonth_button = (ImageView) dialogView.findViewById(CPResourceUtil.getId(context, "lntsdk_premonth_button"));
        nextmonth_button = (ImageView) dialogView.findViewById(CPResourceUtil.getId(context, "lntsdk_nextmonth_button"));
        data_text = (TextView) dialogView.findViewById(CPResourceUtil.getId(context, "lntsdk_date_text"));

        year = getYear();
        data_text.setText(year+"");

        // Holds the labels "1" to "12", so position p shows month p+1.
        list = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            list.add(i + "");
        }

        monthAdapter = new MonthAdapter(context, list);

        gv_select_month.setAdapter(monthAdapter);

        setGvListener();

        setContentView(dialogView);
    }

    /**
     * Reads the dialog's year and context fields, so it is an inner class rather than a static
     * one.
     */
    class MonthAdapter extends ArrayAdapter<String> {
        public MonthAdapter(Context context, List<String> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated for every position, so a colour set below never carries
            // over to another cell.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(CPResourceUtil.getLayoutId(context, "lntsdk_item_select_month"), null);
            textView.setText(getItem(position) + "月");
            // months after the current one are shown in a different colour
            if (year >= getYear() && position >= getMonth()){
                textView.setTextColor(0xFF42444E);
            }
            return textView;
        }
    }

    private void setGvListener() {

        premonth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year = year-1;
                data_text.setText(year+"");
                monthAdapter.notifyDataSetChanged();
            }
        });

        nextmonth_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the current year, so no later year can be shown.
                if (year < getYear()){
                    year = year+1;
                    data_text.setText(year+"");
                    monthAdapter.notifyDataSetChanged();
                }
            }
        });

        gv_select_month.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any month of an earlier year is accepted. In the current year only positions
                // below the current month number count, for example positions 0 to 4 ("1" to "5")
                // in May. Other taps are ignored and leave the dialog open.
                if (year < getYear()){
                    String month = (String) parent.getAdapter().getItem(position);
                    // With no listener set, a valid pick still dismisses the dialog.
                    if (listener != null) {
                        listener.selectMonth(year+"", month);
                    }
                    dismiss();
                }else {
                    if (position < getMonth()) {
                        String month = (String) parent.getAdapter().getItem(position);
                        if (listener != null) {
                            listener.selectMonth(year+"", month);
                        }
                        dismiss();
                    }
                }
            }
        });

    }


    /**
     * A later call replaces the earlier listener.
     */
    public void setDialogListener(SelectMonthDialogListener listener) {
        this.listener = listener;
    }
}
