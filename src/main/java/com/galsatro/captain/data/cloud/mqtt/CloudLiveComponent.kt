/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.galsatro.captain.data.cloud.mqtt

class CloudLiveComponent
