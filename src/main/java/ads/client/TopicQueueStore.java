/*
 * Keeps five untyped Object fields that serve two unrelated uses. loadTopicQueue fills them with
 * the preferences, key, separator, deque and executor of a topic operation queue and restores the
 * saved items. build reads the same fields as the parts of a StackFrame. sendNoAdsFallback reports
 * a no_ads_fallback event through the shared AdSdkHolder reporter.
 */
package ads.client;

import adsutil.EventReporter;
import crashreport.StackFrame;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicQueueStore{
    public Object pc;
    public Object symbol;
    public Object file;
    public Object offset;
    public Object importance;

    public TopicQueueStore() {
    }

    // Here the fields hold the preferences, queue key, separator, queue and executor.
    public static TopicQueueStore loadTopicQueue(SharedPreferences preferences, Executor executor) {
        TopicQueueStore topicOperationQueue = new TopicQueueStore();
        topicOperationQueue.offset = new ArrayDeque();
        topicOperationQueue.pc = preferences;
        topicOperationQueue.symbol = "topic_operation_queue";
        topicOperationQueue.file = ",";
        topicOperationQueue.importance = executor;

        // The clear and the refill both run inside the deque's own monitor.
        synchronized (topicOperationQueue.offset) {
            ((ArrayDeque) topicOperationQueue.offset).clear();
            String string =
                    ((SharedPreferences) topicOperationQueue.pc)
                            .getString((String) topicOperationQueue.symbol, "");
            // An empty string, or one with no comma, leaves the queue empty, so a single stored
            // item such as "a" is not loaded.
            if (!TextUtils.isEmpty(string) && string.contains((String) topicOperationQueue.file)) {
                // The -1 limit keeps trailing empty parts, so "a,b," splits into "a", "b" and "",
                // and the loop below skips the empty one.
                String[] parts = string.split((String) topicOperationQueue.file, -1);
                if (parts.length == 0) {
                    Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String part : parts) {
                    if (!TextUtils.isEmpty(part)) {
                        ((ArrayDeque) topicOperationQueue.offset).add(part);
                    }
                }
            }
        }
        return topicOperationQueue;
    }

    public static void sendNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        AdSdkHolder adSdkHolder = AdSdkHolder.instance;
        EventReporter reporter = adSdkHolder.reporter;
        String versionName = adSdkHolder.sdkInfo.versionName;
        // getClass throws NullPointerException if the holder has no reporter, before the static
        // report call is made.
        reporter.getClass();
        EventReporter.report(context, versionName, bundle);
    }

    // Builds a stack frame from the fields, which must all be set except file.
    public StackFrame build() {
        String missing = "";
        // Each unset required field appends its name; with pc and offset null, missing becomes "
        // pc offset".
        if (((Long) this.pc) == null) {
            missing = " pc";
        }
        if (((String) this.symbol) == null) {
            missing = missing.concat(" symbol");
        }
        // The casts throw ClassCastException if the fields still hold queue values, for example a
        // deque in offset.
        if (((Long) this.offset) == null) {
            missing = missing.concat(" offset");
        }
        if (((Integer) this.importance) == null) {
            missing = missing.concat(" importance");
        }
        if (missing.isEmpty()) {
            return new StackFrame((Long) this.pc, (String) this.symbol, (String) this.file, (Long) this.offset, (Integer) this.importance);
        }
        // For the example above the message reads "Missing required properties: pc offset".
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }
}
