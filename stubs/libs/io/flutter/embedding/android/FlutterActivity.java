package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Stand-in for Flutter's FlutterActivity, written from what the app's Flutter screen needs. There
 * is no Dart page, so it shows a plain page built in code: a field for a method name (tag "method"),
 * one button per channel the app registered a handler on (tag "call"), which makes the call the
 * Dart page would make back, that method on that channel, and shows the reply, then one line per
 * call the app sent to the Dart side (method and arguments). Started with
 * withCachedEngine(id).build(context) it runs on the engine cached under id, else on a new engine;
 * configureFlutterEngine is called on it before the page is shown.
 */
public class FlutterActivity extends Activity {
    private static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    private FlutterEngine mEngine;
    private LinearLayout mPage;
    private EditText mMethod;

    public static CachedEngineIntentBuilder withCachedEngine(String cachedEngineId) {
        return new CachedEngineIntentBuilder(FlutterActivity.class, cachedEngineId);
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> mActivityClass;
        private final String mEngineId;

        public CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass, String engineId) {
            mActivityClass = activityClass;
            mEngineId = engineId;
        }

        public Intent build(Context context) {
            return new Intent(context, mActivityClass).putExtra(EXTRA_CACHED_ENGINE_ID, mEngineId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (engineId != null) {
            mEngine = FlutterEngineCache.getInstance().get(engineId);
            if (mEngine == null) {
                throw new IllegalStateException("No FlutterEngine cached under id " + engineId);
            }
        } else {
            mEngine = new FlutterEngine(this);
        }
        configureFlutterEngine(mEngine);
        mPage = new LinearLayout(this);
        mPage.setOrientation(LinearLayout.VERTICAL);
        mMethod = new EditText(this);
        mMethod.setHint("method");
        mMethod.setTag("method");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mMethod);
        content.addView(mPage);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
        mEngine.getDartExecutor().setOnChangeListener(() -> runOnUiThread(this::showPage));
        showPage();
    }

    public FlutterEngine getFlutterEngine() {
        return mEngine;
    }

    /** Hook for subclasses to register their channels on the engine. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    @Override
    protected void onDestroy() {
        // The page is gone, so what was sent to it goes too; the cached engine lives on.
        mEngine.getDartExecutor().setOnChangeListener(null);
        mEngine.getDartExecutor().clearReceivedCalls();
        super.onDestroy();
    }

    private void showPage() {
        mPage.removeAllViews();
        DartExecutor dart = mEngine.getDartExecutor();
        for (Map.Entry<String, MethodChannel.MethodCallHandler> channel : dart.getMethodCallHandlers().entrySet()) {
            Button button = new Button(this);
            button.setText("call on " + channel.getKey());
            button.setTag("call");
            button.setOnClickListener(v -> {
                String name = mMethod.getText().toString();
                channel.getValue().onMethodCall(new MethodCall(name, null), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        showReply(name + ": " + result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        showReply(name + ": " + errorCode + " " + errorMessage);
                    }

                    @Override
                    public void notImplemented() {
                        showReply(name + ": not implemented");
                    }
                });
            });
            mPage.addView(button);
        }
        for (MethodCall call : dart.getReceivedCalls()) {
            TextView line = new TextView(this);
            line.setText(call.method + ": " + call.arguments);
            mPage.addView(line);
        }
    }

    private void showReply(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
