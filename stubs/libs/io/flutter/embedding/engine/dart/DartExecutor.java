package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flutter's DartExecutor, written from the app's callers (BaseApp) and what its
 * Flutter screen needs. It runs no Dart: executeDartEntrypoint starts nothing. As the engine's
 * {@link BinaryMessenger} it keeps the handlers the app registers per channel and the calls the
 * app sends to the Dart side, which the stand-in FlutterActivity shows. No Dart code answers those
 * calls, so their replies are notImplemented().
 */
public class DartExecutor implements BinaryMessenger {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, MethodChannel.MethodCallHandler> mHandlers = new LinkedHashMap<>();
    private final List<MethodCall> mReceived = new ArrayList<>();
    private Runnable mOnChange;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        synchronized (this) {
            if (handler == null) {
                mHandlers.remove(channel);
            } else {
                mHandlers.put(channel, handler);
            }
        }
        changed();
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        synchronized (this) {
            mReceived.add(call);
        }
        changed();
        if (reply != null) {
            mMain.post(reply::notImplemented);
        }
    }

    /** The handlers the app registered, by channel name. */
    public synchronized Map<String, MethodChannel.MethodCallHandler> getMethodCallHandlers() {
        return new LinkedHashMap<>(mHandlers);
    }

    /** The calls the app has sent to the Dart side, oldest first. */
    public synchronized List<MethodCall> getReceivedCalls() {
        return new ArrayList<>(mReceived);
    }

    public synchronized void clearReceivedCalls() {
        mReceived.clear();
    }

    /** Runs (on any thread) whenever a handler is set or a call arrives; null stops it. */
    public synchronized void setOnChangeListener(Runnable listener) {
        mOnChange = listener;
    }

    private void changed() {
        Runnable listener;
        synchronized (this) {
            listener = mOnChange;
        }
        if (listener != null) {
            listener.run();
        }
    }

    /** Which Dart function to start; the stand-in starts none. */
    public static class DartEntrypoint {

        private DartEntrypoint() {
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
