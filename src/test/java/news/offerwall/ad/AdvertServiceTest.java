package news.offerwall.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import app.client.core.component.AppComponents;

import com.mytopnews.stub.StubServerSupport;
import com.xb.topnews.ad.ssp.bean.SspAdvert;
import com.xb.topnews.ad.ssp.bean.asset.AdObjectStyle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad service registered at app start, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertServiceTest {
    private static final StubServerSupport stub = new StubServerSupport();

    @BeforeClass
    public static void startServer() throws Exception {
        stub.before();
    }

    @AfterClass
    public static void stopServer() {
        stub.after();
    }

    @Test
    public void novelRewardAdCarriesTheServersSspAdvert() throws Exception {
        AdvertService service = AppComponents.getInstance().getServices().getService(AdvertService.class);
        assertNull(service.getRewardAd("novel_reward"));
        RewardAd ad = null;
        for (int i = 0; i < 500 && ad == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            ad = service.getRewardAd("novel_reward");
        }
        SspAdvert advert = (SspAdvert) ad.getNews().getAdvert();
        assertEquals("Read every chapter ad-free for a week", advert.getTitle());
        assertEquals("https://www.example.com/ad/novel_week", advert.getLink());
        assertEquals(AdObjectStyle.FLOW_IMG_B, AdObjectStyle.fromStyleId(advert.getStyleId()));
    }
}
