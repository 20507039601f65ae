/*
 * Serializes a door record to JSON with Gson and executes a RemoveDoorCommand carrying it, passing
 * the caller's callback through unchanged.
 */
package pridavia.upload;

import com.google.gson.Gson;
import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

import pridavia.remote.CommandCallback;
import pridavia.command.RemoveDoorCommand;

public class DoorBeanSender implements DoorSender{
  @Override
  public void sendDoor(DoorBean bean, CommandCallback callback) {
    RemoveDoorCommand removeDoorCommand = new RemoveDoorCommand();
    String doorBeanJson = new Gson().toJson(bean);
    removeDoorCommand.setData(doorBeanJson);
    // No thread switch happens here; DoorDetailPresenter posts to the main looper itself.
    removeDoorCommand.execute(callback);
  }
}
