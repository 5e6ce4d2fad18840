/*
 * Checks XmlResponseParser's rank and point lists, which are read from the same LYSS reply layout,
 * using ResponseParserTest.xml to parse the text. parseRankList stamps each record with the item
 * type it is given, and the point row here comes back with item type 100. A reply without RESP
 * yields an error code instead of an exception.
 */
package com.evnetra.htjy.android.parser.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.PersonalPointResult;
import com.evnetra.htjy.android.entity.message.RankListResult;
import com.evnetra.htjy.android.entity.message.RankRecord;
import com.evnetra.htjy.android.parser.ResponseParserTest;

import org.junit.Test;

public class XmlResponseParserTest {

	/** Ranks and points come out under the names and item types the rank list screen reads. */
	@Test
	public void ranksAndPointsReadAsTheRankScreenReadsThem() throws Exception {
		RankListResult ranks = new XmlResponseParser().parseRankList(ResponseParserTest.xml(
				"<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE><RANKS>"
						+ "<RANK><RANKTIME>2026-12-01</RANKTIME><URL>/rank/1</URL><TITLE>T</TITLE><SUMMARY>S</SUMMARY></RANK>"
						+ "</RANKS></RESP></LYSS>"), 2);
		assertEquals("0", ranks.getCode());
		RankRecord rank = ranks.getList().get(0);
		// This is the 2 passed to parseRankList, not a value taken from the XML.
		assertEquals(2, rank.getItemType());
		assertEquals("/rank/1", rank.getDetailPath());
		assertEquals("2026-12-01", rank.getRankTime());
		assertEquals("T", rank.getShareTitle());
		assertEquals("S", rank.getShareSummary());

		PersonalPointResult points = new XmlResponseParser().parsePointList(ResponseParserTest.xml(
				"<LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE/><POINTS><POINT><ACCOUNT>A1</ACCOUNT>"
						+ "<TOTALPOINT>12</TOTALPOINT><REMAINDER>1000.5</REMAINDER><URL>/p/1</URL></POINT></POINTS></RESP></LYSS>"));
		DeployResult point = points.getList().get(0);
		assertEquals(100, point.getItemType());
		assertEquals("A1", point.getAccount());
		// TOTALPOINT and REMAINDER stay text, "12" and "1000.5", exactly as written.
		assertEquals("12", point.getTotalPoint());
		assertEquals("1000.5", point.getQuanyi());
		assertEquals("/p/1", point.getUrl());

		// With no RESP element the result gets code "-1" and a non-empty message.
		RankListResult refused = new XmlResponseParser().parseRankList(ResponseParserTest.xml("<LYSS/>"), 1);
		assertEquals("-1", refused.getCode());
		assertTrue(refused.getMessage().length() > 0);
	}
}
