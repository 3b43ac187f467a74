/*
 * Wraps an advert in a fresh News, so a reward slot can be shown where news items are; the
 * constructor is package-private, so only classes in this package, such as AdvertService, create
 * one.
 */
package news.offerwall.ad;

import com.xb.topnews.ad.ssp.bean.AdvertData;
import com.xb.topnews.net.bean.News;

/**
 * An ad for a reward slot, as a News item that carries the advert. It is always an SSP advert:
 * the alliance networks never fill, so there is no presenter and nothing to free.
 */
public class RewardAd {
    private final News news = new News();

    RewardAd(AdvertData advert) {
        news.setAdvert(advert);
    }

    public News getNews() {
        return news;
    }

    public AdvertPresenter getPresenter() {
        return null;
    }

    public void destroy() {
    }
}
