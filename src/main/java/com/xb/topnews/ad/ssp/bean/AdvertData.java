/*
 * Base of the advert beans. Its Decoder reads "type" and has Gson decode the same JSON again as
 * the chosen subclass, so a field declared as AdvertData holds a subclass instance.
 */
package com.xb.topnews.ad.ssp.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * An advert as the server sends it. Gson decodes it into the subtype its "type" names:
 * "alliance" gives an AllianceAdvert, anything else an SspAdvert.
 */
@JsonAdapter(AdvertData.Decoder.class)
public class AdvertData {
    private int styleId;

    public int getStyleId() {
        return styleId;
    }

    static class Decoder implements JsonDeserializer<AdvertData> {
        @Override
        public AdvertData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // An absent "type" picks SspAdvert. A JSON null or an object in that place makes
            // getAsString throw, and a non-object advert fails at getAsJsonObject.
            JsonElement type = json.getAsJsonObject().get("type");
            boolean alliance = type != null && "alliance".equals(type.getAsString());
            return context.deserialize(json, alliance ? AllianceAdvert.class : SspAdvert.class);
        }
    }
}
