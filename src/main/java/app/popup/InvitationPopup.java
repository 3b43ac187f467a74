/*
 * Keeps PopupType's default bind and button, showing only the bean's common content.
 */
package app.popup;

import com.xb.topnews.net.bean.FirstPopupBean;

/**
 * Invites the user to bring friends in.
 */
public class InvitationPopup extends PopupType {

    public InvitationPopup(FirstPopupBean bean) {
        super(bean);
    }
}
