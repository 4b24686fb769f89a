package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's FlutterEngineCache, written from the app's callers (BaseApp) and what
 * its Flutter screen needs: the process-wide engines, by id.
 */
public class FlutterEngineCache {
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> mEngines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String engineId, FlutterEngine engine) {
        mEngines.put(engineId, engine);
    }

    public synchronized FlutterEngine get(String engineId) {
        return mEngines.get(engineId);
    }
}
