/*
 * Mutable event holding an id, a payload type (default UNKNOWN) and an index.
 */
package com.galsatro.captain.data.event

import com.galsatro.captain.data.enums.PayloadType

class PayloadSelectEvent(
    var eventId: Int = 0,
    var type: PayloadType = PayloadType.UNKNOWN,
    var index: Int =0
)
