/*
 * Builds an immutable holder for one purchase token. Callers chain setPurchaseToken and then
 * build, and the private constructors leave no other way to create an instance.
 */
package nzx.lyoczto.mtwwtyrnwtpye.lat;

/**
 * Params used to acknowledge a purchase.
 */
public final class AcknowledgePurchaseParams {

    /**
     * Creates a new builder instance.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the token that identifies the purchase to be acknowledged.
     */
    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Assigned only by Builder.build, so it is never null in any instance.
     */
    private String purchaseToken;
    private AcknowledgePurchaseParams() {}

    /**
     * Builder for {@link AcknowledgePurchaseParams}.
     */
    public static final class Builder {

        private String purchaseToken;

        /**
         * Sets the purchase token that identifies the purchase to be acknowledged.
         */
        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * Builds {@link AcknowledgePurchaseParams} instance.
         */
        public AcknowledgePurchaseParams build() {
            // The check runs at build time, so the token can be set or replaced freely beforehand.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // A fresh object per call means later setter calls never alter instances already
            // built.
            AcknowledgePurchaseParams result = new AcknowledgePurchaseParams();
            result.purchaseToken = purchaseToken;
            return result;
        }

        private Builder() {}
    }
}
