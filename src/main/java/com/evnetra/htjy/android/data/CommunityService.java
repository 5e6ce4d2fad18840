/*
 * Turns community server JSON into entity objects, maps and message strings, and sends community
 * requests through an ApiClient held by each instance. Request methods build or take a byte body,
 * post it and return the raw response string, which callers pass to the matching parse method.
 * Most parse methods catch their own errors and report failure as null, a false "result" entry or
 * a fixed message text. Login builds a JSON request, posts it with RequestEncryptor, reads the
 * reply with readStream and hands it to parseLoginResponse, which stores the account through
 * LocalUserStore.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.entity.ContactCard;
import com.evnetra.htjy.android.entity.ShopInfo;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.entity.UserProfile;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.net.http.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业社区数据解析类
 * 
 */
public class CommunityService extends BaseRequest {
	Context context;// 上下文
	MyApplication app;
	protected ApiClient apiClient;// 请求服务端的类

	public CommunityService(Context context) {
		super(context);
		this.context = context;
		// The cast throws ClassCastException if the application object is not a MyApplication.
		this.app = (MyApplication) context.getApplicationContext();
		// One ApiClient per service instance; every network method below except login goes through
		// it.
		this.apiClient = new ApiClient(context);
	}

	/**
	 * 加密信息
	 */
	public String encryptText(String text) {
		// Delegates to the static ApiClient.fetchUrl, so it needs no instance state.
		return ApiClient.fetchUrl(text);
	}

	/**
	 * 解密信息
	 */
	public String decodeText(String text) {
		return ApiClient.fetchText(text);
	}

	/**
	 * 向指定地址提交数据
	 * 
	 * @param post
	 * @param url
	 * @return
	 */
	public String postData(byte[] post, String url) {
		System.out.println("url----"+ url);
		// Returns whatever ApiClient.postBytes returns for the response; it only differs from
		// postDataLogged in the printed prefix.
		return this.apiClient.postBytes(post, url);
	}

	/**
	 * 向指定地址提交数据
	 * 
	 * @param post
	 * @param url
	 * @return
	 */
	public String postDataLogged(byte[] post, String url) {
		System.out.println("url---" + url);
		return this.apiClient.postBytes(post, url);
	}

	/**
	 * 解码返回的数据
	 */
	public String decodeResponse(String jsonString) {
		return ApiClient.fetchText(jsonString);
	}
	
	/***
	 * 解析文章列表
	 * 
	 * @return null: 解析出错； size==0: 无数据；size>0：有数据
	 */
	public ArrayList<GoodsDetail> parseArticleList(String content) {
        // Stays null if the content is not a JSON array or any element fails, so callers can tell
        // an error (null) from an empty result (size 0).
        ArrayList<GoodsDetail> arrayList = null;
        try {
            JSONArray jsonArray = new JSONArray(content);
            arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                GoodsDetail community = new GoodsDetail();
                JSONObject object = (JSONObject) jsonArray.get(i);
                community.setTitle(object.getString("node_title"));
                community.setCommentCount(object.getString("node_comment_statistics_comment_count"));
                // Each getString throws if the key is missing, which drops the whole list to null
                // rather than skipping one item.
                community.setCreated(DialogUtil.formatDateTime(object.getString("node_created")));
                //当标记数不存在时，置0
                if(object.has("flag_counts_node_count")){
                	community.setFlagCount(object.getString("flag_counts_node_count"));
                }else{
                	community.setFlagCount("0");
                }
                // Falls back to the account name when the real name is an empty string.
                if (object.getString("users_node__realname_realname")
                        .equals("")) {
                    community.setAuthorName(object.getString("users_node_name"));
                } else {
                    community.setAuthorName(object
                            .getString("users_node__realname_realname"));
                }
                community.setNid(object.getString("nid"));
                community.setUid(object.getString("node_uid"));

                community.setUserName(object.getString("users_node_name"));
                String imageUrl = object.getString("Image");
                int imageStart = imageUrl.indexOf("http");
                int imageEnd = imageUrl.indexOf(">", imageStart);
                // "[]" or text with no "http" or no later ">" yields an empty image instead of a
                // substring error.
                if (!imageUrl.equals("[]") && imageStart >= 0 && imageEnd > imageStart) {
                    String substring = imageUrl.substring(
                            imageStart, imageEnd);
                    community.setImage(substring.substring(
                            0, substring.length() - 1));
                } else {
                    community.setImage("");
                }
                String rawBody = object.getString("Body").trim();
                StringBuffer bodyBuffer= new StringBuffer(rawBody);
                // Strips three leading and four trailing characters, e.g. "<p>hi</p>" becomes
                // "hi"; a trimmed body under 7 characters leaves the body unset.
                if (bodyBuffer.length()>=7) {
                	StringBuffer bodyStringBuffer= new StringBuffer(bodyBuffer.substring(3, bodyBuffer.length()));
                    String body = new StringBuffer(
                            bodyStringBuffer.substring(0,bodyStringBuffer.length() - 4)).toString();
                    community.setBody(body);
				}
                arrayList.add(community);
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

	/***
	 * 解析行业社区发表评论
	 */
	public HashMap<String, Object> parseCommentResult(String jsonString) {
		// Defaults describe failure, so any exception leaves result false with the error message.
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("result", false);
		resultMap.put("message", "评论返回错误");
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// The values are discarded; get throws when cid or uri is missing, which is what keeps
			// result false.
			jsonObject.get("cid");
			jsonObject.get("uri");
			// On success the default message entry is still present.
			resultMap.put("result", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/***
	 * 解析评论列表
	 */
	public HashMap<String, Object> parseCommentList(String jsonString) {
		HashMap<String, Object> mListMap = null;
		try {
			ArrayList<ContactCard> mCommentList = new ArrayList<ContactCard>();
			JSONArray jsonArray = new JSONArray(jsonString);
			mListMap = new HashMap<String, Object>();
			// The count is stored as a String, not a number.
			mListMap.put("number", (jsonArray.length()) + "");
			for (int i = 0; i < jsonArray.length(); i++) {
				ContactCard entity = new ContactCard();
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				entity.setSubject(jsonObject.getString("comment_subject"));
				entity.setCreated(DialogUtil.formatDateTime(jsonObject.getString("comment_created")));
				entity.setNid(jsonObject.getString("comment_nid"));
				entity.setNickname(jsonObject.getString("nikename"));
				entity.setUserName(jsonObject.getString("users_comment_name"));
				mCommentList.add(entity);
			}
			// The list is only added after every item parsed; any failure replaces the whole map
			// with null.
			mListMap.put("commentlist", mCommentList);
		} catch (Exception e) {
			e.printStackTrace();
			mListMap = null;
		}
		return mListMap;
	}

	/***
	 * 社区点击关注返回解析
	 */
	public String parseFollowResult(String jsonString) {
		String result = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// A missing "success" key throws here and is reported as the maintenance message.
			String resultcode = jsonObject.get("success").toString();
			if (resultcode != null) {
				if (resultcode.equals("true")) {
					result = "关注成功!";
				} else if (resultcode.equals("false")) {
					// Any value other than "true" or "false" leaves the empty string.
					result = "该用户已被关注过!";
				}

			} else {
				result = "关注失败!";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "服务器维护中.....";
		}
		return result;
	}

	/***
	 * 社区点击取消关注返回解析
	 */
	public String parseUnfollowResult(String jsonString) {
		String resultMessage = "";
		try {
			// A null response is reported as server maintenance without parsing.
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				String resstatus = jsonObject.getString("success");
				if (resstatus.equals("true")) {
					resultMessage = "取消关注成功";
				} else
					resultMessage = "取消关注失败";
			} else {
				resultMessage = "服务器维护中...";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			resultMessage = "请求失败";
		}
		return resultMessage;
	}

	/***
	 * 解析关注列表数据
	 */
	public List<ShopInfo> parseMemberList(String jsonstring) {
		// Null input returns null; only JSONException is caught.
		List<ShopInfo> list = null;
		try {
			if (jsonstring != null) {
				System.out.println("");
				JSONArray jsonArray = new JSONArray(jsonstring);
				// The list exists before the loop, so an error midway returns the entries parsed
				// so far rather than null.
				list = new ArrayList<ShopInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					System.out.println();
					ShopInfo entity = new ShopInfo();
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					entity.setUid(jsonObject.getString("uid"));// 用户ID
					entity.setUname(jsonObject.getString("uname"));// 账号
					entity.setRealname(jsonObject.getString("urealname"));// 用户名字
					entity.setBody(jsonObject.getString("body"));// 描述
					entity.setImage(jsonObject.getString("image"));// 头像
					entity.setNid(jsonObject.getString("nid"));// 文章ID
					entity.setFlagCount(jsonObject.getString("flag_count"));// 点赞数
					entity.setCommentCount(jsonObject.getString("comment_count"));// 评论数
					list.add(entity);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/***
	 * 解析用户关系列表数据
	 */
	public List<UserProfile> parseUserRelations(String jsonstring) {
		// Same contract as parseMemberList: null for null input, partial list if an element fails.
		List<UserProfile> list = null;
		if (jsonstring != null) {
			try {
				JSONArray jsonArray = new JSONArray(jsonstring);
				list = new ArrayList<UserProfile>();
				for (int i = 0; i < jsonArray.length(); i++) {
					UserProfile entity = new UserProfile();
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					entity.setHtid(jsonObject.getString("htid"));
					entity.setRealname(jsonObject.getString("realname"));
					entity.setUid(jsonObject.getString("uid"));
					entity.setRid(jsonObject.getString("rid"));
					list.add(entity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 下载社区图片
	 */
	public Bitmap loadBitmap(String url) {
		return apiClient.fetchBitmap(url);
	}

	/**
	 * 网络请求并返回HashMap数据
	 */
	public HashMap<String, Object> fetchMap(String url) {
		return apiClient.postWithResult(url);
	}

	/**
	 * 发表评论
	 * 
	 * @param requestUrl
	 * @param nid
	 * @param comment
	 * @return
	 */
	public String postComment(String requestUrl, String nid, String comment) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("nid", nid);
		hashMap.put("comment", comment);
		// fieldReader is an inherited field; it fills the map into the raw resource template
		// R.raw.communitycomment to form the request body.
		byte[] contentdata = fieldReader.buildRequest(hashMap, R.raw.communitycomment);
		return apiClient.postBytes(contentdata, requestUrl);
	}

	/**
	 * 发表文章
	 * 
	 * @param requestUrl
	 * @param Title
	 * @param body
	 * @return
	 */
	public String publishArticle(String requestUrl, String Title, String body) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("title", Title);
		hashMap.put("content", body);
		// Uses the communitypublish template with "title" and "content" keys instead of the
		// comment template.
		byte[] contentdata = fieldReader.buildRequest(hashMap, R.raw.communitypublish);
		return apiClient.postBytes(contentdata, requestUrl);
	}

	/**
	 * 解析发表文章返回结果
	 */
	public HashMap<String, Object> parsePublishResult(String jsonString) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		// Defaults describe failure; nid and uri are only added when both exist in the response.
		resultMap.put("result", false);
		resultMap.put("message", "文章发布失败");
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			resultMap.put("nid", jsonObject.get("nid"));
			resultMap.put("uri", jsonObject.get("uri"));
			resultMap.put("result", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * Sends a JSON login request and returns parseLoginResponse's map, or an empty map if reading
	 * or parsing fails.
	 */
	public HashMap<String, Object> login(String LOGINID) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("FUNC", "CommunityLogin");
			paramJson.put("LOGINID", LOGINID);
			// A JSONException here is only printed, so the request is still sent with the fields
			// put so far.
			paramJson.put("TKNB", new TokenProvider(context).getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String content = paramJson.toString();
		RequestEncryptor des = new RequestEncryptor();
		// Posts through RequestEncryptor rather than apiClient, to AppConfig.userServerUrl.
		InputStream is = des.postBinary(content.getBytes(), AppConfig.userServerUrl);
		try {
			// readStream yields "" for a null stream; new JSONObject("") then throws and the empty
			// map built above is returned.
			String result = this.readStream(is);
			resultMap = parseLoginResponse(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	/**
	 * 社区客网登录响应数据解析
	 */
	public HashMap<String, Object> parseLoginResponse(String jsonstring)
			throws JSONException {
		HashMap<String, Object> resultmap = new HashMap<String, Object>();
		// Null input gives a failure map without throwing; other parse errors propagate to the
		// caller.
		if (jsonstring == null) {
			resultmap.put("result", false);
			resultmap.put("message", "服务器返回数据失败");
		} else {
			JSONObject jsonobject = new JSONObject(jsonstring);
			// Only the code "0" counts as success; the server message is passed through in both
			// branches.
			if (!jsonobject.getString("RESPCODE").equals("0")) {
				resultmap.put("result", false);
				resultmap.put("message", jsonobject.get("RESPMESSAGE"));
			} else {
				resultmap.put("result", true);
				resultmap.put("message", jsonobject.get("RESPMESSAGE"));
				ReceiverInfo entity = new ReceiverInfo();
				// USER holds nested JSON, parsed as a second object.
				String userInfo = jsonobject.getString("USER");
				JSONObject jsonUserobject = new JSONObject(userInfo);
				// The six account fields are stored in ReceiverInfo setters in this fixed pairing;
				// saveLoginSession uses the same pairing and both feed LocalUserStore.
				entity.setName(jsonUserobject.getString("LOGINID"));
				entity.setPhone(jsonUserobject.getString("NICKNAME"));
				entity.setProvince(jsonUserobject.getString("UID"));
				entity.setCity(jsonUserobject.getString("SESSIONID"));
				entity.setDistrict(jsonUserobject.getString("SESSIONNAME"));
				entity.setDetail(jsonUserobject.getString("TOKEN"));
				resultmap.put("entity", entity);
				// The account is saved before returning, so a successful parse has persisted it.
				new LocalUserStore(context).saveAccount(entity);
			}

		}
		return resultmap;
	}

	/**
	 * 社区客网登录保存会话
	 */
	public HashMap<String, Object> saveLoginSession(JSONObject jsonobject) {
		// The returned map is never filled, so it is always empty; the effect is the saved
		// account.
		HashMap<String, Object> mMap = new HashMap<String, Object>();
		ReceiverInfo entity = new ReceiverInfo();
		if (jsonobject != null) {
			try {
				entity.setName(jsonobject.getString("LOGINID"));
				entity.setPhone(jsonobject.getString("NICKNAME"));
				entity.setProvince(jsonobject.getString("UID"));
				entity.setCity(jsonobject.getString("SESSIONID"));
				entity.setDistrict(jsonobject.getString("SESSIONNAME"));
				entity.setDetail(jsonobject.getString("TOKEN"));
				// Reached only if all six keys read; a missing key skips saving.
				new LocalUserStore(context).saveAccount(entity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mMap;
	}

	/**
	 * Get the data
	 * 
	 * @param inStream
	 *            The inputStream obj
	 * @return The String obj
	 * @throws IOException
	 */
	public String readStream(InputStream inStream) throws IOException {
		// A null stream returns "" instead of throwing.
		String result = "";
		if (inStream != null) {
			StringBuffer sb = new StringBuffer();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					inStream));
			String strTemp;
			try {
				while ((strTemp = br.readLine()) != null) {
					// Lines are joined with no separator, so line breaks in the response are lost.
					sb.append(strTemp);
				}
			} finally {
				// The input stream is closed even if reading fails.
				inStream.close();
			}
			result = sb.toString();
		}
		return result;
	}

	/** 解析社区文章创建返回结果 */
	public HashMap<String, Object> parseCreateResult(String jsonString) {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		// Failure defaults with an empty message; created and nid are added only when both are
		// present.
		resultMap.put("result", false);
		resultMap.put("message", "");
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			resultMap.put("created", jsonObject.get("created"));
			resultMap.put("nid", jsonObject.get("nid"));
			resultMap.put("result", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

}
