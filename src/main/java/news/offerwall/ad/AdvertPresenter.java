package news.offerwall.ad;

import news.offerwall.ad.content.AdvertContent;

/**
 * An alliance ad that its network filled. The networks here are stand-ins that never fill, so
 * there is none of these.
 */
public abstract class AdvertPresenter {
    public abstract AdvertContent getContent();
}
