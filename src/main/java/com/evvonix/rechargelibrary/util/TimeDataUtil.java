/*
 * Builds date strings from the system Calendar and from year/month text. It can give the current
 * date with or without zero padding, or the first and last day of a month as yyyyMMdd-style
 * strings. setEndTime relies on getDaysByYearMonth for the month length.
 */
package com.evvonix.rechargelibrary.util;

import java.util.Calendar;

public class TimeDataUtil {//月份转换时间格式工具类
	/**
	 * 根据年月获取月份天数
	 */
	public static int getDaysByYearMonth(String year, String month) {
		Calendar calendar = Calendar.getInstance();
		// Non-numeric year or month text throws NumberFormatException.
		int newYear = Integer.parseInt(year);
		int newMonth = Integer.parseInt(month);
		calendar.set(Calendar.YEAR, newYear);
		calendar.set(Calendar.MONTH, newMonth - 1);
		// Day 1 is set before rolling so the month cannot overflow into the next one. Rolling DATE
		// by -1 then wraps to the last day of the same month, for example 29 for February in a
		// leap year.
		calendar.set(Calendar.DATE, 1);
		calendar.roll(Calendar.DATE, -1);
		int maxDate = calendar.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * 获取系统时间	 
	 */
	public static String getSysTime(){//年、月、日
		String year=null;//年
		String month=null;//月
		String day=null;//日
		Calendar calendar = Calendar.getInstance();
		year=calendar.get(Calendar.YEAR)+"";
		month=(calendar.get(Calendar.MONTH)+1)+"";
		if (month.length()==1) {
			month="0"+month;
		}
		day=calendar.get(Calendar.DAY_OF_MONTH)+"";
		if (day.length()==1) {
			day="0"+day;
		}
		return year+"-"+month+"-"+day;		
	}
	/**
	 * 根据起始月份拼接字符串(月份小于10需要补0,日期开始为01)
	 */
	public static String setStartTime(String year,String month){
		// A one-character month gets a leading zero, so month "3" gives the year followed by
		// "0301".
		if (month.length()==1) {
			return year+"0"+month+"01";
		} else {
			return year+month+"01";
		}		
	}
	/**
	 * 根据截至月份拼接字符串(月份小于10需要补0,日期结束于所在月的最后一天)
	 */
	public static String setEndTime(String year,String month){
		int lastDay=getDaysByYearMonth(year,month);
		LNTReData.LntLog("WATCH", "lastDay = "+lastDay);
		// The last day is already two digits, so month "2" in a non-leap year gives the year
		// followed by "0228".
		if (month.length()==1) {
			return year+"0"+month+lastDay;
		}else {
			return year+month+lastDay;
		}		
	}
	/**获得系统当前时间(月、日不补0)
	 */
	public static String getSysTimeData(){//年、月、日
		String year;//年
		String month;//月
		String day;//日
		Calendar calendar = Calendar.getInstance();
		year=calendar.get(Calendar.YEAR)+"";
		month=(calendar.get(Calendar.MONTH)+1)+"";
		day=calendar.get(Calendar.DAY_OF_MONTH)+"";
		return year+"-"+month+"-"+day;		
	}

}
