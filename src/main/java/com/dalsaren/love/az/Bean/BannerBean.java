// The app's banner entry: one item of the JSON array cached under the "banner" preference.
package com.dalsaren.love.az.Bean;

/**
 * One "My" page banner. Gson fills it from the cached "banner" array; field names are the JSON keys.
 */
public class BannerBean {

    /** Image path relative to the "osspath" preference. */
    private String img;
    /** Web path opened when the banner is tapped. */
    private String web_url;

    public String getImg() {
        return img;
    }

    public String getWeb_url() {
        return web_url;
    }
}
