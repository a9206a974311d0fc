/*
 * Signs in as user "1" (Lin) and reaches a group conversation by two paths. The first opens circle
 * "2"'s home and its chat button, sends two messages, checks their order in the chat, then checks
 * that the message tab's list previews only the later one. The second goes through the message
 * menu's friend picker to its group list and picks Good Goods Club. It then injects a message from
 * user "2" into group "10001" and waits for both the text and the sender's name to show.
 */
package com.garmeza.chat;

import android.app.Activity;
import android.content.Intent;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.pinyisearch.GarmezaSearchChatGroupActivity;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat in a circle's group from the circle home. */
@RunWith(AppTestRunner.class)
public class GroupChatTest {

    @Test
    public void twoMessagesShowInTheGroupAndInTheConversationList() throws Exception {
        Activity main = ChatSession.signIn("1", "Lin");
        // The circle home is started directly with the circle id as the "id" extra; its chat
        // button leads to the group titled Watch Collectors.
        Activity home = AppDriver.start(CircleHomeActivity.class,
                new Intent(main, CircleHomeActivity.class).putExtra("id", "2"));
        // The chat button shows only once the circle has loaded, so tapping earlier could miss it.
        AppDriver.waitFor(() -> home.findViewById(R.id.chat).isShown());
        home.findViewById(R.id.chat).performClick();
        Activity chat = AppDriver.next(home);
        assertEquals(GarmeZaConversationActivity.class, chat.getClass());
        assertTrue(AppDriver.texts(chat).contains("Watch Collectors"));

        String first = "Who is going to the fair " + System.nanoTime(), second = "I am, see you there " + System.nanoTime();
        ChatSession.send(chat, first);
        ChatSession.send(chat, second);
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains(first) && AppDriver.texts(chat).contains(second));
        // The first message sent must come earlier in the on-screen texts than the second, so
        // messages keep the order they were sent in.
        assertTrue(AppDriver.texts(chat).indexOf(first) < AppDriver.texts(chat).indexOf(second));

        ChatSession.openMessageTab(main);
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(second));
        assertTrue(AppDriver.texts(main).contains("Watch Collectors"));
        // A conversation row previews only its latest message, so the first text must be absent
        // once the second shows.
        assertFalse(AppDriver.texts(main).contains(first));
    }

    @Test
    public void aGroupPickedFromTheMessageMenuShowsWhatAnotherMemberWrites() throws Exception {
        Activity main = ChatSession.signIn("1", "Lin");
        Activity friends = ChatSession.openPicker(main);
        // The picker opens on friends; this control switches it to the list of groups.
        friends.findViewById(R.id.garmeza_chat_select_group).performClick();
        Activity groups = AppDriver.next(friends);
        assertEquals(GarmezaSearchChatGroupActivity.class, groups.getClass());
        ChatSession.pick(groups.findViewById(R.id.garmeza_share_group_rv), "Good Goods Club");
        Activity chat = AppDriver.next(groups);
        assertTrue(AppDriver.texts(chat).contains("Good Goods Club"));

        String news = "New cups arrive on Friday " + System.nanoTime();
        // Plays a group message from user "2" into group "10001", as another member writing.
        RongIMClient.deliver("2", Conversation.ConversationType.GROUP, "10001", TextMessage.obtain(news));
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains(news));
        // the sender's name comes from the server once the message shows
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains("Chen"));
    }
}
