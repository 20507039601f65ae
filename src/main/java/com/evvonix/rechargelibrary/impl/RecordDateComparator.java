/*
 * Orders record maps by descending string comparison of their sh_date values. For first "9" and
 * second "10", "10".compareTo("9") is negative, so "9" sorts first.
 */
package com.evvonix.rechargelibrary.impl;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts record maps by their "sh_date" strings.
 */
class RecordDateComparator implements Comparator<Map<String, Object>> {
  final Record record;
  
  RecordDateComparator(Record record) {
    this.record = record;
  }
  
  // Newest "sh_date" first
  public int compare(Map<String, Object> first, Map<String, Object> second) {
    // Both entries must be non-null Strings; the order is lexicographic, so it is chronological
    // only for fixed-width dates.
    return ((String)second.get("sh_date")).compareTo((String)first.get("sh_date"));
  }
}
