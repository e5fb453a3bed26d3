/*
 * Stand-in for the Xiaomi mediation SDK's ad error (an ad service).
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
    }
}
