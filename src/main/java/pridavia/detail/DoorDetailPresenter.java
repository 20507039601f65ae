/*
 * Submits a door record and shows the outcome. The view shows loading first, then the bean goes to
 * a DoorBeanSender, and the command callback is mapped to a SubmitResult posted to the main
 * looper.
 */
package pridavia.detail;

import android.os.Handler;
import android.os.Looper;

import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;
import com.alvalin.tws.phoneside.wallet.door.detail.view.DoorDetailView;
import com.alvalin.tws.phoneside.wallet.door.detail.view.SubmitResult;

import pridavia.remote.CommandCallback;
import pridavia.upload.DoorBeanSender;
import pridavia.upload.DoorSender;

public class DoorDetailPresenter implements DoorDetailSubmitter{
  private DoorDetailView view;
  private DoorSender sender;
  private Handler handler;
  public DoorDetailPresenter(DoorDetailView view){
    this.view = view;
    this.sender = new DoorBeanSender();
    this.handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void submitDoor(DoorBean bean) {
    view.showLoading();
    sender.sendDoor(bean, new CommandCallback() {
      @Override
      public void onException(long taskId, int errCode) {
        // Posted to the main thread before touching the view.
        handler.post(new Runnable() {
          @Override
          public void run() {
            view.showResult(SubmitResult.TIME_OUT);
          }
        });
      }

      @Override
      public void onResult(long uin, final int code, String[] dialogList, Integer[] nextSteps, byte[] attach) {
        // Only code 1 counts as success; any other code, e.g. 0, is shown as FAIL.
        handler.post(new Runnable() {
          @Override
          public void run() {
            view.showResult((code == 1) ? SubmitResult.SUCCESS : SubmitResult.FAIL);
          }
        });
      }
    });
  }
}
