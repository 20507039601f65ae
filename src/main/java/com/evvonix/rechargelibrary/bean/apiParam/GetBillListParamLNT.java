/*
 * Empty Serializable parameter bean for a bill list request; it declares no fields.
 */
package com.evvonix.rechargelibrary.bean.apiParam;

import com.evvonix.rechargelibrary.bean.BaseBean;

public class GetBillListParamLNT  extends BaseBean{
}
