/*
 * Common Serializable supertype with no members; the request and result beans extend it.
 */
package com.evvonix.rechargelibrary.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {


}
