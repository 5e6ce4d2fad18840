/*
 * Sizes the NY widget's account popup from the widget view's width after a global layout pass. The
 * widget's firstLayout flag is then cleared, so the size is set only on the first pass.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evnetra.htjy.android.util.DensityUtil;

/**
 * listview布局完成的监听器
 */
class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // ChangeAccountWidget
    final ChangeAccountWidget widget;
    // view
    final View view;
    // context
    final Context context;

    /**
     * constructor
     * 
     * @param widget ChangeAccountWidget
     * @param view view
     * @param context context
     */
    LayoutWidthListener(ChangeAccountWidget widget, View view, Context context) {
        this.widget = widget;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        //只监听一次
        if (widget.firstLayout) {

            //屏幕宽度小于720时，popup宽度为view宽度+25dp
            if (widget.screenWidth < 720) {
                // On screens narrower than 720 pixels the popup is the view width plus
                // DensityUtil.dip2px of 25 dp; otherwise it is exactly the view width.
                widget.popupWindow.setWidth(view.getWidth() + DensityUtil.dip2px(context, 25f));
            } else {
                widget.popupWindow.setWidth(view.getWidth());
            }

            widget.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The width is read here because getWidth() stays 0 until layout has run; the listener
            // remains registered, so the cleared flag is what makes later passes do nothing.
            widget.firstLayout = !widget.firstLayout;
        }

    }
}
