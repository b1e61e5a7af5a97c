package com.banking.bankinglibrary.activities.fragment

/** A fragment that fills a whole screen of its activity and closes it when done. */
open class BaseActivityFragment : BaseNetworkFragment()
