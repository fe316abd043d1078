// Stand-in for Google's ads SDK (not served here): the status handed on when initialization ends.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
