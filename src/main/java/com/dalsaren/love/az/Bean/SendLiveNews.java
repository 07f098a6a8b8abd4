// The app's outgoing in-call message: serialised with Gson and published on room/<id>.
package com.dalsaren.love.az.Bean;

/**
 * {"type":101,"data":{...}}. Field names are the JSON keys the receivers read.
 */
public class SendLiveNews {

    private int type;
    private DataBean data;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The message body, read back on the other side as LiveNewsBean. */
    public static class DataBean {

        private String msg_content;
        private String nickname;
        /** 1 typed text, 2 camera on/off notice, 3 gift. */
        private int subtype;
        private int uid;

        public void setMsg_content(String msg_content) {
            this.msg_content = msg_content;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
