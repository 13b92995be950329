/*
 * Forwards the toolbar navigation click to the FinishListener that BaseLayoutFragment stores in
 * onAttach; that field is null before attach.
 */
package com.sydedor.commonschool.testpackage;

import android.view.View;

/**
 * 左上角退出响应
 *
 */
class NavigationClickListener implements View.OnClickListener {
    final BaseLayoutFragment outer;

    NavigationClickListener(BaseLayoutFragment ref) {
        outer = ref;
    }

    @Override
    public void onClick(View view) {
        outer.listener.onFinish();
    }
}
