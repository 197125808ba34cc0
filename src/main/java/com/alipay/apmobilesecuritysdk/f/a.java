/*
 * Stores and reads string values under a key within a named target, in two ways: as entries of one
 * JSON object text kept per target through MemoryStore, or through PrefsStore with an Android
 * Context. Writes pass the value through StoreCipher.encrypt and reads pass the stored text
 * through StoreCipher.decrypt, both with StoreCipher.keyText() as
 * the first argument. The JSON-backed pair locks on the class object, so one read-modify-write of
 * a target's JSON cannot interleave with another made through these methods; the Context-backed
 * pair takes no lock. Every failure is swallowed: writers do nothing and readers return null.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.MemoryStore;
import unnamed.PrefsStore;
import unnamed.StoreCipher;
import unnamed.TextChecks;

/**
 * 通用的sdk存储库，由target参数可以区分数据存储
 *
 */
public class a {

	/**
	 * 写入加密的json值
	 * @param target 要写入到哪个json存储中
	 * @param key 键
	 * @param value 原始值
	 */
	public static void a( String target, String key, String value){
		synchronized (a.class) {
			if(TextChecks.isBlank(target) || TextChecks.isBlank(key))
				return;
			
			try{
				String src = MemoryStore.read( target);
				JSONObject dstJsonObject = null;
				// Stored text that is absent or not valid JSON is replaced by an empty object, so
				// the write that follows leaves only this key in the target.
				if(TextChecks.isNotBlank(src)){
					try{
						dstJsonObject = new JSONObject(src);
					} catch( Exception e){
						dstJsonObject = new JSONObject();
					}
				}else{
					dstJsonObject = new JSONObject();
				}
				
				String encryptedValue = StoreCipher.encrypt(StoreCipher.keyText(), value);
				dstJsonObject.put( key, encryptedValue);
				
				MemoryStore.write( target, dstJsonObject.toString());
			}catch( Throwable e){
			}
		}
	}
	
	/**
	 * 读取加密的json值
	 * @param target 从哪个json存储中读取
	 * @param key 键 
	 */
	public static String a( String target, String key){
		synchronized (a.class) {
			if(TextChecks.isBlank(target) || TextChecks.isBlank(key))
				return null;
			
			try{
				String src = MemoryStore.read( target);
				if(TextChecks.isBlank(src))
					return null;
				
				JSONObject dstJsonObject = new JSONObject(src);
				// JSONObject.getString throws when the key is missing, and the catch below turns
				// that into null.
				String encryptedValue = dstJsonObject.getString( key);
				if(TextChecks.isBlank(encryptedValue))
					return null;
				
				return StoreCipher.decrypt( StoreCipher.keyText(), encryptedValue);
			}catch( Throwable e){
				return null;
			}
		}
	}
	
	/**
	 * 写入加密的普通字符串值
	 * @param target 要写入到哪个存储中
	 * @param key 键
	 * @param value 原始值
	 */
	public static void a( Context context, String target, String key, String value){
		if(TextChecks.isBlank(target) || TextChecks.isBlank(key) || context == null)
			return;
		
		try{
			String encryptedValue = StoreCipher.encrypt( StoreCipher.keyText(), value);
			Map  contents = new HashMap();
			contents.put( key, encryptedValue);
			PrefsStore.putAll( context, target, contents);
		}catch( Throwable e){
		}
	}
	
	/**
	 * 读取加密的字符串值
	 * @param target 从哪个存储中读取
	 * @param key 键 
	 */
	public static String a( Context context, String target, String key){
		if( context == null || TextChecks.isBlank(target) || TextChecks.isBlank(key))
			return null;
		
		try{
			String encryptedValue = PrefsStore.getString( context, target, key, "");
			if(TextChecks.isBlank(encryptedValue))
				return null;
			
			return StoreCipher.decrypt( StoreCipher.keyText(), encryptedValue);
		}catch( Throwable e){
			return null;
		}
	}

}
