/*
 * Checks that the drawer's contact screen opens a private chat with the operator account "2",
 * whose title names Chen, from both its row and its avatar. openContact grants the storage
 * permission, signs in as user "3" and waits until the user carries the operator id before it
 * opens the contact screen. The first test then sends a question and connects the IM client as the
 * operator with token "rong-2". It reads the newest message of the private conversation with user
 * "3" to see that the question arrived and who sent it.
 */
package com.garmeza.chat;

import android.Manifest;
import android.app.Activity;

import com.garmeza.AppDriver;
import com.garmeza.AppTestRunner;
import com.garmeza.R;
import com.garmeza.app.ActivityConnectour;
import com.garmeza.common.Constant;
import com.garmeza.pinyiim.activity.GarmeZaConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's contact row opens a private chat with the operator account the config names. */
@RunWith(AppTestRunner.class)
public class CustomerServiceTest {

    /**
     * Shared start of both tests; it returns the contact screen only after checking its class.
     */
    private Activity openContact() throws Exception {
        // The update check that brings the operator account runs once storage may be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = ChatSession.signIn("3", "Wu");
        // The operator id arrives after sign-in, and the chat the rows open targets that account,
        // so the rows are tapped only once it is "2".
        AppDriver.waitFor(() -> "2".equals(Constant.mUserData.getOperateaId()));
        main.findViewById(R.id.home_drawer_contact).performClick();
        Activity contact = AppDriver.next(main);
        assertEquals(ActivityConnectour.class, contact.getClass());
        return contact;
    }

    @Test
    public void theSecretaryRowOpensAChatWithTheOperator() throws Exception {
        Activity contact = openContact();
        contact.findViewById(R.id.secretary).performClick();
        Activity chat = AppDriver.next(contact);
        assertEquals(GarmeZaConversationActivity.class, chat.getClass());
        assertTrue(AppDriver.texts(chat).contains("与\"Chen\"聊天"));
        String question = "My parcel has not come " + System.nanoTime();
        ChatSession.send(chat, question);
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains(question));

        // The operator, signed in elsewhere, finds the question in a conversation with the user.
        List<Message> seen = new ArrayList<>();
        // Connecting with "rong-2" switches the IM client to the operator's session, so the
        // history read below is the operator's view.
        RongIMClient.connect("rong-2", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
                // An oldest id of -1 with a count of 1 asks for just the latest message of the
                // private conversation with user "3".
                RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "3", -1, 1,
                        new RongIMClient.ResultCallback<List<Message>>() {
                            @Override
                            public void onSuccess(List<Message> messages) {
                                seen.addAll(messages);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // seen is read at once with no wait, so the test relies on both callbacks having run
        // before connect returns; if none ran, get(0) throws.
        assertEquals(question, ((TextMessage) seen.get(0).getContent()).getContent());
        assertEquals("3", seen.get(0).getSenderUserId());
    }

    @Test
    public void theOperatorAvatarOpensTheSameChat() throws Exception {
        Activity contact = openContact();
        // The avatar must lead to the same conversation screen and title as the row.
        contact.findViewById(R.id.secretary_avatar).performClick();
        Activity chat = AppDriver.next(contact);
        assertEquals(GarmeZaConversationActivity.class, chat.getClass());
        assertTrue(AppDriver.texts(chat).contains("与\"Chen\"聊天"));
    }
}
