package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's FlutterEngine, written from the app's callers (BaseApp) and what its
 * Flutter screen needs. The real engine needs libflutter.so; this one runs no Dart and only holds
 * the {@link DartExecutor} that carries the app's channels.
 */
public class FlutterEngine {
    private final DartExecutor mDartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return mDartExecutor;
    }
}
