/*
 * Holds only the network name, set once at construction and read by AdvertRenderer to choose a
 * view holder.
 */
package news.offerwall.ad.content;

/**
 * What an alliance network filled an ad with, and which network did.
 */
public class AdvertContent {
    public final String network;

    public AdvertContent(String network) {
        this.network = network;
    }
}
