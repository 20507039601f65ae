/*
 * Loads the lnt_pay.properties classpath resource into a shared Properties object once, when the
 * class initialises, and serves string and int lookups from it.
 */
package com.evvonix.nfclibrary.util;

import com.evvonix.nfclibrary.NfcConstant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 功能：读取lnt_pay.properties配置文件中的属性
 */

public class ConfigUtil {
	public static Properties conf;
	static{
		// A missing resource gives null here, so load throws, the message is printed and conf
		// stays empty.
		InputStream in = NfcConstant.class.getClassLoader().getResourceAsStream("lnt_pay.properties");
		conf = new Properties();
		try {
			conf.load(in);
		} catch (Exception e) {
			System.err.println("不能读取属性文件["+"lnt_pay.properties"+"],"+"请确保在CLASSPATH指定的路径中");
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	public static String getProperty(String key){
		String value = "";
		try {
			value = conf.getProperty(key);
		} catch (Exception e) {
			
		}
		return value;
	}
	
	public static int getPropertyInt(String key){
		int value = 0;
		try {
			// An absent key gives null and a non-numeric value fails to parse; both yield 0.
			value = Integer.parseInt(getProperty(key));
		} catch (Exception e) {
			
		}
		return value;
	}
}
