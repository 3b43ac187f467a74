/*
 * Presents the reading-history list, with pages fetched through InteractionApi and paging left to
 * BaseListPresenter. onSuccess filters each page: it reports SSP adverts and keeps alliance
 * adverts only when an AdvertPresenter exists for them. Those presenters are cached in
 * allianceAdverts by the item's unique id and bound to the view. On resume, loaded entries are
 * refreshed from DataCenter's local news and user copies. Deleting all or selected entries shows a
 * progress dialog and calls the server; on success it trims the loaded list and pushes it back to
 * the view.
 */
package b1.y.b.n1.listpresenter;

import android.text.TextUtils;

import app.net.api.InteractionApi;
import core.news.stats.event.StatEvent;
import core.news.stats.event.StatEventDispatcher;
import app.client.core.net.http.Callback;
import news.offerwall.ad.AdvertHelper;
import news.offerwall.ad.AdvertPresenter;
import core.news.app.ad.ssp.report.SspAdReporter;
import core.news.app.ui.base.BaseListPresenter;
import core.news.app.view.PagedView;

import com.xb.topnews.DataCenter;
import com.xb.topnews.NewsApplication;
import com.xb.topnews.ad.ssp.bean.AdvertData;
import com.xb.topnews.ad.ssp.bean.AllianceAdvert;
import com.xb.topnews.ad.ssp.bean.SspAdvert;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.History;
import com.xb.topnews.net.bean.ListWrapper;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.User;
import com.xb.topnews.statsevent.adevent.SspAdFillStat;
import com.xb.topnews.statsevent.adevent.SspAdStat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryListPresenter extends BaseListPresenter<HistoryListPresenter.HistoryView, ListWrapper<History>, History> {

    /**
     * The view must also be an AdvertPresenterListener, because onSuccess binds each new alliance
     * AdvertPresenter to it; removeSelectionSuccess is called after a successful delete.
     */
    public interface HistoryView extends PagedView<ListWrapper<History>>, AdvertPresenter.AdvertPresenterListener {
        void removeSelectionSuccess();
    }

    /**
     * Keyed by History.getUniqueId(). Entries are added in onSuccess and kept across pages, so an
     * advert that appears again reuses its presenter.
     */
    public Map<String, AdvertPresenter> allianceAdverts = new HashMap<>();

    @Override
    public void loadData(String tag) {
        InteractionApi.getHistoryList(cursor, this);
    }

    public final void mergeLocalNews() {
        //merge local data
        if (data == null) {
            return;
        }

        // modified becomes true for any entry that has a local copy, deleted or not, so the view
        // is refreshed whenever at least one entry matched.
        boolean modified = false;
        List<History> history_list = new ArrayList<>();
        for (History history : data.getList()) {
            News last = DataCenter.getInstance().getNews(history.getContentId());
            if (last != null) {
                // Locally deleted news is dropped from the list; e.g. entries [A, B, C] with B
                // deleted locally become [A, C].
                if (last.isDeleted()) {
                    modified = true;
                    continue;
                }
                modified = true;
                history.updateTo(last);
            }
            history_list.add(history);
        }

        if (modified) {
            data.setList(history_list.toArray(new History[history_list.size()]));
            getView().setData(data);

            if (isListEmpty(data)) {
                getView().showEmptyView();
            }
        }
    }

    public void mergeAuthors() {
        if (data == null) {
            return;
        }

        boolean result = false;
        for (History history : data.getList()) {
            User author = history.getAuthor();
            if (author != null) {
                // Authors are updated in place from the DataCenter copy, so only a setData call is
                // needed, not a new array.
                User user = DataCenter.getInstance().getUser(author.getId());
                if (user != null) {
                    result = true;
                    author.updateTo(user);
                }
            }
        }

        if (result) {
            getView().setData(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume(), refreshing the entries already loaded from their local
        // copies each time the screen resumes.
        mergeLocalNews();
        mergeAuthors();
    }

    public Map<String, AdvertPresenter> getAllianceAdverts() {
        return allianceAdverts;
    }

    @Override
    public void onSuccess(ListWrapper<History> page) {
        History[] histories = page.getList();

        // First pass: each SSP advert is reported and logged as a fill event, and
        // AdvertHelper.process is applied to every entry, advert or not.
        for (History news : histories) {
            AdvertData ad = news.getAdvert();
            if (ad != null && ad instanceof SspAdvert) {
                // report ssp ad
                SspAdReporter.report(NewsApplication.getInstance(), (SspAdvert) ad);
                SspAdStat.OrderInfo order_info = new SspAdStat.OrderInfo(ad);
                SspAdStat.ResultInfo result_info = new SspAdStat.ResultInfo(true, 0, null, 0);
                SspAdStat.AdAllInfo ad_all_info = new SspAdStat.AdAllInfo(null, order_info, result_info);
                StatEventDispatcher.dispatch(new StatEvent[]{new SspAdFillStat(ad_all_info)});
            }


            AdvertHelper.process(news);
        }


        List<History> list = new ArrayList<>();
        for (History news : histories) {
            // Second pass: an alliance advert is kept only if a presenter is already cached, can
            // be created now, or is found by AdvertHelper; all other entries pass through. E.g.
            // [news, new alliance ad with a presenter, alliance ad with none] becomes [news, ad].
            if (news.getAdvert() != null && news.getAdvert() instanceof AllianceAdvert) {
                if (allianceAdverts.containsKey(news.getUniqueId())) {
                    list.add(news);
                    continue;
                }
                AdvertPresenter presenter = AdvertHelper.createAdvertPresenter(news);
                if (presenter != null) {
                    presenter.bind(getView());
                    allianceAdverts.put(news.getUniqueId(), presenter);
                    list.add(news);
                } else if (AdvertHelper.findAdvertPresenter(news) != null) {
                    list.add(news);
                }
            } else {
                list.add(news);
            }
        }

        page.setList(list.toArray(new History[list.size()]));

        // The page reaches BaseListPresenter only after filtering, so dropped adverts never enter
        // the list data.
        super.onSuccess(page);
    }

    public void deleteAllHistory() {
        getView().showProgressDialog("",false);
        InteractionApi.removeAllHistory(new Callback<EmptyResult>() {
            @Override
            public void onFailure(int code, String msg) {
                // The progress dialog is only dismissed if the view is still attached when the
                // reply arrives.
                if (isViewAttached()) {
                    getView().dismissProgressDialog();
                    if (!TextUtils.isEmpty(msg)) {
                        getView().showToast(msg);
                    }
                }
            }

            @Override
            public void onSuccess(EmptyResult result) {
                if (isViewAttached()) {
                    getView().dismissProgressDialog();
                    getView().removeSelectionSuccess();
                    // On success the list becomes a zero-length array rather than null, and the
                    // empty view is shown without a further check.
                    data.setList(new History[0]);
                    getView().setData(data);
                    getView().showEmptyView();
                }
            }
        });
    }

    public void deleteHistories(final Set<Long> ids) {
        // The set is copied into a primitive array for the API; each Long is unboxed, so ids must
        // not contain null.
        long contentIds[] = new long[ids.size()];
        int index = 0;
        for (long id : ids) {
            contentIds[index++] = id;
        }

        getView().showProgressDialog("",false);
        InteractionApi.removeHistory(contentIds, new Callback<EmptyResult>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    getView().dismissProgressDialog();
                    if (!TextUtils.isEmpty(msg)) {
                        getView().showToast(msg);
                    }
                }
            }

            @Override
            public void onSuccess(EmptyResult result) {
                if (isViewAttached()) {
                    getView().dismissProgressDialog();

                    History[] list = data.getList();
                    List<History> filterList = new ArrayList<>();
                    for (int i = 0; i < list.length; ++i) {
                        History news = list[i];
                        // Entries are matched by content id, the same ids sent to the server; e.g.
                        // content ids [1,2,3] with ids {2} leave [1,3].
                        if (!ids.contains(news.getContentId())) {
                            filterList.add(news);
                        }
                    }

                    getView().removeSelectionSuccess();
                    data.setList(filterList.toArray(new History[filterList.size()]));
                    getView().setData(data);

                    if (isListEmpty(data)) {
                        getView().showEmptyView();
                    }
                }
            }
        });
    }
}
