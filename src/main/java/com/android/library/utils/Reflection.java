package com.android.library.utils;

import java.lang.reflect.Field;

public class Reflection {
	
	/**
	 * generic to retrieve all public class fields and their values from object
	 * 
	 * field1=value1field2=value2
	 */
	public static String getPublicFieldsWithValues(Object object, char separator, boolean spaces) {
		String newLine = System.getProperty("line.separator");
		// getFields returns only public fields, including inherited ones; non-public state is
		// never listed.
		Field[] publicFields = object.getClass().getFields();
		StringBuffer buf = new StringBuffer();
		try {
			for (Field f : publicFields) {
				String fieldName = f.getName();
				Object fieldObj = f.get(object);
				// With separator '=' and spaces true, fields a=1 and b=2 give "\na=1\nb=2". A null
				// field value is written as null.
				buf.append((spaces?newLine:"")+ fieldName+separator+String.valueOf(fieldObj));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}


}
