package com.banking.bankinglibrary.model.JSON.fiConfiguration

/** A part of the bank's configuration that the ServiceLocator holds (LoginPageConfiguration …). */
interface FIConfiguration
