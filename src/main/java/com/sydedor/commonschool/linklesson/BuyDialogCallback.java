/*
 * Starts a purchase for one recommendation from DiscoveryFragment. The handler builds a list
 * holding the recommendation's course id and configures a BuyButton with a RecommendBuyCallback
 * and the recommendation id. It then clicks the button in code, so the purchase flow runs without
 * the user touching a button.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.RecommendModel;
import com.sydedor.commonschool.purchase.BuyButton;

import java.util.ArrayList;

class BuyDialogCallback extends com.afollestad.materialdialogs.m {
    final DiscoveryFragment fragment;
    final RecommendModel.Recommend recommendation;

    BuyDialogCallback(DiscoveryFragment fragment, RecommendModel.Recommend recommendation) {
        this.fragment = fragment;
        this.recommendation = recommendation;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        ArrayList<Integer> selectedCourseIds = new ArrayList<>();
        // An empty course id leaves the list empty instead of failing in Integer.valueOf; the
        // recommendation id passed below has no such check and must be numeric.
        if (!"".equals(recommendation.getCourseId())) {
            selectedCourseIds.add(Integer.valueOf(recommendation.getCourseId()));
        }

        BuyButton buyButton = new BuyButton(fragment.context);
        buyButton.configure(new RecommendBuyCallback(this, selectedCourseIds),
                Integer.valueOf(recommendation.getId()), null, null);
        buyButton.performClick();
    }
}
