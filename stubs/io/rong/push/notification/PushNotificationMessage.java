// Stand-in for RongCloud Push 2.x PushNotificationMessage: the notification a push brought (only passed through).
package io.rong.push.notification;

public class PushNotificationMessage {
}
