/*
 * Outcomes handed to switchLayout2: failure, a first or reset load, and an appended page.
 */
package com.sydedor.commonschool.collect;

enum LoadState {
    FAIL,
    // 初始加载或者重新加载列表内容
    INITIAL,
    //  加载更多列表
    LOAD_MORE_OK
}
