/*
 * Listener for back, avatar, video-call and private-letter clicks; all but back receive the
 * UserList.ListBean involved.
 */
package com.dalsaren.loveaz.Util;

import com.dalsaren.love.az.Bean.UserList;

public interface OnVideoControllerListener {

    public void onBackClick();

    public void onAvatarClick(UserList.ListBean userlist);

    public void onCallVideoClick(UserList.ListBean listBean);

    public void onPrivateLetterClick(UserList.ListBean userlist);
}
