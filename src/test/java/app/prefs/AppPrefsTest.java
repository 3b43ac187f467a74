/*
 * Checks AppPrefs' fallbacks, its one-time install timestamp, the length limit and caching on
 * stored ids, and the mapping of a UserBean to a user.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.user.AppConfig2;
import app.user.api.net.ResponseParser;

import com.google.gson.JsonParser;
import com.xb.usermanager.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    @Before
    public void setUp() {
        // These statics cache earlier reads, so they are cleared or each test would see values
        // from the last.
        AppPrefs.uniqueId = AppPrefs.advertiserId = AppPrefs.listImgStatus = null;
    }

    @Test
    public void picModeFallsBackToSmallForNoPicAndUnknownValues() {
        // Unset reads as BIG_PIC; a stored NO_PIC and an unknown int 3 both read back as
        // SMALL_PIC.
        assertEquals(AppPrefs.PicMode.BIG_PIC, AppPrefs.getPicMode());
        AppPrefs.setPicMode(AppPrefs.PicMode.NO_PIC);
        assertEquals(AppPrefs.PicMode.SMALL_PIC, AppPrefs.getPicMode());
        AppPrefs.putInt("pic_mode", 3);
        assertEquals(AppPrefs.PicMode.SMALL_PIC, AppPrefs.getPicMode());
    }

    @Test
    public void installTimestampIsRecordedOnce() {
        AppPrefs.recordInstallTimestamp();
        assertTrue(AppPrefs.getInstallTimestamp() > 0);
        // Overwriting with 5 proves the second record leaves an existing value alone.
        AppPrefs.putLong("install_timestamp", 5);
        AppPrefs.recordInstallTimestamp();
        assertEquals(5, AppPrefs.getInstallTimestamp());
    }

    @Test
    public void idsOver50CharactersAreDroppedAndReadsAreCached() {
        // Exactly 50 characters; the unique id gets one more, which makes the read return "" and
        // remove the stored key.
        String id50 = "0123456789".repeat(5);
        AppPrefs.putString("key.unique_id", id50 + "x");
        AppPrefs.putString("key.advertiser_id", id50);
        assertEquals("", AppPrefs.getUniqueId());
        assertNull(AppPrefs.getString("key.unique_id", null));
        assertEquals(id50, AppPrefs.getAdvertiserId());

        assertEquals("small", AppPrefs.getListNewsImgStatus());
        AppPrefs.putString("key.list_news_img_status", "big");
        // The first read is cached, so later writes to the prefs are not seen.
        assertEquals("small", AppPrefs.getListNewsImgStatus());
        AppPrefs.putString("key.advertiser_id", "other");
        assertEquals(id50, AppPrefs.getAdvertiserId());
    }

    @Test
    public void toUserMapsGenderAndLoginFlags() {
        AppConfig2.getInstance().setSessionUid("42");
        UserBean bean = ResponseParser.GSON.fromJson(
                "{account:{nickname:N,gender:female,facebook_logined:2,line_logined:0}}", UserBean.class);
        assertEquals(JsonParser.parseString("{id:42,gender:FEMALE,nickname:N,facebook_logined:true,line_logined:false}"),
                ResponseParser.GSON.toJsonTree(AppPrefs.toUser(bean)));
        // Gender matches only lower-case female here, so Female maps to MALE; login flags 2 and 1
        // both map to true and 0 to false.
        bean = ResponseParser.GSON.fromJson("{account:{gender:Female,line_logined:1}}", UserBean.class);
        assertEquals(JsonParser.parseString("{id:42,gender:MALE,facebook_logined:false,line_logined:true}"),
                ResponseParser.GSON.toJsonTree(AppPrefs.toUser(bean)));
        // A bare UserBean maps to null rather than to an empty user.
        assertNull(AppPrefs.toUser(new UserBean()));
    }
}
