/*
 * Bundles a type code, a show-or-hide flag and a message text. TYPE_OFFER_FRAGMENT (1) and
 * TYPE_ORDER_FRAGMENT (2) are the named type values, but the constructor accepts any int.
 */
package com.ixrono.app.datacenter.bean.eventbus;

/**
 * 显示或隐藏进度提示
 */

public class ShowOrHintProgress {

    public static int TYPE_OFFER_FRAGMENT = 1 ;

    public static int TYPE_ORDER_FRAGMENT = 2 ;

    public boolean isShowOrHint ;

    public String showMsg ;

    public int type ;

    public ShowOrHintProgress(int type,boolean isShowOrHint, String showMsg) {
        this.type = type ;
        this.isShowOrHint = isShowOrHint;
        this.showMsg = showMsg;
    }
}
