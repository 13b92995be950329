package com.sydedor.commonschool.activities;

/**
 * Indicates where the user clicked on.
 */
enum NavClickType {
    /**
     * Clicked on navigation menu items.
     */
    CLICK_NAV_MENU,

    /**
     * Clicked on avatar.
     */
    CLICK_AVATAR,

    /**
     * Clicked on user score.
     */
    CLICK_USER_SCORE,

    /**
     * Clicked anywhere else.
     */
    CLICK_OTHER
}
