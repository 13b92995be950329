/*
 * Callback the host activity implements to start a recharge for a given number of U coins.
 */
package com.sydedor.commonschool.purchase;

interface BuyCourseListener {
	abstract void onRechargeNeeded(int ucoin);
}
