/*
 * load sets the inherited loading flag before handing the presenter itself to
 * InteractionApi.getHomeEntryConfig; the type parameters fix the result as a HomeMiniEntry array.
 */
package news.offerwall.ui.homeminientry;

import app.net.api.InteractionApi;
import app.presenter.BasePresenter;
import app.presenter.DataView;

import com.xb.topnews.net.bean.RemoteConfig;

/**
 * Loads the home entry config: the entries of the mini-entry screen.
 */
public class HomeMiniEntryPresenter extends BasePresenter<DataView<RemoteConfig.HomeMiniEntry[]>, RemoteConfig.HomeMiniEntry[]> {

    @Override
    public void load() {
        loading = true;
        InteractionApi.getHomeEntryConfig(this);
    }
}
