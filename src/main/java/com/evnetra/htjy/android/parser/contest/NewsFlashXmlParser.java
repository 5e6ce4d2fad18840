/*
 * Turns a news-flash XML response into a NewsFlashListResult: it copies the request code, return
 * code and return message from REP, then builds one NewsFlash per NEWSFLASH element under RESULTS.
 * The result is a field created once per parser instance, so every call on the same instance
 * writes into and returns that same object.
 */
package com.evnetra.htjy.android.parser.contest;

import com.evnetra.htjy.android.entity.news.NewsFlash;
import com.evnetra.htjy.android.entity.message.NewsFlashListResult;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NewsFlashXmlParser {
	NewsFlashListResult result = new NewsFlashListResult();
	public NewsFlashListResult parseNewsFlashList(Element root){
		// getElementsByTagName searches all descendants, so item(0) is the first match in document
		// order; if REP or any tag read below is absent, item(0) yields null and the next call
		// throws NullPointerException.
		Element rep = (Element) root.getElementsByTagName("REP").item(0);
		Element reqCode = (Element) rep.getElementsByTagName("REQ_CODE").item(0);
		result.setReqCode(reqCode.getTextContent());
		Element common = (Element) rep.getElementsByTagName("COMMON").item(0);
		Element returnCode = (Element) common.getElementsByTagName("RETURN_CODE").item(0);
		result.setCode(returnCode.getTextContent());
		Element returnMessage = (Element) common.getElementsByTagName("RETURN_MESSAGE").item(0);
		result.setMessage(returnMessage.getTextContent());
		Element resultsNodes = (Element) rep.getElementsByTagName("RESULTS").item(0);
		// Without RESULTS the header fields are returned and this call sets no list.
		if (resultsNodes == null) {
			return result;
		}
		NodeList newsflashs = resultsNodes.getElementsByTagName("NEWSFLASH");
		List<NewsFlash> newsFlashes = new ArrayList<NewsFlash>();
		for(int i=0; i<newsflashs.getLength(); i++){
			Element newsflash = (Element) newsflashs.item(i);
			NewsFlash nf = new NewsFlash();
			Element nfMemberId = (Element) newsflash.getElementsByTagName("NF_MEMBERID").item(0);
			Element nfNo = (Element) newsflash.getElementsByTagName("NF_NO").item(0);
			Element type = (Element) newsflash.getElementsByTagName("TYPE").item(0);
			Element title = (Element) newsflash.getElementsByTagName("TITLE").item(0);
			Element source = (Element) newsflash.getElementsByTagName("SOURCE").item(0);
			Element content = (Element) newsflash.getElementsByTagName("CONTENT").item(0);
			Element time = (Element) newsflash.getElementsByTagName("NF_TIME").item(0);
			
			// NF_MEMBERID, NF_NO and TYPE must hold decimal integers; text such as "" or "12a"
			// makes Integer.parseInt throw NumberFormatException, which aborts the whole parse.
			nf.setMemberId(Integer.parseInt(nfMemberId.getTextContent()));
			nf.setNo(Integer.parseInt(nfNo.getTextContent()));
			nf.setType(Integer.parseInt(type.getTextContent()));
			nf.setTitle(title.getTextContent());
			nf.setSource(source.getTextContent());
			nf.setContent(content.getTextContent());
			nf.setTime(time.getTextContent());
			
			newsFlashes.add(nf);
		}
		result.setNewsFlashes(newsFlashes);
		return result;
	}
}
