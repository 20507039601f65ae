/*
 * Singleton that stores the module list and pushes it to registered listeners. All three methods
 * lock the same monitor, so no listener sees the list replaced in the middle of a delivery.
 */
package pridavia.module;

import java.util.ArrayList;
import java.util.List;

import pridavia.payment.ResultInfo;

/**
 * The wallet's modules (icon, description, activity class and package, as ResultInfo) and the
 * screens that list them. A listener gets the current modules at once and again on each change.
 */
public class ModuleManager {

    public interface ModuleListener {
        void onModulesChanged(List<ResultInfo> modules);
    }

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<ModuleListener> listeners = new ArrayList<ModuleListener>();
    private List<ResultInfo> modules = new ArrayList<ResultInfo>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setModules(List<ResultInfo> modules) {
        // Copied so that later changes to the caller's list do not reach listeners; every listener
        // then gets this same copy.
        this.modules = new ArrayList<ResultInfo>(modules);
        for (ModuleListener listener : listeners) {
            listener.onModulesChanged(this.modules);
        }
    }

    public synchronized void addListener(ModuleListener listener) {
        listeners.add(listener);
        // A new listener is told at once, and gets an empty list if setModules has not yet run.
        listener.onModulesChanged(modules);
    }

    public synchronized void removeListener(ModuleListener listener) {
        listeners.remove(listener);
    }
}
