/*
 * Demo, Sandbox and Prod: the three values a device-wallet environment can take.
 */
package com.banking.bankinglibrary.webinterface

enum class DeviceWalletEnvironment { Demo, Sandbox, Prod }
