/*
 * Drives the door wallet home screen by turning clicks into activity starts and reading the bound
 * state from StatusManager. It also loads the door list. On first use loadDoors only shows the
 * guide. On later calls it sends the request through the RequestExecutor, and each callback posts
 * its work to a main-thread Handler before touching the view. A JSON answer becomes a DoorBean
 * list, an empty list shows the guide, and a missing answer or an exception shows the timeout
 * error.
 */
package pridavia.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;
import com.alvalin.tws.phoneside.wallet.door.binding.view.BindingActivity;
import com.alvalin.tws.phoneside.wallet.door.detail.view.DetailActiviy;
import com.alvalin.tws.phoneside.wallet.door.homepage.view.HomePageError;
import com.alvalin.tws.phoneside.wallet.door.homepage.view.HomePageView;
import com.alvalin.tws.phoneside.wallet.door.preference.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.dispatch.DoorListExecutor;
import pridavia.dispatch.RequestExecutor;
import pridavia.status.StatusManager;

public class HomePagePresenterImpl implements HomePagePresenter {
    private HomePageView view;
    private Activity activity;

    private RequestExecutor executor;
    /**
     * Bound to the main looper so that results arriving on any thread update the view on the UI
     * thread.
     */
    private Handler handler;

    public HomePagePresenterImpl(HomePageView bView, Activity act){
        view = bView;
        activity = act;
        // The executor is always a DoorListExecutor, and only loadDoors uses it.
        executor = new DoorListExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onBindClicked() {
        // The binding screen opens only when StatusManager reports bound; otherwise the view only
        // shows the unbound hint.
        if (!StatusManager.getInstance().isBound())
            view.showUnboundHint();
        else {
            Intent intent = new Intent();
            intent.setClass(activity, BindingActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDoorClicked(DoorBean doorBean) {
        Intent intent = new Intent();
        intent.setClass(activity, DetailActiviy.class);
        Bundle bundle = new Bundle();
        // The detail screen must read the door under this same "door" key.
        bundle.putParcelable("door", doorBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onNfcClicked() {
        // This action string is the value of Settings.ACTION_NFC_SETTINGS, which opens the system
        // NFC settings.
        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        activity.startActivity(intent);
    }

    @Override
    public void loadDoors() {
        // On first use the guide is shown and no remote request is sent at all; later visits ask
        // the watch.
        if (SharedPreferenceHelper.getInstance().isFirstUse()) {
            view.showGuideView();
            // Clearing the flag right after the guide appears means the next call takes the remote
            // path.
            SharedPreferenceHelper.getInstance().setFirstUse(false);
        } else {
            // The indicator shown here is hidden again in both callbacks, whatever the outcome.
            view.setLoadingVisibility(View.VISIBLE);
            executor.execute(new CommandCallback() {
                @Override
                public void onResult(long l, int i, String[] strings, Integer[] integers, byte[] bytes) {
                    QRomLog.d("HomePagePresenterImpl", "onResult:" + strings);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null array and an empty first string are both treated as a
                            // timeout; for example, strings = {""} shows the error. Only
                            // strings[0] is read.
                            if (strings == null || TextUtils.isEmpty(strings[0]))
                                view.showError(HomePageError.GET_INFOR_FREOM_WATCH_TIME_OUT);
                            else {
                                // the watch answers with the door list as a JSON array
                                List<DoorBean> doorList = new Gson().fromJson(strings[0], new TypeToken<ArrayList<DoorBean>>(){}.getType());
                                // Records the parsed count, including zero, before the list or the
                                // guide is chosen.
                                WalletApp.loadCount = doorList.size();
                                // For example, an answer of "[]" parses to size 0 and shows the
                                // guide instead of a list.
                                if (doorList.size() > 0) {
                                    QRomLog.d("HomePagePresenterImpl", "onResult  onShowDoorList");
                                    view.showDoorList(doorList);
                                } else {
                                    QRomLog.d("HomePagePresenterImpl", "onResult  onShowGuideView");
                                    view.showGuideView();
                                }
                            }
                            // Runs after both the error branch and the list branch, so loading
                            // always ends here.
                            view.setLoadingVisibility(View.GONE);
                        }
                    });

                }

                @Override
                public void onException(long l, int i) {
                    QRomLog.d("HomePagePresenterImpl", "onExecption");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception is reported to the user as the same timeout error as
                            // an empty answer.
                            view.showError(HomePageError.GET_INFOR_FREOM_WATCH_TIME_OUT);
                            view.setLoadingVisibility(View.GONE);
                        }
                    });

                }
            });

        }
    }

    @Override
    public void checkBinding() {
        // Reads the bound flag fresh on each call, so the view shows the current state.
        if (!StatusManager.getInstance().isBound()) {
            view.showUnboundHint();
        } else view.showBoundState();
    }
}
