package com.dalsaren.love.az.Util;

import com.dalsaren.love.az.Bean.MQTTMesg;
import com.dalsaren.love.az.DB.MsgIndexTable;
import com.dalsaren.love.az.DB.MsgXTTable;

import java.util.List;

import org.litepal.LitePal;

public class DBUtils {
    public static void sava(MQTTMesg mesg, int unread) {
        MsgIndexTable Msgtable = new MsgIndexTable();
        Msgtable.setChat_id(mesg.getData().getChat_id());
        Msgtable.setMsg_content(mesg.getData().getMsg_content());
        Msgtable.setMsg_type(mesg.getData().getMsg_type());
        Msgtable.setMtime(mesg.getData().getMtime());
        Msgtable.setSend_uid(mesg.getData().getSend_uid());
        Msgtable.setUnread(unread);
        Msgtable.setNickname(mesg.getData().getUser_info().getNickname());
        Msgtable.setAvatar(mesg.getData().getUser_info().getAvatar());
        Msgtable.setUserid(mesg.getUserid());
        Msgtable.save();
    }

    public static int selectAllUread(int userid) {
        int c = 0;
        List<MsgIndexTable> msgIndexTables = LitePal.where("unread > ? and userid == ?", "0", userid + "").find(MsgIndexTable.class);
        for (MsgIndexTable msgIndexTable : msgIndexTables) {
            c = c + msgIndexTable.getUnread();
        }
        return c;
    }

    public static void savaXT(MQTTMesg mesg) {
        MsgXTTable Msgtable = new MsgXTTable();
        Msgtable.setChat_id(mesg.getData().getChat_id());
        Msgtable.setMsg_content(mesg.getData().getMsg_content());
        Msgtable.setMsg_type(mesg.getData().getMsg_type());
        Msgtable.setMtime(mesg.getData().getMtime());
        Msgtable.setSend_uid(mesg.getData().getSend_uid());
        Msgtable.setUnread(1);
        Msgtable.setNickname(mesg.getData().getUser_info().getNickname());
        Msgtable.setAvatar(mesg.getData().getUser_info().getAvatar());
        Msgtable.setUserid(mesg.getUserid());
        Msgtable.save();
    }


    public static MsgIndexTable SelectTable(int chat_id, int userid) {
        List<MsgIndexTable> chat_id_table = LitePal.where("chat_id == ? and userid == ?", chat_id + "", userid + "").find(MsgIndexTable.class);
        if (chat_id_table == null || chat_id_table.size() == 0) {
            return null;
        }
        return chat_id_table.get(0);
    }

    public static void UpDate(int userid, String content, long mtime, int unread, int... x) {

        MsgIndexTable mMsgIndexTable = SelectTable(x[0], userid);
        mMsgIndexTable.setChat_id(x[0]);// 好友的id
        mMsgIndexTable.setMsg_content(content);
        mMsgIndexTable.setMsg_type(x[1]);

        mMsgIndexTable.setMtime(mtime);
        mMsgIndexTable.setSend_uid(x[2]);// 发送人id
        if (x[2] != userid) {
            mMsgIndexTable.setUnread(unread + 1);
        }
        mMsgIndexTable.updateAll("chat_id == ? and userid == ?", x[0] + "", userid + "");
    }

    public static void MeUpDate(int userid, String content, long mtime, int chat_id, int msg_type) {
        MsgIndexTable mMsgIndexTable = SelectTable(chat_id, userid);
        mMsgIndexTable.setMsg_content(content);
        mMsgIndexTable.setMsg_type(msg_type);

        mMsgIndexTable.setMtime(mtime);
        mMsgIndexTable.setSend_uid(userid);// 发送人id
        mMsgIndexTable.updateAll("chat_id == ? and userid == ?", chat_id + "", userid + "");
    }

    public static int SelectUnread(int chat_id, int userid) {
        int unread;
        MsgIndexTable chat_id_table = LitePal.where("chat_id == ? and userid == ?", chat_id + "", userid + "").find(MsgIndexTable.class).get(0);
        unread = chat_id_table.getUnread();
        return unread;
    }

    public static void UpDateRead(final boolean iscler, final int id, final int userid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MsgIndexTable mMsgIndexTable = SelectTable(id, userid);
                if (mMsgIndexTable == null) {
                    return;
                }
                if (iscler) {
                    mMsgIndexTable.setToDefault("unread");
                } else {
                    mMsgIndexTable.setUnread(SelectUnread(id, userid) + 1);
                }
                mMsgIndexTable.updateAll("chat_id == ? and userid == ?", id + "", userid + "");
            }
        }).start();
    }

    public static void UpDateInfo(String nickname, String avatar, int id, int userid) {
        MsgIndexTable msgIndexTable = SelectTable(id, userid);
        if (msgIndexTable == null) {
            return;
        }
        if (!msgIndexTable.getNickname().equals(nickname) || !msgIndexTable.getAvatar().equals(avatar)) {
            msgIndexTable.setNickname(nickname);
            msgIndexTable.setAvatar(avatar);
            msgIndexTable.updateAll("chat_id == ? and userid == ?", id + "", userid + "");

        }
    }

    public static void ClearUnRead() {
        MsgIndexTable msgIndexTable = new MsgIndexTable();
        msgIndexTable.setToDefault("unread");
        msgIndexTable.updateAll();
    }
}
