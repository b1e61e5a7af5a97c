package com.banking.bankinglibrary.model.datacontainer.tinaccounts

/** The entitlements of the user's business locations, kept across a new list of locations. */
class TINEntitlementsContainer(val entitlements: List<String>)
