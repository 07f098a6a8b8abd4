// The app's call-rating request: serialised with Gson as the body of /api/call/launch_eva.
package com.dalsaren.love.az.Bean;

import java.util.List;

/**
 * The rating sent after a call. Field names are the JSON keys the server reads.
 */
public class Launch {

    private int room_id;
    /** Whole stars, 0 to 5. */
    private int score;
    /** Chosen tag codes, at most 3. */
    private List<Integer> code;

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCode(List<Integer> code) {
        this.code = code;
    }
}
