// The app's add-videos request: serialised with Gson as the body of /api/media/add_media.
package com.dalsaren.loveaz.Bean;

import java.util.List;

/**
 * {"type":1,"medias":[{"photo_url":cover,"video_url":path},...]}. Field names are the JSON keys
 * the server reads.
 */
public class AddVideo {

    /** 1 for videos. */
    private int type;
    private List<MediasBean> medias;

    public void setType(int type) {
        this.type = type;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    /** One uploaded video path and its cover (snapshot) URL. */
    public static class MediasBean {

        private String photo_url;
        private String video_url;

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
