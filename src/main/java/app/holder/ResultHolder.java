package app.holder;

import app.callback.ResultCallback;

import app.common.AvailabilityCallback;

import app.deferred.DeferredHolder;

import app.result.ResultValue;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolder implements ResultCallback {
    // Using AtomicReference to hold the result in a thread-safe way
    public final AtomicReference<ResultValue> result;

    // Constructor to initialize the result holder
    public ResultHolder(AtomicReference<ResultValue> result) {
        this.result = result;
    }

    /**
     * Both modes start with an empty reference and register this holder. They differ only in the
     * code given to AvailabilityCallback: 4 for mode 1, 3 otherwise.
     */
    public ResultHolder(DeferredHolder deferredHolder, int mode) {
        switch (mode) {
            case 1:
                // The reference is assigned before registering, so a callback fired during
                // register() finds a non-null field.
                this.result = new AtomicReference<>();
                deferredHolder.register(new AvailabilityCallback(this, 4));
                break;
            default:
                this.result = new AtomicReference<>();
                deferredHolder.register(new AvailabilityCallback(this, 3));
                break;
        }
    }

    // Method to handle the result and set it to the AtomicReference
    @Override
    public void onResult(ResultValue result) {
        this.result.set(result);
    }
}
