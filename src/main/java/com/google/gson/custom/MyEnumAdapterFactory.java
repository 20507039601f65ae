/*
 * Gson factory that writes every enum as its constant name and reads it back by comparing names
 * without regard to case.
 */
package com.google.gson.custom;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Enums by name, read without regard to case; an unknown name reads as null.
 */
public class MyEnumAdapterFactory implements TypeAdapterFactory {
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		final Class<? super T> raw = type.getRawType();
		// Returning null lets Gson ask its other factories, so non-enum types keep their usual
		// adapters.
		if (!raw.isEnum()) {
			return null;
		}
		return new TypeAdapter<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				out.value(value == null ? null : ((Enum) value).name());
			}

			@Override
			public T read(JsonReader in) throws IOException {
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					return null;
				}
				String name = in.nextString();
				// The first declared constant whose name matches wins, so constants that differ
				// only in case read as the earlier one; no match falls through to null instead of
				// throwing.
				for (Object constant : raw.getEnumConstants()) {
					if (((Enum) constant).name().equalsIgnoreCase(name)) {
						return (T) constant;
					}
				}
				return null;
			}
		};
	}
}
