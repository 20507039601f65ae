/*
 * Reports an outcome: a failure message, or a message with records as key-value maps.
 */
package com.evvonix.rechargelibrary.impl;

import java.util.List;
import java.util.Map;

public abstract interface RecordCallbackInterface
{
  /**
   * Receives failure text, such as when the Bluetooth prompt is declined.
   */
  public abstract void onFail(String message);
  
  public abstract void onSuccess(String message, List<Map<String, Object>> records);
}
