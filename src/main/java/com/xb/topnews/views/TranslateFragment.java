/*
 * Gives tab fragments two defaults to override: reloading when shown is on, and a change of tab
 * selection is ignored.
 */
package com.xb.topnews.views;

/**
 * The base of the main screen's tab fragments: the tab host tells it when its tab is selected.
 */
public class TranslateFragment extends BaseFragment {

    /**
     * Whether the tab reloads its content by itself when shown again.
     */
    public boolean autoRefresh() {
        return true;
    }

    public void setSelected(boolean selected) {
    }
}
