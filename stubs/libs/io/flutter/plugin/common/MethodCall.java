package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodCall, written from what the app's Flutter screen needs: a method
 * name and its arguments, as sent over a {@link MethodChannel}.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
