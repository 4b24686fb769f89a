package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger, written from what the app's Flutter screen needs: the
 * link between the app's channels and the Dart side. The stand-in runs no Dart, so it carries
 * method calls as objects instead of encoded bytes.
 */
public interface BinaryMessenger {

    /** Keeps the handler for calls coming from the Dart side on the channel (null drops it). */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Hands a call from the app to the Dart side of the channel; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
