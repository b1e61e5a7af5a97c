package com.banking.bankinglibrary.activities.fragment

/** A fragment that shows one message of the bank and its actions (confirmations, disclosures). */
open class BaseMessageFragment : BaseNetworkFragment()
