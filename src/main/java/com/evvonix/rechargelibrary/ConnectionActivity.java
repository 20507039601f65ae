/*
 * Runs every transport of a recharge on one screen and holds the shared state that its companion
 * classes read and change through package-private fields. onCreate creates four handlers and the
 * blink runnables, finds the views, builds the dialogs, registers the app when needed and finally
 * calls connect, which branches on connection_type. Results come back through callbacks and
 * handler messages that call parserCardNumber, setLinkLoveView, setBleView or setOmaOrderView. The
 * recharge buttons then call startRechargeActivity, which finishes this screen.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.symenia.quinticble.QuinticDeviceFactory;

import com.evvonix.nfclibrary.NfcLogicalNo;
import com.evvonix.rechargelibrary.impl.FinishCallbackInterface;
import com.evvonix.rechargelibrary.impl.LoginUtil;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RegisterAppUtil;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.ConnectImplUtil;
import com.evvonix.rechargelibrary.util.JsonUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntNfc;
import com.evvonix.rechargelibrary.util.NFCUtil;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PayControl;
import com.evvonix.rechargelibrary.util.Verification;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogCollections;
import com.evvonix.rechargelibrary.view.DialogView;
import com.evvonix.rechargelibrary.view.DialogWaitNfc;
import com.evvonix.rechargelibrary.view.PullToRefreshView;
import com.garbebex.sharkey.business.Business;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Device connection screen of a recharge: connects the card over the transport given by
 * connection_type, shows its card number and opens RechargeActivity for a recharge or a top-up.
 * The companion classes (the handlers, callbacks, listeners and runnables) read and
 * drive the fields below.
 */
public class ConnectionActivity extends Activity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/** Result of the recharge for the calling app; set by RechargeUtil. */
	public static RechargeCallbackInterface rechargeCallback;
	/** Set by the calling app; PayControl reports the watch app prompt through it. */
	public static FinishCallbackInterface finishCallback;

	/** This screen; null once destroyed, so late device callbacks do nothing. */
	Activity activity;
	/** NFC reads (0/1), the success blink (101/102), Bluetooth on (209) and the watch id (302/303). */
	Handler handler;
	/** Band power and query (101-108), OMA (109, 304, 305) and the watch link (301/302). */
	Handler mHandler;
	/** LinkLove card id (1, 310, 311). */
	Handler powerOn;
	/** Card id of the other BLE devices (1, 310, 311). */
	Handler powerBleOn;
	/**
	 * From the intent extra, 0 when missing. It is compared against RechargeUtil constants, and
	 * every value above LINKLOVE is a generic BLE device whose preference keys begin with the
	 * number.
	 */
	int connection_type;
	/** Saved band MAC; empty means scan. */
	String MAC = "";
	/** Step of the two-command card number query of the band. */
	int count = 1;
	/** Watch battery: -1 unknown, above 0 usable. */
	int electricQuantity = -1;
	/**
	 * While true, each onResume shows the loading dialog and reconnects the watch.
	 */
	boolean isStartWatchApp = false;
	String watchDeviceName;
	/** Card number query: select DDF1, then read 8 bytes at 8 of the public info file. */
	byte[][] zl_str = {
			{ 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, (byte) 0xDD, (byte) 0xF1 },
			{ 0x00, (byte) 0xB0, (byte) 0x95, 0x08, 0x08 } };
	/**
	 * One dialog shared by several flows; each caller sets its text and listener before show,
	 * since the last listener set wins.
	 */
	DialogCollections mDialogShConnect;
	/** "Place the card" prompt of the NFC transport. */
	DialogView mDialogView;
	/**
	 * Loading dialog used by every transport through connectTypeDialogShow and
	 * connectTypeDialogDismiss.
	 */
	DialogWaitNfc mDialogWaitNfc;
	ConnectImplUtil mConnectImplUtil;
	PayControl pay;
	Runnable mStartThread;
	Runnable mCancelThread;
	Animation animation;

	View lnfsdk_nfc_ununited_hint;
	TextView lntsdk_cardid_nfc;
	Button nfcrecharge;
	Button nfcaddrecharge;
	View lntsdk_bc_prompt_nfc;
	ImageView lntsdk_animation_success;
	LinearLayout btn_layout;
	LinearLayout btn_sh_layout;
	LinearLayout lntsdk_sh_view;
	LinearLayout line_layout;
	Button relieve_bundle;
	ImageView img_electric_quantity;
	TextView text_mac;
	TextView lntsdk_card_id;
	PullToRefreshView lntsdk_pull_refresh_view;
	private Button btn_recharge;
	private Button btn_add_recharge;
	private Button btn_search;
	private ImageView break_image;

	private NfcAdapter mNfcAdapter;
	private PendingIntent mPendingIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_connection"));
		activity = this;
		// mShared is static and created once; all screens share this app-private preferences file
		// for MACs and order counts.
		if (LNTReData.mShared == null) {
			LNTReData.mShared = getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
		}
		Intent intent = getIntent();
		connection_type = intent.getIntExtra("connection_type", 0);
		// Only the SDK entry points pass the user; a screen of the library coming back keeps it.
		if (intent.getBooleanExtra("fromInterface", false)) {
			LNTReData.userid = intent.getStringExtra("userid");
		}

		// Reset on every creation so the flows that check isFirst start over.
		LNTReData.isFirst = true;
		// The handlers must exist before connect, which passes mHandler to the OMA and watch
		// utilities and expects handler for NFC replies.
		handler = new NfcWatchHandler(this);
		mHandler = new ConnectionHandler(this);
		powerOn = new LinkLoveHandler(this);
		powerBleOn = new BleHandler(this);
		mStartThread = new AnimationStartThread(this);
		mCancelThread = new AnimationCancelThread(this);
		mConnectImplUtil = new ConnectImplUtil();
		pay = new PayControl(this);

		// init must run before setListener, which attaches to the views init finds, and before
		// connect, which uses views and dialogs.
		init();
		setListener();
		if (!LNTReData.app_register) {
			RegisterAppUtil.registerApp(this, LNTReData.packagename, LNTReData.appmd5,
					LNTReData.sign, new AppRegisterCallback(this));
		}
		// The blink of the success mark runs while the screen lives (101 and 102 alternate).
		handler.post(mCancelThread);
		// connect comes last, once views, dialogs and handlers all exist.
		connect();
	}

	private void init() {
		lnfsdk_nfc_ununited_hint = findViewById(CPResourceUtil.getId(this, "lnfsdk_nfc_ununited_hint"));
		lntsdk_cardid_nfc = (TextView) findViewById(CPResourceUtil.getId(this, "lntsdk_cardid_nfc"));
		nfcrecharge = (Button) findViewById(CPResourceUtil.getId(this, "nfcrecharge"));
		nfcaddrecharge = (Button) findViewById(CPResourceUtil.getId(this, "nfcaddrecharge"));
		lntsdk_bc_prompt_nfc = findViewById(CPResourceUtil.getId(this, "lntsdk_bc_prompt_nfc"));
		lntsdk_animation_success = (ImageView) findViewById(CPResourceUtil.getId(this, "lntsdk_animation_success"));
		btn_layout = (LinearLayout) findViewById(CPResourceUtil.getId(this, "btn_layout"));
		btn_sh_layout = (LinearLayout) findViewById(CPResourceUtil.getId(this, "btn_sh_layout"));
		lntsdk_sh_view = (LinearLayout) findViewById(CPResourceUtil.getId(this, "lntsdk_sh_view"));
		line_layout = (LinearLayout) findViewById(CPResourceUtil.getId(this, "line_layout"));
		relieve_bundle = (Button) findViewById(CPResourceUtil.getId(this, "relieve_bundle"));
		img_electric_quantity = (ImageView) findViewById(CPResourceUtil.getId(this, "img_electric_quantity"));
		text_mac = (TextView) findViewById(CPResourceUtil.getId(this, "text_mac"));
		lntsdk_card_id = (TextView) findViewById(CPResourceUtil.getId(this, "lntsdk_card_id"));
		lntsdk_pull_refresh_view = (PullToRefreshView) findViewById(CPResourceUtil.getId(this, "lntsdk_pull_refresh_view"));
		btn_recharge = (Button) findViewById(CPResourceUtil.getId(this, "lntsdk_btn_recharge"));
		btn_add_recharge = (Button) findViewById(CPResourceUtil.getId(this, "lntsdk_btn_add_recharge"));
		btn_search = (Button) findViewById(CPResourceUtil.getId(this, "lntsdk_btn_search"));
		break_image = (ImageView) findViewById(CPResourceUtil.getId(this, "lntsdk_connection_break_image"));

		// One-second fade-in attached to the success mark that the blink messages drive.
		animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(1000);
		lntsdk_animation_success.setAnimation(animation);

		// The NFC views and the device views share the screen; only those of the transport show.
		if (connection_type == RechargeUtil.NFC) {
			// NFC hides the band image and the MAC line; the other transports show line_layout,
			// and only the Bluetooth band also shows the search row.
			lnfsdk_nfc_ununited_hint.setVisibility(View.VISIBLE);
			findViewById(CPResourceUtil.getId(this, "sh_img_shouhuan")).setVisibility(View.GONE);
			text_mac.setVisibility(View.GONE);
		} else {
			line_layout.setVisibility(View.VISIBLE);
			if (connection_type == RechargeUtil.BLUETOOTH) {
				btn_sh_layout.setVisibility(View.VISIBLE);
			}
		}

		// All three dialogs are built once here and reused for the life of the screen.
		int please = CPResourceUtil.getDrawableId(this, "lntsdk_please");
		mDialogView = new DialogView(this, please, "请把卡片放在感应区！");
		int wait = getResources().getIdentifier("lntsdk_loading_blue", "anim", getPackageName());
		mDialogWaitNfc = new DialogWaitNfc(this, wait, "");
		mDialogShConnect = new DialogCollections(this);
	}

	private void setListener() {
		btn_add_recharge.setOnClickListener(new AddRechargeClickListener(this));
		btn_recharge.setOnClickListener(new RechargeClickListener(this));
		nfcrecharge.setOnClickListener(new NfcRechargeClickListener(this));
		nfcaddrecharge.setOnClickListener(new NfcAddRechargeClickListener(this));
		break_image.setOnClickListener(new BackClickListener(this));
		relieve_bundle.setOnClickListener(new UnbindClickListener(this));
		btn_search.setOnClickListener(new SearchClickListener(this));
		lntsdk_pull_refresh_view.setOnHeaderRefreshListener(this);
		lntsdk_pull_refresh_view.setOnFooterRefreshListener(this);
	}

	/**
	 * Starts the link of the transport.
	 */
	private void connect() {
		// Bluetooth band: the saved MAC, empty when none, decides between a targeted and an open
		// search.
		if (connection_type == RechargeUtil.BLUETOOTH) {
			LNTReData.quinticDeviceFactory = QuinticDeviceFactory.getInstance(this);
			MAC = LNTReData.mShared.getString("mac", "");
			if (!TextUtils.isEmpty(MAC)) {
				text_mac.setText("MAC: " + MAC);
			}
			// When setBluetooth returns false, the search does not start here; it waits for
			// Bluetooth to come on.
			if (setBluetooth()) {
				findDevice(MAC);
			}
		} else if (connection_type == RechargeUtil.NFC) {
			// When NFC is missing or off, only a toast shows and mNfcAdapter stays null, so
			// onResume enables no dispatch; the place-card dialog still appears in all three
			// cases.
			NFCUtil nfcUtil = new NFCUtil(this);
			if (!nfcUtil.isSupportNFCFunction()) {
				showToast(getString(CPResourceUtil.getStringId(this, "lntsdk_no_nfc")));
			} else if (!nfcUtil.isNFCFFunctionOpen()) {
				showToast(getString(CPResourceUtil.getStringId(this, "lntsdk_recharge_open_nfc")));
			} else {
				mNfcAdapter = nfcUtil.getNfcAdapter();
				mPendingIntent = nfcUtil.getmPendingIntent(getClass());
			}
			mDialogView.show();
		} else if (connection_type == RechargeUtil.WATCH) {
			if (setBluetooth()) {
				mDialogShConnect.setDialogText(getString(CPResourceUtil.getStringId(this, "lntsdk_connect_watch_hint")));
				mDialogShConnect.setDialogListener(new WatchConnectDialogListener(this));
				mDialogShConnect.show();
			}
		} else if (connection_type == RechargeUtil.OMA) {
			// OMA has no Bluetooth check and reports through mHandler.
			OMAUtil.connect(this, mHandler);
		} else if (connection_type == RechargeUtil.LINKLOVE) {
			if (setBluetooth()) {
				linkLove();
			}
		} else if (connection_type > RechargeUtil.LINKLOVE) {
			// Every type above LINKLOVE takes the generic BLE link.
			if (setBluetooth()) {
				bleLink();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Other intent actions are ignored.
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			// The LntNfc is kept in LNTReData for the later recharge; NfcLogicalNo reads the card
			// number and replies through handler.
			LNTReData.nfc = new LntNfc(this, handler, intent);
			new NfcLogicalNo(this, handler).onNewIntent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Foreground dispatch is enabled again on each resume, only when connect set up the NFC
		// adapter.
		if (mNfcAdapter != null) {
			mNfcAdapter.enableForegroundDispatch(this, mPendingIntent,
					NFCUtil.getmFilter(), NFCUtil.getmTecList());
		}
		// Back from the watch app opened by WatchAppDialogListener: try the watch again.
		if (isStartWatchApp) {
			connectTypeDialogShow(getString(CPResourceUtil.getStringId(this, "lntsdk_now_connection_sh")));
			// The result of the watch connection arrives on mHandler.
			WatchUtil.connectWatch(this, mHandler);
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the posted runnables and any pending 101 and 102 stops the blink loop from
		// running after the screen is gone.
		handler.removeCallbacks(mStartThread);
		handler.removeCallbacks(mCancelThread);
		handler.removeMessages(101);
		handler.removeMessages(102);
		// Set to null before super.onDestroy so late device callbacks see a dead screen and skip
		// their UI work.
		activity = null;
		super.onDestroy();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The refresh work runs after a fixed one-second delay on the view's thread.
		view.postDelayed(new PullRefreshRunnable(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new FooterRefreshRunnable(this), 1000);
	}

	/**
	 * Adds to the status text a suffix by transport: NFC asks the user not to move the card, the
	 * others ask them to wait.
	 */
	final void connectTypeDialogShow(String statue) {
		if (connection_type == RechargeUtil.NFC) {
			mDialogWaitNfc.dialogShow(statue + "请勿移开卡片");
		} else {
			mDialogWaitNfc.dialogShow(statue + "请稍候...");
		}
	}

	/**
	 * Dismisses only when showing, so it can be called when nothing is up.
	 */
	final void connectTypeDialogDismiss() {
		if (mDialogWaitNfc.isShowing()) {
			mDialogWaitNfc.dismiss();
		}
	}

	/**
	 * Searches the Quintic band; an empty MAC scans for any band. The result goes to
	 * BandSearchCallback.
	 */
	final void findDevice(String mac) {
		connectTypeDialogShow(getString(CPResourceUtil.getStringId(this, "lntsdk_now_connection_sh")));
		// 连接中动画, stopped by ConnectionHandler 103
		((AnimationDrawable) findViewById(CPResourceUtil.getId(this, "img_shouhuan")).getBackground()).start();
		// An empty MAC calls the scan overload; otherwise the search targets that address.
		if (TextUtils.isEmpty(mac)) {
			LNTReData.quinticDeviceFactory.findDevice(new BandSearchCallback(this));
		} else {
			LNTReData.quinticDeviceFactory.findDevice(mac, new BandSearchCallback(this));
		}
	}

	/** Links the LinkLove band (204); the result goes to ConnectResultCallback. */
	final void linkLove() {
		connectTypeDialogShow(getString(CPResourceUtil.getStringId(this, "lntsdk_now_connection_sh")));
		// The MAC in memory comes first, then the "linklove_mac" preference; it may still be empty
		// when passed on.
		String mac = LNTReData.LINKLOVE_MAC;
		if (TextUtils.isEmpty(mac)) {
			mac = LNTReData.mShared.getString("linklove_mac", "");
		}
		LNTReData.connectFactoryImpl.connection(this, mac, new ConnectResultCallback(this));
	}

	/** Links the other BLE devices (above 204); the result goes to BleConnectResultCallback. */
	final void bleLink() {
		connectTypeDialogShow(getString(CPResourceUtil.getStringId(this, "lntsdk_now_connection_sh")));
		// The preference key is built from the type number, e.g. connection_type 205 reads
		// "205_mac".
		LNTReData.connectFactoryImpl.connection(this,
				LNTReData.mShared.getString(connection_type + "_mac", ""),
				new BleConnectResultCallback(this));
	}

	/**
	 * Starts a new thread on each call, so repeated calls run concurrently.
	 */
	final void getLinkLoveCardId() {
		new Thread(new PowerOnRunnable(this)).start();
	}

	/**
	 * Same as getLinkLoveCardId, for the generic BLE devices.
	 */
	final void getBleCardId() {
		new Thread(new BlePowerOnRunnable(this)).start();
	}

	/**
	 * The login result comes back through LoginCallback.
	 */
	final void login() {
		LoginUtil.login(this, true, LNTReData.userid, new LoginCallback(this));
	}

	/**
	 * Takes the card number out of an NfcLogicalNo reply into LNTReData.nfc_ljid.
	 */
	final boolean parserCardNumber(String strCardNumber) {
		try {
			String s = JsonUtil.parserString(strCardNumber);
			// A false result from verificationData means the value is accepted and stored.
			if (!Verification.verificationData(s)) {
				LNTReData.nfc_ljid = s;
				// Only the last ten characters are shown, e.g. "12345678901234" shows
				// "5678901234".
				lntsdk_cardid_nfc.setText(getString(CPResourceUtil.getStringId(this, "lntsdk_connect_card_no")) + lastTen(s));
				return true;
			}
		} catch (Exception e) {
		}
		// A rejected value and any parsing exception both end here with the toast and false.
		showToast(getString(CPResourceUtil.getStringId(this, "lntsdk_recharge_read_cardid_fail")));
		return false;
	}

	/** Whether the NFC card has paid orders still to load. */
	final void setOrderView() {
		// Sets only the flag; unlike the device variants it changes no view.
		LNTReData.order_pay_view = hasOrder("nfc_orderCount", LNTReData.nfc_ljid);
	}

	final void setOmaOrderView() {
		// Same order check with the OMA key, then the device view of the buttons.
		LNTReData.order_pay_view = hasOrder("oma_orderCount", LNTReData.oma_ljid);
		showOrderView();
		btn_layout.setVisibility(View.VISIBLE);
		lntsdk_sh_view.setVisibility(View.VISIBLE);
		line_layout.setVisibility(View.GONE);
	}

	/** Shows the top-up button of the device transports. */
	final void setOrderViewVisible() {
		btn_add_recharge.setVisibility(View.VISIBLE);
	}

	final void setOrderViewGone() {
		btn_add_recharge.setVisibility(View.GONE);
	}

	/**
	 * Reads the watch battery; with a type and a usable battery it goes on to that recharge.
	 */
	final void setElectricQuantity(String type) {
		// Business reports the level; the result also decides AddRechargeClickListener's branch
		// later.
		electricQuantity = Business.getElectricQuantity();
		img_electric_quantity.setVisibility(View.VISIBLE);
		// Level for the level-list image: 35 gives 3500, and -1 is clamped to 0.
		img_electric_quantity.setImageLevel(Math.max(electricQuantity, 0) * 100);
		if (electricQuantity > 0) {
			// An empty type only refreshes the battery view.
			if (!TextUtils.isEmpty(type)) {
				startRechargeActivity(type);
			}
		} else {
			showToast(getString(CPResourceUtil.getStringId(this, "lntsdk_connect_sh_battery_low")));
		}
	}

	/** Shows the LinkLove band and its card number; an empty id clears the number. */
	final void setLinkLoveView(String cardId) {
		LNTReData.linklove_ljid = cardId;
		showDeviceView(LNTReData.LINKLOVE_MAC, cardId);
		// The unbind button is shown only when LNTReData.closeConnect allows it.
		if (LNTReData.closeConnect) {
			relieve_bundle.setVisibility(View.VISIBLE);
		}
		// An empty cardId makes hasOrder false, which hides the top-up button.
		LNTReData.order_pay_view = hasOrder("lk_orderCount", cardId);
		showOrderView();
	}

	/** Shows the BLE device and its card number; an empty id clears the number. */
	final void setBleView(String cardId) {
		LNTReData.ble_ljid = cardId;
		showDeviceView(LNTReData.mShared.getString(connection_type + "_mac", ""), cardId);
		if (LNTReData.closeConnect) {
			relieve_bundle.setVisibility(View.VISIBLE);
		}
		// This key has no underscore, e.g. type 205 reads "205orderCount", while its MAC key is
		// "205_mac".
		LNTReData.order_pay_view = hasOrder(connection_type + "orderCount", cardId);
		showOrderView();
	}

	/**
	 * Switches the screen to its connected-device state and hides the battery icon, which only the
	 * watch uses.
	 */
	private void showDeviceView(String mac, String cardId) {
		btn_layout.setVisibility(View.VISIBLE);
		btn_sh_layout.setVisibility(View.GONE);
		lntsdk_sh_view.setVisibility(View.VISIBLE);
		line_layout.setVisibility(View.GONE);
		img_electric_quantity.setVisibility(View.GONE);
		text_mac.setText(getString(CPResourceUtil.getStringId(this, "lntsdk_connect_device_name")) + mac);
		lntsdk_card_id.setText(getString(CPResourceUtil.getStringId(this, "lntsdk_connect_card_no")) + lastTen(cardId));
	}

	private void showOrderView() {
		if (LNTReData.order_pay_view) {
			setOrderViewVisible();
		} else {
			setOrderViewGone();
		}
	}

	/**
	 * The count pref holds the 16-digit card id followed by the number of paid orders not yet
	 * loaded onto that card.
	 */
	private boolean hasOrder(String key, String ljid) {
		// Example: saved "5100000012345678" + "3" has length 17, its first 16 characters match
		// ljid ignoring case, and 3 > 0, so the result is true.
		String saved = LNTReData.mShared.getString(key, null);
		// A value of 16 characters or fewer holds no count; a missing card id never matches.
		if (saved == null || saved.length() <= 16 || TextUtils.isEmpty(ljid)) {
			return false;
		}
		try {
			// The whole of ljid is compared with the 16-character prefix, so an id of any other
			// length never matches; a count that is not a number gives false.
			return saved.substring(0, 16).equalsIgnoreCase(ljid)
					&& Integer.parseInt(saved.substring(16)) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Null gives an empty string; ids of ten characters or fewer are shown whole.
	 */
	private static String lastTen(String cardId) {
		if (cardId == null) {
			return "";
		}
		return cardId.length() > 10 ? cardId.substring(cardId.length() - 10) : cardId;
	}

	/**
	 * False when Bluetooth is off; the user is then asked to switch it on
	 * (BluetoothEnableDialogListener), and the link starts on 209.
	 */
	final boolean setBluetooth() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// A missing Bluetooth service and a missing adapter are both treated as no Bluetooth.
		BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
		if (adapter == null) {
			showToast("该设备不支持蓝牙");
			return false;
		}
		if (!adapter.isEnabled()) {
			mDialogShConnect.setDialogText(getString(CPResourceUtil.getStringId(this, "lntsdk_connect_open_bt")));
			mDialogShConnect.setDialogListener(new BluetoothEnableDialogListener(this, adapter));
			mDialogShConnect.show();
			// Callers must not start a link on false; the enable dialog takes over from here.
			return false;
		}
		return true;
	}

	final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Callers store any packet in LNTReData.post_input before calling, since this screen finishes
	 * right after starting RechargeActivity.
	 */
	final void startRechargeActivity(String type) {
		Intent intent = new Intent(this, RechargeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("connection_type", connection_type);
		startActivity(intent);
		// finish removes this screen from the back stack, so RechargeActivity does not return to
		// it.
		finish();
	}
}
