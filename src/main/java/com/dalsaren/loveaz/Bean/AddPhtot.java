// The app's add-photos request: serialised with Gson as the body of /api/media/add_media.
package com.dalsaren.loveaz.Bean;

import java.util.List;

/**
 * {"type":0,"medias":[{"photo_url":path},...]}. Field names are the JSON keys the server reads.
 */
public class AddPhtot {

    /** 0 for photos. */
    private int type;
    private List<MediasBean> medias;

    public void setType(int type) {
        this.type = type;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    /** One uploaded photo path. */
    public static class MediasBean {

        private String photo_url;

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }
}
