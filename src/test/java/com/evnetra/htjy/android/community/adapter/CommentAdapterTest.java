/*
 * Checks that the comment adapter fills the name, time and comment text views from a ContactCard's
 * nickname, created time and subject. It also checks that a row falls back to the user name when
 * the nickname is the placeholder [].
 */
package com.evnetra.htjy.android.community.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.ContactCard;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    private static ContactCard comment(String nickname, String userName) {
        ContactCard card = new ContactCard();
        card.setNickname(nickname);
        card.setUserName(userName);
        // Every comment shares the same time and text, and only the nickname and the user name
        // differ between them.
        card.setCreated("2分钟前");
        card.setSubject("看涨");
        return card;
    }

    /** A comment row shows the nickname, or the user name where the reply gives "[]" for the nickname, with its time and text. */
    @Test
    public void rowShowsNicknameOrUserName() {
        ArrayList<ContactCard> comments = new ArrayList<ContactCard>();
        comments.add(comment("老张", "zhang"));
        // A nickname of [] is the case in which the row shows the user name li.
        comments.add(comment("[]", "li"));
        CommentAdapter adapter = new CommentAdapter(RuntimeEnvironment.getApplication(), comments);

        View first = adapter.getView(0, null, null);
        assertEquals("老张", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2分钟前", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("看涨", ((TextView) first.findViewById(R.id.tv_comment)).getText().toString());
        // The first row is passed back for reuse, so the name it shows must come from the second
        // card and must not linger from the first.
        View second = adapter.getView(1, first, null);
        assertEquals("li", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
    }
}
