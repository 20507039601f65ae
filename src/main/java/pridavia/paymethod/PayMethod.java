/*
 * Immutable description of one payment option: its pay type, a drawable resource id for its icon
 * (as PayMethodManager passes it), and a display name.
 */
package pridavia.paymethod;

/**
 * A way to pay for an order: its type is the order's pay type.
 */
public class PayMethod {
    private final int type;
    private final int icon;
    private final String name;

    public PayMethod(int type, int icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
