/*
 * Builds the parameter map for one API call and turns it into a Gson object. The constructor
 * layers values in a fixed order: base params from the network delegate first, then the reviewing
 * flag, then locale-based product and country_code defaults that only fill gaps. Callers can chain
 * addParam afterwards, and toJson reads the finished map.
 */
package app.user.api;

import android.text.TextUtils;

import app.user.AppConfig2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiRequest {
    /**
     * Keys are unique, so a later addParam with the same key replaces the earlier value, and
     * insertion order is not kept.
     */
    public Map<String, Object> params = new HashMap<>(); // root json
    public String url;

    public ApiRequest(String url) {
        this(url, true);
    }

    public ApiRequest(String url, boolean add_base_params) {
        this.url = url;

        // common params supplied by the app
        Map<String, Object> baseParams =
                AppConfig2.getInstance().getNetworkDelegate() != null
                        ? AppConfig2.getInstance().getNetworkDelegate().getBaseParams() : null;
        if(baseParams != null) {
            for (Map.Entry<String, Object> e : baseParams.entrySet()) {
                this.addParam(e.getKey(), e.getValue());
            }
        }
        // Set after the base params, so it always replaces any reviewing value the delegate
        // supplied; it is false when no app status is set.
        addParam("reviewing", AppConfig2.getInstance().getAppStatus() != null &&
                AppConfig2.getInstance().getAppStatus().isReviewing());

        if(add_base_params) {
            String country = Locale.getDefault().getCountry();
            Object product = params.get("product");
            // Only a missing or empty value is filled, so a product from the base params wins.
            // With a default locale country of DE, product becomes detopnews and country_code
            // becomes de.
            if(product == null || TextUtils.isEmpty(product.toString())) {
                addParam("product", country.toLowerCase() + "topnews");
            }
            Object countryCode = params.get("country_code");
            if(countryCode == null || TextUtils.isEmpty(countryCode.toString())) {
                addParam("country_code", country.toLowerCase());
            }
        }
    }



    public ApiRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        for(Map.Entry<String, Object> e : params.entrySet()) {
            // Null values and any type not listed here, such as a List or Map, fall through every
            // branch and are left out of the JSON.
            if(e.getValue() instanceof String) {
                json.addProperty(e.getKey(), (String) e.getValue());
            } else if(e.getValue() instanceof Character) {
                json.addProperty(e.getKey(), (Character) e.getValue());
            } else if(e.getValue() instanceof Boolean) {
                json.addProperty(e.getKey(), (Boolean) e.getValue());
            } else if(e.getValue() instanceof Number) {
                json.addProperty(e.getKey(), (Number) e.getValue());
            } else if(e.getValue() instanceof JsonElement) {
                json.add(e.getKey(), (JsonElement) e.getValue());
            }
        }
        return json;
    }

    public String getUrl() {
        return this.url;
    }

}
