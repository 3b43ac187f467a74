/*
 * Asks the AdvertService held by AppComponents for the novel_reward reward ad and checks that its
 * advert is the stub server's SSP advert, by title, link and style.
 */
package news.offerwall.ad;

import static org.junit.Assert.assertEquals;

import app.client.core.component.AppComponents;

import com.mytopnews.stub.StubServerSupport;
import com.mytopnews.stub.StubServerTest;
import com.xb.topnews.ad.ssp.bean.SspAdvert;
import com.xb.topnews.ad.ssp.bean.asset.AdObjectStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad service registered at app start, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertServiceTest extends StubServerTest {

    @Test
    public void firstRewardAdIsTheServersSspAdvertLoadedAtStart() throws Exception {
        StubServerSupport.settle();
        RewardAd ad = AppComponents.getInstance().getServices().getService(AdvertService.class).getRewardAd("novel_reward");
        // If the ad wraps an advert of another type, this cast throws ClassCastException and the
        // test fails.
        SspAdvert advert = (SspAdvert) ad.getNews().getAdvert();
        assertEquals("Read every chapter ad-free for a week", advert.getTitle());
        assertEquals("https://www.example.com/ad/novel_week", advert.getLink());
        assertEquals(AdObjectStyle.FLOW_IMG_B, AdObjectStyle.fromStyleId(advert.getStyleId()));
    }
}
