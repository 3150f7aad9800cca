package app.core.utils.common;

import java.math.BigDecimal;

/**
 * Writes a price without trailing zeros: "99.00" and 99.0 give "99", "12.50" gives "12.5". Text that is not a number
 * comes back as it was.
 */
public final class PriceFormatter {
    public static final PriceFormatter INSTANCE = new PriceFormatter();

    private PriceFormatter() {
    }

    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        return formatPrice(String.valueOf(price));
    }

    public static String format(String price) {
        return formatPrice(price);
    }

    public static String format(double price) {
        return formatPrice(price);
    }
}
