package com.alvetec.rdcframework.api

/** Account types of the deposit server, by their numeric id. */
enum class RDCAccountTypes(val id: Short) {
    UNKNOWN(-1),
    CHECKING(0),
    SAVINGS(1),
    MONEY_MARKET(2),
    LOAN(3);

    companion object {
        /** An id without a type gives UNKNOWN. */
        @JvmStatic
        fun fromId(id: Short): RDCAccountTypes = values().firstOrNull { it.id == id } ?: UNKNOWN
    }
}
