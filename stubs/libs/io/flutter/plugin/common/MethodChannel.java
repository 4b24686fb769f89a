package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel, written from what the app's Flutter screen needs: a named
 * channel for method calls between the app and the Dart side, over a {@link BinaryMessenger}.
 */
public class MethodChannel {
    private final BinaryMessenger mMessenger;
    private final String mName;

    public MethodChannel(BinaryMessenger messenger, String name) {
        mMessenger = messenger;
        mName = name;
    }

    /** Sets the handler for calls the Dart side makes on this channel (null removes it). */
    public void setMethodCallHandler(MethodCallHandler handler) {
        mMessenger.setMethodCallHandler(mName, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        mMessenger.send(mName, new MethodCall(method, arguments), callback);
    }

    /** The answer to a method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
