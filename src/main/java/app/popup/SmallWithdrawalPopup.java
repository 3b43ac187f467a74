/*
 * Overrides nothing; the dialog, the button's link and the exposure report all come from
 * PopupType.
 */
package app.popup;

import com.xb.topnews.net.bean.FirstPopupBean;

/**
 * Offers the user a first small withdrawal of their coins.
 */
public class SmallWithdrawalPopup extends PopupType {

    public SmallWithdrawalPopup(FirstPopupBean bean) {
        super(bean);
    }
}
