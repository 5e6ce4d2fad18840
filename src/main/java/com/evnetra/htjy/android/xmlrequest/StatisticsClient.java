/*
 * Sends ranking and statistics queries to the service at AppConfig.jsQueryServiceUrl and returns
 * typed results. Every public method follows one path. RequestBuilder produces the XML text, which
 * is logged, and its bytes are sent through Encryptor.requestBinary. parseDocument then parses the
 * response stream into a DOM, and the root element goes to the matching XmlResponseParser method.
 * The only exception caught here is an unsupported parser feature, so builder, network and parse
 * failures all reach the caller.
 */
package com.evnetra.htjy.android.xmlrequest;

import android.content.Context;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.net.binary.Encryptor;
import com.evnetra.htjy.android.parser.contest.XmlResponseParser;
import com.evnetra.htjy.android.entity.message.AccountPrizeResult;
import com.evnetra.htjy.android.entity.message.ClearanceAchievements;
import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.PersonalPointResult;
import com.evnetra.htjy.android.entity.message.RankListResult;
import com.evnetra.htjy.android.entity.message.StartTimeResult;
import com.evnetra.htjy.android.entity.message.UserCountResult;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StatisticsClient {
	Context context;
	/**
	 * The builder, network client and parser are created once in the constructor and reused by
	 * every query.
	 */
	RequestBuilder requestBuilder;
	Encryptor networkClient;
	XmlResponseParser responseParser;

	public StatisticsClient(Context context) {
		this.context = context;
		requestBuilder = new RequestBuilder(context);
		networkClient = new Encryptor();
		responseParser = new XmlResponseParser();

	}

	private Element parseDocument(InputStream inputStream) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// External entity features are turned off before the builder is created. A
		// ParserConfigurationException for an unsupported feature is ignored, but other failures
		// propagate.
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持时保持默认设置
		}
		DocumentBuilder builder = dbf.newDocumentBuilder();
		// Parses the whole response into memory. A malformed or empty response throws here rather
		// than producing null.
		Document doc = builder.parse(inputStream);

		// Only the root element is passed on to the response parser.
		return doc.getDocumentElement();
	}

	public StartTimeResult selectStartTime() throws Exception {

		String requestData = requestBuilder.buildStartTimeRequest();
		// Logs the complete request, including the token that RequestBuilder appended.
		AppLog.debug("selectStartTime...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		return responseParser.parseStartTime(parseDocument(is));
	}

	/**
	 * 获取排行
	 * */
	public RankListResult selectRank(int type, int count, String rankTime)
			throws Exception {

		String requestData = requestBuilder.buildRankRequest(type, count,
				rankTime);
		AppLog.debug("selectRank...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		// type goes to the parser as well as into the request. The other queries pass only the
		// root element.
		return responseParser.parseRankList(parseDocument(is), type);

	}

	/**
	 * 获取个人排名
	 */

	public PersonalPointResult selectPersonalPoint(String account, int count,
			String rankTime) throws Exception {

		String requestData = requestBuilder.buildPersonalPointRequest(account,
				count, rankTime);
		AppLog.debug("selectPersonalPoint...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		return responseParser.parsePointList(parseDocument(is));
	}

	/** 发布个人排名情况*/
	public DeployResult deployPersonalPoint(String account, String rankTime)
			throws Exception {
		// rankTime is required here, because buildDeployRequest has no null fallback, unlike
		// selectRank and selectPersonalPoint.
		String requestData = requestBuilder.buildDeployRequest(account,
				rankTime);
		AppLog.debug("deployPersonalPoint...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		return responseParser.parsePoint(parseDocument(is));
	}

	/** 获取排名用户数*/
	public UserCountResult selectUserCount() throws Exception {
		String requestData = requestBuilder.buildUserCountRequest();
		AppLog.debug("selectUserCount...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		return responseParser.parseUserCount(parseDocument(is));
	}

	/** 查询活动统计*/
	public AccountPrizeResult selectActiveStatics(String account)
			throws Exception {

		String requestData = requestBuilder.buildActiveStaticsRequest(account);
		AppLog.debug("selectActiveStatics...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		return responseParser.parseAccountPrize(parseDocument(is));
	}

	/** 通关成果查询*/

	public ClearanceAchievements selectClearanceStatics(String account)
			throws Exception {
		String requestData = requestBuilder
				.buildClearanceStaticsRequest(account);
		AppLog.debug("selectClearanceStatics...requestData = " + requestData);
		InputStream is = networkClient.requestBinary(requestData.getBytes(),
				AppConfig.jsQueryServiceUrl);
		// Clearance results are read with parseMedalPrize, while active statistics use
		// parseAccountPrize.
		return responseParser.parseMedalPrize(parseDocument(is));
	}

}
