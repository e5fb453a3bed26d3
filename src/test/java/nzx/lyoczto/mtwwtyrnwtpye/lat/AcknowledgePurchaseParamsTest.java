/*
 * Checks that a built AcknowledgePurchaseParams keeps the token it was built with even after the
 * builder is changed, and that building without a token throws IllegalArgumentException.
 */
package nzx.lyoczto.mtwwtyrnwtpye.lat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AcknowledgePurchaseParamsTest {
    @Test
    public void builderGivesTokenBackAndLaterSetsLeaveBuiltParamsAlone() {
        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken("token-1");
        AcknowledgePurchaseParams params = builder.build();
        builder.setPurchaseToken("token-2");
        assertEquals("token-1", params.getPurchaseToken());
        assertEquals("token-2", builder.build().getPurchaseToken());
    }

    @Test
    public void buildingWithoutTokenThrows() {
        assertThrows(IllegalArgumentException.class, () -> AcknowledgePurchaseParams.newBuilder().build());
    }
}
