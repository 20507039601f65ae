/*
 * Builds the traffic card page from an ordered list of sections, driven by a
 * TrafficSection.Controller that fills R.id.wallet_content. onCreate builds the page, flags
 * products, refunds and orders for refresh, registers for the sync-all scene and checks the launch
 * link. Each resume refreshes the page and runs that scene, and each finished scene refreshes it
 * again on the UI thread. When the activity was opened through the issue link, going back reports
 * whether the BEIJINGTONG card is now personal.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alvalin.tws.phoneside.wallet.R;

import java.util.ArrayList;
import java.util.List;

import pridavia.config.WalletConfig;
import pridavia.product.Product;
import pridavia.product.ProductConstants;
import pridavia.product.ProductManager;
import pridavia.order.RefundManager;
import pridavia.scene.SceneContract;
import pridavia.scene.SceneManager;
import pridavia.traffic.CardListSection;
import pridavia.traffic.FooterSection;
import pridavia.traffic.HeaderSection;
import pridavia.traffic.IssueSection;
import pridavia.traffic.RechargeSection;
import pridavia.traffic.RecordSection;
import pridavia.traffic.TrafficSection;

public class TrafficCardActivity extends TwsWalletActivity implements SceneContract.SceneListener {
	
	/**
	 * Created in setupCards. onResume, onSceneFinished and onActivityResult all use it, so
	 * setupCards must run in onCreate before them.
	 */
	private TrafficSection.Controller pageController;
	private boolean needsResult = false;
    
    private void setupCards(){
    	initTitleBar(R.string.nfc_traffic_card, new TrafficCardTitleHandler());
		List<TrafficSection> cardList = new ArrayList<TrafficSection>();
		cardList.add(new HeaderSection());
		cardList.add(new CardListSection());
		cardList.add(new IssueSection());
		cardList.add(new RechargeSection());
		cardList.add(new RecordSection());
		cardList.add(new FooterSection());
		// Sections reach the controller in list order, header first and footer last.
		pageController = new TrafficSection.Controller(this, R.id.wallet_content, cardList);
		pageController.refresh();		
    }
    
    // Opened through the issue link: the caller expects a result when leaving.
    private void checkIssueAction(){
    	Intent intent = getIntent();
    	// A null intent or null data string leaves needsResult false, since equalsIgnoreCase
    	// returns false for null.
    	if(intent != null){
    		needsResult = ("tsmclient://card?type=BMAC&action=issue".equalsIgnoreCase(intent.getDataString()));
    	}
    }
    
    private void startSync(){
        WalletConfig.getInstance().setSyncPending(false);
        ProductManager.getInstance().refreshProducts(0);
        RefundManager.getInstance().setRefreshRefunds(true);
        RefundManager.getInstance().setRefreshOrders(true);
        // Unregistered in onDestroy; the scene itself is run from onResume.
        SceneManager.getInstance().register(null, SceneContract.SceneType.SCENE_SYNCALL, TrafficCardActivity.this);
    }
    
	private boolean isBeijingTongPersonal() {
		return ProductManager.getInstance().getProduct(ProductConstants.CardType.BEIJINGTONG.mAID).getIssueStatus() == Product.IssueStatus.PERSONAL;
	}

	@Override
	public void onSceneFinished(SceneContract.Request order, final int state, boolean rateLimit) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Refreshes the page whatever state and rateLimit are reported.
				pageController.refresh();
			}

		});
	}
	
	@Override
	public void onBackPressed() {
		if (needsResult) {
			// RESULT_OK only when that card's issue status is PERSONAL, otherwise RESULT_CANCELED;
			// without the issue link no result is set.
			setResult(isBeijingTongPersonal() ? RESULT_OK : RESULT_CANCELED);
		}

		super.onBackPressed();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_home);
        setupCards();
        startSync();
        checkIssueAction();
    }
    
	@Override
	protected void onDestroy() {
		SceneManager.getInstance().unregister(SceneContract.SceneType.SCENE_SYNCALL);
		super.onDestroy();
	}    

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the controller after the base handling.
		pageController.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageController.refresh();
		SceneManager.getInstance().runScene(SceneContract.SceneType.SCENE_SYNCALL);
	}	
}
