/*
 * Adds nothing to PopupType, so it shows only the common views built from the bean.
 */
package app.popup;

import com.xb.topnews.net.bean.FirstPopupBean;

/**
 * Tells the user that their first disciple (an invited friend) has joined.
 */
public class FirstDisciplePopup extends PopupType {

    public FirstDisciplePopup(FirstPopupBean bean) {
        super(bean);
    }
}
