package cn.nordaza.wpmz.common.action.param

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
class SearchlightParam {
}
