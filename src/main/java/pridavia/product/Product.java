package pridavia.product;

/**
 * A card that the wallet offers, with the icon and name that its list rows show.
 */
public class Product {
    protected int iconRes;
    protected String name;

    public Product(int iconRes, String name) {
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
