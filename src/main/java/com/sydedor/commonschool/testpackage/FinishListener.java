package com.sydedor.commonschool.testpackage;

/**
 * 退出回调
 *
 */
public interface FinishListener {
    /* 退出执行方法 */
    void onFinish();
}
