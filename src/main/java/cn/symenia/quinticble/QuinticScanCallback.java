/*
 * Receives scan outcomes; startScanDevice also reports start failures through onError.
 */
package cn.symenia.quinticble;

public interface QuinticScanCallback {
    void onError(QuinticException e);
    void onScan(QuinticScanResult result);
    void onStop();
}
