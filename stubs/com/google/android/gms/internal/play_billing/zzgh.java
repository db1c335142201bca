// Stand-in for Play Billing's internal "API call failed" log event.
package com.google.android.gms.internal.play_billing;

public final class zzgh {
    public final int reason, operation, responseCode;

    public zzgh(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "failure reason=" + reason + " op=" + operation + " code=" + responseCode;
    }
}
