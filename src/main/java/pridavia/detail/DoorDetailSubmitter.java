/*
 * Contract through which a detail screen submits one door record.
 */
package pridavia.detail;

import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

public interface DoorDetailSubmitter {
  void submitDoor(DoorBean doorBean);
}
