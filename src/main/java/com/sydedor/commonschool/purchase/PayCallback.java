/*
 * Starts a payment for a channel, amount, pay URL and transaction id.
 */
package com.sydedor.commonschool.purchase;

interface PayCallback {
    void startPay(PayChannel channel, int amount, String url, String transactionId);
}
