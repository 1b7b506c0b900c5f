/*
 * Holds MQTT topic templates under sys/ and thing/ prefixes; each has one %s segment after
 * product/, so formatting with a single argument completes it.
 */
package com.galsatro.captain.data.cloud.mqtt

object CloudTopic {
    val STATUS:String = "sys/product/%s/status";
    val STATUS_REPLY:String = "sys/product/%s/status_reply";
    val SERVICE:String = "thing/product/%s/services";
    val SERVICE_REPLY:String = "thing/product/%s/services_reply";
    val OSD:String = "thing/product/%s/osd";
    val CH4:String = "thing/product/%s/ch4";
    val STATE:String = "thing/product/%s/state";

}
