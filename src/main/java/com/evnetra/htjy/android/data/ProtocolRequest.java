/*
 * Builds the binary requests for a protocol query, a login, market info and commodity info, posts
 * them through the inherited sender, and decodes the binary replies into entities. Each get method
 * makes a fresh RouteSelector for the task and hands it to the matching request method. On a send
 * exception that method calls pickNextRoute and recurses with the same selector, returning null
 * once no route is left; after a send that succeeds it calls clearFailed. The parsers read fields
 * strictly in order from a ByteBuffer in its default big-endian order, so every read must match
 * the reply layout byte for byte.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ProtocolInfoEntity;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.util.Md5CipherUtil;
import com.evnetra.htjy.android.util.CodecUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ProtocolRequest extends ServiceBase{
	/**
	 * Used to create RouteSelector instances, to reach the application object for task settings
	 * and to feed the commodity codec.
	 */
	Context context;
	public ProtocolRequest(Context context){
		this.context = context;
	}
	
	public byte[] getProtocolBase(int taskId){
		return requestProtocolBase(new RouteSelector(context, taskId));
	}
	
	/**
	 * 请求协议信息，失败时切换链路重试
	 */
	public byte[] requestProtocolBase(RouteSelector routeSelector){
		// The whole request body is the single byte 1.
		ByteBuffer byteBuffer=ByteBuffer.allocate(1);
		byteBuffer.put((byte) 1);
		byte[] in=null;
		try{
			in=sender.postBinary(byteBuffer.array(),routeSelector.currentRoute());
		}catch(Exception e){
			AppLog.error("getProtocolBase()...请求失败，开始切换链路");
			// Each retry reuses the same selector, so the recursion stops only when pickNextRoute
			// returns null; the exception itself is logged and never rethrown.
			if(routeSelector.pickNextRoute()!=null){
				return requestProtocolBase(routeSelector);
			}
			return null;
		}
		// Reached only after a send that did not throw, so the selector's failure record is reset
		// for the next call.
		routeSelector.clearFailed();
		return in;
	}

	/**
	 * Layout: one skipped byte, a one-byte version length and the version, a two-byte return code,
	 * a two-byte message length and the message, then a one-byte protocol length and the protocol.
	 * Length bytes are read as signed values, so a length above 127 gives a negative array size
	 * and throws. A buffer that ends early throws BufferUnderflowException. Strings are decoded
	 * with the platform default charset.
	 */
	public ProtocolInfoEntity parseSessionInfo(byte[] buffer) throws Exception{
		ProtocolInfoEntity protocolInfoEntity=new ProtocolInfoEntity();
		ByteBuffer byteBuffer=ByteBuffer.wrap(buffer);
		byteBuffer.get();
		byte[] bVersion=new byte[byteBuffer.get()];
		byteBuffer.get(bVersion);
		String version=new String(bVersion);
		short rcode=byteBuffer.getShort();
		byte[] bMessage=new byte[byteBuffer.getShort()];
		byteBuffer.get(bMessage);
		String message=new String(bMessage);
		byte[] bProtocol=new byte[byteBuffer.get()];
		byteBuffer.get(bProtocol);
		String protocol=new String(bProtocol);
		
		protocolInfoEntity.setMessage(message);
		protocolInfoEntity.setProtocol(protocol);
		protocolInfoEntity.setVersion(version);
		protocolInfoEntity.setReturnCode(rcode);
		return protocolInfoEntity;
	}
	
	
	public byte[] getLoginBase(int taskId){
		return requestLogin(new RouteSelector(context, taskId),taskId);
	}
	/**
	 * 请求登录
	 */
	public byte[] requestLogin(RouteSelector routeSelector,int taskId){
		// The task's stored protocol string is sent as the session info; findTaskById must find
		// the task, or this line throws before anything is sent.
		byte[] sessionInfo=MyApplication.class.cast(context.getApplicationContext()).findTaskById(taskId).getSettings().getProtocol().getBytes();
		// A new random key and a new six-character login code are made on every call, including
		// each recursive retry, so a retried login sends different values.
		byte[] commonKey=CodecUtil.randomUuidBytes();
		byte[] loginCode=CodecUtil.randomString(6).getBytes();
		byte[] bpub=Md5CipherUtil.aesEncrypt(loginCode, commonKey);
		byte[] pwd=Md5CipherUtil.md5("123456".getBytes());
		byte[] terminalInfo="android".getBytes();
		byte[] appInfo="KPI".getBytes();
		byte[] epid="memberAndroid".getBytes();
		
		// The 16 covers the four int length prefixes; with a 16-byte digest the body is
		// 16+7+3+16+13 = 55 bytes before encryption.
		ByteBuffer mLoginInfo=ByteBuffer.allocate(16+terminalInfo.length+appInfo.length+pwd.length+epid.length);
		mLoginInfo.putInt(terminalInfo.length);
		mLoginInfo.put(terminalInfo);
		mLoginInfo.putInt(appInfo.length);
		mLoginInfo.put(appInfo);
		mLoginInfo.putInt(pwd.length);
		mLoginInfo.put(pwd);
		mLoginInfo.putInt(epid.length);
		mLoginInfo.put(epid);
		byte[]logInfo=Md5CipherUtil.aesEncrypt(mLoginInfo.array(),commonKey);
		
		// The 10 counts the type byte, the session length byte, the constant byte 1, the key,
		// login code and bpub length bytes, and the four-byte logInfo length. The single-byte
		// lengths keep only the low 8 bits, so each of those fields must stay under 256 bytes.
		ByteBuffer byteBuffer=ByteBuffer.allocate(10+sessionInfo.length+commonKey.length+loginCode.length+bpub.length+logInfo.length);
		byteBuffer.put((byte) 0x0F);
		byteBuffer.put((byte) sessionInfo.length);
		byteBuffer.put(sessionInfo);
		byteBuffer.put((byte) 1);
		byteBuffer.put((byte) commonKey.length);
		byteBuffer.put(commonKey);
		byteBuffer.put((byte) loginCode.length);
		byteBuffer.put(loginCode);
		byteBuffer.put((byte) bpub.length);
		byteBuffer.put(bpub);
		byteBuffer.putInt(logInfo.length);
		byteBuffer.put(logInfo);
		byte[] in=null;
		try{
			in=sender.postBinary(byteBuffer.array(),routeSelector.currentRoute());
		}catch(Exception e){
			AppLog.errorWithThrowable("loginBase()...请求失败，开始切换链路",e);
			if(routeSelector.pickNextRoute()!=null){
				return requestLogin(routeSelector,taskId);
			}
			return null;
		}
		routeSelector.clearFailed();
		return in;
	}
	/**
	 * 解析登录密钥
	 */
	public byte[] parseLoginKey(byte[] buffer) throws Exception{
		// Skips the same header that parseSessionInfo reads (the skipped byte, version, return
		// code and message) and returns the next 16 bytes as the key; fewer than 16 remaining
		// bytes throw BufferUnderflowException.
		ByteBuffer byteBuffer=ByteBuffer.wrap(buffer);
		byteBuffer.get();
		byteBuffer.get(new byte[byteBuffer.get()]);
		byteBuffer.getShort();
		byteBuffer.get(new byte[byteBuffer.getShort()]);
		byte[] bpub=new byte[16];
		byteBuffer.get(bpub);
		return bpub;
	}
	
	public byte[] getMarketInfo(int taskId){
		return requestMarketInfo(new RouteSelector(context, taskId),taskId);
	}
	
	public byte[] getCommodityInfo(EnvironmentEntity environmentEntity, int taskId){
		return requestCommodityInfo(new RouteSelector(context, taskId), environmentEntity, taskId);
	}
	/**
	 * 获取市场信息
	 */
	public byte[] requestMarketInfo(RouteSelector routeSelector,int taskId){
		// The commodity codec builds the body for request code 34, and it is copied unchanged into
		// a buffer of the same size.
		byte[] cipherInfo=commodityCodec.buildCommodityRequest(context, 34,taskId);
		ByteBuffer byteBuffer=ByteBuffer.allocate(cipherInfo.length);
		byteBuffer.put(cipherInfo);
		byte[] in=null;
		try{
			in=sender.postBinary(byteBuffer.array(),routeSelector.currentRoute());
		}catch(Exception e){
			AppLog.errorWithThrowable("getMarketInfoBase()...请求失败，开始切换链路",e);
			if(routeSelector.pickNextRoute()!=null){
				return requestMarketInfo(routeSelector,taskId);
			}
			return null;
		}
		routeSelector.clearFailed();
		return in;
	}
	/**
	 * 获取商品信息
	 */
	public byte[] requestCommodityInfo(RouteSelector routeSelector, EnvironmentEntity environmentEntity, int taskId){
		byte[] buffer=commodityCodec.buildCommodityRequest(context, 35,taskId);
		// Four extra bytes hold the layer and the environment id as shorts, appended after the
		// code-35 body; values outside the short range keep only their low 16 bits.
		ByteBuffer byteBuffer=ByteBuffer.allocate(buffer.length+4);
		byteBuffer.put(buffer);
		byteBuffer.putShort((short) environmentEntity.getLayer());
		byteBuffer.putShort((short) environmentEntity.getEnvironmentId());
		byte[] in=null;
		try{
			in=sender.postBinary(byteBuffer.array(),routeSelector.currentRoute());
		}catch(Exception e){
			AppLog.errorWithThrowable("getCommodityInfoBase()...请求失败，开始切换链路",e);
			// Unlike the other request methods, this one marks the current route failed before
			// choosing the next.
			routeSelector.markFailed(routeSelector.currentRoute());
			if(routeSelector.pickNextRoute()!=null){
				return requestCommodityInfo(routeSelector, environmentEntity, taskId);
			}
			return null;
		}
		routeSelector.clearFailed();
		return in;
	}

	/**
	 * Reads from the buffer's current position and leaves it just after the last environment, so
	 * the caller must position the buffer and may keep reading from it. Each group has a short id,
	 * a one-byte name length and the name, and a short environment count. Each environment then
	 * has a short id, a short main id, a one-byte description length and the description, and four
	 * single bytes for type, sort order, state and shown flag.
	 */
	public List<GroupEntity> parseCommodityGroups(ByteBuffer buffer){
		//环境组 长度
		int groupNumber = buffer.getShort(); 
		List<GroupEntity> groupList = new ArrayList<GroupEntity>();

		for (int i = 0; i < groupNumber; i++){
			GroupEntity group = new GroupEntity();
			group.setId(buffer.getShort());

			byte[] temp = new byte[buffer.get()];

			buffer.get(temp);

			group.setName(new String(temp));
			//环境数量
			int envNumber = buffer.getShort();

			for (int k = 0; k < envNumber; k++){
				EnvironmentEntity environment = new EnvironmentEntity();
				//环境id
				environment.setEnvironmentId(buffer.getShort());
				environment.setMainEnvironmentId(buffer.getShort());

				byte[] tempBytes = new byte[buffer.get()];
				//环境名
				buffer.get(tempBytes);

				environment.setDescription(new String(tempBytes));

				// Each environment takes its group id as its layer, which requestCommodityInfo
				// later sends back to the server.
				environment.setLayer(group.getId());
				//类型
				environment.setType(buffer.get());

				environment.setSortOrder(buffer.get());
				//状态
				environment.setState(buffer.get());
				//是否显示
				environment.setEnabled(buffer.get()==1?true:false);

				group.addEnv(environment);

			}


			groupList.add(group);
		}
		
		return groupList;
	}

	/**
	 * 解析商品信息
	 */
	public ArrayList<CommodityInfoEntity> parseCommodityInfos(ByteBuffer buffer,EnvironmentEntity environmentEntity, int timeout){
		// Reads a header of market number, environment number and commodity count as shorts, then
		// one record per commodity; a zero or negative count yields an empty list. The header's
		// market and environment numbers are copied into every entity.
		ArrayList<CommodityInfoEntity> resultList=new ArrayList<CommodityInfoEntity>();
		final short MarketNumber=buffer.getShort();
		final short EnvNumber=buffer.getShort();
		short commodityNumber=buffer.getShort();
		for(int j=0;j<commodityNumber;j++){
			CommodityInfoEntity commodityInfoEntity=new CommodityInfoEntity();
			commodityInfoEntity.setNumber(buffer.getShort());//商品号
			byte[] tempCode = new byte[buffer.get()];
			//商品代码
			buffer.get(tempCode);
			commodityInfoEntity.setCode(new String(tempCode));
			byte[] tempName = new byte[buffer.get()];
			//商品名
			buffer.get(tempName);
			commodityInfoEntity.setName(new String(tempName));
			// One flag byte carries two bits: bit 0 is the status, and bit 4 set means not
			// tradable. For example, 0x11 gives status 1 and tradable false, while 0x01 gives
			// status 1 and tradable true.
			byte val1 = buffer.get();

			byte byte1 = (byte) ((val1 >> 0)&0x01);
			byte byte5 = (byte) ((val1 >> 4)&0x01); 

			AppLog.error("----------------"+commodityInfoEntity.getCode()+", byte1 = "+ byte1+", byte5 = "+ byte5);
			
			commodityInfoEntity.setStatus(byte1);
			commodityInfoEntity.setTradable((byte5==0)?true:false);
			int spread=buffer.getInt();
			commodityInfoEntity.setSpread(spread);
			commodityInfoEntity.setMarketNumber(MarketNumber);
			commodityInfoEntity.setEnvNumber(EnvNumber);
			commodityInfoEntity.setSortOrder(buffer.get());
			commodityInfoEntity.setEnvType(environmentEntity.getType());
			commodityInfoEntity.setMainEnvNumber(environmentEntity.getMainEnvironmentId());
			// When the environment has main id 0, a non-empty description and a non-zero type, the
			// description is appended to each name in full-width brackets, so a name "A" with
			// description "B" becomes "A（B）".
			if (environmentEntity.getMainEnvironmentId() == 0 && !TextUtils.isEmpty(environmentEntity.getDescription()) && environmentEntity.getType() != 0) {
				commodityInfoEntity.setName(commodityInfoEntity.getName()+"（"+environmentEntity.getDescription()+"）");
			}
			// The caller's timeout is stamped unchanged onto each commodity.
			commodityInfoEntity.setTimeout(timeout);
			resultList.add(commodityInfoEntity);
			
		}
		return resultList;
	}

}
