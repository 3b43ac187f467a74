/*
 * show() builds the whole dialog in one pass. It inflates the shared layout and fills title, text,
 * image and button from the bean, hiding each optional view that has nothing to show. A subclass
 * then adds its own content through bind before the dialog is created and shown. Subclasses change
 * behaviour only through bind and onButtonClick, and view and dialog stay null until show runs.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.net.api.PopupApi;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.net.bean.FirstPopupBean;

import news.offerwall.Navigator;

/**
 * A home popup: a plain dialog showing the server's popup config (title, text or image and a
 * button that opens its link). Showing it reports its exposure; dismissing it reaches the
 * listener given to show.
 */
public abstract class PopupType {

    /**
     * The popups the server names by task name.
     */
    public enum PopupName {
        FIRST_DISCIPLE("first_disciple"),
        INVITATION_PAGE("invitation_page"),
        SIGN_IN("sign_in"),
        SMALL_WITHDRAWAL("small_withdrawal");

        public final String value;

        PopupName(String value) {
            this.value = value;
        }
    }

    protected final FirstPopupBean bean;
    protected Dialog dialog;
    /**
     * The inflated root; bind and subclass methods find their child views through it.
     */
    protected View view;

    protected PopupType(FirstPopupBean bean) {
        this.bean = bean;
    }

    public void show(Activity activity, DialogInterface.OnDismissListener listener) {
        // Inflated with a null parent; the dialog attaches it later through setContentView.
        view = LayoutInflater.from(activity).inflate(R.layout.popup_first, null);
        ((TextView) view.findViewById(R.id.popup_title)).setText(bean.getTitle());
        TextView text = view.findViewById(R.id.popup_text);
        text.setText(bean.getText());
        text.setVisibility(TextUtils.isEmpty(bean.getText()) ? View.GONE : View.VISIBLE);
        SimpleDraweeView image = view.findViewById(R.id.popup_image);
        image.setVisibility(TextUtils.isEmpty(bean.getImage()) ? View.GONE : View.VISIBLE);
        image.setImageURI(bean.getImage());
        TextView button = view.findViewById(R.id.popup_button);
        button.setText(bean.getButtonText());
        button.setVisibility(TextUtils.isEmpty(bean.getButtonText()) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> onButtonClick(activity));
        // Runs after the common views are filled and before the dialog exists, so subclasses may
        // add to view but dialog is not yet set.
        bind(activity);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The caller's listener fires on every dismissal, whether from the button, dismiss() or
        // the user cancelling the dialog.
        dialog.setOnDismissListener(listener);
        dialog.show();
        // Reported after show(), once per call, with the bean's task name.
        PopupApi.reportPopupExpose(bean.getTaskName(), null);
    }

    /**
     * Adds what this popup shows beyond the common views.
     */
    protected void bind(Activity activity) {
    }

    protected void onButtonClick(Activity activity) {
        Navigator.openLink(activity, bean.getLink(), null, 0, bean.getTitle());
        // The link opens before the dialog closes; an override such as SignInPopup's skips both.
        dismiss();
    }

    public void dismiss() {
        // Before show, dialog is null and this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
