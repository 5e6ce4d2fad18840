/*
 * Maps contest XML responses onto result objects, each method finding a RESP child of the given
 * root through the inherited getChildElement and getChildValue helpers. Most methods share one
 * pattern: a missing RESP gives code "-1" with a fixed message; otherwise RESPCODE and RESPMESSAGE
 * are copied, and the payload is read only when RESPCODE is exactly "0". parsePoint,
 * parseAccountPrize and parseMedalPrize instead return a bare result with no code or message when
 * RESP is missing or the code is not "0". The class declares no fields, so one instance can serve
 * any number of calls.
 */
package com.evnetra.htjy.android.parser.contest;

import com.evnetra.htjy.android.entity.message.AccountPrizeResult;
import com.evnetra.htjy.android.entity.message.ClearanceAchievements;
import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.PersonalPointResult;
import com.evnetra.htjy.android.entity.message.RankListResult;
import com.evnetra.htjy.android.entity.message.RankRecord;
import com.evnetra.htjy.android.entity.message.StartTimeResult;
import com.evnetra.htjy.android.entity.message.UserCountResult;
import com.evnetra.htjy.android.parser.XmlBaseParser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlResponseParser extends XmlBaseParser {
	
	public XmlResponseParser(){
		
	}

	public StartTimeResult parseStartTime(Element root){
		StartTimeResult result = new StartTimeResult();
		
		// A null RESP is how an empty response is detected here; the caller gets code "-1" instead
		// of an exception.
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			result.setCode("-1");
			result.setMessage("服务器返回内容为空");
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		String respmessage = getChildValue(resp, "RESPMESSAGE");
		
		result.setCode(respcode);
		result.setMessage(respmessage);
		
		// The test compares strings, so a code such as "00" or " 0" counts as failure and
		// STARTTIME is left unset.
		if("0".equals(respcode)){
			String startTime = getChildValue(resp, "STARTTIME");
			result.setStartTime(startTime);
		}
		
		return result;
	}
	
	public RankListResult parseRankList(Element root, int rankType){
		RankListResult result = new RankListResult();
		
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			result.setCode("-1");
			result.setMessage("服务器返回内容为空");
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		String respmessage = getChildValue(resp, "RESPMESSAGE");
		
		result.setCode(respcode);
		result.setMessage(respmessage);
		
		
		// On a "0" code the list is always set, empty if RANKS is absent, so a successful result
		// can be iterated without a null check; on failure no list is set.
		if("0".equals(respcode)){
			List<RankRecord> ranks = new ArrayList<RankRecord>();
			
			Element ranksNode = getChildElement(resp, "RANKS");
			if(ranksNode == null){
				result.setList(ranks);
				return result;
			}
			// getElementsByTagName matches RANK at any depth below RANKS, not only direct
			// children, and returns them in document order.
			NodeList rankNodes = ranksNode.getElementsByTagName("RANK");
			for(int i=0; i<rankNodes.getLength(); i++){
				Element rankNode = (Element) rankNodes.item(i);
				RankRecord rank = new RankRecord();
				rank.setSessionId(getChildValue(rankNode, "SESSIONID"));
				rank.setExchangeCode(getChildValue(rankNode, "EXCHANGECODE"));
				rank.setRankTime(getChildValue(rankNode, "RANKTIME"));
				rank.setDetailPath(getChildValue(rankNode, "URL"));
				rank.setCreateTime(getChildValue(rankNode, "CREATETIME"));
				rank.setShareTitle(getChildValue(rankNode, "TITLE"));
				rank.setShareSummary(getChildValue(rankNode, "SUMMARY"));
				// Every record takes the caller's rankType, not a value from the XML.
				rank.setType(rankType);
				
				ranks.add(rank);
			}
			result.setList(ranks);
		}
		return result;
	}
	
	public PersonalPointResult parsePointList(Element root){
		PersonalPointResult result = new PersonalPointResult();
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			result.setCode("-1");
			result.setMessage("服务器返回内容为空");
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		String respmessage = getChildValue(resp, "RESPMESSAGE");
		
		result.setCode(respcode);
		result.setMessage(respmessage);
		
		
		if("0".equals(respcode)){
			
			List<DeployResult> ranks = new ArrayList<DeployResult>();
			
			// As in parseRankList, a successful response without POINTS yields an empty list
			// rather than none.
			Element pointsNode = getChildElement(resp, "POINTS");
			if(pointsNode == null){
				result.setList(ranks);
				return result;
			}
			NodeList pointNodes = pointsNode.getElementsByTagName("POINT");
			for(int i=0; i<pointNodes.getLength(); i++){
				Element pointNode = (Element) pointNodes.item(i);
				DeployResult point = new DeployResult();
				point.setSessionId(getChildValue(pointNode, "SESSIONID"));
				point.setExchangeCode(getChildValue(pointNode, "EXCHANGECODE"));
				point.setRankTime(getChildValue(pointNode, "RANKTIME"));
				point.setAccount(getChildValue(pointNode, "ACCOUNT"));
				point.setPhone(getChildValue(pointNode, "PHONE"));
				point.setTotalPoint(getChildValue(pointNode, "TOTALPOINT"));
				point.setPreviousPoint(getChildValue(pointNode, "PREVIOUSPOINT"));
				point.setPreviousBalance(getChildValue(pointNode, "PREVIOUSBALANCE"));
				// The REMAINDER element feeds setQuanyi, so the tag and the setter do not share a
				// name.
				point.setQuanyi(getChildValue(pointNode, "REMAINDER"));
				point.setUpDown(getChildValue(pointNode, "UPDOWN"));
				point.setRankCount(getChildValue(pointNode, "RANKCOUNT"));
				point.setUrl(getChildValue(pointNode, "URL"));
				point.setRemarks(getChildValue(pointNode, "REMARKS"));
				point.setCreateTime(getChildValue(pointNode, "CREATETIME"));
				point.setShareTitle(getChildValue(pointNode, "TITLE"));
				point.setShareSummary(getChildValue(pointNode, "SUMMARY"));
				// Point records get the fixed type 100 instead of a caller-supplied value.
				point.setType(100);
				
				ranks.add(point);
			}
			result.setList(ranks);
		}
		return result;
	}
	
	public DeployResult parsePoint(Element root){
		DeployResult result = new DeployResult();
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			// Unlike the list parsers, failure here sets no code or message: an empty DeployResult
			// is the only sign that RESP, a "0" code or POINT was missing.
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		if("0".equals(respcode)){
			Element pointNode = getChildElement(resp, "POINT");
			if(pointNode == null){
				return result;
			}
			result.setSessionId(getChildValue(pointNode, "SESSIONID"));
			result.setExchangeCode(getChildValue(pointNode, "EXCHANGECODE"));
			result.setRankTime(getChildValue(pointNode, "RANKTIME"));
			result.setAccount(getChildValue(pointNode, "ACCOUNT"));
			result.setUrl(getChildValue(pointNode, "URL"));
			result.setShareTitle(getChildValue(pointNode, "TITLE"));
			result.setShareSummary(getChildValue(pointNode, "SUMMARY"));
		}
		
		return result;
	}
	
	public UserCountResult parseUserCount(Element root){
		UserCountResult result = new UserCountResult();
		
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			result.setCode("-1");
			result.setMessage("服务器返回内容为空");
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		String respmessage = getChildValue(resp, "RESPMESSAGE");
		
		result.setCode(respcode);
		result.setMessage(respmessage);
		
		if("0".equals(respcode)){
			String userCount = getChildValue(resp, "USERCOUNT");
			result.setCount(userCount);
		}
		return result;
	}
	
	public AccountPrizeResult parseAccountPrize(Element root){
		AccountPrizeResult result = new AccountPrizeResult();
		
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		if(!"0".equals(respcode)){
			return result;
		}
		
		String account = getChildValue(resp, "ACCOUNT");
		result.setAccount(account);
		// ACTIVEDAY text that is not a decimal integer, such as "" or "3d", makes parseInt throw,
		// and days becomes -1 instead of the parse failing.
		try{
			int activeDays = Integer.parseInt(getChildValue(resp, "ACTIVEDAY"));
			result.setDays(activeDays);
		}catch(Exception e){
			result.setDays(-1);
		}
		String balanceDay = getChildValue(resp, "BALANCEDAY");
		result.setBalanceDay(balanceDay);
		// The list is handed to the result before PRIZES is examined, so every return past this
		// point has passed a list, and PRIZEDAY texts are appended to that same list object
		// afterwards.
		List<String> prizeDays = new ArrayList<String>();
		result.setPrizes(prizeDays);
		
		Element prizes = getChildElement(resp, "PRIZES");
		if(prizes == null){
			return result;
		}
		NodeList prizeDayNodes = prizes.getElementsByTagName("PRIZEDAY");
		// getElementsByTagName returns an empty NodeList when nothing matches, so the length test
		// is what ends the case of a PRIZES element with no PRIZEDAY entries.
		if(prizeDayNodes == null || prizeDayNodes.getLength() == 0){
			return result;
		}
		for(int i=0; i<prizeDayNodes.getLength(); i++){
			Element item = (Element) prizeDayNodes.item(i);
			String prizeDay = item.getTextContent();
			prizeDays.add(prizeDay);
		}
		return result;
	}
	
	public ClearanceAchievements parseMedalPrize(Element root){
		ClearanceAchievements result = new ClearanceAchievements();
		
		Element resp = getChildElement(root, "RESP");
		if(resp == null){
			return result;
		}
		String respcode = getChildValue(resp, "RESPCODE");
		if(!"0".equals(respcode)){
			return result;
		}
		
		String account = getChildValue(resp, "ACCOUNT");
		result.setAccount(account);
		try{
			// The medal count is stored through setDays, and as with ACTIVEDAY, a non-integer
			// value becomes -1.
			int medalCount = Integer.parseInt(getChildValue(resp, "MEDALCOUNT"));
			result.setDays(medalCount);
		}catch(Exception e){
			result.setDays(-1);
		}
		String balanceDay = getChildValue(resp, "BALANCEDAY");
		result.setBalanceDay(balanceDay);
		List<String> prizeDays = new ArrayList<String>();
		result.setPrizes(prizeDays);
		
		// From here the PRIZES and PRIZEDAY handling is the same as in parseAccountPrize.
		Element prizes = getChildElement(resp, "PRIZES");
		if(prizes == null){
			return result;
		}
		NodeList prizeDayNodes = prizes.getElementsByTagName("PRIZEDAY");
		if(prizeDayNodes == null || prizeDayNodes.getLength() == 0){
			return result;
		}
		for(int i=0; i<prizeDayNodes.getLength(); i++){
			Element item = (Element) prizeDayNodes.item(i);
			String prizeDay = item.getTextContent();
			prizeDays.add(prizeDay);
		}
		return result;
	}
	
}
