/*
 * Renders one wallet card whose overlay, card face, default-card button and click target follow
 * the card's current status. The overlay is a fail tip, a shade with text or a spinner, or
 * nothing. A subclass supplies the layout and content and must call initLayout, which binds the
 * views and fills the ordered state list. bindCard then stores the product and mode, fetches the
 * card's order from RefundManager, and walks that list so the first matching CardState styles the
 * view. The matched state's priority is then handed to the subclass through applyState.
 */
package com.alvalin.tws.phoneside.wallet.ui2.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.activity.BusinessLoadingActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.ErrorCardActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.SetDefaultActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.TrafficCardDetailActivity;

import java.util.ArrayList;
import java.util.List;

import pridavia.network.NetworkChecker;
import pridavia.order.OrderState;
import pridavia.order.RefundManager;
import pridavia.payment.PaymentOrder;
import pridavia.product.Product;
import pridavia.product.ProductManager;
import pridavia.status.StatusManager;

/**
 *<p>功 能：卡视图基类</p>
 */
public abstract class BaseCardView extends FrameLayout {
    protected final Context context;
    
    /**
     * These views stay null until initLayout runs findViews, and every show/hide helper
     * dereferences them, so no state can be applied before that.
     */
    private ImageView cardImage = null;
    private RelativeLayout failLayout = null;
    private RelativeLayout shadeLayout = null;
    private TextView shadeText = null;
    private TextView failTip = null;
    private ProgressBar shadeSpinner = null;
    private Button defaultTag = null;

    /**
     * Set by bindCard, and each state's matches() reads it, so it must be non-null before
     * resolveStateCode runs.
     */
    protected Product card = null;
    /**
     * Refreshed on every bindCard; null means the card has no order, and then none of the
     * order-based states match.
     */
    OrderState order = null;
    /**
     * Set by bindCard: 2 selects hiddenState, 1 disables clicks in setOnClickEvent, and only 0
     * lets the default tag show.
     */
    int mode = 0;

    /* 卡显示页面状态列表 */
    private List<CardState> states = new ArrayList<CardState>();
    
    // 定义状态，用于区分卡显示不同阴影状态


    /** 状态：不显示任务图标和阴影 */
    private CardState hiddenState = new CardState() {
        @Override
        public boolean matches() {
            // Tried first, so mode 2 suppresses every overlay whatever the card or order status.
            return mode == 2;
        }

        @Override
        public void apply() {
            hideShade();
            setOnClickEvent(null);
        }
    };
    
    /** 状态：圈存失败（重试）*/
    private CardState issueFailState = new CardState(3) {
        @Override
        public boolean matches() {
            // Also true for refunding orders, but refundingHiddenState is tried earlier and takes
            // that case.
            return (order != null && order.isIssueFailed());
        }

        @Override
        public void apply() {
            showFailTip(R.string.wallet_issue_fail_tip);
            // Switches to the abnormal face; bindCard resets face and tag to normal before
            // matching, so a reused view does not keep this look.
            updateCardImage(false);
            updateDefaultTagVisibility(false);
            setOnClickEvent(loadingClickListener);
        }
    };
    
    /** 状态：充值失败 */
    private CardState topupFailState= new CardState(4) {
        @Override
        public boolean matches() {
            return (order != null && order.isTopupFailed());
        }

        @Override
        public void apply() {
            showFailTip(R.string.wallet_topup_fail_tip);
            setOnClickEvent(detailClickListener);
        }
    };
    
    /** 状态：手表同步失败 */
    private CardState syncErrWatchState = new CardState(2) { 
        @Override
        public boolean matches() {
            // True for every unavailable card, but it sits behind loading, order and
            // cardInvalidState, so it only wins for unavailable cards without an error message.
            return !card.isAvailable();
        }

        @Override
        public void apply() {
            showShadeText(R.string.wallet_sync_err_watch);
            setOnClickEvent(null);
        }
    };
    
    /** 状态：卡无效 */
    private CardState cardInvalidState = new CardState() {
        @Override
        public boolean matches() {
            // Must stay ahead of syncErrWatchState, which would otherwise also match an
            // unavailable card that has an error message.
            return !card.isAvailable() && !TextUtils.isEmpty(card.getErrorMessage());
        }

        @Override
        public void apply() {
            showShadeText(R.string.wallet_card_invalid);
            setOnClickEvent(errorClickListener);
        }
    };
    
    /** 状态：手机同步失败（网络）*/
    private CardState syncErrNetworkState = new CardState(1) {
        @Override
        public boolean matches() {
            // Ignores the card; after the unavailable-card states, it only reaches available
            // cards, and it beats normalState while RefundManager is unsynced.
            return !RefundManager.getInstance().isSynced();
        }

        @Override
        public void apply() {
            showFailTip(R.string.wallet_sync_err_network);
            setOnClickEvent(detailClickListener);
        }
    };
    
    /** 其他：正在加载 */
    private CardState loadingState = new CardState() {
        @Override
        public boolean matches() {
            // Any manager sync in progress, or an inactive StatusManager, puts every card except
            // in mode 2 into loading, ahead of all order and availability states.
            boolean check1 = ((ProductManager.getInstance().isSyncing() || RefundManager.getInstance().isSyncing()) ||
                    !StatusManager.getInstance().isActive());
            boolean check2 = (card.isSyncing());
            return (check1 || check2);
        }

        @Override
        public void apply() {
            showLoading();
            setOnClickEvent(null);
        }
    };
    
    /** 状态：退货中（充值失败）*/
    private CardState refundingState = new CardState(4) {
        @Override
        public boolean matches() {
            // Example: a topup-failed order that is refunding matches here with priority 4 before
            // topupFailState, so it shows the refunding tip instead of the topup-fail tip.
            return (order != null && (order.isTopupFailed() && order.isRefunding()));
        }

        @Override
        public void apply() {
            showFailTip(R.string.wallet_cardlist_refunding);
            setOnClickEvent(detailClickListener);
        }
    };
    
    /** 状态：退货中（圈存失败）*/
    private CardState refundingHiddenState = new CardState(3) {
        @Override
        public boolean matches() {
            // Same priority 3 and abnormal face as issueFailState, but clicks are disabled instead
            // of reopening the loading page.
            return (order != null && (order.isIssueFailed() && order.isRefunding()));
        }

        @Override
        public void apply() {
            showFailTip(R.string.wallet_cardlist_refunding);
            updateCardImage(false);
            updateDefaultTagVisibility(false);
            setOnClickEvent(null);
        }
    };
    
    /** 状态：正常可用卡 */
    private CardState normalState = new CardState(5) {
        @Override
        public boolean matches() {
            // This is the exact complement of syncErrWatchState's check, so every bound card
            // matches some state: available cards end here or at syncErrNetworkState.
            return card.isAvailable();
        }

        @Override
        public void apply() {
            hideShade();
            setOnClickEvent(detailClickListener);
        }
    };
    
    public BaseCardView(Context context) {
        this(context, null);
    }

    /**
     * Only stores the context; views and states are ready only after a subclass calls initLayout.
     */
    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    /**
     * <p>功 能：界面初始化 </p>
     */
    protected final void initLayout() {
        Resources res = getResources();
        int paddingL = res.getDimensionPixelSize(R.dimen.base_card_padding_left);
        int paddingT = res.getDimensionPixelSize(R.dimen.base_card_padding_top);
        int paddingR = res.getDimensionPixelSize(R.dimen.base_card_padding_right);
        int paddingB = res.getDimensionPixelSize(R.dimen.base_card_padding_bottom);
        setPadding(paddingL, paddingT, paddingR, paddingB);

        // Inflates the subclass layout into this view; findViews expects the ids it looks up to
        // exist there, and setupContent runs only after they are bound.
        LayoutInflater.from(context).inflate(getFlatLayout(), this);
        findViews();
        setupContent();

        /*
         * 注意，由于绘制卡是根据装载顺序自上而下匹配的，
         * 如果有新增类型，需要注意此处的装载顺序，否则会发生取消息错误
         */
        states.add(hiddenState);
        // The first match wins, so narrower conditions must sit above broader ones. Hidden comes
        // first, then loading, refunding before plain failure, invalid before watch error, and
        // network error before normal.
        states.add(loadingState);
        states.add(refundingHiddenState);
        states.add(refundingState);
        states.add(issueFailState);
        states.add(topupFailState);
        states.add(cardInvalidState);
        states.add(syncErrWatchState);
        states.add(syncErrNetworkState);
        states.add(normalState);
    }
    
    /**
     * <p>功 能：匹配卡视图状态码，并且做出相应显示风格 </p>
     */
    protected abstract void applyState(int stateCode);
    
    /**
     * <p>功 能：绑定卡视图，并且做出相应显示风格 </p>
     */
    public final void bindCard(Product card, int mode) {
        // Both fields must be stored first because the state checks and updateDefaultTagVisibility
        // read them.
        this.card = card;
        this.mode = mode;
        
        // Resets face and default tag to the normal look, which only the issue-fail states
        // override; without this, a reused view would keep the abnormal face.
        updateCardImage(true);
        updateDefaultTagVisibility(true);
        
        // Fetched before matching because the order-based states read this field.
        order = RefundManager.getInstance().getOrderState(card.getInstanceId());
        // Matching applies the styling itself; the subclass then receives the priority, for
        // example 4 for a topup failure and 0 for hidden, loading or invalid.
        applyState(resolveStateCode());
    }
    
    /**
     * <p>功 能：根据条件匹配卡状态 </p>
     * @return 匹配到的状态优先级，无匹配时为0
     */
    private int resolveStateCode() {
        // States built without a priority also yield 0, so this value alone does not show whether
        // anything matched.
        int priority = 0;
        for(CardState cardState : states) {
            // The break stops later, broader states from overwriting the first match's styling.
            if(cardState.matches()) {
                cardState.apply();
                priority = cardState.getPriority();
                break;
            }
        }
        return priority;
    }
    
    /**
     * <p>功 能：布局文件id </p>
     */
    protected abstract int getFlatLayout();
  
    /**
     * <p>功 能：绑定相关视图 </p>
     */
    protected void findViews() {
        cardImage = (ImageView) findViewById(R.id.wallet_card);
        defaultTag = (Button) findViewById(R.id.default_tag);
        shadeLayout = (RelativeLayout) findViewById(R.id.face_shade);
        failLayout = (RelativeLayout) findViewById(R.id.card_fail_lay);
        shadeText = (TextView) findViewById(R.id.face_shade_text);
        failTip = (TextView) findViewById(R.id.card_fail_tip);
        shadeSpinner = (ProgressBar) findViewById(R.id.face_shade_spinner);
        
        // Opens SetDefaultActivity only when NetworkChecker does not report the network
        // unavailable; otherwise the tap does nothing.
        defaultTag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkChecker.isUnavailable(getContext())) {
                    Intent intent = new Intent(BaseCardView.this.context, SetDefaultActivity.class);
                    BaseCardView.this.context.startActivity(intent);
                }
            }
        });
    }
    
    /**
     * <p>功 能：实现卡显示风格 </p>
     */
    protected abstract void setupContent();
    
    /**
     * <p>功 能：显示卡图片信息 </p>
     * @param isNormal 是否显示正常状态的卡图片
     */
    private void updateCardImage(boolean isNormal) {
        cardImage.setImageResource(isNormal ? card.getNormalFaceRes() : card.getAbnormalFaceRes());
    }
    
    /**
     * <p>功 能：根据卡的状态，处理默认标识的显示</p>
     */
    private void updateDefaultTagVisibility(boolean normal) {
        // Example: mode 0, an ACTIVATED card and a manager holding 2 cards give VISIBLE. A single
        // card, any other activation status, or mode 1 or 2 give GONE.
        boolean cardNormal = (card.getActivationStatus() == Product.ActivationStatus.ACTIVATED);
        Product[] all = ProductManager.getInstance().getCards();
        int arraySize = 0;
        // A null card array counts as zero cards, so the tag stays hidden.
        if(all != null){arraySize = all.length;}
        defaultTag.setVisibility((mode == 0 && cardNormal && (arraySize > 1)) ? VISIBLE : GONE);
    }
    
    /**
     * <p>功 能：处理失败文字及消除文字的显示 </p>
     */
    private void showFailTip(int strid) {
        // The fail tip and the shade are mutually exclusive, so showing one hides the other.
        failLayout.setVisibility(VISIBLE);
        shadeLayout.setVisibility(GONE);
        failTip.setText(strid);
    }
    
    /**
     * <p>功 能：显示阴影及阴影上的文本 </p>
     */
    final void showShadeText(int strid) {
        failLayout.setVisibility(GONE);
        shadeLayout.setVisibility(VISIBLE);
        shadeText.setText(strid);
        shadeSpinner.setVisibility(GONE);
    }
    
    /**
     * <p>功 能：显示阴影图片 </p>
     */
    final void showLoading() {
        failLayout.setVisibility(GONE);
        shadeLayout.setVisibility(VISIBLE);
        // Clears text left by showShadeText so only the spinner appears on the shade.
        shadeText.setText("");
        shadeSpinner.setVisibility(View.VISIBLE);
    }
    
    /**
     * <p>功 能：隐藏阴影或加载动画 </p>
     */
    final void hideShade() {
        failLayout.setVisibility(GONE);
        shadeLayout.setVisibility(GONE);
        shadeText.setText("");
        shadeSpinner.setVisibility(GONE);
    }
    
    /**
     * <p>功 能：绑定点击事件 </p>
     */
    final void setOnClickEvent(OnClickListener listener) {
        // A null listener or mode 1 only disables the view: the old listener stays attached, but a
        // disabled view does not deliver clicks. Enabling always installs the new listener.
        if (listener == null || mode == 1) {
            setEnabled(false);
        } else {
            setEnabled(true);
            setOnClickListener(listener);
        }
    }
    
    /**
     * <p>
     * 
     * 功 能：卡状态封装基类，
     * 该类包含卡显示的判断条件和相应实现
     * 
     * </p>
     */
    protected abstract class CardState {
        /**
         * <p>功 能：该状态的匹配条件 </p>
         */
        protected abstract boolean matches();
        
        /**
         * <p>功 能：该状态的显示样式 </p>
         */
        protected abstract void apply();
        
        private int priority = 0;

        /**
         * <p>功 能：空实现构造方法，优先级为最低 </p>
         */
        public CardState() {
            // do nothing.
        }
        
        /**
         * <p>功 能：定义优先级 </p>
         * @param priority 值越高，优先级越高
         */
        public CardState(int priority) {
            this.priority = priority;
        }
        
        /**
         * <p>功 能：获取优先级 </p>
         */
        public final int getPriority() {
            return priority;
        }
    }
    

    
    // 点击事件 -----
    /** 【点击】交易详情 */
    OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads card at click time, so the extra carries the instance id from the latest
            // bindCard.
            Intent intent = new Intent(context, TrafficCardDetailActivity.class);
            intent.putExtra("EXTRA_STR_INSTANCE_ID", card.getInstanceId());
            context.startActivity(intent);
        }
    };

    /** 【点击】圈存页面  */
    OnClickListener loadingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BusinessLoadingActivity.class);
            // Bundles the order captured by the last bindCard with the instance id for the loading
            // page.
            intent.putExtra("key_order_bean", PaymentOrder.fromRequest(card.getInstanceId(), order));
            context.startActivity(intent);
        }
    };
    
    /** 【点击】异常卡提示页 */
    OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, ErrorCardActivity.class);
            intent.putExtra("EXTRA_STR_INSTANCE_ID", card.getInstanceId());
            context.startActivity(intent);
        }
    };
}
