// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.DJIProductKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

import dji.sdk.keyvalue.value.product.ProductType;

public class DJIProductKey {
    public static final DJIKeyInfo<ProductType> KeyProductType =
            new DJIKeyInfo<ProductType>(ComponentType.PRODUCT.value(), SubComponentType.IGNORE.value(), "ProductType").canGet(true).canSet(false).canListen(true).canPerformAction(false).setIsEvent(false);
}
