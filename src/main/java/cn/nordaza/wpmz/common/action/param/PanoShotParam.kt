/*
 * Stands for a PanoShot action; it declares no parameter properties of its own.
 */
package cn.nordaza.wpmz.common.action.param

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
class PanoShotParam {
}
