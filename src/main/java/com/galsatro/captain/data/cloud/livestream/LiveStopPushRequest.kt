package com.galsatro.captain.data.cloud.livestream

/**
 * live_stop_push parameters. There is one stream at a time, so the request's fields are not
 * needed and are ignored when read.
 */
class LiveStopPushRequest
