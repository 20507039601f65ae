/*
 * Lists the user's personal cards and lets them pick a non-activated one as the new default. A tap
 * on a card records its position, sets the shared busy flag and asks ProductManager to switch the
 * default card. The redraw then shows a loading marker on that row through the style rules. The
 * activity listens for the switch-card scene, which it runs on every resume. When a scene
 * finishes, the UI-thread callback clears busy and redraws, so activated cards show as selected
 * again.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem;

import java.util.ArrayList;
import java.util.List;

import pridavia.network.NetworkChecker;
import pridavia.product.Product;
import pridavia.product.ProductManager;
import pridavia.scene.SceneContract;
import pridavia.scene.SceneManager;

public class SetDefaultActivity extends TwsWalletActivity implements SceneContract.SceneListener {

	/**
	 * Rows are recycled SimpleCardListItem views. Each bind sets the card, applies the first
	 * matching style rule and attaches a new click listener that captures this row's position and
	 * product.
	 */
	class CardListAdapter extends BaseAdapter {
		private List<Product> cards = null;
		private StyleDispatcher styleDispatcher = null;

		public CardListAdapter(List<Product> productCardList) {
			cards = productCardList;
			styleDispatcher = new StyleDispatcher();
		}

		public Product getCard(int pos) {
			return cards.get(pos);
		}

		@Override
		public int getCount() {
			return cards != null ? cards.size() : 0;
		}

		@Override
		public Object getItem(int pos) {
			return getCard(pos);
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = null;
			// Only SimpleCardListItem rows are ever created here, so the cast of a recycled
			// convertView below holds.
			if (convertView == null) {
				view = new SimpleCardListItem(SetDefaultActivity.this);
			} else {
				view = convertView;
			}
			final Product product = cards.get(position);
			SimpleCardListItem slistitem = (SimpleCardListItem) view;
			slistitem.setCard(product);

			styleDispatcher.dispatch(slistitem, product, position);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View viewCard) {
					// A tap does something only on a non-activated card, only while no switch is
					// running, and only when notifyIfUnavailable returns false.
					if (product.getActivationStatus() != Product.ActivationStatus.ACTIVATED
							&& !busy
							&& !NetworkChecker
									.notifyIfUnavailable(SetDefaultActivity.this)) {
						// Set busy and selectedPosition before the redraw so that ProcessingStyle
						// matches the tapped row and SelectableStyle, which needs !busy, stops
						// marking the activated card.
						busy = true;
						selectedPosition = position;
						notifyDataSetChanged();
						ProductManager.getInstance().setDefaultCard(product.getAid());
					}
				}
			});
			return slistitem;
		}
	}

	/**
	 * Matches only the tapped row while a switch is running.
	 */
	class ProcessingStyle implements StyleRule {

		@Override
		public void applyStyle(SimpleCardListItem item) {
			item.showLoading();
		}

		@Override
		public boolean matches(int position, Product product) {
			return busy && isSelected(position);
		}

	}

	class PlainStyle implements StyleRule {

		@Override
		public void applyStyle(SimpleCardListItem item) {
			item.setRightBitmap(0);
		}

		@Override
		public boolean matches(int position, Product product) {
			return true;
		}

	}

	/**
	 * Example: with busy false and the card at position 1 activated, ProcessingStyle fails, this
	 * rule matches and row 1 shows as selected.
	 */
	class SelectableStyle implements StyleRule {
		@Override
		public void applyStyle(SimpleCardListItem item) {
			item.setSelectedState(true);
		}

		@Override
		public boolean matches(int position, Product product) {
			return !busy && isActivated(product);
		}

	}

	class StyleDispatcher {
		private List<StyleRule> styles = new ArrayList<StyleRule>();

		public StyleDispatcher() {
			styles.add(new ProcessingStyle());
			styles.add(new SelectableStyle());
			styles.add(new PlainStyle());
		}

		// The first matching rule is applied; PlainStyle matches everything and comes last.
		public void dispatch(SimpleCardListItem item, Product product,
				int position) {
			for (StyleRule rule : styles) {
				if (rule.matches(position, product)) {
					rule.applyStyle(item);
					break;
				}
			}
		}
	}

	interface StyleRule {
		boolean matches(int position, Product product);

		void applyStyle(SimpleCardListItem item);
	}

	private CardListAdapter cardAdapter = null;
	private boolean busy = false;
	/**
	 * -1 matches no row until a card is tapped.
	 */
	private int selectedPosition = -1;

	private boolean isActivated(Product product) {
		return product.getActivationStatus() == Product.ActivationStatus.ACTIVATED;
	}

	private boolean isSelected(int pos) {
		return selectedPosition == pos;
	}

	private List<Product> loadPersonalCards() {
		return ProductManager.getInstance().getProducts(Product.IssueStatus.PERSONAL);
	}

	/**
	 * The redraw is posted to the UI thread because the adapter refresh touches views. Busy is
	 * cleared whatever state is reported. The redraw uses the same Product objects loaded in
	 * onCreate.
	 */
	@Override
	public void onSceneFinished(SceneContract.Request order, final int state, boolean rateLimit) {
		runOnUiThread(new Runnable() {

			public void run() {

				NetworkChecker.notifyIfUnavailable(SetDefaultActivity.this);
				busy = false;
				cardAdapter.notifyDataSetChanged();
			}

		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet2_activity_setdefault);
		ListView cardList = (ListView) findViewById(R.id.lv_cardlist);
		cardAdapter = new CardListAdapter(loadPersonalCards());
		cardList.setAdapter(cardAdapter);
		initTitleBar(R.string.wallet_set_default_card, new SetDefaultTitleHandler());
		// The listener is registered once, in onCreate; onResume runs the scene each time the
		// activity comes to the foreground.
		SceneManager.getInstance().register("", SceneContract.SceneType.SCENE_SWITCHCARD,
				SetDefaultActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SceneManager.getInstance().runScene(SceneContract.SceneType.SCENE_SWITCHCARD);
	}
}
