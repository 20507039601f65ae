/*
 * Parses JSON into objects and serializes objects to JSON, using a Gson that always has
 * MyEnumAdapterFactory registered. Every method goes through getMyGson, so enums take the same
 * path in both directions.
 */
package com.evvonix.rechargelibrary.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.custom.MyEnumAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtilLNT {
	
	public static <T> T fromGson(String jsonString,Class<T> clazz){
		T t = getMyGson().fromJson(jsonString, clazz);
		return t;
	}
	
	
	public static <T> T fromGson(String jsonString,Type type){
		T t = getMyGson().fromJson(jsonString, type);
		return t;
	}
	
	
	public static Gson getMyGson(){
		// A new builder and Gson are created on every call; nothing is cached, so each conversion
		// pays the full build cost.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapterFactory(new MyEnumAdapterFactory());
		return gsonBuilder.create();
	}
	
	public static String toGson(Object object){
		return getMyGson().toJson(object);
	}
	
	public static List<?> jsonToList(String json){
		// With a wildcard element type, Gson falls back to its default objects: maps, strings,
		// doubles, booleans and lists.
		Type type = new TypeToken<List<?>>(){}.getType();
		List<?> dataJsons = GsonUtilLNT.getMyGson().fromJson(json, type);
		return dataJsons;
	}

	public static String toGson(Object object,Type type){
		return getMyGson().toJson(object, type);
	}
}
