/*
 * Shows a user's complaint records for one chosen month, five per page, with previous and next
 * buttons and a month picker. Each query builds a request packet, stores it in the shared
 * LNTReData.post_input slot and calls post_connect with the handler, whose handleMessage fills the
 * list or shows a toast and closes the wait dialog. The page counter starts at zero and is changed
 * before each request. When a page comes back empty, the handler steps the counter back. onStart
 * fills the device fields in LNTReData and fires a query each time the screen becomes visible.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonix.rechargelibrary.adapter.ComplaintQueryInfoAdapter;
import com.evvonix.rechargelibrary.http.LNTReHttpClient;
import com.evvonix.rechargelibrary.util.AppUtilLNT;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.DialogWait;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.TimeDataUtil;
import com.evvonix.rechargelibrary.view.DialogSelectMonth;
import com.evvonix.rechargelibrary.view.SelectMonthDialogListener;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 投诉查询
 */
public class ComplaintSelectActivity extends Activity {
    private boolean show = false;

    ListView listView;

    /**
     * Rows of the most recent reply, read from LNTReData when a COMPLAINT_QUERY_RETURN message
     * arrives.
     */
    List<Map<String, Object>> list_inv;

    ComplaintQueryInfoAdapter queryInfoAdapter;
    private LNTReHttpClient mLntReHttpClient;

    /**
     * 进度提示框
     */
    DialogWait mDailogWait;
    /**
     * 月份弹窗
     */
    DialogSelectMonth mDialogSelectMonth;

    private ImageView btn_prepage, btn_nextpage, img_break;
    TextView text_page, select_time_text;
    /**
     * Zero-based page sent in the request; the label shows page + 1, so page 0 reads "1".
     */
    int page = 0;

    /**
     * Month-only strings, not zero-padded (March is "3"), taken from the calendar in init and then
     * from the month dialog; they set the query's time range.
     */
    String startYear, startMonth;

    /**
     * 每页显示的数量
     */
    private int pageSize = 5;

    private String username;

    boolean nextPage = true;

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Stays 1 unless the empty reply was for page 0, which picks the "no records" toast
            // over "last page".
            int i = 1;
            switch (msg.what) {
                case Const.COMPLAINT_QUERY_RETURN:
                    list_inv = LNTReData.getComplaintListItems();
                    if (list_inv != null && list_inv.size() > 0) {
                        queryInfoAdapter = new ComplaintQueryInfoAdapter(ComplaintSelectActivity.this, list_inv);
                        listView.setAdapter(queryInfoAdapter);
                        text_page.setText(String.valueOf(page + 1));
                        nextPage = true;
                    } else {
                        nextPage = false;
                        // The first page (page 0) is marked with i = 0 so that an empty first page
                        // is told apart from running off the end.
                        if (page == 0) {
                            i = 0;
                        }
                        // Steps back the page that came up empty, without going below 0. From
                        // label "3" (page 2), pressing next sends page 3; an empty reply sets page
                        // back to 2 and the label, never changed, still reads "3". An empty page 0
                        // keeps 0 and shows "暂无记录" with an empty list.
                        page = Math.max(page - 1, 0);
                        if (page <= 0) {
                            // A null list shows no toast on the first page, and for page 0 it
                            // keeps the old adapter.
                            if (list_inv != null) {
                                if (i == 0) {
                                    queryInfoAdapter = new ComplaintQueryInfoAdapter(ComplaintSelectActivity.this, list_inv);
                                    listView.setAdapter(queryInfoAdapter);
                                    showToast("暂无记录");
                                } else {
                                    showToast("已经是最后一页");
                                }
                            }
                        } else {
                            showToast("已经是最后一页");
                        }
                    }
                    // Each message type closes the wait dialog that sendComplaintQuery opened.
                    if (mDailogWait.isShowing()) {
                        mDailogWait.dismiss();
                    }
                    break;
                case Const.JSON_RETRUN_CODE:
                    // For this code the message object is a String, shown to the user as is.
                    String strR = (String) msg.obj;
                    showToast(strR);
                    if (mDailogWait.isShowing()) {
                        mDailogWait.dismiss();
                    }
                    break;
                case Const.INTENET_FAIL:
                    if (mDailogWait.isShowing()) {
                        mDailogWait.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //  init componment
    private void init() {
        // Views are looked up by name through CPResourceUtil, so init must run after
        // setContentView.
        listView = (ListView) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_select_list_view"));
        btn_prepage = (ImageView) findViewById(CPResourceUtil.getId(this, "lntsdk_prepage_button"));
        btn_nextpage = (ImageView) findViewById(CPResourceUtil.getId(this, "lntsdk_nextpage_button"));
        img_break = (ImageView) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_select_break_image"));
        text_page = (TextView) findViewById(CPResourceUtil.getId(this, "lntsdk_page_text"));
        selsect_month = (LinearLayout) findViewById(CPResourceUtil.getId(this, "lntsdk_complaint_select_time"));
        select_time_text = (TextView) findViewById(CPResourceUtil.getId(this, "tv_spinner_text"));

        text_page.setText(String.valueOf(page + 1));
        Calendar c = Calendar.getInstance();
        String y = String.valueOf(c.get(Calendar.YEAR));
        // Calendar months start at 0, so 1 is added to get 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;
        String m = String.valueOf(month);
        select_time_text.setText(new StringBuilder(String.valueOf(y)).append("-").append(m).toString());
        startYear = y;
        startMonth = m;
        mLntReHttpClient = new LNTReHttpClient();
        mDailogWait = new DialogWait(this);
        mDialogSelectMonth = new DialogSelectMonth(this);
        // If the intent carries no username, the filter JSON below gets the text "null" as the
        // user id.
        username = getIntent().getStringExtra("username");
    }

    /**
     * 投诉查询发送
     */
    final void sendComplaintQuery() {
        // The dialog stays open until the handler receives a reply message.
        if (mDailogWait != null) {
            mDailogWait.show();
        }
        String startTime = TimeDataUtil.setStartTime(startYear, startMonth);
        String endTime = TimeDataUtil.setEndTime(startYear, startMonth);

        String selpage = String.valueOf(page);
        String selpagesize = String.valueOf(pageSize);
        String sendfields = LNTReData.platform;
        // Built by string concatenation, so any quote in username is placed in the JSON as is.
        String filterfield = "{\"userid\":\"" + username + "\"}";

        // Complaint_Query gets these values as one array with no names, so their order must stay
        // as written.
        String[] Reqparams = new String[]{sendfields, filterfield, selpage, selpagesize, startTime, endTime, "username,time"};

        // The packet goes into the shared slot before post_connect is called, because post_connect
        // is given only the key "complaint_query", not the packet.
        LNTReData.post_input[0] = LntCzPacketAnalyze.Complaint_Query(Reqparams);
        mLntReHttpClient.post_connect(this, handler, "complaint_query");
    }

    /**
     * 设置监听
     */
    private void setListener() {
        btn_prepage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops at the first page, so no negative page is ever sent.
                if (page > 0) {
                    page -= 1;
                    sendComplaintQuery();
                }

            }
        });
        btn_nextpage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                nextPage = true;
                // Has no upper limit; running past the last page is undone by the handler when the
                // reply is empty.
                page += 1;
                sendComplaintQuery();
            }
        });
        selsect_month.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new listener replaces the old one on each tap, so only the latest one is used.
                mDialogSelectMonth.setDialogListener(new SelectMonthDialogListener() {

                    @Override
                    public void selectMonth(String year, String month) {
                        // A new month always starts again from the first page.
                        page = 0;
                        select_time_text.setText(new StringBuilder(String.valueOf(year)).append("-").append(month).toString());
                        startYear = year;
                        startMonth = month;
                        sendComplaintQuery();
                    }

                });
                mDialogSelectMonth.show();

            }
        });
        img_break.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_complaint_select"));
        // init componment
        init();
        // listener
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These device and app fields are set before the query in onStart, so the request can use
        // them.
        LNTReData.terminalno = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        LNTReData.terminalmodel = android.os.Build.MODEL;
        LNTReData.manufacturer = android.os.Build.MANUFACTURER;
        LNTReData.terminalver = android.os.Build.VERSION.RELEASE;
        LNTReData.appversioncode = new StringBuilder(String.valueOf(AppUtilLNT.getAppVersionCode(this))).toString();
        LNTReData.connecttype = "2";
        // Runs on every start, so returning to this screen reloads the current page and month.
        sendComplaintQuery();
    }

    /**
     * 吐丝
     */
    final void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Set in init and given its listener in setListener.
     */
    private LinearLayout selsect_month;
}
