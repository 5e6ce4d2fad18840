/*
 * Signs in before each test through the sync runner and HtLoginActivity, then drives Community and
 * the screens it starts against the StandInServers. Community keeps three child activities tagged
 * A, B and C in its activityManager. listOf, titles and row read their lists: A holds the discover
 * feed (listview_swipe), B the hot feed and C the new feed. A screen started by a click is built
 * by hand from the intent Robolectric recorded. settle() gives background requests real time while
 * it runs the main looper. Published titles carry System.nanoTime() so a test can find its own
 * article among others on the server.
 */
package com.evnetra.htjy.android.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.MessageSharedActivity;
import com.evnetra.htjy.android.activity.service.HtLoginActivity;
import com.evnetra.htjy.android.entity.ContactCard;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.loading.SheQuTradeHandler;
import com.evnetra.htjy.android.start.TabActivityShadow;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServers;

/** The community tab against the stand-in community server, signed in through the services tab's login as 200001. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabActivityShadow.Children.class)
public class CommunityTest {

    /**
     * Kept so tests can drive the host's lifecycle (pause, resume, stop, destroy) after setup.
     */
    private ActivityController<Community> controller;
    private Community community;

    /**
     * Order matters. The sync must finish first, since the first screen it starts ends the wait
     * and it names the user centre the login talks to. Community is built only after the login
     * screen finishes.
     */
    @Before
    public void signIn() throws Exception {
        StandInServers.startAll();
        // the startup sync (HtjySheQu's runner) names the user centre, which also answers the community login
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SheQuTradeHandler runner = new SheQuTradeHandler(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        // Only the arrival of a started intent matters here; the intent itself is dropped.
        for (int i = 0; i < 1500 && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null; i++) {
            settle(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the service tab's login, whose reply brings the community session
        HtLoginActivity login = Robolectric.buildActivity(HtLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // A successful login finishes its screen; the loop waits up to 250 rounds of 20 ms and
        // simply stops if that never happens.
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 250 && !login.isFinishing(); i++) {
            settle(1);
        }
        controller = Robolectric.buildActivity(Community.class).setup();
        community = controller.get();
        // Lets the tabs' first loads land before any test reads them.
        settle();
    }

    /** Leaving the community pauses the tab on show, and finishing it destroys all three tabs. */
    @Test
    public void leavingTheCommunityEndsItsTabs() throws Exception {
        // The tabs are collected before the host goes away, because activityManager is read from
        // it.
        Activity shown = community.activityManager.getActivity("C");
        List<Activity> tabs = new ArrayList<Activity>();
        for (String tab : new String[] { "A", "B", "C" }) {
            tabs.add(community.activityManager.getActivity(tab));
        }
        controller.pause();
        // The shown child follows its host: pausing Community moves it back to STARTED, and
        // resuming moves it to RESUMED.
        assertEquals(Lifecycle.State.STARTED, ((LifecycleOwner) shown).getLifecycle().getCurrentState());
        controller.resume();
        assertEquals(Lifecycle.State.RESUMED, ((LifecycleOwner) shown).getLifecycle().getCurrentState());
        // finish() marks the host as finishing, and the controller then drives pause, stop and
        // destroy, after which each collected tab must report destroyed.
        community.finish();
        controller.pause().stop().destroy();
        for (Activity tab : tabs) {
            assertTrue(tab.isDestroyed());
        }
    }

    /** Publishing returns the new article to the tab, which opens it; the hot and new feeds list it. */
    @Test
    public void aPublishedArticleOpensAndIsListedInTheHotAndNewFeeds() throws Exception {
        String title = "发布" + System.nanoTime();
        Intent back = publish(title, "正文");
        // publish() already checked result code 1; a non-empty articleid shows that the server
        // returned an id.
        assertTrue(back.getStringExtra("articleid").length() > 0);

        // Hands the publish result to the community as request code 1 with the intent publish()
        // got back, which makes it open that article.
        shadowOf(community).receiveResult(new Intent(community, CommunityPublish.class), 1, back);
        Intent opened = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityArticle.class.getName(), opened.getComponent().getClassName());
        assertEquals(back.getStringExtra("articleid"), opened.getStringExtra("articleid"));

        // text2 switches to the hot tab B; text3 switches to the new tab C, whose label is checked
        // before the click.
        community.findViewById(R.id.text2).performClick();
        settle();
        assertTrue(titles("B", R.id.listview_swipe_hot).contains(title));
        assertEquals("最新", ((TextView) community.findViewById(R.id.text3)).getText().toString());
        community.findViewById(R.id.text3).performClick();
        settle();
        // The new feed lists the newest article first, so the one just published is row 0.
        assertEquals(title, titles("C", R.id.listview_swipe_new).get(0));
        // the feed lays its rows out on the screen
        assertEquals(title, shownText(listOf("C", R.id.listview_swipe_new).getChildAt(0), R.id.tv_title));
    }

    /**
     * The article's comment button lists its comments; a comment sent there is listed with today's
     * date, a like counts once and a second one is refused with the server's reason.
     */
    @Test
    public void anArticleOpensWithItsCommentsTakesOneAndALike() throws Exception {
        String title = "评论" + System.nanoTime();
        Intent back = publish(title, "正文");
        shadowOf(community).receiveResult(new Intent(community, CommunityPublish.class), 1, back);
        // Each screen is built from the intent that the previous click recorded: first the
        // article, then the comment list it opens.
        CommunityArticle article = Robolectric.buildActivity(CommunityArticle.class,
                shadowOf(community).getNextStartedActivity()).setup().get();
        article.findViewById(R.id.tv_commentlist).performClick();
        CommunityComment comments = Robolectric.buildActivity(CommunityComment.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        settle();
        // A fresh article has no comments, and the screen reports this as a toast.
        assertEquals("暂无评论", ShadowToast.getTextOfLatestToast());

        ((EditText) comments.findViewById(R.id.et_comment)).setText("第一条评论");
        comments.findViewById(R.id.tv_comment).performClick();
        settle();
        // After one comment is sent, the header counts 1 and the input box is cleared.
        assertEquals("全部1条评论", comments.headerTitle.getText().toString());
        assertEquals("", ((EditText) comments.findViewById(R.id.et_comment)).getText().toString());
        // The comment is read at adapter position 1, and its name starts with today's date
        // formatted yyyy-MM-dd.
        ContactCard comment = (ContactCard) ((ListView) comments.findViewById(R.id.listview)).getAdapter().getItem(1);
        assertTrue(comment.getName().startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));

        comments.findViewById(R.id.ib_up).performClick();
        settle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A second like on the same article is refused, and the toast shows the server's reason
        // text.
        comments.findViewById(R.id.ib_up).performClick();
        settle();
        assertEquals("您已经赞过这篇文章了", ShadowToast.getTextOfLatestToast());
        community.findViewById(R.id.text2).performClick();
        settle();
        // Back on the hot feed, both counts on the article's row read "1" after one comment and
        // one like.
        GoodsDetail listed = row("B", R.id.listview_swipe_hot, title);
        assertEquals("1", listed.getUnit());
        assertEquals("1", listed.getModel());
    }

    /**
     * The discover feed lists the other member's articles; 关注 on a row follows them, the contacts
     * list shows them, their articles and page open from there, and a confirmed 取消关注 drops them.
     */
    @Test
    public void followFromAFeedRowListsTheMemberInContactsAndUnfollowDropsThem() throws Exception {
        // Row 0 of the reloaded discover feed is the other member's article.
        View row = discover().getChildAt(0);
        assertEquals("交易心得", shownText(row, R.id.tv_title));
        row.findViewById(R.id.community_attention).performClick();
        settle();
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());

        // contacts() builds a new CommunityContacts screen on each call, so the list reflects the
        // follows the server holds now.
        ListView contacts = contacts();
        assertEquals(1, contacts.getAdapter().getCount());
        assertEquals("本地会员", shownText(contacts.getChildAt(0), R.id.community_contacts_name));
        // The member screen's start is read from the application's queue.
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        Activity member = Robolectric.buildActivity(CommunityContactsItemClick.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(3 + 1, ((ListView) member.findViewById(R.id.contacts_item_click_listview)).getAdapter().getCount());

        // select_details opens the member's page, whose button now offers to unfollow.
        member.findViewById(R.id.select_details).performClick();
        CommunityAttention attention = Robolectric.buildActivity(CommunityAttention.class,
                shadowOf(member).getNextStartedActivity()).setup().get();
        Button follow = (Button) attention.findViewById(R.id.community_attention_button);
        follow.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("关注", follow.getText().toString());
        // A freshly built contacts list is empty once the member is dropped.
        assertEquals(0, contacts().getAdapter().getCount());
    }

    /** An article's share screen: Weibo is not open yet, WeChat wants its client, cancel closes it. */
    @Test
    public void theShareScreenAnswersEachChoice() throws Exception {
        ListView discover = discover();
        // Opens row 0 of the discover feed as an article.
        discover.performItemClick(discover.getChildAt(0), 0, 0);
        CommunityArticle article = Robolectric.buildActivity(CommunityArticle.class,
                shadowOf(community).getNextStartedActivity()).setup().get();
        article.findViewById(R.id.ib_share).performClick();
        Intent start = shadowOf(article).getNextStartedActivity();
        assertEquals(MessageSharedActivity.class.getName(), start.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(MessageSharedActivity.class, start).setup().get();

        share.findViewById(R.id.shared_sina_weibo).performClick();
        assertEquals("暂未开通！！！", ShadowToast.getTextOfLatestToast());
        // Each WeChat choice shows the same missing-client dialog, and its positive button closes
        // it before the next choice.
        for (int choice : new int[] { R.id.shared_weixin, R.id.shared_weixin_pyq }) {
            share.findViewById(choice).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("您没有微信客户端,请先下载微信!", ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        share.findViewById(R.id.bt_cancel).performClick();
        // Cancel finishes the share screen.
        assertTrue(share.isFinishing());
    }

    private ListView contacts() throws InterruptedException {
        // Building the screen starts its load, and settle() waits for the reply.
        Activity contacts = Robolectric.buildActivity(CommunityContacts.class).setup().get();
        settle();
        return (ListView) contacts.findViewById(R.id.contacts_listview);
    }

    /** Fills the publish screen that the pen opens, sends it and returns what it hands back. */
    private Intent publish(String title, String body) throws Exception {
        // The pen button, img_edit, starts CommunityPublish.
        community.findViewById(R.id.img_edit).performClick();
        Intent start = shadowOf(community).getNextStartedActivity();
        assertEquals(CommunityPublish.class.getName(), start.getComponent().getClassName());
        Activity publish = Robolectric.buildActivity(CommunityPublish.class, start).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        ((EditText) publish.findViewById(R.id.et_content)).setText(body);
        publish.findViewById(R.id.tv_publish).performClick();
        // The publish screen finishes once the server replies; the loop waits up to 250 rounds of
        // 20 ms.
        for (int i = 0; i < 250 && !publish.isFinishing(); i++) {
            settle(1);
        }
        // Result code 1 marks a successful publish; the returned intent carries the article id.
        assertEquals(1, shadowOf(publish).getResultCode());
        return shadowOf(publish).getResultIntent();
    }

    /** The discover feed, loaded again as a signed-in member by going to the hot tab and back. */
    private ListView discover() throws InterruptedException {
        // Switching to the hot tab and back makes tab A reload with the signed-in session.
        community.findViewById(R.id.text2).performClick();
        settle();
        community.findViewById(R.id.text1).performClick();
        settle();
        return listOf("A", R.id.listview_swipe);
    }

    private ListView listOf(String tab, int listId) {
        // The tab must already be created, since the list is looked up on that child activity.
        return (ListView) community.activityManager.getActivity(tab).findViewById(listId);
    }

    private static String shownText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first GoodsDetail whose name equals the title, skipping other item types, or
     * null if none matches.
     */
    private GoodsDetail row(String tab, int listId, String title) {
        ListAdapter rows = listOf(tab, listId).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof GoodsDetail && title.equals(((GoodsDetail) rows.getItem(i)).getName())) {
                return (GoodsDetail) rows.getItem(i);
            }
        }
        return null;
    }

    /**
     * Collects the names of the GoodsDetail items in adapter order; a list with no adapter yet
     * gives an empty list.
     */
    private List<String> titles(String tab, int listId) {
        ListAdapter rows = listOf(tab, listId).getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof GoodsDetail) {
                titles.add(((GoodsDetail) rows.getItem(i)).getName());
            }
        }
        return titles;
    }

    private static void settle() throws InterruptedException {
        // 60 rounds come to about 1.2 s of real time, with the main looper run after each round.
        settle(60);
    }

    /**
     * Each round sleeps 20 ms so other threads can progress, then runs what is due on the main
     * looper. Unlike the looper helpers in the other tests, it does not advance the clock.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
