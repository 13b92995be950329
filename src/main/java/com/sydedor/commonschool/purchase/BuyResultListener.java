/*
 * Receives the outcome of a buy-button tap: the course info with the balance amount, or a failure.
 */
package com.sydedor.commonschool.purchase;

import com.sydedor.commonschool.model.BuyCourseModel;

public interface BuyResultListener {
    void onBalanceLoaded(BuyCourseModel.BuyCourseInfo info, int amt);
    void onLoadFailed();
}
