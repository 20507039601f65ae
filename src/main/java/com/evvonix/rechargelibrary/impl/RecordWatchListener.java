/*
 * Dialog listener for the prompt to open the watch app. Accepting launches the watch app with the
 * record's Context, and declining drops the pending business held in LNTReData.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Handles the prompt to open the watch app.
 */
class RecordWatchListener implements DialogListener {
  final Record record;
  
  RecordWatchListener(Record record) {
    this.record = record;
  }
  
  public void negative() {
    // Declining clears the pending business.
    LNTReData.business = null;
  }
  
  public void positive(Object... args) {
    WatchUtil.startWatchApp(this.record.context);
  }
}
