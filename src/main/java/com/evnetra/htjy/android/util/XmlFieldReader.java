/*
 * Builds request bodies from raw-resource templates by filling $(key) placeholders, and can
 * AES-encrypt and frame them. It also turns response bytes or streams back into DOM elements, plus
 * maps of extracted titles and content. The AES key and frame header are read from the
 * application's request info once, at construction, while the encrypted flag is checked on every
 * call. parseResultStatus reads status attributes from a root element and forces a logout on two
 * specific codes. The remaining helpers read child text and format times.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.ForceLogout;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlFieldReader {
	
	/**
	 * Used to encode built requests and decode response bytes. Because it is public and static,
	 * changing it affects every instance.
	 */
	public static String charset= "UTF-8";
	private Context context;
	MyApplication app;
	/**
	 * Captured once, so later changes to the request info are not seen by this instance.
	 */
	private byte[] aesKey;
	private byte[] header;
	public XmlFieldReader(Context context)
	{
		this.context = context;
		this.app = (MyApplication)context.getApplicationContext();
		aesKey = app.getCommonTrade().getRequestInfo().getAesKey();
		header = app.getCommonTrade().getRequestInfo().getHeader();
	}

	/**
	 * Frame, all little-endian: short -1, short 2, short header length, header bytes, int
	 * ciphertext length, then the ciphertext. The 10 extra bytes are the three shorts and the int,
	 * so a 16-byte header and a 48-byte ciphertext give 74 bytes.
	 */
	public byte[] buildEncryptedRequest(Map<String,String> map, int requestXml)
	{
		byte[] data = buildRequest(map, requestXml);
		if(app.getCommonTrade().getRequestInfo().isEncrypted())
		{
			try {
				byte[] encrypted = CipherUtil.encrypt(data, aesKey);
				
				ByteBuffer result = ByteBuffer.allocate(encrypted.length+header.length+10);
				result.order(ByteOrder.LITTLE_ENDIAN);
				result.putShort((short)-1);
				result.putShort((short)2);
				result.putShort((short)header.length);
				result.put(header);
				result.putInt(encrypted.length);
				result.put(encrypted);
				data = result.array();
			} catch (Exception e) {
				// On failure the plain request from buildRequest is returned unframed.
				e.printStackTrace();
			}
		}
		return data;
	}
	
	/**
	 * Reads two shorts, then an int length, then that many bytes of ciphertext. When encryption is
	 * off the input passes through unchanged.
	 */
	public byte[] decryptResponse(byte[] data)
	{
		if(app.getCommonTrade().getRequestInfo().isEncrypted())
		{
			
			Log.i("doitputAesXmlData", "isaes");
			ByteBuffer body = ByteBuffer.wrap(data);
			
			body.order(ByteOrder.LITTLE_ENDIAN);
			body.getShort();
			body.getShort();
			int length = body.getInt();
			
			byte[] encrypted = new byte[length];
			body.get(encrypted);
			try {
				Log.i("doitputAesXmlData", "try");
				Log.i("doitputAesXmlDataKEYLENG", aesKey.length+"try");
				data = CipherUtil.decrypt(encrypted, aesKey);
			} catch (Exception e) {
				// On failure the raw input bytes are returned.
				Log.i("doitputAesXmlData", "catch");
				e.printStackTrace();
			}
		}
		return data;
	}
	
	/**
	 * Same frame as buildEncryptedRequest but with 1 as the second short, applied to data the
	 * caller has already built.
	 */
	public byte[] encryptPayload(byte[] data)
	{
		if(app.getCommonTrade().getRequestInfo().isEncrypted())
		{
			try {
				byte[] encrypted = CipherUtil.encrypt(data, aesKey);
				ByteBuffer result = ByteBuffer.allocate(encrypted.length+header.length+10);
				result.order(ByteOrder.LITTLE_ENDIAN);
				result.putShort((short)-1);
				result.putShort((short)1);
				result.putShort((short)header.length);
				result.put(header);
				result.putInt(encrypted.length);
				result.put(encrypted);
				data = result.array();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return data;
	}
	
	public Element getRootElement(byte[] data) throws Exception
	{
		// The line-by-line copy only feeds the log, in 2000-character chunks. Parsing uses the
		// original bytes, so the copy cannot change the result.
		Log.i("doitgetRootElement", data.length+"");
		String result = new String(data,charset);
		
		String line = null;//没一行读取的字符串
		BufferedReader bufreader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data),"utf-8"),8096);
		StringBuffer sb = new StringBuffer("");
		while((line = bufreader.readLine())!=null)
		{
			sb.append(line);
			sb.append("\n");
		}
		Log.i("doitgetRootElementsb", sb.length()+"");
		for(int a=0;a<=sb.length();a+=2000)
		{
			Log.i("doitResult", sb.substring(a,a+2000>sb.length()?sb.length():a+2000));
		}
		
		
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();    		
		DocumentBuilder builder = builderFactory.newDocumentBuilder();    
		Document doc = builder.parse(new ByteArrayInputStream(data));

		return doc.getDocumentElement();
				
	}
	// 转化数据流
    public HashMap<String,Object> parseResponseStream(InputStream input,int RequestXml )throws Exception, FactoryConfigurationError 
    {
		// Reads the whole stream and closes it, keeping line breaks only for request 102. The
		// joined text is then searched as a string and also parsed as XML.
		String line = null;//没一行读取的字符串
		HashMap<String,Object> hm=new HashMap<String,Object>();
		BufferedReader bufreader = new BufferedReader(new InputStreamReader(input,"utf-8"),8096);
		StringBuffer sb = new StringBuffer("");
		while((line = bufreader.readLine())!=null)
		{
			sb.append(line);
			if(RequestXml==102)
			{
				sb.append("\n");
			}
		}
		String Content = null;
		if(sb.toString().indexOf("<CONTENT>")!=-1&&sb.toString().indexOf("</CONTENT>")!=-1)
		{
			Content = sb.toString().substring(sb.toString().indexOf("<CONTENT>"),sb.toString().indexOf("</CONTENT>"));
		}
		input.close();
		
		bufreader.close();
		
		
		String sbstring = sb.toString();
		
    	String Contents=null;
    	String titleString=null;
    	if(RequestXml==102)
    	{
    		if(sbstring.indexOf("<CONTENT>")!=-1&&sbstring.indexOf("</CONTENT>")!=-1 )
        	{
    			// Offsets 9 and 7 skip the opening <CONTENT> and <TITLE> tags, and five XML
    			// entities are then unescaped. A missing TITLE pair makes substring throw, and the
    			// exception reaches the caller.
    			Contents = sbstring.substring(sbstring.indexOf("<CONTENT>")+9,sbstring.indexOf("</CONTENT>")).replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");

    			titleString = sbstring.substring(sbstring.indexOf("<TITLE>")+7,sbstring.indexOf("</TITLE>")).replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");
    			hm.put("PulbicContentDetial", Contents);
    			hm.put("publicTitle", titleString);
    		}
    	}
    	else if (RequestXml==101||RequestXml==1011)
    	{
    		// Splitting on "<TITLE>" leaves the text before the first tag at index 0, which is
    		// skipped, and each later piece is cut at "</TITLE>".
    		// "<R><TITLE>a</TITLE><TITLE>b</TITLE></R>" yields [a, b].
    		String[] data1 = sbstring.split("<TITLE>");
			ArrayList<String> al = new ArrayList<String>();
			for(int a=0;a<data1.length;a++)
			{
				if(a!=0)
				{
					al.add(data1[a].substring(0, data1[a].indexOf("</TITLE>")).replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">"));
					
				}
			}

			hm.put("titleList", al);
    	}
		Log.i("result", sb.toString());
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();    		
		DocumentBuilder builder = builderFactory.newDocumentBuilder();    
		// The whole joined text is parsed too, so "ele" is present for every request code; other
		// codes get only that entry.
		Document doc = builder.parse(new ByteArrayInputStream(sb.toString().getBytes("UTF-8")));
		hm.put("ele", doc.getDocumentElement());
		return hm;           
	}
	

    /**
     * Same extraction as parseResponseStream, but from a byte array decoded with charset. Line
     * breaks stay as sent, and the DOM is parsed from the original bytes.
     */
    public HashMap<String,Object> parseResponse(byte[] data,int RequestXml )throws Exception 
    {	

			

		String result = new String(data,charset);
		HashMap<String,Object> hm=new HashMap<String,Object>();

    	String Contents=null;
    	String titleString=null;
    	if(RequestXml==102)
    	{
    		String sbstring = new String(data,charset);
    		if(sbstring.indexOf("<CONTENT>")!=-1&&sbstring.indexOf("</CONTENT>")!=-1 )
        	{
    			Contents = sbstring.substring(sbstring.indexOf("<CONTENT>")+9,sbstring.indexOf("</CONTENT>")).replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");

    			titleString = sbstring.substring(sbstring.indexOf("<TITLE>")+7,sbstring.indexOf("</TITLE>")).replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">");
    			hm.put("PulbicContentDetial", Contents);
    			hm.put("publicTitle", titleString);
    		}
    	}
    	else if (RequestXml==101||RequestXml==1011)
    	{
    		String[] data1 = result.split("<TITLE>");
			ArrayList<String> al = new ArrayList<String>();
			for(int a=0;a<data1.length;a++)
			{
				if(a!=0)
				{
					al.add(data1[a].substring(0, data1[a].indexOf("</TITLE>")).replaceAll("&amp;", "&").replaceAll("&apos;", "'").replaceAll("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">"));
					
				}
			}

			hm.put("titleList", al);
    	}
    	DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();    		
		DocumentBuilder builder = builderFactory.newDocumentBuilder();    
		Document doc = builder.parse(new ByteArrayInputStream(data));
		hm.put("ele", doc.getDocumentElement());
		return hm;           
	}
	
	/**
	 * Loads a template by raw resource id and replaces every $(key) placeholder. It returns the
	 * text encoded with charset, or null if any step throws.
	 */
	public byte[] buildRequest(Map<String,String> map, int requestXml)
	{
		// readStream drops line breaks, so the template becomes a single line.
		StringBuffer sb = readStream(context.getResources().openRawResource(requestXml));
		app = (MyApplication)context.getApplicationContext() ;
		byte[] data = null;
		try
		{
			int start = 0;
			while (true)
			{
				// The reserved keys id, sid, userid and version come from the application; all
				// others come from map. After a reserved replacement start is not advanced, so the
				// search resumes at the inserted value.
				start = sb.indexOf("$", start);
				if (start >  -1) {
					int s1 = sb.indexOf("(", start);
					if (s1 >  -1) {
						int e1 = sb.indexOf(")", s1);
						if (e1 >  -1) {
							String key = sb.substring(s1 + 1, e1);
							
							if (key.equals("id")) {
								sb.replace(start, e1 + 1, DialogUtil.buildRequestSign(
										this.app));
								continue;
							}
							if (key.equals("sid")) {
								sb.replace(start, e1 + 1,
										this.app.getCommonTrade().getRequestInfo().getSid());
								continue;
							}
							if (key.equals("userid")) {
								sb.replace(start, e1 + 1, this.app.getCommonTrade().getRequestInfo()
										.getUserId());
								continue;
							}
							if (key.equals("version")) {
								sb.replace(start, e1 + 1, this.app.getCommonTrade().getRequestInfo()
										.getVersion());
								continue;
							}
							// A key absent from map gives a null value, which throws below. The
							// catch logs it and data stays null.
							String value = map.get(key);
							// tokenb is a whole <TKNB> element and the community templates are JSON:
							// only the text values of an XML template are escaped.
							if (!key.equals("tokenb") && sb.charAt(0) == '<') {
								value = escapeXml(value);
							}
							sb.replace(start, e1 + 1, value);
							// Advancing past the inserted value stops a '$' inside it from being
							// read as a new placeholder. For example, "<A>$(name)</A>" with name
							// "x&y" becomes "<A>x&amp;y</A>", and the search resumes after
							// "x&amp;y".
							start += value.length();
							continue;
						}
						// A '$' with no later "(" or ")" ends substitution, and the rest of the
						// template is sent as it is.
						data = sb.toString().getBytes(charset);
						break;
					}
					data = sb.toString().getBytes(charset);
					break;
				}
				data = sb.toString().getBytes(charset);
				break;
			}
		} catch (Exception e)
		 {
			Log.e("doitrequest", "buildRequest failed", e);
		}
		
		Log.i("doitrequest",sb.toString());
		return data;
	}
	
	/**
	 * '&' must be replaced first, or the ampersands of the other entities would be escaped again.
	 */
	private static String escapeXml(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * Decodes with the platform default charset, joins lines with no separator and closes the
	 * stream. On an IOException it returns whatever was read so far.
	 */
	public static StringBuffer readStream(InputStream in) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(in),
				(8096));
		String line = "";
		StringBuffer sb = new StringBuffer("");
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			in.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb;
	}
	
	/**
	 * Reads the whole stream as UTF-8, drops line breaks, closes the stream and parses what
	 * remains.
	 */
	public Element parseXmlStream(InputStream input) throws Exception, FactoryConfigurationError {
		BufferedReader bufreader = new BufferedReader(
				new InputStreamReader(input, "utf-8"), 8096);
		StringBuffer sb = new StringBuffer("");
		String line = "";
	
		while ((line = bufreader.readLine()) != null) {
			sb.append(line);
		}
		
		input.close();
		bufreader.close();
		Log.i("result", sb.toString() + "[]");
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document doc = builder.parse(new ByteArrayInputStream(sb.toString()
				.getBytes("UTF-8")));
		return doc.getDocumentElement();
	}

	/**
	 * "result" is true only when the retcode attribute is exactly "0". A missing attribute reads
	 * as empty and counts as failure, with the code stored under "rcode".
	 */
	public HashMap<String, Object> parseResultStatus(Element ele) {
		HashMap<String, Object> reMap = new HashMap<String, Object>();

		// 获取返回结果
		String retcode = ele.getAttribute("retcode");
		reMap.put("result", true);

		reMap.put("message", ele.getAttribute("message"));
		if (!retcode.equals("0")) {
			reMap.put("rcode", retcode);
			reMap.put("result", false);

			//用户未登陆不允许操作
			if("10001".equals(retcode) || "1004".equals(retcode)) {
				// These two codes also run ForceLogout before the map is returned.
				MyApplication myapp = (MyApplication) context
				.getApplicationContext();
				new ForceLogout(context).logout();
			}
		}
		return reMap;
	}

	public String getChildText(Element ele, String tagName)
	{
		// Uses the first descendant named tagName. An element with no child yields "", and a
		// missing tag throws NullPointerException.
		return ((Element) ele.getElementsByTagName(tagName).item(0))
				.getFirstChild() != null ? ((Element) ele
				.getElementsByTagName(tagName).item(0)).getFirstChild()
				.getNodeValue() : "";
	}

	/**
	 * 对时间格式进行转换
	 * 
	 * @param dateTime
	 * @return
	 */
	public String formatTime(long dateTime) {
		// Takes milliseconds since the epoch and formats them in the default time zone, with a new
		// formatter on each call.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = new Date(dateTime);
		return formatter.format(date);
	}

	// 格式化最近登陆时间
	public String getChildTextOrFirstLogin(Element ele, String tagName) {
		// Like getChildText, but returns a fixed placeholder text instead of "" when the element
		// is empty.
		return ((Element) ele.getElementsByTagName(tagName).item(0))
				.getFirstChild() == null ? "首次登录" : ((Element) ele
				.getElementsByTagName(tagName).item(0)).getFirstChild()
				.getNodeValue();
	}
	
	// 增加返回""判断
	public String getChildTextOrEmpty(Element ele, String tagName) {
		// Gives the same result as getChildText.
		return ((Element) ele.getElementsByTagName(tagName).item(0))
				.getFirstChild() != null ? ((Element) ele
				.getElementsByTagName(tagName).item(0)).getFirstChild()
				.getNodeValue() : "";
	}
}
