/*
 * Signs in as user "1" (Lin) and chats privately with Chen, user "2". The first test picks Chen in
 * the message menu's friend picker, sends a message, injects Chen's reply and checks both show. It
 * then returns to the message tab and deletes the conversation by long-click and confirm. The
 * second opens a conversation directly and checks that a message of spaces adds nothing to the
 * message list while a real message adds one.
 */
package com.garmeza.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.pinyisearch.GarmezaSearchChatFriendsActivity;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chat privately with a friend picked from the message tab. */
@RunWith(AppTestRunner.class)
public class PrivateChatTest {

    @Test
    public void aChatWithAFriendShowsBothSidesAndCanBeDeletedFromTheList() throws Exception {
        Activity main = ChatSession.signIn("1", "Lin");
        Activity picker = ChatSession.openPicker(main);
        assertEquals(GarmezaSearchChatFriendsActivity.class, picker.getClass());
        // pick waits for rows and taps the one whose name is Chen, throwing if no laid-out row
        // matches.
        ChatSession.pick(picker.findViewById(R.id.garmeza_chat_rv), "Chen");

        Activity chat = AppDriver.next(picker);
        assertEquals(GarmeZaConversationActivity.class, chat.getClass());
        assertTrue(AppDriver.texts(chat).contains("与\"Chen\"聊天"));
        String mine = "Is the tea set still for sale " + System.nanoTime(), reply = "Yes, two left " + System.nanoTime();
        ChatSession.send(chat, mine);
        // Injects Chen's reply as a private message from "2" to "1", so the chat shows both sides.
        RongIMClient.deliver("2", Conversation.ConversationType.PRIVATE, "1", TextMessage.obtain(reply));
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains(mine) && AppDriver.texts(chat).contains(reply));
        chat.finish();
        ChatSession.backToMain();

        // The conversation row previews the latest message, the reply, which also proves the row
        // exists.
        AppDriver.waitFor(() -> AppDriver.texts(main).contains(reply));
        ListView list = ChatSession.conversationList(main);
        int row = 0;
        // Walks the adapter's items until the one titled Chen; the row's position is then used to
        // build its view.
        while (!"Chen".equals(((UIConversation) list.getAdapter().getItem(row)).getUIConversationTitle())) {
            row++;
        }
        // The row view is built straight from the adapter for that position, and its long-click
        // opens the confirm dialog.
        list.getAdapter().getView(row, null, list).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button confirms deletion, after which the row and its preview must be gone.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertFalse(AppDriver.texts(main).contains(reply));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        ChatSession.signIn("1", "Lin");
        // The conversation is opened straight with targetId "2", type 0 and title Chen, skipping
        // the picker.
        Activity chat = AppDriver.start(GarmeZaConversationActivity.class, new Intent()
                .putExtra("targetId", "2").putExtra("type", 0).putExtra("title", "Chen"));
        ListView messages = ChatSession.messageList(chat);
        // The count before sending is the baseline, whatever history the conversation already
        // holds.
        int before = messages.getAdapter().getCount();
        ChatSession.send(chat, "   ");
        assertEquals(before, messages.getAdapter().getCount());
        // A real message right after must add exactly one row, proving the blank one was refused
        // rather than the list being unchanging.
        ChatSession.send(chat, "ok " + System.nanoTime());
        assertEquals(before + 1, messages.getAdapter().getCount());
    }
}
