/*
 * Declares an empty class with no members or behaviour.
 */
package com.galsatro.captain.data.cloud.mqtt.status

class StatusHandler
