/*
 * Empty Serializable result bean for a store search; it declares no fields.
 */
package com.evvonix.rechargelibrary.bean.apiResult;

import com.evvonix.rechargelibrary.bean.BaseBean;

public class SearchStoreResultLNT  extends BaseBean{
}
