/*
 * Each CardType constant ties one applet AID, written as a hex string, to the string and drawable
 * resources that Product shows for it. ProductManager builds one Product per constant in
 * declaration order, so adding a constant adds a card to the wallet.
 */
package pridavia.product;

import com.alvalin.tws.phoneside.wallet.R;

/**
 * The transit cards the wallet offers: each card type's applet AID on the watch's secure
 * element (the instance id of its card too), its name, icon and card faces.
 */
public class ProductConstants {

    public enum CardType {
        BEIJINGTONG("9156000014010001", R.string.nfc_traffic_card_beijing, R.drawable.wallet_ic_beijing,
                R.drawable.panel_card_beijing, R.drawable.panel_card_beijing_failed),
        LINGNANTONG("5943542E55534552", R.string.nfc_traffic_card_lingnan, R.drawable.wallet_ic_lingnan,
                R.drawable.panel_card_lingnantong, R.drawable.panel_card_lingnantong_failed),
        SHENZHEN("535A542E57414C4C45542E454E56", R.string.nfc_traffic_card_shenzhen, R.drawable.wallet_ic_shenzhen,
                R.drawable.panel_card_shenzhen, R.drawable.panel_card_shenzhen_failed);

        /**
         * Public so callers can match AIDs; ProductManager compares them ignoring case.
         */
        public final String mAID;
        final int nameRes;
        final int iconRes;
        /**
         * normalFaceRes also serves as a card's success face and abnormalFaceRes as its failed
         * face, through Product's icon getters.
         */
        final int normalFaceRes;
        final int abnormalFaceRes;

        CardType(String aid, int nameRes, int iconRes, int normalFaceRes, int abnormalFaceRes) {
            this.mAID = aid;
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.normalFaceRes = normalFaceRes;
            this.abnormalFaceRes = abnormalFaceRes;
        }
    }
}
