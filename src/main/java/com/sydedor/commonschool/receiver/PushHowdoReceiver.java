/*
 * Turns pass-through push payloads into system notifications. Only action 10001 is handled: its
 * payload bytes are read as a JSON string, prof_type chooses the title and text fills the body,
 * and tapping the notification broadcasts the same JSON to ClickReceiver. The current time cut to
 * an int serves as both the notification id and the PendingIntent request code, so pushes at
 * different times do not replace one another.
 */
package com.sydedor.commonschool.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHowdoReceiver extends BroadcastReceiver {

    private static final String TAG = PushHowdoReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Logger.debug(TAG, "onReceive = " + bundle.getInt("action"));
        String str;
        switch (bundle.getInt("action")) {
            case 10001: // 透传消息数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    str = new String(payload);
                    Logger.error(TAG, "GET_MSG_DATA = " + str);
                    // The title passed here is kept only when prof_type is missing or is not one
                    // of the codes mapped below.
                    showNotification((int) System.currentTimeMillis(), context, "蓝帆学堂提醒您:", str);
                }
                break;
        }

    }

    private void showNotification(int pid, Context context, String title, String result) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            String profType = "";
            String text = "";

            JSONObject message = new JSONObject(result);
            if (message.has("prof_type")) {
                profType = message.getString("prof_type");
            }
            if (message.has("text")) {
                text = message.getString("text");
            }

            // Titles by code: 22 and 23 new reply, 26 new micro-lesson, 21 new homework, 27 new
            // correction video, 28 homework corrected, 31 removed from the class, 32 homework
            // closed.
            if (profType.equals("22") || profType.equals("23"))
                title = "新回复";
            else if (profType.equals("26"))
                title = "新微课";
            else if (profType.equals("21"))
                title = "新作业";
            else if (profType.equals("27"))
                title = "新批改视频";
            else if (profType.equals("28"))
                title = "作业已批改";
            else if (profType.equals("31"))
                title = "您被移出班级";
            else if (profType.equals("32"))
                title = "作业已截止";

            Intent intent = new Intent(context, ClickReceiver.class);
            intent.putExtra("content", result);

            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent; with a request
            // code per push, each notification keeps its own content.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    pid, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.push) // 设置顶部图标
                    .setContentTitle(title) // 设置下拉标题
                    .setContentText(text) // 设置下拉内容
                    .setContentIntent(pendingIntent).getNotification(); // 设置PendingIntent
            // Assigning flags replaces any set by the builder and leaves only auto-cancel, so the
            // notification disappears once tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(pid, notification); // 通过通知管理器发送通知
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
