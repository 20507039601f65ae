/*
 * Contract for sending a door record, with a command callback for the result.
 */
package pridavia.upload;

import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

import pridavia.remote.CommandCallback;

public interface DoorSender {
  void sendDoor(DoorBean bean, CommandCallback callback);
}
