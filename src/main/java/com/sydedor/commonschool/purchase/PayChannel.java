/*
 * The payment channels that startPay switches on; ALIPAY is the only one.
 */
package com.sydedor.commonschool.purchase;

enum PayChannel {
    ALIPAY,
}
