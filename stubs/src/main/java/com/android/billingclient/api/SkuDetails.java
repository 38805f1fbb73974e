/*
 * Stand-in for the Play Billing library (com.android.billingclient.api) for runs under
 * Robolectric, answering unpaid: the Play service it would talk to cannot run here. It holds only
 * the members the app calls.
 */
package com.android.billingclient.api;

/**
 * One item of the stand-in's catalogue, made from its id alone: the title is the id's words
 * capitalised ("pro_yearly" gives "Pro Yearly"), the description names the id and its type, and
 * every item costs the same fixed price.
 */
public class SkuDetails {

    static final String PRICE = "1.00 USD";

    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        StringBuilder title = new StringBuilder();
        for (String word : sku.split("[_.\\-\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }

    public String getDescription() {
        return "Stand-in " + type + " item " + sku;
    }

    public String getPrice() {
        return PRICE;
    }
}
