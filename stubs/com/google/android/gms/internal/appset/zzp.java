// Stand-in for the Play services app-set client, which hands itself to the app-set call (zzm).
package com.google.android.gms.internal.appset;

public final class zzp {
}
