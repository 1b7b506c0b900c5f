/*
 * Class with no fields or annotations, so it carries no XML content.
 */
package com.galsatro.captain.data.bean.wpml

class WPLineString
