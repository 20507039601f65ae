/*
 * Declares the home screen actions a view forwards: three click handlers, door loading and a
 * binding check.
 */
package pridavia.homepage;

import com.alvalin.tws.phoneside.wallet.door.bean.DoorBean;

public interface HomePagePresenter {
    void onBindClicked();

    void onDoorClicked(DoorBean doorBean);

    void onNfcClicked();

    void loadDoors();

    void checkBinding();
}
