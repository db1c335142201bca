// Stand-in for Play Billing's internal "API call made" log event.
package com.google.android.gms.internal.play_billing;

public final class zzgl {
    public final int operation;

    public zzgl(int operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        return "call op=" + operation;
    }
}
