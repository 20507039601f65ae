/*
 * Displays one card-list row: an icon, a text line, and a right-hand slot holding either a
 * selection mark or a loading spinner. The constructor inflates and binds the views, so every
 * setter works right away. setCard fills icon and name from a Product and keeps it for
 * getAttachCard. The description and icon setters replace what is shown without touching the
 * stored card.
 */
package com.alvalin.tws.phoneside.wallet.ui2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.product.Product;

public class SimpleCardListItem extends FrameLayout {
    protected static final String logTag = SimpleCardListItem.class.getSimpleName();
    protected final Context context;
    /**
     * Stays -1 until something assigns a position.
     */
    protected int position = -1;

    private ImageView iconView = null;
    private TextView textView = null;
    private ImageView selectedView = null;
    private ProgressBar loadingView = null;

    protected Product attachCard = null;

    public SimpleCardListItem(Context context) {
        this(context, null);
    }

    public SimpleCardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.wallet_simple_card_list_item, this);
        findViews();
    }

    protected void findViews() {
        iconView = (ImageView) findViewById(R.id.simple_list_item_icon);
        textView = (TextView) findViewById(R.id.simple_list_item_text);
        selectedView = (ImageView) findViewById(R.id.simple_list_item_selected);
        loadingView = (ProgressBar) findViewById(R.id.simple_list_item_loading);
    }

    /**
     * <p>功 能：绑定卡信息 </p>
     * @param card
     */
    public final void setCard(Product card) {
        // card must be non-null; its icon and name are read once here, so the row does not follow
        // later changes to the Product.
        this.attachCard = card;
        iconView.setImageResource(this.attachCard.getIconRes());
        textView.setText(this.attachCard.getName());
    }

    /**
     * <p>功 能：设置是否选中 </p>
     * @param selected
     */
    public final boolean setSelectedState(boolean selected) {
        // Selecting hides the spinner, but deselecting leaves it as it was, so a loading row stays
        // loading. The result is always true.
        if(selected){
            selectedView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }else{
            selectedView.setVisibility(View.GONE);
        }
        return true;
    }
    
    /**
     * <p>功 能：显示Loading标识 </p>
     */
    public void showLoading() {
        // The spinner and the selection mark share the right slot, so showing one hides the other.
        loadingView.setVisibility(View.VISIBLE);
        selectedView.setVisibility(View.GONE);
    }
    
    /**
     * <p>功 能：获取绑定的支付卡 </p>
     */
    public final Product getAttachCard() {
        return attachCard;
    }
    
    /**
     * <p>功 能：设置描述信息 </p>
     * @param resId
     */
    public void setDescription(int resId) {
        textView.setText(resId);
    }
    
    /**
     * <p>功 能：设置描述信息 </p>
     * @param desc
     */
    public void setDescription(String desc) {
        textView.setText(desc);
    }
    
    /**
     * <p>功 能：设置icon </p>
     * @param resId
     */
    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }
    
    /**
     * <p>功 能：设置右边图标 </p>
     * @param resId
     */
    public void setRightBitmap(int resId) {
        // A resId of 0 empties the right slot; any other id shows it as the mark and hides the
        // spinner.
        if (resId != 0) {
            selectedView.setImageResource(resId);
            selectedView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            selectedView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
