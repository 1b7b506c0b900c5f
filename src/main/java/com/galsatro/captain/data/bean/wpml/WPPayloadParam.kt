/*
 * Maps wpml:payloadParam but declares no fields, so it carries no content.
 */
package com.galsatro.captain.data.bean.wpml

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("wpml:payloadParam")
class WPPayloadParam
