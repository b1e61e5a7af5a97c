package com.banking.core.models.response

/** The aspects (web panels) that the bank puts on the home page, in their order. */
data class AspectsResponseModel(val aspects: List<Aspect> = emptyList()) {
    /** One panel: its title and the page it shows. */
    data class Aspect(val id: String? = null, val title: String? = null, val url: String? = null)
}
