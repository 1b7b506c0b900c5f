// Stand-in for DJI MSDK key class dji.sdk.keyvalue.key.PayloadKey (5.18.0): the keys the app uses, with the identifiers, component types and access of the SDK.
package dji.sdk.keyvalue.key;

public class PayloadKey extends DJIPayloadKey {
}
