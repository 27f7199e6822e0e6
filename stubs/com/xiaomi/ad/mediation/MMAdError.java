// Stand-in for the Xiaomi mediation ad SDK (com.xiaomi.ad.mediation): plain, no network; see README.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
