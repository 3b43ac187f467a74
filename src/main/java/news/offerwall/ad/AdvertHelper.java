package news.offerwall.ad;

public class AdvertHelper {

    /**
     * The alliance ad networks, by the name the server gives them.
     */
    public enum AdvertNetwork {
        FACEBOOK("facebook"),
        MINTEGRAL("mintegral"),
        PANGLE("pangle"),
        MOPUB("mopub");

        public final String value;

        AdvertNetwork(String value) {
            this.value = value;
        }
    }
}
