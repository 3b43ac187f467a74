/*
 * Adds a full-width WebView, 320dp tall, to the popup body and loads the bean's link in it.
 */
package app.popup;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.news.core.util.DisplayUtils;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.FirstPopupBean;

/**
 * Shows the web page at the bean's link.
 */
public class WebPopup extends PopupType {

    public WebPopup(FirstPopupBean bean) {
        super(bean);
    }

    @Override
    protected void bind(Activity activity) {
        WebView web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes the WebView load clicked links itself instead of handing
        // them to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(bean.getLink());
        ((ViewGroup) view.findViewById(R.id.popup_body))
                .addView(web, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 320));
    }
}
