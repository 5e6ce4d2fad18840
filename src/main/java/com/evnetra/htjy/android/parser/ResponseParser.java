/*
 * Reads the directory server's replies. This class defines their format: plain XML, one root
 * element (its name is free), whose RESP child carries the reply code and message as every server
 * of this app does. Numbers are decimal text; an attribute that is missing reads as 0 or "".
 *
 * The directory ("content server") reply, parsed by parse into a MenuNode:
 *
 *   <LYSS>
 *     <RESP>
 *       <RESPCODE>0</RESPCODE>           level: 0 = accepted, anything else = refused
 *       <RESPMESSAGE>ok</RESPMESSAGE>    label: shown to the user when refused
 *       <TKNB>...</TKNB>                 the client's token (TokenProvider keeps it)
 *     </RESP>
 *     <CONTENT EXCHANGECODE="HTJY">
 *       <GROUP RANK="1">                 a server group: 1 quote front-ends (one ITEM per zone),
 *                                        2 SMS gateway, 3 MQTT push brokers, 4 news front-end
 *         <ITEM ORDER="7">               ORDER: the zone id (rank 1), else the item's place
 *           <ADDR ID="1" NAME="main">http://127.0.0.1:8801/</ADDR>   one address each
 *         </ITEM>
 *       </GROUP>
 *       <EXCHANGE NO="1" CODE="1" NAME="..." SHORTNAME="...">         an exchange (jys)
 *         <ENV NO="1" TITLE="..." STATE="1" TYPE="0" HOLDMODE="0">   a trade environment;
 *                                        STATE 1 = open, 2 = closed
 *           <ITEM ORDER="1"><ADDR>http://127.0.0.1:8802/</ADDR></ITEM>
 *                                        its trade servers: ORDER 1 trade, 2 secondary, 3 tertiary
 *         </ENV>
 *       </EXCHANGE>
 *       <UPDATE STATE="1" VERSION="2.0" NOTE="..." URL="http://..."/>   STATE 1 = a newer version
 *                                        (PriceActivity and CheckUpdateTask offer its URL); absent = none
 *       <WATCH LEVEL="1" MARKET="2" CATEGORY="..."/>   one each: the commodities that a first start
 *                                        puts on the watch list (matched by level, market, category)
 *     </CONTENT>
 *   </LYSS>
 *
 * The app-key property reply, parsed by parseAppKeyProperty (CONTENT is absent):
 *
 *   <LYSS>
 *     <RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE></RESP>
 *     <PROPERTY ID="..." CHANNEL="tcp://127.0.0.1:1883" SECRET="user" REGION="password"
 *         PLATFORM="topic" TIME="20:30" STARTDATE="2026-01-01" ENDDATE="2026-12-31"
 *         BODY="notification text" REMARK="service phone" QUERYSERVICEURL="http://..."/>
 *   </LYSS>
 *
 * The user-server reply (AccountStore.fetchUserServer) lists servers by type (1 user centre,
 * 2 data collection):  <SERVER TYPE="1" URL="http://127.0.0.1:8803/"/>
 * The app key's own settings (AccountStore.fetchNormalAppKey), with code 0:
 *   <PROPERTY APPKEY="..." APPSECRET="..." SECRET="..." TAG="..." TYPE="1" SORT="0" ENABLED="1"/>
 */
package com.evnetra.htjy.android.parser;

import android.content.Context;

import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.ContractInfoEntity;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.PriceLevel;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ResponseParser extends XmlBaseParser {

	public ResponseParser(Context context) {
	}

	/**
	 * The reply's code and message under "code" and "msg"; code "-1" when the reply has no RESP.
	 */
	public HashMap<String, Object> parseResult(Element root) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		Element resp = getChildElement(root, "RESP");
		if (resp == null) {
			result.put("code", "-1");
			result.put("msg", "服务器返回内容为空");
		} else {
			result.put("code", getChildValue(resp, "RESPCODE"));
			result.put("msg", getChildValue(resp, "RESPMESSAGE"));
		}
		return result;
	}

	/**
	 * The directory reply as a tree; null when it has no RESP. A refused reply (level not 0) has
	 * an empty content.
	 */
	public MenuNode parse(Element root) {
		Element resp = getChildElement(root, "RESP");
		if (resp == null) {
			return null;
		}
		MenuNode node = new MenuNode();
		node.setLevel(Integer.parseInt(getChildValue(resp, "RESPCODE").trim()));
		node.setLabel(getChildValue(resp, "RESPMESSAGE"));
		ProductInfo content = new ProductInfo();
		node.setContent(content);
		Element contentElement = getChildElement(root, "CONTENT");
		if (contentElement == null) {
			return node;
		}
		content.setExchangeCode(contentElement.getAttribute("EXCHANGECODE"));
		for (Element groupElement : children(contentElement, "GROUP")) {
			SpecGroup group = new SpecGroup();
			group.setRank(number(groupElement, "RANK"));
			group.getSpecItems().addAll(parseItems(groupElement));
			content.getSpecGroups().add(group);
		}
		for (Element exchangeElement : children(contentElement, "EXCHANGE")) {
			CategoryGroup exchange = new CategoryGroup();
			exchange.setTotal(number(exchangeElement, "NO"));
			exchange.setCode(number(exchangeElement, "CODE"));
			exchange.setName(exchangeElement.getAttribute("NAME"));
			exchange.setDescription(exchangeElement.getAttribute("SHORTNAME"));
			for (Element envElement : children(exchangeElement, "ENV")) {
				GoodsGroup env = new GoodsGroup();
				env.setTotal(number(envElement, "NO"));
				env.setTitle(envElement.getAttribute("TITLE"));
				env.setCount(number(envElement, "STATE"));
				env.setGroupType(number(envElement, "TYPE"));
				env.setHoldMode(number(envElement, "HOLDMODE"));
				env.getItems().addAll(parseItems(envElement));
				exchange.getGoods().add(env);
			}
			content.getCategoryGroups().add(exchange);
		}
		Element update = getChildElement(contentElement, "UPDATE");
		if (update != null) {
			ContractInfoEntity info = content.getContractInfo();
			info.setMarket(number(update, "STATE"));
			info.setName(update.getAttribute("VERSION"));
			info.setCategory(update.getAttribute("NOTE"));
			info.setExchange(update.getAttribute("URL"));
		}
		for (Element watchElement : children(contentElement, "WATCH")) {
			PriceLevel level = new PriceLevel();
			level.setMinValue(number(watchElement, "LEVEL"));
			level.setMaxValue(number(watchElement, "MARKET"));
			level.setLabel(watchElement.getAttribute("CATEGORY"));
			content.getPriceLevels().add(level);
		}
		return node;
	}

	/**
	 * The reply's code and message, and under "property" the app-key property when the code is
	 * "0" and the reply has one.
	 */
	public HashMap<String, Object> parseAppKeyProperty(Element root) {
		HashMap<String, Object> result = parseResult(root);
		Element element = getChildElement(root, "PROPERTY");
		if ("0".equals(result.get("code")) && element != null) {
			AppKeyProperty property = new AppKeyProperty();
			property.setId(element.getAttribute("ID"));
			property.setChannel(element.getAttribute("CHANNEL"));
			property.setSecret(element.getAttribute("SECRET"));
			property.setRegion(element.getAttribute("REGION"));
			property.setPlatform(element.getAttribute("PLATFORM"));
			property.setTime(element.getAttribute("TIME"));
			property.setStartDate(element.getAttribute("STARTDATE"));
			property.setEndDate(element.getAttribute("ENDDATE"));
			property.setBody(element.getAttribute("BODY"));
			property.setRemark(element.getAttribute("REMARK"));
			property.setQueryServiceUrl(element.getAttribute("QUERYSERVICEURL"));
			result.put("property", property);
		}
		return result;
	}

	private List<SpecItem> parseItems(Element parent) {
		List<SpecItem> items = new ArrayList<SpecItem>();
		for (Element itemElement : children(parent, "ITEM")) {
			SpecItem item = new SpecItem();
			item.setOrder(number(itemElement, "ORDER"));
			for (Element addrElement : children(itemElement, "ADDR")) {
				CouponInfo address = new CouponInfo();
				address.setCouponCode(addrElement.getTextContent().trim());
				address.setAmount(number(addrElement, "ID"));
				address.setCouponName(addrElement.getAttribute("NAME"));
				item.getItems().add(address);
			}
			items.add(item);
		}
		return items;
	}

	private static List<Element> children(Element parent, String tagName) {
		List<Element> list = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && tagName.equals(node.getNodeName())) {
				list.add((Element) node);
			}
		}
		return list;
	}

	private static int number(Element element, String name) {
		String value = element.getAttribute(name).trim();
		return value.length() == 0 ? 0 : Integer.parseInt(value);
	}
}
