/*
 * Builds the list of payment options, type 0 first and type 1 second, with icons and names read
 * from the host app's resources.
 */
package pridavia.paymethod;

import android.content.Context;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.WalletApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay channels an order can be paid through, in the order of their types: QQ wallet (0) and
 * WeChat Pay (1).
 */
public class PayMethodManager {
    public static final int TYPE_QQ = 0;
    public static final int TYPE_WECHAT = 1;
    private static final PayMethodManager instance = new PayMethodManager();

    public static PayMethodManager getInstance() {
        return instance;
    }

    public List<PayMethod> getPayMethods() {
        Context context = WalletApp.getHostContext();
        // A new list is built on each call, so the names follow the current locale and callers may
        // change their copy freely.
        List<PayMethod> methods = new ArrayList<PayMethod>();
        methods.add(new PayMethod(TYPE_QQ, R.drawable.ic_qqwallet, context.getString(R.string.wallet_pay_channel_qq)));
        methods.add(new PayMethod(TYPE_WECHAT, R.drawable.ic_wechatpay, context.getString(R.string.wallet_pay_channel_wechat)));
        return methods;
    }
}
