/*
 * Stand-in for the app store's billing service: a purchase answers unpaid; only a test's own
 * call to setPaidForTest changes that.
 */
package org.billing;

public class BillingClient {
    private static boolean paid;

    public static boolean purchase(String sku) {
        return paid;
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }
}
