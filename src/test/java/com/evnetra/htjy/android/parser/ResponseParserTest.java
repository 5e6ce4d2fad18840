/*
 * Checks how ResponseParser maps LYSS XML replies onto its entity objects. Each test parses a
 * string with xml(), hands the root element to a parser built with a null argument, and reads the
 * fields back. RESPCODE and RESPMESSAGE become the node's level and label. GROUP, ITEM and ADDR
 * become spec groups, spec items and items, and EXCHANGE and ENV become category and goods groups.
 * REPLY is the shared success reply, which other tests edit or replace, and xml() is public so the
 * contest parser test can reuse it.
 */
package com.evnetra.htjy.android.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.ContractInfoEntity;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.PriceLevel;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class ResponseParserTest {

	/**
	 * Parses the text as UTF-8 with a default, non-namespace-aware builder and returns the root
	 * element, the LYSS node that each parser takes.
	 */
	public static Element xml(String text) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(text.getBytes("UTF-8"))).getDocumentElement();
	}

	/**
	 * RESPCODE 0 marks success; GROUP RANK 1 holds two ITEMs with orders 3 and 5, and the first of
	 * them has two ADDRs numbered by ID.
	 */
	public static final String REPLY = "<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE>"
			+ "<TKNB><ID>7</ID></TKNB></RESP>"
			+ "<CONTENT EXCHANGECODE=\"HTJY\">"
			+ "<GROUP RANK=\"1\"><ITEM ORDER=\"3\"><ADDR ID=\"1\">http://127.0.0.1:9001/</ADDR>"
			+ "<ADDR ID=\"2\">http://127.0.0.1:9002/</ADDR></ITEM><ITEM ORDER=\"5\"><ADDR>http://127.0.0.1:9005/</ADDR></ITEM></GROUP>"
			+ "<GROUP RANK=\"2\"><ITEM ORDER=\"1\"><ADDR>http://127.0.0.1:9100/</ADDR></ITEM></GROUP>"
			+ "<GROUP RANK=\"3\"><ITEM ORDER=\"1\"><ADDR>tcp://127.0.0.1:1883</ADDR><ADDR>tcp://127.0.0.1:1884</ADDR></ITEM></GROUP>"
			+ "<GROUP RANK=\"4\"><ITEM ORDER=\"1\"><ADDR>http://127.0.0.1:9200/</ADDR></ITEM></GROUP>"
			+ "<EXCHANGE NO=\"12\" CODE=\"1\" NAME=\"Exchange\" SHORTNAME=\"EX\">"
			+ "<ENV NO=\"2\" TITLE=\"Live\" STATE=\"1\" HOLDMODE=\"1\"><ITEM ORDER=\"1\"><ADDR>http://127.0.0.1:9300/</ADDR></ITEM></ENV>"
			+ "</EXCHANGE></CONTENT></LYSS>";

	/** The tree is read back the way the start (loadServerUrls) and the trade login read it. */
	@Test
	public void directoryReplyGivesEachServersUrls() throws Exception {
		MenuNode node = new ResponseParser(null).parse(xml(REPLY));
		// Level 0 is the reply's RESPCODE.
		assertEquals(0, node.getLevel());
		assertEquals("HTJY", node.getContent().getExchangeCode());
		List<Integer> zones = new ArrayList<Integer>();
		String sms = null, news = null;
		List<String> push = new ArrayList<String>();
		// Groups are picked by RANK, not by position. Rank 1 gives the zone orders, ranks 2 and 4
		// give the first address, and rank 3 gives every address of its first item.
		for (SpecGroup group : node.getContent().getSpecGroups()) {
			if (group.getRank() == 1) {
				for (SpecItem zone : group.getSpecItems()) {
					zones.add(zone.getOrder());
				}
			}
			if (group.getRank() == 2) {
				// An ADDR's text comes back as the item's coupon code.
				sms = group.getSpecItems().get(0).getItems().get(0).getCouponCode();
			}
			if (group.getRank() == 3) {
				for (int i = 0; i < group.getSpecItems().get(0).getItems().size(); i++) {
					push.add(group.getSpecItems().get(0).getItems().get(i).getCouponCode());
				}
			}
			if (group.getRank() == 4) {
				news = group.getSpecItems().get(0).getItems().get(0).getCouponCode();
			}
		}
		assertEquals("[3, 5]", zones.toString());
		assertEquals("http://127.0.0.1:9100/", sms);
		assertEquals("[tcp://127.0.0.1:1883, tcp://127.0.0.1:1884]", push.toString());
		assertEquals("http://127.0.0.1:9200/", news);
		// getSpecGroup returns the rank-1 group for this reply.
		SpecGroup quotes = node.getContent().getSpecGroup();
		assertEquals(1, quotes.getRank());
		assertEquals("http://127.0.0.1:9002/", quotes.getSpecItems().get(0).getItems().get(1).getCouponCode());
		// The ADDR's ID attribute, 2, comes back as the amount.
		assertEquals(2, quotes.getSpecItems().get(0).getItems().get(1).getAmount());

		// The EXCHANGE's NO 12 becomes the total and its SHORTNAME EX becomes the description.
		CategoryGroup exchange = node.getContent().getCategoryGroups().get(0);
		assertEquals(12, exchange.getTotal());
		assertEquals("EX", exchange.getDescription());
		// ENV's NO, TITLE, STATE and HOLDMODE become the total, title, count and hold mode.
		GoodsGroup env = exchange.getGoods().get(0);
		assertEquals(2, env.getTotal());
		assertEquals("Live", env.getTitle());
		assertEquals(1, env.getCount());
		assertEquals(1, env.getHoldMode());
		assertEquals("http://127.0.0.1:9300/", env.getItems().get(0).getItems().get(0).getCouponCode());
	}

	/**
	 * The update notice that PriceActivity and CheckUpdateTask offer, and the watch list of a first
	 * start; a reply without a notice reads as the latest version.
	 */
	@Test
	public void updateNoticeAndDefaultWatchList() throws Exception {
		// The replace puts UPDATE and WATCH last inside CONTENT, after the groups and the
		// EXCHANGE.
		MenuNode node = new ResponseParser(null).parse(xml(REPLY.replace("</CONTENT>",
				"<UPDATE STATE=\"1\" VERSION=\"2.0\" NOTE=\"fixes\" URL=\"http://127.0.0.1:9400/app.apk\"/>"
						+ "<WATCH LEVEL=\"3\" MARKET=\"2\" CATEGORY=\"AG\"/></CONTENT>")));
		ContractInfoEntity update = node.getContent().getContractInfo();
		// UPDATE's STATE, VERSION, NOTE and URL come back as market, name, category and exchange.
		assertEquals(1, update.getMarket());
		assertEquals("2.0", update.getName());
		assertEquals("fixes", update.getCategory());
		assertEquals("http://127.0.0.1:9400/app.apk", update.getExchange());
		PriceLevel watch = node.getContent().getPriceLevels().get(0);
		// WATCH's LEVEL, MARKET and CATEGORY come back as min value, max value and label.
		assertEquals(3, watch.getMinValue());
		assertEquals(2, watch.getMaxValue());
		assertEquals("AG", watch.getLabel());
		// Without UPDATE the contract info is still an object, with market 0.
		assertEquals(0, new ResponseParser(null).parse(xml(REPLY)).getContent().getContractInfo().getMarket());
	}

	/** A refused reply carries its code and message (the start retries and shows the message). */
	@Test
	public void refusedReplyHasItsLevelAndLabelAndNoServers() throws Exception {
		MenuNode node = new ResponseParser(null).parse(
				xml("<LYSS><RESP><RESPCODE>3</RESPCODE><RESPMESSAGE>bad key</RESPMESSAGE></RESP></LYSS>"));
		assertEquals(3, node.getLevel());
		assertEquals("bad key", node.getLabel());
		// The group list is empty rather than null, while getSpecGroup is null.
		assertTrue(node.getContent().getSpecGroups().isEmpty());
		assertNull(node.getContent().getSpecGroup());
		// A reply with no RESP element parses to null instead of a node.
		assertNull(new ResponseParser(null).parse(xml("<LYSS/>")));
	}

	/** The app-key property is handed out only with code 0. */
	@Test
	public void appKeyPropertyOnlyWithCodeZero() throws Exception {
		// Both replies carry the same PROPERTY, so only RESPCODE decides whether it is handed out.
		String property = "<PROPERTY CHANNEL=\"tcp://127.0.0.1:1883\" REMARK=\"4000\"/>";
		HashMap<String, Object> ok = new ResponseParser(null).parseAppKeyProperty(
				xml("<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE/></RESP>" + property + "</LYSS>"));
		assertEquals("tcp://127.0.0.1:1883",
				((AppKeyProperty) ok.get("property")).getChannel());
		HashMap<String, Object> refused = new ResponseParser(null).parseAppKeyProperty(
				xml("<LYSS><RESP><RESPCODE>9</RESPCODE><RESPMESSAGE>expired</RESPMESSAGE></RESP>" + property + "</LYSS>"));
		// The code comes back as the string "9", next to the message, and the property is left
		// out.
		assertEquals("9", refused.get("code"));
		assertEquals("expired", refused.get("msg"));
		assertNull(refused.get("property"));
	}
}
